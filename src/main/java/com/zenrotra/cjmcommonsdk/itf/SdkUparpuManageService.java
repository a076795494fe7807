/*
 * Declares create, load, show and ready-check calls for four ad kinds (native video, banner,
 * full-screen video and reward video), each keyed by an ad place id string passed with the
 * Activity.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * Extends SdkCommonManageService, so an implementation must also supply that interface's members.
 */
public interface SdkUparpuManageService extends SdkCommonManageService {
    /**
     * The create calls are the only ones that take an OnCjmResultCallback; load, show and the
     * boolean ready checks take just the Activity and ad place id.
     */
    void uparpuCreateNativeVideo(Activity activity, String adplaceID, OnCjmResultCallback callback);
    void uparpuLoadNativeVideo(Activity activity, String adplaceID);
    void uparpuShowNativeVideo(Activity activity, String adplaceID);
    boolean uparpuIsNativeReady(Activity activity, String adplaceID);
    void uparpuCreateBanner(Activity activity, String adplaceID, OnCjmResultCallback callback);
    void uparpuLoadBanner(Activity activity, String adplaceID);
    /**
     * Only the banner's show call takes a gravity value, and only the banner has a close call.
     */
    void uparpuShowBanner(Activity activity, String adplaceID, int gravity);
    boolean uparpuIsBannerReady(Activity activity, String adplaceID);
    void uparpuCloseBanner(Activity activity, String adplaceID);
    void uparpuLoadFullScreenVideo(Activity activity, String adplaceID);
    void uparpuShowFullScreenVideo(Activity activity, String adplaceID);
    boolean uparpuIsFullScreenReady(Activity activity, String adplaceID);
    void uparpuCreateFullScreenVideo(Activity activity, String adplaceID, OnCjmResultCallback callback);
    void uparpuLoadRewardVideo(Activity activity, String adplaceID);
    void uparpuShowRewardVideo(Activity activity, String adplaceID);
    boolean uparpuIsRewardReady(Activity activity, String adplaceID);
    void uparpuCreateRewardVideo(Activity activity, String adplaceID, OnCjmResultCallback callback);
}
