/*
 * Collects device facts: a whitespace-free model name, screen size, SDK level, an OS label and a
 * device identifier. The identifier is resolved in order of preference: first a value already held
 * by ShareUtils, then the telephony ID, then ANDROID_ID, then a random UUID. Any newly found value
 * is passed to ShareUtils.setDeviceId.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.UUID;

public class DeviceUtils {

    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Strips every whitespace character, not only the ends, so "Model X 2" becomes
            // "ModelX2"; a null model gives an empty string.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public static String getDeviceId(Context context) {
        String deviceId;

        deviceId = ShareUtils.getDeviceId(context);
        // Checked first so that a previously saved value, when ShareUtils returns one, is reused
        // instead of recomputed; the UUID branches would otherwise give a new value on each call.
        if (CommonUtils.checkNullMethod(deviceId)) return deviceId;


        deviceId = getImei(context);
        if (CommonUtils.checkNullMethod(deviceId)) {

            ShareUtils.setDeviceId(context, deviceId);
            return deviceId;
        }


        deviceId = getAndroidId(context);
        if (CommonUtils.checkNullMethod(deviceId)) {

            ShareUtils.setDeviceId(context, deviceId);
            return deviceId;
        }


        // Last resort: a 36-character random UUID minus its four hyphens gives 32 hex characters.
        deviceId = UUID.randomUUID().toString().replace("-", "");

        ShareUtils.setDeviceId(context, deviceId);
        return deviceId;
    }

    private static String getImei(Context context) {
        String deviceId = null;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 23 the telephony ID is read only with READ_PHONE_STATE granted; from API 29 an
        // ordinary app is refused even then. Otherwise null is returned and the caller falls through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    deviceId = tm.getDeviceId();
                } catch (SecurityException e) {
                    // A SecurityException is treated like a denied permission, yielding null so
                    // the caller moves on to ANDROID_ID.
                    deviceId = null;
                }
            }
        } else {

            deviceId = tm.getDeviceId();
        }

        return deviceId;
    }

    /**
     * 获取androidid
     */
    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A fixed ANDROID_ID value is replaced by a random one
        if (CommonUtils.checkNullMethod(androidId) && androidId.equals("9774d56d682e549c")) {
            androidId = UUID.randomUUID().toString().replace("-", "");
        }
        return androidId;
    }

    public static String getDisplayInformation(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // getRealSize reports the full display size, including areas taken by system bars,
        // formatted as x*y in the current orientation, for example "1080*2400".
        display.getRealSize(point);
        return point.x + "*" + point.y;
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOS() {
        return "android";
    }

}
