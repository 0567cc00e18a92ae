package stark.common.basic.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the maker's framework address helper (stark.common.basic.utils.UriUtil): turns a
 * path into an address another app can open (for sharing).
 */
public class UriUtil {

    /**
     * A content:// address is returned as it is. A file gets an address of the app's FileProvider
     * (authority: package name + ".stkfileprovider").
     */
    public static Uri path2Uri(Context context, String path) {
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".stkfileprovider", new File(path));
    }
}
