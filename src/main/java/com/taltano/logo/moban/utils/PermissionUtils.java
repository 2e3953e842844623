/*
 * Runs the callback only when every listed permission is already held. Otherwise it starts a
 * single request and returns, so the caller must call again after the result to reach onGranted.
 */
package com.taltano.logo.moban.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Calls onGranted when every permission is held; else asks for the first one missing, under
     * request code 1025 (all-files access through its settings screen).
     */
    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        for (String permission : permissions) {
            // All-files access is not a runtime permission: it is checked through Environment and
            // granted on a settings screen, not in a dialog.
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (!Environment.isExternalStorageManager()) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName())), 1025);
                    return;
                }
            } else if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1025);
                return;
            }
        }
        // With no permissions passed, the callback runs at once.
        callback.onGranted();
    }
}
