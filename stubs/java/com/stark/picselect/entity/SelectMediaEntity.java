package com.stark.picselect.entity;

/**
 * Stand-in for the maker's media picker entry (com.stark.picselect.entity.SelectMediaEntity): one
 * video of the device's media store.
 */
public class SelectMediaEntity {

    private final String path;
    private final String uri;
    private final String mediaName;
    private final long duration;
    private final long size;

    public SelectMediaEntity(String path, String uri, String mediaName, long duration, long size) {
        this.path = path;
        this.uri = uri;
        this.mediaName = mediaName;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    /**
     * @return the media store address (content://...)
     */
    public String getUri() {
        return uri;
    }

    public String getMediaName() {
        return mediaName;
    }

    /**
     * @return length in milliseconds
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @return size in bytes
     */
    public long getSize() {
        return size;
    }
}
