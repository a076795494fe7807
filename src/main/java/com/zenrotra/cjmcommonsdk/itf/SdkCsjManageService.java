package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * CSJ video ad calls (deprecated: no CSJ channel is present).
 */
public interface SdkCsjManageService extends SdkCommonManageService {
    void ttShowRewardVideo(Activity activity, String codeId, String userId, String rewardName, int rewardAmount, int verifyType, OnCjmResultCallback onCjmResultCallback);
    void ttShowFullScreenVideo(Activity activity, String codeId, int type, OnCjmResultCallback onCjmResultCallback);
    void ttCancelLoadVideo(Activity activity);
}
