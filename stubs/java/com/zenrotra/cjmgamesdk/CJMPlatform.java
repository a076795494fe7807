// Stand-in for the CJM gif ad SDK, which is not served: not the real SDK.
package com.zenrotra.cjmgamesdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.entity.AdParams;

/**
 * Stand-in for the CJM gif cross-promotion ad SDK, which is not served: not the real SDK. It
 * draws and fetches nothing; it keeps the ad being shown and answers through the callback given
 * to init.
 */
public class CJMPlatform {

    private static final CJMPlatform instance = new CJMPlatform();
    private static final int FLOAT_WIDTH_DP = 120;
    private static final int FLOAT_HEIGHT_DP = 48;

    private AdCJMResultCallback callback;
    private AdParams shownAd;
    private boolean logModel;

    public static CJMPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, AdCJMResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Before init there is no callback to answer, so nothing happens.
     */
    public void showGifAd(AdParams params) {
        log("showGifAd " + params.adId);
        if (callback == null) return;
        if (params.adId == null || params.adId.isEmpty()) {
            callback.onCallback(AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, "empty ad id");
            return;
        }
        shownAd = params;
        callback.onCallback(AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, params.adId);
    }

    public AdParams getShownAd() {
        return shownAd;
    }

    public void dismissAd() {
        shownAd = null;
    }

    public int getFloatWidth(Activity activity, float scale) {
        return (int) (FLOAT_WIDTH_DP * activity.getResources().getDisplayMetrics().density * scale);
    }

    public int getFloatHeight(Activity activity, float scale) {
        return (int) (FLOAT_HEIGHT_DP * activity.getResources().getDisplayMetrics().density * scale);
    }

    public void setLogModel(boolean logModel) {
        this.logModel = logModel;
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
        shownAd = null;
        callback = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
    }

    private void log(String msg) {
        if (logModel) {
            Log.i("CJMPlatform", msg);
        }
    }
}
