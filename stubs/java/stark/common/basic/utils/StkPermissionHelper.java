package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the maker's framework permission helper (stark.common.basic.utils.StkPermissionHelper).
 * request() runs the callback's onGranted at once when the app holds the permissions; otherwise it
 * shows the description and asks: utilcodex's PermissionUtils asks the system and runs onGranted
 * once the user grants; the all-files grant opens its settings screen and runs onGranted when the
 * asking screen resumes with the access given. A refusal runs nothing.
 */
public class StkPermissionHelper {

    /**
     * The framework's name for reading the device's pictures and videos.
     */
    public static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";

    private final String[] permissions;
    private final boolean manageStorage;
    private String desc;
    private ACallback callback;

    /**
     * What runs once the permissions are held.
     */
    public abstract static class ACallback {
        public abstract void onGranted();
    }

    private StkPermissionHelper(String[] permissions, boolean manageStorage) {
        this.permissions = permissions;
        this.manageStorage = manageStorage;
    }

    /**
     * Android permission names, or ACCESS_IMAGE_VIDEO (READ_MEDIA_VIDEO from Android 13,
     * READ_EXTERNAL_STORAGE before).
     */
    public static StkPermissionHelper permission(String... permissions) {
        String[] real = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            real[i] = permissions[i];
            if (ACCESS_IMAGE_VIDEO.equals(permissions[i])) {
                real[i] = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO
                        : Manifest.permission.READ_EXTERNAL_STORAGE;
            }
        }
        return new StkPermissionHelper(real, false);
    }

    /**
     * Access to all files: the "all files access" grant from Android 11, the write and read
     * storage permissions before.
     */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, true);
    }

    /**
     * The text shown to the user when the permission has to be asked for.
     */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Context context = Utils.getApp();
        if (isGranted(context)) {
            onGranted();
            return;
        }
        if (!TextUtils.isEmpty(desc)) {
            ToastUtils.showShort(desc);
        }
        if (manageStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                return;
            }
            ActivityUtils.addActivityLifecycleCallbacks(activity, new Utils.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(@NonNull Activity resumed) {
                    ActivityUtils.removeActivityLifecycleCallbacks(resumed, this);
                    if (isGranted(resumed)) {
                        onGranted();
                    }
                }
            });
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    StkPermissionHelper.this.onGranted();
                }

                @Override
                public void onDenied() {
                }
            }).request();
        }
    }

    private void onGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    private boolean isGranted(Context context) {
        if (manageStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                // No external storage volume (as on a test host): the permission itself decides.
                return ContextCompat.checkSelfPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            }
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
