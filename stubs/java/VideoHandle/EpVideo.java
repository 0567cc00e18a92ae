package VideoHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video description of the VideoHandle ffmpeg editing library (not served by any
 * registry): the source file, an ffmpeg filter for its picture and the pictures to draw over it,
 * which EpEditor.exec renders into a new file.
 */
public class EpVideo {

    private final String videoPath;
    private String filter;
    private final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * @param filter an ffmpeg video filter expression, such as "hue='h=60:s=-3'"
     */
    public void addFilter(String filter) {
        this.filter = filter;
    }

    public void addDraw(EpDraw epDraw) {
        draws.add(epDraw);
    }

    String getVideoPath() {
        return videoPath;
    }

    String getFilter() {
        return filter;
    }

    List<EpDraw> getDraws() {
        return draws;
    }
}
