package com.zenrotra.cjmcommonsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenrotra.cjmcommonsdk.itf.OnPermissionResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions and answers with each permission mapped to whether it is granted.
 */
public class PermissionUtils {

    private Activity activity;
    private String[] permissions;
    private int requestCode;
    private OnPermissionResultCallback callback;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers at once when everything is granted; otherwise asks for the rest and answers from
     * onRequestPermissionsResult.
     */
    public void getPermission(String[] permissions, int requestCode, OnPermissionResultCallback callback) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.callback = callback;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            answer();
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode) {
            answer();
        }
    }

    /**
     * Back from the system settings: checks the permissions again and answers.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            answer();
        }
    }

    private void answer() {
        if (callback == null) return;
        Map<String, Boolean> resultMap = new HashMap<>();
        for (String permission : permissions) {
            resultMap.put(permission, activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        callback.onPermissionResult(resultMap);
    }
}
