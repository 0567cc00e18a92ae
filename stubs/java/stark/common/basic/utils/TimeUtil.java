package stark.common.basic.utils;

import java.util.Locale;

/**
 * Stand-in for the maker's framework time helper (stark.common.basic.utils.TimeUtil): writes
 * durations in milliseconds as clock text.
 */
public class TimeUtil {

    /**
     * Minutes and seconds, e.g. 75500 gives "01:15"; minutes go past 59 for long videos.
     */
    public static String getMmss(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Hours, minutes and seconds, e.g. 3725000 gives "01:02:05".
     */
    public static String getHHmmss(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
