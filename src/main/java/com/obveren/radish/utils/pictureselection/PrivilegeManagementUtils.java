package com.obveren.radish.utils.pictureselection;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Access to the pictures and videos on the device's storage.
 */
public class PrivilegeManagementUtils {

    public static final int REQUEST_SD_PERMISSION = 0x5D;

    public interface OnSettingJurisdictionvListener {
        /**
         * Storage access was not granted yet; it has now been asked for.
         */
        void notOpen();

        /**
         * Storage access is granted.
         */
        void alreadyOpen();
    }

    public static void setSDJurisdiction(Activity activity, OnSettingJurisdictionvListener listener) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listener.alreadyOpen();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SD_PERMISSION);
            listener.notOpen();
        }
    }
}
