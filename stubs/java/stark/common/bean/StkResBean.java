package stark.common.bean;

import java.util.List;

/**
 * Stand-in for the maker's content resource bean (stark.common.bean.StkResBean): one resource of
 * the content server, read from its JSON by Gson (field names as in the JSON).
 */
public class StkResBean {

    private int id;
    private String name;
    private String desc;
    private String thumbUrl;
    private String url;
    private List<String> tagNameList;
    private int score_total;
    private int score_count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getTagNameList() {
        return tagNameList;
    }

    public int getScore_total() {
        return score_total;
    }

    public int getScore_count() {
        return score_count;
    }
}
