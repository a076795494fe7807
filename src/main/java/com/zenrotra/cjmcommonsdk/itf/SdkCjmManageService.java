/*
 * Adds gif ad show and dismiss calls, and float size queries, to the common lifecycle calls.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * Gif cross-promotion ad calls.
 */
public interface SdkCjmManageService extends SdkCommonManageService {
    /**
     * In the tests an empty adId reports CJM_SHOWGIF_FAIL to the callback.
     */
    void cjmShowGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor,
                      String adId, OnCjmResultCallback callback);
    void cjmDismissAd();
    int cjmGetFloatWidth(Activity activity, float scale);
    int cjmGetFloatHeight(Activity activity, float scale);
}
