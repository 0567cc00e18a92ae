/*
 * Accepts only regular files whose text after the last dot, lower-cased, is in a fixed list of
 * video extensions; folders and names without a dot are rejected.
 */
package util;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Takes the video files of a folder, judged by their extension; folders are left out.
 */
public class MediaFileFilter implements FileFilter {

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "m4v", "mkv", "avi", "mov", "3gp", "3g2", "wmv", "flv", "webm", "ts", "mpg", "mpeg", "rm", "rmvb");

    @Override
    public boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // The root locale keeps case folding the same on every device, so "CLIP.MP4" matches
        // "mp4"; a name ending in a dot gives an empty extension, which never matches.
        return VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
