/*
 * Stores two values in the private "cjm_common_sdk" preferences file, looking the file up again on
 * each call.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values: first-activation flag and device id.
 */
public class ShareUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("cjm_common_sdk", Context.MODE_PRIVATE);
    }

    public static boolean isFirstActivate(Context context) {
        // Defaults to true, so an app that never stored the flag counts as first activation.
        return getPreferences(context).getBoolean("first_activate", true);
    }

    public static void setIsFirstActivate(Context context, boolean isFirst) {
        // apply() writes to disk in the background but updates the in-memory value at once, so a
        // following read sees it.
        getPreferences(context).edit().putBoolean("first_activate", isFirst).apply();
    }

    public static String getDeviceId(Context context) {
        return getPreferences(context).getString("device_id", "");
    }

    public static void setDeviceId(Context context, String deviceId) {
        getPreferences(context).edit().putString("device_id", deviceId).apply();
    }
}
