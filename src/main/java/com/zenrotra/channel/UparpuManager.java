/*
 * Wraps four kinds of ad from the com.anythink SDK (rewarded video, interstitial video, banner and
 * native video) behind the SdkUparpuManageService calls, each keyed by an ad id string. Each
 * format follows the same order: create, then load, then an is-ready query, then show. Create
 * builds the SDK object with a listener and stores it in a static map, and later calls look it up
 * by id and return quietly when the lookup guard fails. onCreate must run first, because it
 * allocates every map and the event reporter, and create calls made before that return without
 * effect. SDK events reach the format's OnCjmResultCallback as enum codes, and load requests, load
 * failures and impressions of three formats are also reported through UploadAdEventRequest.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkUparpuManageService;
import com.zenrotra.cjmcommonsdk.request.UploadAdEventRequest;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad objects, ready flags and views live in static fields that every instance shares. The four
 * callbacks are instance fields, read when an event fires by the listeners of the instance that
 * created each ad.
 */
public class UparpuManager implements SdkUparpuManageService{

    //激励视频广告信息
    private OnCjmResultCallback rewardCallback;
    /**
     * Rewarded ad objects by ad id. This is null until onCreate's block has run, and until then
     * uparpuCreateRewardVideo returns before building anything.
     */
    private static Map<String, ATRewardVideoAd> rewardMap;
    //全屏视频广告信息
    private OnCjmResultCallback fullscreenCallback;
    /**
     * Interstitial ad objects by ad id, with the same null-until-onCreate rule as rewardMap.
     */
    private static Map<String, ATInterstitial> fullscreenMap;
    //banner广告信息
    private OnCjmResultCallback bannerCallback;
    /**
     * Banner views by ad id. A view is only stored here; it is attached to the screen by
     * uparpuShowBanner.
     */
    private static Map<String, ATBannerView> bannerMap;
    /**
     * Set to false on create and on close, and to true only in onBannerLoaded, so a failed load
     * leaves the previous value. uparpuIsBannerReady answers from this flag, not from the view.
     */
    private static Map<String,Boolean> isBannerReadyMap;//记录banner是否缓存好
    /**
     * One flag covers all banner ids, so while it is true uparpuShowBanner adds nothing. This
     * class therefore attaches at most one banner at a time.
     */
    private static boolean isShowBanner;
    /**
     * Reassigned by each banner or native show to the given activity's content frame. Close and
     * skip remove views from whichever frame was stored last.
     */
    public static FrameLayout contentView;//容器
    //信息流广告信息
    private OnCjmResultCallback nativeCallback;
    /**
     * Native ad loaders by ad id, created with their load listener in uparpuCreateNativeVideo.
     */
    private static Map<String, ATNative> nativeMap;
    private static Map<String,Boolean> isNativeReadyMap;//记录信息流是否缓存好
    /**
     * The native view now attached, kept so the skip handler removes exactly the view that was
     * added.
     */
    private static ATNativeAdView upArpuNativeAdView;
    /**
     * One flag for all native ids, set when a native view is attached and cleared by skip.
     */
    private static boolean isShowNative;

    /**
     * Created in onCreate from the activity. The integer passed to its calls here is 1 for reward
     * events, 2 for interstitial and 3 for banner; native events are never reported.
     */
    private static UploadAdEventRequest adEventRequest;

