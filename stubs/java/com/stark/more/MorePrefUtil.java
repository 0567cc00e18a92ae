package com.stark.more;

/**
 * Stand-in for the maker's "more" module settings (com.stark.more.MorePrefUtil): whether the app
 * offers the personal recommendation setting (SettingsActivity's switch). This app always does.
 */
public class MorePrefUtil {

    public static boolean showPersonalRecommend() {
        return true;
    }
}
