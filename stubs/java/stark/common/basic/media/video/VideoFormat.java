package stark.common.basic.media.video;

/**
 * Stand-in for the maker's framework video container list (stark.common.basic.media.video.VideoFormat):
 * each format with the file suffix an output of that format gets.
 */
public enum VideoFormat {
    MP4(".mp4"), MKV(".mkv"), AVI(".avi"), THREE_GP(".3gp"), MOV(".mov");

    private final String suffix;

    VideoFormat(String suffix) {
        this.suffix = suffix;
    }

    /**
     * @return the suffix with its dot, e.g. ".mkv"
     */
    public String getSuffix() {
        return suffix;
    }
}
