package flc.ast.bean;

/**
 * One local video in the lists and players. path is the file path, uri the media store address
 * ("" for files the app keeps itself), duration in milliseconds and size in bytes. isPrivate marks
 * files deleted by path rather than through the content resolver; selected marks the playing row.
 */
public class MyPlayBean {
    private String path;
    public String uri;
    public String name;
    public long duration;
    public long size;
    public boolean isPrivate;
    public boolean selected;

    public MyPlayBean(String path, String uri, String name, long duration, long size, boolean isPrivate, boolean selected) {
        this.path = path;
        this.uri = uri;
        this.name = name;
        this.duration = duration;
        this.size = size;
        this.isPrivate = isPrivate;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }
}
