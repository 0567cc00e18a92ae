package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the maker's framework file helper (stark.common.basic.utils.FileUtil): names new
 * output files in the app's folder.
 */
public class FileUtil {

    /**
     * A path for a new file in PathUtils.getFilesPathExternalFirst() + folder (the folder is
     * created), named after the current time, e.g. folder "/myRecord" and suffix ".mp4" give
     * ".../files/myRecord/20240131_120501_123.mp4". No file of that name exists yet.
     */
    public static String generateFilePath(String folder, String suffix) {
        return generateFilePath(folder, suffix, null);
    }

    /**
     * As above; the name starts with the base name of source when source is given, e.g.
     * "clip_20240131_120501_123.mp4" for "/x/clip.mov".
     */
    public static String generateFilePath(String folder, String suffix, String source) {
        File dir = new File(PathUtils.getFilesPathExternalFirst() + folder);
        dir.mkdirs();
        String prefix = source == null ? "" : FileUtils.getFileNameNoExtension(source) + "_";
        String name = prefix + getNowName();
        File file = new File(dir, name + suffix);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + suffix);
        }
        return file.getAbsolutePath();
    }

    /**
     * The current time as a file name part, e.g. "20240131_120501_123".
     */
    private static String getNowName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
