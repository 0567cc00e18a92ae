package flc.ast.bean;

import java.util.List;

/**
 * A movie entry as opened in the details screen and kept, as a JSON list, under HOME_COLL.
 * kind is true for entries from the kind3 page (they get the other related list and the second
 * collection row style).
 */
public class MyHomeCollBean {
    private int id;
    public String name;
    public String desc;
    public String thumbUrl;
    public String url;
    public String releaseDate;
    public List<String> tagNameList;
    public int scoreTotal;
    public int scoreCount;
    public boolean kind;

    public MyHomeCollBean(int id, String name, String desc, String thumbUrl, String url, String releaseDate,
                          List<String> tagNameList, int scoreTotal, int scoreCount, boolean kind) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.thumbUrl = thumbUrl;
        this.url = url;
        this.releaseDate = releaseDate;
        this.tagNameList = tagNameList;
        this.scoreTotal = scoreTotal;
        this.scoreCount = scoreCount;
        this.kind = kind;
    }

    public int getId() {
        return id;
    }
}
