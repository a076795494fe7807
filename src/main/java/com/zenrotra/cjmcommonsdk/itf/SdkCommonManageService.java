/*
 * Calls the host activity forwards to a channel manager: each lifecycle step, new intents,
 * activity and permission results, plus a debug-log switch.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;
import android.content.Intent;

/**
 * Lifecycle, permission and debug calls that every channel manager receives.
 */
public interface SdkCommonManageService {
    /**
     * In the tests, turning this on also sets MyLog.logFlag and the channels' debug logging.
     */
    void setDebugLog(boolean isDebug);
    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onRestart(Activity activity);
    void onNewIntent(Activity activity, Intent intent);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
