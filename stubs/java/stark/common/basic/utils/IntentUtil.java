package stark.common.basic.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Stand-in for the maker's framework intent helper (stark.common.basic.utils.IntentUtil): opens the
 * system's picker; the chosen video comes back to onActivityResult as the result's data address.
 */
public class IntentUtil {

    public static void pickVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
