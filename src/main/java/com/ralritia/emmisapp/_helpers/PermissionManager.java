package com.ralritia.emmisapp._helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests for one activity. Requests use code 1, the only code the
 * activities' onRequestPermissionsResult handle. The app only writes to its own external files
 * directory, so the storage permissions count as held on the API levels where the platform no
 * longer grants them.
 */
public class PermissionManager {

    private static final int PERMISSION_REQUEST_CODE = 1;

    private final Activity activity;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    private boolean check(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void request(String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    public boolean checkWriteStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || check(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestWriteStoragePermission() {
        request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkReadStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || check(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestReadStoragePermission() {
        request(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean checkCameraPermission() {
        return check(Manifest.permission.CAMERA);
    }

    public void requestCameraPermission() {
        request(Manifest.permission.CAMERA);
    }

    public boolean checkAudioPermission() {
        return check(Manifest.permission.RECORD_AUDIO);
    }

    public void requestAudioPermission() {
        request(Manifest.permission.RECORD_AUDIO);
    }
}
