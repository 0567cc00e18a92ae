package stark.common.basic.media;

/**
 * Stand-in for the maker's framework media facts (stark.common.basic.media.MediaMetadataInfo):
 * what MediaUtil.getMediaMetadataInfo reads from a file.
 */
public class MediaMetadataInfo {

    private final long duration;
    private final int bitrate;

    public MediaMetadataInfo(long duration, int bitrate) {
        this.duration = duration;
        this.bitrate = bitrate;
    }

    /**
     * @return length in milliseconds
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @return bits per second, 0 when unknown
     */
    public int getBitrate() {
        return bitrate;
    }
}
