package stark.common.basic.media.audio;

/**
 * Stand-in for the maker's framework audio format list (stark.common.basic.media.audio.AudioFormat):
 * each format with the file suffix an extracted track of that format gets.
 */
public enum AudioFormat {
    MP3(".mp3");

    private final String suffix;

    AudioFormat(String suffix) {
        this.suffix = suffix;
    }

    /**
     * @return the suffix with its dot, e.g. ".mp3"
     */
    public String getSuffix() {
        return suffix;
    }
}
