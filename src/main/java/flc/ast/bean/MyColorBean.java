package flc.ast.bean;

/**
 * A text colour ("#RRGGBB", for Color.parseColor) and whether it is the picked one.
 */
public class MyColorBean {
    private String color;
    public boolean selected;

    public MyColorBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }

    public String getColor() {
        return color;
    }
}
