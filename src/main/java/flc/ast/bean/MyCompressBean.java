package flc.ast.bean;

/**
 * One compression preset: the shown name, the value label under it (e.g. "1080PHD"), the target
 * width, height and bitrate (bits per second), and whether it is the picked one.
 */
public class MyCompressBean {
    private String name;
    public String value;
    public int width;
    public int height;
    public int bitrate;
    public boolean selected;

    public MyCompressBean(String name, String value, int width, int height, int bitrate, boolean selected) {
        this.name = name;
        this.value = value;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
