/*
 * Process-wide singleton facade that game code calls for ads, analytics, gif float ads and
 * lifecycle events. Every public method hands its arguments to one lazily built SdkManageImpl and
 * returns its result, adding no logic beyond a false fallback in some ready checks. Each uparpu ad
 * type has create, load, ready-check and show methods keyed by placement id, and only create takes
 * the result callback. The multi variants use a full-screen and native id pair. Of the lifecycle
 * methods, only resume, pause, destroy, activity results and permission results reach
 * SdkManageImpl; the others are empty.
 */
package com.zenrotra.cjmcommonsdk;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

import java.util.HashMap;

public class CJMCommonSDKPlatform {

    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static CJMCommonSDKPlatform instance;

    private SdkManageImpl sdkManageService;

    public static CJMCommonSDKPlatform getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (CJMCommonSDKPlatform.class) {
                if (instance == null) {
                    instance = new CJMCommonSDKPlatform();
                }
            }
        }
        return instance;
    }

    private SdkManageImpl getSdkManageService() {

        // Built on first use rather than in the constructor. Because the field is assigned before
        // returning, every call after that returns the same object.
        if (sdkManageService == null) {
            sdkManageService = new SdkManageImpl();
        }
        return sdkManageService;
    }


    /**
     * 头条激励广告
     *
     * @param activity
     * @param codeId            广告代码位
     * @param rewardName        奖励名称
     * @param bidId             竞价ID
     * @param imgCropWidth      裁剪宽
     * @param imgCropHeight     裁剪高
     * @param onCjmResultCallback 回调
     */
    public void ttShowRewardVideo(Activity activity, String codeId, String rewardName, String bidId
            , int imgCropWidth, int imgCropHeight, OnCjmResultCallback onCjmResultCallback) {

        // All seven arguments pass through in the same order with no checks here, so null or empty
        // values reach SdkManageImpl as given.
        getSdkManageService().ttShowRewardVideo(activity, codeId, rewardName, bidId, imgCropWidth, imgCropHeight, onCjmResultCallback);
    }

    /**
     * 头条全屏广告
     *
     * @param activity
     * @param codeId             广告代码位
     * @param orientation        屏幕方向
     * @param onCjmResultCallback 回调
     */
    public void ttShowFullScreenVideo(Activity activity, String codeId, int orientation
            , OnCjmResultCallback onCjmResultCallback) {
        // orientation is forwarded as a raw int; this class defines no constants for it.
        getSdkManageService().ttShowFullScreenVideo(activity, codeId, orientation, onCjmResultCallback);
    }

    /**
     * 头条广告取消下载
     */
    public void ttCancelLoadVideo(Activity activity) {
        // Goes through the same shared SdkManageImpl as the two tt show methods above.
        getSdkManageService().ttCancelLoadVideo(activity);
    }

    /**
     * 统计：开启一个关卡
     * 配对 finishLevel 来确定关卡的结束。
     * @param activity
     * @param levelName 关卡名字
     */
    public void umStartLevel(Activity activity, String levelName) {
        // No UI-thread hop happens in this class; the level methods run on the caller's thread up
        // to SdkManageImpl.
        getSdkManageService().umStartLevel(activity, levelName);
    }

    /**
     * 统计：通关成功
     * @param activity
     * @param levelName 关卡名字
     */
    public void umFinishLevel(Activity activity, String levelName) {
        getSdkManageService().umFinishLevel(activity, levelName);
    }

    /**
     * 统计：通关失败
     * @param activity
     * @param levelName 关卡名字
     */
    public void umFailLevel(Activity activity, String levelName) {
        getSdkManageService().umFailLevel(activity, levelName);
    }

    /**
     * 统计：跳过关卡
     * @param activity
     * @param jumpLevel 跳过关卡名字
     */
    public void umJumpLevel(Activity activity, String jumpLevel) {
        // jumpLevel is the name of the skipped level, not a level index.
        getSdkManageService().umJumpLevel(activity, jumpLevel);
    }

    /**
     * 统计：解锁皮肤
     * @param activity
     * @param skinName 解锁皮肤名字
     */
    public void umSkinUnlock(Activity activity, String skinName) {
        getSdkManageService().umSkinUnlock(activity, skinName);
    }

    /**
     * 自定义事件
     * @param activity
     * @param key  事件名字
     */
    public void umOnEvent(Activity activity, String key) {
        // The two umOnEvent overloads differ only in the map.
        getSdkManageService().umOnEvent(activity, key);
    }

    /**
     * 自定义事件<br/>
     * @param activity
     * @param key 事件名字
     * @param map  参数
     */
    public void umOnEvent(Activity activity, String key, HashMap map) {
        // The raw HashMap is forwarded as the same reference, with no type checks on its keys or
        // values.
        getSdkManageService().umOnEvent(activity, key, map);
    }

    /**
     * 展示 gif 广告
     * @param x 初始化展示位置坐标 x值
     * @param y 初始化展示位置坐标 y值
     * @param rotate 旋转参数
     * @param s 图片缩放的比例
     * @param alpha 透明度
     * @param color 背景颜色
     * @param textColor 文字颜色
     * @param adId 广告点位ID
     * @param onCjmResultCallback 显示结果回调
     */
    public void cjmShowGifAd(int x, int y, int rotate, float s, float alpha,
                             String color, String textColor, String adId, OnCjmResultCallback onCjmResultCallback) {

        // s here is the same scale parameter that cjmGetFloatWidth and cjmGetFloatHeight take.
        getSdkManageService().cjmShowGifAd(x, y, rotate, s, alpha, color, textColor, adId, onCjmResultCallback);
    }

    /**
     * 取消 gif 广告显示
     */
    public void cjmDismissAd() {
        // Takes no ad id or activity; which ad is removed is decided by SdkManageImpl.
        getSdkManageService().cjmDismissAd();
    }

    /**
     * 获取焦点指示图宽
     */
    public int cjmGetFloatWidth(Activity activity, float s) {
        // Returns SdkManageImpl's int unchanged; the height method below does the same.
        return getSdkManageService().cjmGetFloatWidth(activity, s);
    }

    /**
     * 获取焦点指示图高
     */
    public int cjmGetFloatHeight(Activity activity, float s) {
        return getSdkManageService().cjmGetFloatHeight(activity, s);
    }


    /**
     * The callback is supplied only here. The load, ready and show methods for this placement take
     * just the activity and placementId.
     */
    public void uparpuCreateRewardVideo(Activity activity, String placementId, OnCjmResultCallback onCjmResultCallback) {

        getSdkManageService().uparpuCreateRewardVideo(activity, placementId, onCjmResultCallback);

    }

    public boolean uparpuIsRewardReady(Activity activity, String placementId) {

        // Returns SdkManageImpl's answer directly. Unlike the banner, native and multi checks,
        // this method has no false fallback.
        return getSdkManageService().uparpuIsRewardReady(activity, placementId);
    }

    public void uparpuLoadRewardVideo(Activity activity, String placementId) {
        getSdkManageService().uparpuLoadRewardVideo(activity, placementId);
    }

    public void uparpuShowRewardVideo(Activity activity, String placementId) {
        getSdkManageService().uparpuShowRewardVideo(activity, placementId);
    }

    /**
     * The full-screen methods mirror the reward ones: only create takes a callback.
     */
    public void uparpuCreateFullScreenVideo(Activity activity, String placementId, OnCjmResultCallback onCjmResultCallback) {

        getSdkManageService().uparpuCreateFullScreenVideo(activity, placementId, onCjmResultCallback);
    }

    public void uparpuLoadFullScreenVideo(Activity activity, String placementId) {
        getSdkManageService().uparpuLoadFullScreenVideo(activity, placementId);
    }

    /**
     * Returns SdkManageImpl's answer for this placement directly.
     */
    public boolean uparpuIsFullScreenReady(Activity activity, String placementId) {
        return getSdkManageService().uparpuIsFullScreenReady(activity, placementId);
    }

    /**
     * 展示全屏视频广告
     *
     * @param activity
     * @param placementId
     */
    public void uparpuShowFullScreenVideo(Activity activity, String placementId) {
        getSdkManageService().uparpuShowFullScreenVideo(activity, placementId);
    }

    /**
     * The banner methods repeat the reward pattern. Show adds a gravity int that is passed through
     * unchecked.
     */
    public void uparpuCreateBanner(Activity activity, String placementId, OnCjmResultCallback onCjmResultCallback) {
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuCreateBanner(activity, placementId, onCjmResultCallback);
        }
    }

    public void uparpuLoadBanner(Activity activity, String placementId) {
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuLoadBanner(activity, placementId);
        }
    }

    /**
     * When the service is null, the else branch returns false, so a missing service reads as not
     * ready.
     */
    public boolean uparpuIsBannerReady(Activity activity, String placementId) {
        if (getSdkManageService() != null) {
            return getSdkManageService().uparpuIsBannerReady(activity, placementId);
        } else {
            return false;
        }
    }

    /**
     * 展示Banner广告
     *
     * @param activity
     * @param gravity    放置位置
     * @param placementId
     */
    public void uparpuShowBanner(Activity activity, String placementId, int gravity) {
        // Note the argument order: placementId comes before gravity.
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuShowBanner(activity, placementId, gravity);
        }
    }

    /**
     * Close uses the same placementId that was shown.
     */
    public void uparpuCloseBanner(Activity activity, String placementId) {
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuCloseBanner(activity, placementId);
        }
    }

    /**
     * 创建原生广告
     *
     * @param activity
     * @param placementId
     * @param onCjmResultCallback
     */
    public void uparpuCreateNativeVideo(Activity activity, String placementId, OnCjmResultCallback onCjmResultCallback) {
        // Only the native create takes the callback; load, ready and show below take just the
        // placement id.
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuCreateNativeVideo(activity, placementId, onCjmResultCallback);
        }
    }

    public void uparpuLoadNativeVideo(Activity activity, String placementId) {
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuLoadNativeVideo(activity, placementId);
        }
    }

    /**
     * Same false fallback as the banner ready check.
     */
    public boolean uparpuIsNativeReady(Activity activity, String placementId) {
        if (getSdkManageService() != null) {
            return getSdkManageService().uparpuIsNativeReady(activity, placementId);
        } else {
            return false;
        }
    }

    /**
     * 展示原生广告
     *
     * @param activity
     * @param placementId
     */
    public void uparpuShowNativeVideo(Activity activity, String placementId) {
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuShowNativeVideo(activity, placementId);
        }
    }

    /**
     * fullId is the full-screen unit and nativeId the native unit. Pass the same pair to create,
     * load, ready and show.
     */
    public void uparpuCreateMultiVideo(Activity activity, String fullId, String nativeId, OnCjmResultCallback onCjmResultCallback) {
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuCreateMultiVideo(activity, fullId, nativeId, onCjmResultCallback);
        }
    }
    public void uparpuLoadMultiVideo(Activity activity,String fullId,String nativeId){
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuLoadMultiVideo(activity, fullId, nativeId);
        }
    }
    /**
     * Returns false when the service is null; otherwise it returns SdkManageImpl's ready answer
     * for the id pair.
     */
    public boolean uparpuIsReadyMultiVideo(Activity activity,String fullId,String nativeId){
        if (getSdkManageService() != null) {
            return getSdkManageService().uparpuIsReadyMultiVideo(activity, fullId, nativeId);
        }else {
            return false;
        }

    }
    /**
     * Both ids are forwarded together, in the same order as for create.
     */
    public void uparpuShowMultiVideo(Activity activity,String fullId,String nativeId){
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuShowMultiVideo(activity, fullId, nativeId);
        }
    }

    /**
     * 此方法暂没什么用
     * @param activity
     */
    @Deprecated
    public void uparpuClearVideo(Activity activity) {
    }

    /**
     * 初始化
     * @param activity
     * @param onCjmResultCallback
     */
    public void init(Activity activity, OnCjmResultCallback onCjmResultCallback) {
        // Setup hands the activity and callback to SdkManageImpl.init.
        getSdkManageService().init(activity, onCjmResultCallback);
    }

    public void setDebugLog(boolean isDebug) {
        // Log mode is set on the same shared SdkManageImpl that all other calls use.
        getSdkManageService().setDebugLog(isDebug);
    }

    private void onCreate(Activity activity) {
    }

    /**
     * onStart, onStop, onNewIntent and onRestart are empty, so those events go no further than
     * this class.
     */
    public void onStart(Activity activity) {
    }

    /**
     * This class does not register for lifecycle events itself, so the host activity must call
     * onResume and onPause from its own callbacks.
     */
    public void onResume(Activity activity) {
        getSdkManageService().onResume(activity);
    }

    public void onPause(Activity activity) {
        getSdkManageService().onPause(activity);
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // Destroy is forwarded, but the singleton and its SdkManageImpl stay alive for later
        // activities.
        getSdkManageService().onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results are passed through with all four arguments unchanged.
        getSdkManageService().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded as the same arrays the caller received.
        getSdkManageService().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRestart(Activity activity) {
    }

}
