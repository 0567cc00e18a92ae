package flc.ast.bean;

/**
 * A video filter: the ffmpeg filter expression ("" for the original), its shown name, the colour
 * its tile is drawn in ("#RRGGBB" or "#AARRGGBB") and whether it is the picked one.
 */
public class MyFilterBean {
    private String filter;
    private String name;
    private String color;
    public boolean selected;

    public MyFilterBean(String filter, String name, String color, boolean selected) {
        this.filter = filter;
        this.name = name;
        this.color = color;
        this.selected = selected;
    }

    public String getFilter() {
        return filter;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
