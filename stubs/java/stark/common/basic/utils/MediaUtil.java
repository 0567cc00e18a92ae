package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import stark.common.basic.media.MediaMetadataInfo;

/**
 * Stand-in for the maker's framework media helper (stark.common.basic.utils.MediaUtil): reads a
 * video's facts with MediaMetadataRetriever. Takes a file path or a content:// address.
 */
public class MediaUtil {

    /**
     * @return length in milliseconds, 0 when it can't be read
     */
    public static long getDuration(String path) {
        MediaMetadataInfo info = getMediaMetadataInfo(path);
        return info == null ? 0 : info.getDuration();
    }

    /**
     * @return the file's duration and bitrate, or null when the file can't be read
     */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        if (path == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content://")) {
                retriever.setDataSource(Utils.getApp(), Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            return new MediaMetadataInfo(
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)),
                    (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)));
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
