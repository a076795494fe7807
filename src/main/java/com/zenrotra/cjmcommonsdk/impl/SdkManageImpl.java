/*
 * Routes a game's ad, analytics and lifecycle calls to several optional managers through one
 * object that implements all their service interfaces. Each manager field may be null, and every
 * forwarding method checks it first, so an absent manager turns a call into a no-op or a default
 * return of 0 or false. init checks for a game id, creates permissionUtils, requests permissions,
 * then runs onCreate on all managers and sends an activation request. The multi-video methods
 * share the static adType, set from the ad-type request, to choose between the full-screen and
 * native units for loading, ready checks and showing.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.itf.OnPermissionResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkCjmManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkCommonManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkCsjManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkReyunManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkUmengManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkUparpuManageService;
import com.zenrotra.cjmcommonsdk.request.ActivationRequest;
import com.zenrotra.cjmcommonsdk.request.AdTypeRequest;
import com.zenrotra.cjmcommonsdk.utils.CommonHandler;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmcommonsdk.utils.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *  统一SDK管理类
 */
public class SdkManageImpl implements SdkCommonManageService,
        SdkCjmManageService,
        SdkCsjManageService,
        SdkUmengManageService,
        SdkUparpuManageService,
        SdkReyunManageService {

    // ========================= SDK管理实体 =========================
    private SdkCjmManageService cjmManage = (SdkCjmManageService) CommonUtils.getObject("com.zenrotra.channel.CJMManager");      // CJMSDK
    /**
     * Has no initializer, so it holds null until something assigns it; each CSJ method and
     * lifecycle hook below checks it before forwarding.
     */
    private SdkCsjManageService csjManage;                                                                                       // CSJSDK
    /**
     * Like cjmManage, obtained from CommonUtils.getObject with a class name string and then cast;
     * a null result leaves the manager absent, while an object of the wrong type would throw
     * ClassCastException when this instance is built.
     */
    private SdkUmengManageService umengManage = (SdkUmengManageService) CommonUtils.getObject("com.zenrotra.channel.UMManager");     // UMENGSDK
    private SdkUparpuManageService uparpuManage = (SdkUparpuManageService) CommonUtils.getObject("com.zenrotra.channel.UparpuManager");  // UPARPUSDK
    private SdkReyunManageService reyunManage = (SdkReyunManageService) CommonUtils.getObject("com.zenrotra.channel.ReyunManager");    // REYUNSDK
    /**
     * Created inside init on the UI thread and null before that, so the two permission result
     * hooks at the end skip it until init has run.
     */
    private PermissionUtils permissionUtils;                                                                                         // 权限管理


    // =========================================================================================================================================== CSJSDK

    /**
     * 展示穿山甲激励视频广告
     *
     * @param activity         activity
     * @param codeId           广告id
     * @param userId           用户id
     * @param rewardName       奖励名称
     * @param rewardAmount     奖励数量
     * @param verifyType       验证方式
     * @param onCjmResultCallback 广告回调
     */
    @Override
    @Deprecated
    public void ttShowRewardVideo(Activity activity, String codeId, String userId, String rewardName, int rewardAmount, int verifyType, OnCjmResultCallback onCjmResultCallback) {
        // When there is no CSJ manager the request is dropped, and the callback is never called
        // from this class.
        if (csjManage != null) {
            csjManage.ttShowRewardVideo(activity, codeId, userId, rewardName, rewardAmount, verifyType, onCjmResultCallback);
        }
    }

    /**
     * 展示穿山甲全屏视频广告
     *
     * @param activity 展示全屏视频广告的Activity
     * @param codeId   广告id
     * @param type     全屏视频的方向
     */
    @Override
    @Deprecated
    public void ttShowFullScreenVideo(Activity activity, String codeId, int type, OnCjmResultCallback onCjmResultCallback) {
        if (csjManage != null) {
            csjManage.ttShowFullScreenVideo(activity, codeId, type, onCjmResultCallback);
        }
    }

    /**
     * Forwards the cancel request for this activity to the CSJ manager, if one is present.
     */
    @Override
    @Deprecated
    public void ttCancelLoadVideo(Activity activity) {
        if (csjManage != null) {
            csjManage.ttCancelLoadVideo(activity);
        }
    }

    // =========================================================================================================================================== UMENGSDK

    /**
     * 关卡开始
     *
     * @param activity
     * @param mission  关卡名称
     */
    @Override
    public void umStartLevel(Activity activity, String mission) {
        // Every Umeng method below follows this pattern: with no Umeng manager the event is
        // dropped silently, with no error and no queueing for later.
        if (umengManage != null) {
            umengManage.umStartLevel(activity, mission);
        }
    }

    /**
     * 关卡结束
     *
     * @param activity
     * @param mission  关卡名称
     */
    @Override
    public void umFinishLevel(Activity activity, String mission) {
        if (umengManage != null) {
            umengManage.umFinishLevel(activity, mission);
        }
    }

    /**
     * 关卡结束（失败）
     *
     * @param activity
     * @param mission  关卡名称
     */
    @Override
    public void umFailLevel(Activity activity, String mission) {
        if (umengManage != null) {
            umengManage.umFailLevel(activity, mission);
        }
    }

    /**
     * 关卡跳转
     *
     * @param activity
     * @param mission  关卡名称
     */
    @Override
    public void umJumpLevel(Activity activity, String mission) {
        if (umengManage != null) {
            umengManage.umJumpLevel(activity, mission);
        }
    }

    /**
     * 皮肤解锁
     *
     * @param activity
     * @param name     皮肤名称
     */
    @Override
    public void umSkinUnlock(Activity activity, String name) {
        if (umengManage != null) {
            umengManage.umSkinUnlock(activity, name);
        }
    }

    /**
     * 统计事件
     *
     * @param activity
     * @param eventStr
     */
    @Override
    public void umOnEvent(Activity activity, String eventStr) {
        if (umengManage != null) {
            umengManage.umOnEvent(activity, eventStr);
        }
    }

    /**
     * 统计事件(支持上传map格式数据)
     *
     * @param activity
     * @param eventStr 事件
     * @param map      数据map
     */
    @Override
    public void umOnEvent(Activity activity, String eventStr, HashMap map) {
        // The raw HashMap is passed on as it is; its key and value types are not checked here.
        if (umengManage != null) {
            umengManage.umOnEvent(activity, eventStr, map);
        }
    }


    // =========================================================================================================================================== CJMSDK

    /**
     * 展示GIF广告
     */
    @Override
    public void cjmShowGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor, String adId, OnCjmResultCallback onCjmResultCallback) {
        // All position, rotation, scale, alpha and colour arguments go to the CJM manager
        // unchanged, with no range or format checks in this class.
        if (cjmManage != null) {
            cjmManage.cjmShowGifAd(x, y, rotate, scale, alpha, floatColor, gameNameTextColor, adId, onCjmResultCallback);
        }
    }

    /**
     * 关闭广告
     */
    @Override
    public void cjmDismissAd() {
        if (cjmManage != null) {
            cjmManage.cjmDismissAd();
        }
    }

    /**
     * 获取横版广告宽度
     * @param activity
     * @param scaleX 缩放倍数
     */
    @Override
    public int cjmGetFloatWidth(Activity activity, float scaleX) {
        if (cjmManage != null) {
            return cjmManage.cjmGetFloatWidth(activity, scaleX);
        }
        // With no CJM manager the width is 0, so a caller sizing a view from it gets an empty size
        // instead of an exception.
        return 0;
    }

    /**
     * 获取横版广告高度
     * @param activity
     * @param scaleY 缩放倍数
     */
    @Override
    public int cjmGetFloatHeight(Activity activity, float scaleY) {
        if (cjmManage != null) {
            return cjmManage.cjmGetFloatHeight(activity, scaleY);
        }
        // Same fallback as the width: 0 when the CJM manager is absent.
        return 0;
    }

    // =========================================================================================================================================== UPARPUSDK

    /**
     * 创建激励视频
     *
     * @param activity
     * @param adUnitId
     * @param onCjmResultCallback 广告创建成功与否返回状态
     */
    @Override
    public void uparpuCreateRewardVideo(Activity activity, String adUnitId, OnCjmResultCallback onCjmResultCallback) {
        // Uparpu units are used in the order create, load, ready check, show; each step here only
        // forwards, so that order is the caller's job.
        if (uparpuManage != null) {
            uparpuManage.uparpuCreateRewardVideo(activity, adUnitId, onCjmResultCallback);
        }
    }

    /**
     * 广告是否缓存成功
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public boolean uparpuIsRewardReady(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            return uparpuManage.uparpuIsRewardReady(activity, adUnitId);
        }
        // false without an Uparpu manager, so a caller that checks readiness before showing will
        // never show.
        return false;
    }

    /**
     * 加载激励视频广告
     *
     * @param activity
     * @param adUnitId adUnitId
     */
    @Override
    public void uparpuLoadRewardVideo(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            uparpuManage.uparpuLoadRewardVideo(activity, adUnitId);
        }
    }

    /**
     * 激励视频展示
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public void uparpuShowRewardVideo(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            uparpuManage.uparpuShowRewardVideo(activity, adUnitId);
        }
    }

    /**
     * 创建全屏视频
     *
     * @param activity
     * @param adUnitId
     * @param onCjmResultCallback 广告创建成功与否
     */
    @Override
    public void uparpuCreateFullScreenVideo(Activity activity, String adUnitId, OnCjmResultCallback onCjmResultCallback) {
        if (uparpuManage != null) {
            uparpuManage.uparpuCreateFullScreenVideo(activity, adUnitId, onCjmResultCallback);
        }
    }

    /**
     * 加载全屏视频
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public void uparpuLoadFullScreenVideo(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            uparpuManage.uparpuLoadFullScreenVideo(activity, adUnitId);
        }
    }

    /**
     * 全屏视频是否加载成功
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public boolean uparpuIsFullScreenReady(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            return uparpuManage.uparpuIsFullScreenReady(activity, adUnitId);
        }
        return false;
    }

    /**
     * 展示全屏视频广告
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public void uparpuShowFullScreenVideo(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            uparpuManage.uparpuShowFullScreenVideo(activity, adUnitId);
        }
    }

    /**
     * 创建横版广告
     *
     * @param activity
     * @param adUnitId
     * @param onCjmResultCallback 广告创建成功与否
     */
    @Override
    public void uparpuCreateBanner(Activity activity, String adUnitId, OnCjmResultCallback onCjmResultCallback) {
        if (uparpuManage != null) {
            uparpuManage.uparpuCreateBanner(activity, adUnitId, onCjmResultCallback);
        }
    }

    /**
     * 加载横版广告
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public void uparpuLoadBanner(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            uparpuManage.uparpuLoadBanner(activity, adUnitId);
        }
    }

    /**
     * 横版广告是否加载成功
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public boolean uparpuIsBannerReady(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            return uparpuManage.uparpuIsBannerReady(activity, adUnitId);
        }
        return false;
    }

    /**
     * 展示横版广告
     *
     * @param activity
     * @param adUnitId
     * @param gravity 显示位置
     */
    @Override
    public void uparpuShowBanner(Activity activity, String adUnitId, int gravity) {
        if (uparpuManage != null) {
            // gravity is passed through unchanged to the Uparpu manager.
            uparpuManage.uparpuShowBanner(activity, adUnitId, gravity);
        }
    }

    /**
     * 关闭横版广告
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public void uparpuCloseBanner(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            uparpuManage.uparpuCloseBanner(activity, adUnitId);
        }
    }

    /**
     * 创建原生广告（必须先创建广告，再调用Load方法）
     *
     * @param activity
     * @param adUnitId
     * @param onCjmResultCallback 广告创建成功与否
     */
    @Override
    public void uparpuCreateNativeVideo(Activity activity, String adUnitId, OnCjmResultCallback onCjmResultCallback) {
        if (uparpuManage != null) {
            uparpuManage.uparpuCreateNativeVideo(activity, adUnitId, onCjmResultCallback);
        }
    }

    /**
     * 加载原生广告（必须先创建广告，再加载）
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public void uparpuLoadNativeVideo(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            uparpuManage.uparpuLoadNativeVideo(activity, adUnitId);
        }
    }

    /**
     * 原生广告是否准备好
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public boolean uparpuIsNativeReady(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            return uparpuManage.uparpuIsNativeReady(activity, adUnitId);
        }
        return false;
    }

    /**
     * 展示原生广告
     *
     * @param activity
     * @param adUnitId
     */
    @Override
    public void uparpuShowNativeVideo(Activity activity, String adUnitId) {
        if (uparpuManage != null) {
            uparpuManage.uparpuShowNativeVideo(activity, adUnitId);
        }
    }

    /**
     * Creates both units for the multi-video flow; the same callback goes to both create calls, so
     * the caller may receive results for both units through one callback.
     */
    public void uparpuCreateMultiVideo(Activity activity, String fullId, String nativeId, OnCjmResultCallback onCjmResultCallback) {
        uparpuCreateFullScreenVideo(activity, fullId, onCjmResultCallback);
        uparpuCreateNativeVideo(activity, nativeId, onCjmResultCallback);
    }

    // 当前广告类型："1" 全屏，"2" 信息流
    static private String adType = "1";

    /**
     * Starts the ad-type request from the UI thread and loads only the unit it selects; the ids of
     * both units are needed because the choice is made only when the response arrives.
     */
    public void uparpuLoadMultiVideo(final Activity activity, final String fullId, final String nativeId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 获取广告类型
                AdTypeRequest adTypeRequest = new AdTypeRequest(activity);
                // null is passed as the request's first argument; the listener below decides which
                // unit to load and records that choice in adType.
                adTypeRequest.requestMethod(null, new OnHttpResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        // adType is stored before the branch. A value other than "1" or "2" loads
                        // nothing, and later makes uparpuIsReadyMultiVideo return false and
                        // uparpuShowMultiVideo do nothing until the next successful load. The cast
                        // requires the response to be a String.
                        adType = (String) response;
                        // Example: a response of "2" stores adType "2" and loads nativeId, so a
                        // later uparpuShowMultiVideo call shows the native unit.
                        if (response.equals("1")) {
                            //全屏
                            uparpuLoadFullScreenVideo(activity, fullId);
                        } else if (response.equals("2")) {
                            //信息流
                            uparpuLoadNativeVideo(activity, nativeId);
                        }
                    }
                    @Override
                    public void onFail(String error) {
                        // On failure, adType is reset to "1" as well as loading full screen, so
                        // the ready and show checks look at the unit that was actually loaded.
                        adType = "1";
                        //全屏
                        uparpuLoadFullScreenVideo(activity, fullId);
                    }
                });
            }
        });
    }

    /**
     * Chooses the readiness check from adType, not from the arguments, so it must be called with
     * the same ids that were given to uparpuLoadMultiVideo.
     */
    public boolean uparpuIsReadyMultiVideo(Activity activity, String fullId, String nativeId) {
        // adType is static, so it is shared by every instance and holds whatever the most recent
        // load chose. Before any load answers, it is "1", so this checks the full-screen unit.
        if (adType.equals("1")) {
            //全屏
            return uparpuIsFullScreenReady(activity, fullId);
        } else if (adType.equals("2")) {
            //信息流
            return uparpuIsNativeReady(activity, nativeId);
        }
        // Reached only when adType holds a value other than "1" or "2", which onSuccess can store.
        return false;
    }

    /**
     * Shows whichever unit the last adType chose; neither this method nor the ready check loads
     * anything, so call uparpuIsReadyMultiVideo with the same ids first.
     */
    public void uparpuShowMultiVideo(Activity activity, String fullId, String nativeId) {
        if (adType.equals("1")) {
            //全屏
            uparpuShowFullScreenVideo(activity, fullId);
        } else if (adType.equals("2")) {
            //信息流
            uparpuShowNativeVideo(activity, nativeId);
        }
    }


    // -------------------------------------------------------------------------------------------------- 生命周期、权限、Debug等

    /**
     * SDK init to start app
     */
    public void init(final Activity activity, final OnCjmResultCallback onCjmResultCallback) {
        // An empty game id stops here: the callback receives CJM_COMMONSDK_INIT with a failure
        // message, and no permission request, manager setup or activation follows.
        if (CommonUtils.getGameId(activity).isEmpty()) {
            CommonHandler.getInstance().callbackResult(onCjmResultCallback, OnCjmResultCallback.CJMCallbackEnum.CJM_COMMONSDK_INIT, "初始化失败");
            return;
        }
        // Posted through runOnUiThread; if init is already called on the UI thread, Android runs
        // the block at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 初始化sdk与激活动作（权限管理回调）
                MyLog.hsgLog().i("统一SDK开始初始化");
                // Replaced on each init call, so the permission result hooks forward to the
                // instance created most recently.
                permissionUtils = new PermissionUtils(activity);
                // Two runtime permissions are requested together in one call.
                final String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
                // 1000 is the request code handed to PermissionUtils; resultMap is never read, so
                // the steps below run whether or not each permission was granted.
                permissionUtils.getPermission(permissions, 1000, new OnPermissionResultCallback() {
                    @Override
                    public void onPermissionResult(Map<String, Boolean> resultMap) {
                        /**
                         * 初始化sdk
                         */
                        onCreate(activity);
                        /**
                         * 激活动作
                         */
                        activate(activity);

                        // Success is reported once onCreate and activate have been started, so it
                        // means setup ran, not that the activation request succeeded.
                        CommonHandler.getInstance().callbackResult(onCjmResultCallback, OnCjmResultCallback.CJMCallbackEnum.CJM_COMMONSDK_INIT, "初始化成功");
                    }
                });
            }
        });
    }

    /**
     * Sends the activation request with null parameters and a null listener, so its outcome is
     * never reported back to this class.
     */
    private void activate(Activity activity) {
        ActivationRequest activationRequest = new ActivationRequest(activity);
        activationRequest.requestMethod(null, null);
    }

    /**
     * 设置Debug开关
     */
    @Override
    public void setDebugLog(boolean logFlag) {
        // Every manager that is present receives the flag first, then MyLog.logFlag is set, so
        // this class's own logging follows the same switch.
        if (cjmManage != null) {
            cjmManage.setDebugLog(logFlag);
        }
        if (csjManage != null) {
            csjManage.setDebugLog(logFlag);
        }
        if (umengManage != null) {
            umengManage.setDebugLog(logFlag);
        }
        if (uparpuManage != null) {
            uparpuManage.setDebugLog(logFlag);
        }
        if (reyunManage != null) {
            reyunManage.setDebugLog(logFlag);
        }
        MyLog.logFlag = logFlag;
    }

    /**
     * Runs onCreate in a fixed order (CJM, Umeng, Reyun, CSJ, Uparpu); init calls it after the
     * permission result arrives, and each absent manager is skipped.
     */
    @Override
    public void onCreate(Activity activity) {
        if (cjmManage != null) {
            cjmManage.onCreate(activity);
        }
        if (umengManage != null) {
            umengManage.onCreate(activity);
        }
        if (reyunManage != null) {
            reyunManage.onCreate(activity);
        }
        if (csjManage != null) {
            csjManage.onCreate(activity);
        }
        if (uparpuManage != null) {
            uparpuManage.onCreate(activity);
        }
    }

    /**
     * Does nothing here; no manager receives onStart.
     */
    @Override
    public void onStart(Activity activity) {
    }

    /**
     * Only the CSJ and Umeng managers receive onResume; the CJM, Uparpu and Reyun managers are not
     * told.
     */
    @Override
    public void onResume(Activity activity) {
        if (csjManage != null) {
            csjManage.onResume(activity);
        }
        if (umengManage != null) {
            umengManage.onResume(activity);
        }
    }

    /**
     * Mirrors onResume: only the CSJ and Umeng managers are paused.
     */
    @Override
    public void onPause(Activity activity) {
        if (csjManage != null) {
            csjManage.onPause(activity);
        }
        if (umengManage != null) {
            umengManage.onPause(activity);
        }
    }

    /**
     * Does nothing here; no manager receives onStop.
     */
    @Override
    public void onStop(Activity activity) {
    }

    /**
     * Only the CJM manager is told the activity is being destroyed.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (cjmManage != null) {
            cjmManage.onDestroy(activity);
        }
    }

    /**
     * No manager receives onRestart or onNewIntent; both hooks are empty.
     */
    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * 启动系统设置后，回调
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // permissionUtils sees the result first, then the CJM manager; before init has run, only
        // the CJM manager can receive it.
        if (permissionUtils != null) {
            permissionUtils.onActivityResult(requestCode, resultCode, data);
        }
        if (cjmManage != null) {
            cjmManage.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Same order as onActivityResult: permissionUtils, which completes the request started in
        // init, and then the CJM manager.
        if (permissionUtils != null) {
            permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (cjmManage != null) {
            cjmManage.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
