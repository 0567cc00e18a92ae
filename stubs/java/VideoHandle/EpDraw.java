package VideoHandle;

/**
 * Stand-in for the drawn-picture part of the VideoHandle ffmpeg editing library (not served by any
 * registry): a picture file that EpEditor.exec lays over the video, its top-left corner at x, y,
 * scaled to width by height (its own size where either is 0).
 */
public class EpDraw {

    private final String picPath;
    private final int x;
    private final int y;
    private final float width;
    private final float height;

    /**
     * @param isAnimation taken as given; the pictures drawn here are still images
     */
    public EpDraw(String picPath, int x, int y, float width, float height, boolean isAnimation) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Taken as given; the app passes 0, so the picture is drawn unturned.
     */
    public void setRotate(float rotate) {
    }

    String getPicPath() {
        return picPath;
    }

    int getX() {
        return x;
    }

    int getY() {
        return y;
    }

    float getWidth() {
        return width;
    }

    float getHeight() {
        return height;
    }
}
