/*
 * Checks and requests the storage and camera permissions as one group. isGranted uses the
 * application instance, so it works without an Activity. requestPermission needs an Activity, and
 * its answer returns to that Activity with the given request code.
 */
package com.zp.tvstation.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zp.tvstation.app.MainApplication;

/**
 * The runtime permissions the app needs: storage for the caches, camera for photos.
 */
public class PermissionUtil {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public static boolean isGranted() {
        // Returns false at the first permission not granted, and true only when all three are
        // granted.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(MainApplication.getInstance(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(int requestCode, Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
    }
}
