package flc.ast.bean;

/**
 * A bundled music track: its cover drawable, name, raw resource and whether it is the picked one.
 */
public class MyMusicBean {
    private int imgRes;
    public String name;
    public int rawId;
    public boolean selected;

    public MyMusicBean(int imgRes, String name, int rawId, boolean selected) {
        this.imgRes = imgRes;
        this.name = name;
        this.rawId = rawId;
        this.selected = selected;
    }

    public int getImgRes() {
        return imgRes;
    }
}
