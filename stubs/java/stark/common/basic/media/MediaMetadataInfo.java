package stark.common.basic.media;

/**
 * Stand-in for the maker's framework media facts (stark.common.basic.media.MediaMetadataInfo):
 * what MediaUtil.getMediaMetadataInfo reads from a file.
 */
public class MediaMetadataInfo {

    private final long duration;
    private final int width;
    private final int height;
    private final int bitrate;

    public MediaMetadataInfo(long duration, int width, int height, int bitrate) {
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    /**
     * @return length in milliseconds
     */
    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * @return bits per second, 0 when unknown
     */
    public int getBitrate() {
        return bitrate;
    }
}
