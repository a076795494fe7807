package com.zenrotra.cjmcommonsdk.utils;

import android.util.Log;

/**
 * SDK log, written only while logFlag is set (CJMCommonSDKPlatform.setDebugLog).
 */
public class MyLog {

    public static boolean logFlag = false;

    private static final MyLog myLog = new MyLog();

    public static MyLog hsgLog() {
        return myLog;
    }

    public void i(String msg) {
        if (logFlag) {
            Log.i("CJMCommonSDK", msg);
        }
    }
}