    @Override
    public void uparpuCreateRewardVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise. A caller
        // on another thread may therefore find the id missing from the map right after this method
        // returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before onCreate there is no map to keep the ad in, so nothing is built and no
                // callback fires.
                if(rewardMap == null){
                    return;
                }
                // One field serves all reward slots. Each create replaces the receiver of events
                // for slots created earlier too, because their listeners read this field when they
                // fire.
                UparpuManager.this.rewardCallback = callback;
                //创建激励视频广告位
                ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, adId);
                //设置激励视频广告监听事件
                rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        MyLog.hsgLog().i("激励视频加载成功");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_SUCCESS,"激励视频加载成功");
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError adError) {
                        MyLog.hsgLog().i("激励视频加载失败; adError="+adError.printStackTrace());
                        // The SDK error text becomes the callback message, and the failure is also
                        // reported with type 1.
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_FAIL,adError.printStackTrace());

                        // 广告加载失败上报
                        adEventRequest.loadAdFail(1);
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                        MyLog.hsgLog().i("激励视频播放开始");
                        // For this format, play start counts as the impression: it notifies the
                        // host and also reports showAd(1).
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_START,"激励视频播放开始");

                        // 广告展示上报
                        adEventRequest.showAd(1);
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                        MyLog.hsgLog().i("激励视频播放结束");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_END,"激励视频播放结束");
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                        MyLog.hsgLog().i("激励视频播放失败; adError="+adError.printStackTrace());
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_FAIL,adError.printStackTrace());
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo entity) {
                        MyLog.hsgLog().i("激励视频关闭");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLOSE,"激励视频关闭");
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                        MyLog.hsgLog().i("激励视频点击");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLICK,"激励视频点击");
                    }

                    @Override
                    public void onReward(ATAdInfo entity) {

                    }
                });
                // Putting under an existing id replaces the earlier object. That object keeps its
                // listener but can no longer be loaded or shown through this class.
                rewardMap.put(adId,rewardVideoAd);
                MyLog.hsgLog().i("创建激励视频广告位; rewardMap="+rewardMap);
            }
        });
    }

    @Override
    public void uparpuLoadRewardVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("加载激励视频广告; rewardMap="+rewardMap);
                // Loading continues only when checkMapNull returns true for this map and id.
                // Otherwise the call is dropped without a callback.
                if(!CommonUtils.checkMapNull(rewardMap,adId)){
                    return;
                }
                // load() only starts the request. The result arrives later through
                // onRewardedVideoAdLoaded or onRewardedVideoAdFailed on the listener set in
                // create, and the request itself is reported with type 1 straight away.
                ATRewardVideoAd rewardVideoAd = rewardMap.get(adId);
                //加载激励视频广告
                rewardVideoAd.load();

                //请求广告信息上报
                adEventRequest.loadAd(1);
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the other reward calls, and asks the SDK object
     * directly. It answers false when the guard fails, for example while create's block is still
     * waiting on the UI thread.
     */
    @Override
    public boolean uparpuIsRewardReady(Activity activity, String adId) {
        if(!CommonUtils.checkMapNull(rewardMap,adId)){
            return false;
        }
        MyLog.hsgLog().i("激励视频是否已缓存好; isAdReady="+rewardMap.get(adId).isAdReady());
        return rewardMap.get(adId).isAdReady();
    }

    @Override
    public void uparpuShowRewardVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("显示激励视频广告; rewardMap="+rewardMap);
                if(!CommonUtils.checkMapNull(rewardMap,adId)){
                    return;
                }
                // show() is not preceded by an isAdReady check here, so querying
                // uparpuIsRewardReady first is the caller's step; play events then arrive through
                // the listener.
                ATRewardVideoAd rewardVideoAd = rewardMap.get(adId);
                //展示广告
                rewardVideoAd.show();
            }
        });
    }

    @Override
    public void uparpuCreateFullScreenVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        // The same UI-thread posting as the reward path, so the interstitial is stored only once
        // this block runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(fullscreenMap == null){
                    return;
                }
                // As with rewards, one callback field serves every interstitial id and is replaced
                // on each create.
                UparpuManager.this.fullscreenCallback = callback;
                //创建全屏视频广告位
                ATInterstitial interstitialAd = new ATInterstitial(activity, adId);
                //设置全屏视频监听事件
                interstitialAd.setAdListener(new ATInterstitialListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        MyLog.hsgLog().i("全屏视频加载成功");
                        // The interstitial listener sends the same VIDEO_* codes as the reward
                        // listener, through its own callback field.
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_SUCCESS,"全屏视频加载成功");
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        MyLog.hsgLog().i("全屏视频加载失败, adError="+adError.printStackTrace());
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_FAIL,adError.printStackTrace());

                        // 广告加载失败上报
                        adEventRequest.loadAdFail(2);
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo entity) {
                        MyLog.hsgLog().i("全屏视频点击");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLICK,"全屏视频点击");
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo entity) {
                        MyLog.hsgLog().i("全屏视频展示");
                        // Here the impression is onInterstitialAdShow, reported as showAd(2).
                        // Video start, unlike in the reward format, is not reported.
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_SHOW,"全屏视频展示");

                        // 广告展示上报
                        adEventRequest.showAd(2);
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo entity) {
                        MyLog.hsgLog().i("全屏视频关闭");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLOSE,"全屏视频关闭");
                    }

                    @Override
                    public void onInterstitialAdVideoStart() {
                        MyLog.hsgLog().i("全屏视频播放开始");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_START,"全屏视频播放开始");
                    }

                    @Override
                    public void onInterstitialAdVideoEnd() {
                        MyLog.hsgLog().i("全屏视频播放结束");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_END,"全屏视频播放结束");
                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {
                        MyLog.hsgLog().i("全屏视频播放错误, adError="+adError.printStackTrace());
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_FAIL,adError.printStackTrace());
                    }
                });
                // A repeated id replaces the stored interstitial, the same as in rewardMap.
                fullscreenMap.put(adId,interstitialAd);
                MyLog.hsgLog().i("创建全屏视频广告位; fullscreenMap="+fullscreenMap);
            }
        });
    }

    @Override
    public void uparpuLoadFullScreenVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("加载全屏视频广告; fullscreenMap="+fullscreenMap);
                if(!CommonUtils.checkMapNull(fullscreenMap,adId)){
                    return;
                }
                // The result comes back through onInterstitialAdLoaded or
                // onInterstitialAdLoadFail, and the request is reported with type 2.
                ATInterstitial interstitialAd = fullscreenMap.get(adId);
                //加载全屏视频广告
                interstitialAd.load();

                //请求广告信息上报
                adEventRequest.loadAd(2);
            }
        });
    }

    @Override
    public boolean uparpuIsFullScreenReady(Activity activity, String adId) {
        // Read directly on the caller's thread from the SDK object's own ready state.
        if(!CommonUtils.checkMapNull(fullscreenMap,adId)){
            return false;
        }
        MyLog.hsgLog().i("全屏视频是否已缓存好; isAdReady="+fullscreenMap.get(adId).isAdReady());
        return fullscreenMap.get(adId).isAdReady();
    }

    @Override
    public void uparpuShowFullScreenVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("显示全屏视频广告; fullscreenMap="+fullscreenMap);
                if(!CommonUtils.checkMapNull(fullscreenMap,adId)){
                    return;
                }
                // No ready check is made before show(), as in the reward path.
                ATInterstitial interstitialAd = fullscreenMap.get(adId);
                //展示广告
                interstitialAd.show();
            }
        });
    }

    @Override
    public void uparpuCreateBanner(Activity activity, String adId, OnCjmResultCallback bannerCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both maps are needed here: the view goes into bannerMap and its flag into
                // isBannerReadyMap.
                if(bannerMap == null || isBannerReadyMap == null){
                    return;
                }
                UparpuManager.this.bannerCallback = bannerCallback;
                // Creating an id again also resets its flag to false until the new view loads.
                isBannerReadyMap.put(adId,false);
                //创建banner广告位
                UparpuManager.this.createBanner(activity,adId);

            }
        });
    }

    //创建banner广告位
    private void createBanner(Activity activity,String adId) {
        // Called only from uparpuCreateBanner's UI-thread block, where view construction is
        // allowed. Full width and bottom gravity place the banner along the lower edge when it is
        // added to the content FrameLayout.
        ATBannerView banner = new ATBannerView(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 60));
        layoutParams.gravity = Gravity.BOTTOM;
        banner.setLayoutParams(layoutParams);
        //设置banner广告位id
        banner.setUnitId(adId);
        banner.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                MyLog.hsgLog().i("banner广告加载成功");
                // Only this event sets the flag to true, and uparpuIsBannerReady depends on it.
                isBannerReadyMap.put(adId,true);
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_SUCCESS,"banner广告加载成功");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                MyLog.hsgLog().i("banner广告加载失败, adError = "+adError.printStackTrace());
                // The failure goes to the host with the error text and is reported with type 3;
                // the ready flag is not touched.
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_FAIL,adError.printStackTrace());

                // 广告加载失败上报
                adEventRequest.loadAdFail(3);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                MyLog.hsgLog().i("banner广告点击");
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_CLICK,"点击banner");
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                MyLog.hsgLog().i("banner广告展示");
                // Each banner impression is reported as showAd(3).
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_SHOW,"展示banner");

                // 广告展示上报
                adEventRequest.showAd(3);
            }

            @Override
            public void onBannerClose() {
                MyLog.hsgLog().i("banner广告关闭");
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_CLOSE,"关闭banner");
                // After notifying the host, the banner's own close goes through the same removal
                // path as a host close. That path also sets the ready flag to false, so
                // uparpuIsBannerReady reports false afterwards.
                uparpuCloseBanner(activity,adId);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                MyLog.hsgLog().i("banner广告刷新");
                // Refresh events are only relayed; neither the ready flag nor the reporter is
                // touched.
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_REFRESH,"刷新banner");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                MyLog.hsgLog().i("banner广告刷新失败");
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_REFRESH_FAIL,"刷新banner失败");
            }
        });

        // Stored after the listener is set, and not attached to any container until
        // uparpuShowBanner.
        bannerMap.put(adId,banner);
        MyLog.hsgLog().i("创建banner位；bannerMap="+bannerMap);
    }

    @Override
    public void uparpuLoadBanner(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("加载banner广告; bannerMap="+bannerMap);
                if(!CommonUtils.checkMapNull(bannerMap,adId)){
                    return;
                }
                // loadAd() starts the request, and its outcome comes through onBannerLoaded or
                // onBannerFailed. The request is reported with type 3.
                ATBannerView banner = bannerMap.get(adId);
                //加载banner广告
                banner.loadAd();

                //请求广告信息上报
                adEventRequest.loadAd(3);
            }
        });
    }

    @Override
    public boolean uparpuIsBannerReady(Activity activity, String adId) {
        // Guarded on the flag map rather than on bannerMap, and the stored Boolean is unboxed on
        // return.
        if(!CommonUtils.checkMapNull(isBannerReadyMap,adId)){
            return false;
        }
        MyLog.hsgLog().i("banner广告是否缓存好; IsRead="+isBannerReadyMap.get(adId));
        return isBannerReadyMap.get(adId);
    }

    @Override
    public void uparpuShowBanner(Activity activity, String adId, int gravity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(!CommonUtils.checkMapNull(bannerMap,adId)){
                    return;
                }
                MyLog.hsgLog().i("显示banner广告; bannerMap="+bannerMap);
                // If any banner is already attached, this call does nothing; uparpuCloseBanner
                // must clear the flag first.
                if (!isShowBanner){
                    // The container is looked up again on each show from this activity's decor
                    // view, so it follows the activity of the latest show.
                    UparpuManager.contentView = activity.getWindow().
                            getDecorView().getRootView().findViewById(android.R.id.content);
                    UparpuManager.contentView.addView(bannerMap.get(adId));

                    isShowBanner = true;
                }
            }
        });
    }

    @Override
    public void uparpuCloseBanner(Activity activity, String adId) {
        // Also reached from onBannerClose, so the host's close and the banner's own close button
        // share these steps.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("banner广告关闭");
                // Returns unless a banner is attached, which makes a second close a no-op.
                if(contentView == null || !isShowBanner){
                    return;
                }

                if(!CommonUtils.checkMapNull(bannerMap,adId)){
                    return;
                }

                // The view stored for this id is removed, and the shared flag is then cleared so a
                // later show can attach a banner.
                contentView.removeView(bannerMap.get(adId));
                isShowBanner = false;
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_CLOSE,"关闭banner");

                //banner已移除，重置缓存状态
                if(CommonUtils.checkMapNull(isBannerReadyMap,adId)){
                    isBannerReadyMap.put(adId,false);
                }
            }
        });
    }

    @Override
    public void uparpuCreateNativeVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        // Built on the UI thread like the other formats; the loader exists only once this block
        // runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isNativeReadyMap == null || nativeMap == null){
                    return;
                }
                UparpuManager.this.nativeCallback = callback;
                // The flag starts at false for this id, and a repeated create resets it.
                isNativeReadyMap.put(adId,false);
                //创建原生视频广告位
                ATNative atNative = new ATNative(activity, adId, new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        MyLog.hsgLog().i("原生视频广告加载成功");
                        isNativeReadyMap.put(adId,true);
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_SUCCESS,"原生广告加载成功");
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        MyLog.hsgLog().i("原生视频广告加载失败；adError = "+adError.printStackTrace());
                        isNativeReadyMap.put(adId,false);
                        // Native failures send a fixed message rather than the error text and are
                        // not reported to adEventRequest.
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_FAIL,"原生广告加载失败");
                    }
                });
                // A repeated id replaces the stored loader.
                nativeMap.put(adId,atNative);
                MyLog.hsgLog().i("创建原生视频广告位; nativeMap = "+nativeMap);
            }
        });
    }

    @Override
    public void uparpuLoadNativeVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!CommonUtils.checkMapNull(nativeMap,adId)){
                    return;
                }
                MyLog.hsgLog().i("加载原生视频广告; nativeMap = "+nativeMap);
                ATNative atNative = nativeMap.get(adId);
                // makeAdRequest starts the request, and the result arrives through the listener
                // given at construction. No load event is reported for native ads.
                atNative.makeAdRequest();
            }
        });
    }

    @Override
    public boolean uparpuIsNativeReady(Activity activity, String adId) {
        // Answers from the flag kept by the load listener and by skip, not from the SDK.
        if(!CommonUtils.checkMapNull(isNativeReadyMap,adId)){
            return false;
        }
        MyLog.hsgLog().i("原生视频广告是否缓存好; IsRead="+isNativeReadyMap.get(adId));
        return isNativeReadyMap.get(adId);
    }

    @Override
    public void uparpuShowNativeVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(!CommonUtils.checkMapNull(nativeMap,adId)){
                    return;
                }
                MyLog.hsgLog().i("显示原生视频广告; nativeMap = "+nativeMap);
                ATNative atNative = nativeMap.get(adId);

                //渲染原生视频广告
                NativeAd nativeAd = atNative.getNativeAd();
                // When no ad is available, the flag is cleared and the host gets LOAD_FAIL, so a
                // show before a successful load ends here.
                if (nativeAd == null) {
                    MyLog.hsgLog().i("原生视频广告未缓存");
                    isNativeReadyMap.put(adId,false);
                    nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_FAIL,"原生视频广告未缓存");
                    return;
                }
                //创建原生广告父类
                ATNativeAdView adView = new ATNativeAdView(activity);
                // A new ATNativeAdView is built on every show. renderAdView fills it through
                // UpArpuRender and prepare binds the ad to it, both before the event listener is
                // set.
                adView.setVisibility(View.VISIBLE);
                UpArpuRender upArpuRender = new UpArpuRender(activity);
                nativeAd.renderAdView(adView, upArpuRender);
                nativeAd.prepare(adView);
                //设置监听回调函数
                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        MyLog.hsgLog().i("原生视频广告展示");
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_SHOW,"原生视频广告展示");
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        MyLog.hsgLog().i("原生视频广告点击");
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLICK,"原生视频广告点击");
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        MyLog.hsgLog().i("原生视频广告播放开始");
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_START,"原生视频广告播放开始");
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        MyLog.hsgLog().i("原生视频广告播放结束");
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_END,"原生视频广告播放结束");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int i) {
                        // Progress is only logged; the host gets no callback for it.
                        MyLog.hsgLog().i("原生视频广告播放进度; i="+i);
                    }
                });

                // As with banners, one static flag allows one native view on screen. While it is
                // set, the view just built is not added to the container, and skip still removes
                // the view on screen.
                if(!isShowNative){
                    UparpuManager.contentView = activity.getWindow().
                            getDecorView().getRootView().findViewById(android.R.id.content);
                    // Storing the view before adding it lets the skip handler remove this same
                    // view later.
                    upArpuNativeAdView = adView;
                    UparpuManager.contentView.addView(upArpuNativeAdView);

                    isShowNative = true;
                }
                // The skip listener is set on each new renderer, including one whose view was not
                // attached. After removal it sets this id's flag to false, so uparpuIsNativeReady
                // reports true again only after another load succeeds.
                upArpuRender.setOnSkipClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is passed through runOnUiThread, which runs at once when
                        // already on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Returns when no native view is attached, so a second skip does
                                // nothing.
                                if(contentView == null || upArpuNativeAdView == null || !isShowNative){
                                    return;
                                }
                                contentView.removeView(upArpuNativeAdView);
                                isShowNative = false;
                                isNativeReadyMap.put(adId,false);
                                nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLOSE,"原生视频广告关闭");
                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    public void onCreate(Activity activity) {
        // Initialization itself is posted, so create calls made on the UI thread before this block
        // runs still find null maps.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("topon SDK初始化");
                // Each call replaces all maps with empty ones, dropping every created ad and ready
                // flag, so create must be called again after it.
                rewardMap = new HashMap<>();//初始化激励广告位
                fullscreenMap = new HashMap<>();//初始化全屏广告位
                bannerMap = new HashMap<>();//初始化banner广告位
                isBannerReadyMap = new HashMap<>();//广告是否缓存好
                nativeMap = new HashMap<>();//初始化信息流广告位
                isNativeReadyMap = new HashMap<>();//信息流是否缓存好
                // The reporter is built from this activity and replaced on each onCreate.
                adEventRequest = new UploadAdEventRequest(activity);
            }
        });
    }

    /**
     * This and the lifecycle hooks that follow have empty bodies, so onCreate is the only
     * lifecycle call that changes this class's state.
     */
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setDebugLog(boolean isLog) {
        // Runs directly on the caller's thread and touches none of this class's fields; it only
        // switches the SDK's network debug logging.
        ATSDK.setNetworkLogDebug(isLog);
    }


}
