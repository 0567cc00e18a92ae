package flc.ast.bean;

/**
 * A sticker: its drawable and whether it is the picked one.
 */
public class MyStickerBean {
    private int imageRes;
    public boolean selected;

    public MyStickerBean(int imageRes, boolean selected) {
        this.imageRes = imageRes;
        this.selected = selected;
    }

    public int getImageRes() {
        return imageRes;
    }
}
