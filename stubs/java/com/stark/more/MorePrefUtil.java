package com.stark.more;

import com.blankj.utilcode.util.Utils;

import stark.common.basic.utils.SPUtil;

/**
 * Stand-in for the maker's "more" module preferences (com.stark.more.MorePrefUtil): the personal
 * recommendation switch that SettingsActivity keeps under SPUtil key "personal_recommend".
 */
public class MorePrefUtil {

    public static final String KEY_PERSONAL_RECOMMEND = "personal_recommend";

    /**
     * @return the switch, on until the user turns it off
     */
    public static boolean showPersonalRecommend() {
        return SPUtil.getBoolean(Utils.getApp(), KEY_PERSONAL_RECOMMEND, true);
    }
}
