/*
 * Bridges the shared SDK service interface to CJMPlatform for a floating gif ad: showing,
 * dismissing, float size, log mode and lifecycle forwarding. onCreate registers this class's
 * single listener with CJMPlatform.init. Each cjmShowGifAd call stores its caller's callback in a
 * field before asking the platform to show the ad. When the platform reports a show success or
 * failure, the listener passes it through CommonHandler to the callback stored last. CJMPlatform
 * receives only the create, destroy, activity-result and permission-result events; the other
 * lifecycle hooks are empty.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkCjmManageService;
import com.zenrotra.cjmcommonsdk.utils.CommonHandler;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.entity.AdParams;

public class CJMManager implements SdkCjmManageService {


    /**
     * Null until the first cjmShowGifAd call. Each later call replaces it, so the listener can
     * reach only the latest caller's callback.
     */
    private OnCjmResultCallback showGifCallback;

    /**
     * gif广告回调监听
     */
    AdCJMResultCallback callback = new AdCJMResultCallback() {
        @Override
        public void onCallback(CJMCallbackEnum cjmce, String result) {
            // Maps the platform's enum to OnCjmResultCallback's enum case by case. Only the two
            // gif show outcomes are forwarded; any other value falls to default and is dropped.
            switch (cjmce) {
                case CJM_SHOWGIF_SUCCESS:
                    MyLog.hsgLog().i("gif广告显示成功");
                    // The platform's result string is passed on as given, together with the
                    // matching enum value of the shared callback type.
                    CommonHandler.getInstance().callbackResult(showGifCallback,
                            OnCjmResultCallback.CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, result);
                    break;

                case CJM_SHOWGIF_FAIL:
                    MyLog.hsgLog().i("gif广告显示失败");
                    CommonHandler.getInstance().callbackResult(showGifCallback,
                            OnCjmResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, result);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * 显示gif广告
     * @param x x位置
     * @param y y位置
     * @param rotate 旋转参数
     * @param scale 放缩比例
     * @param alpha 透明度
     * @param floatColor 背景色
     * @param gameNameTextColor 游戏名字颜色
     * @param adId gif广告位id
     * @param callback 显示结果回调
     */
    @Override
    public void cjmShowGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor,
                             String adId, OnCjmResultCallback callback) {
        // Assigned before the show request, so the field already holds this callback when the
        // platform reports the outcome.
        this.showGifCallback = callback;
        // The eight display arguments are packed into one AdParams. The callback is not part of it
        // and is reached only through the field.
        AdParams gifInfo = new AdParams.Builder()
                .setX(x)
                .setY(y)
                .setAlpha(alpha)
                .setFloatColor(floatColor)
                .setGameNameTextColor(gameNameTextColor)
                .setRotate(rotate)
                .setScale(scale)
                .setAdId(adId)
                .build();

        CJMPlatform.getInstance().showGifAd(gifInfo);

    }

    /**
     * 注销显示的gif广告
     */
    @Override
    public void cjmDismissAd() {
        CJMPlatform.getInstance().dismissAd();
    }

    /**
     * 获取悬浮指宽度
     */
    @Override
    public int cjmGetFloatWidth(Activity activity, float scale) {
        // The width and the height below come straight from CJMPlatform for this activity and
        // scale; this class makes no adjustment.
        return CJMPlatform.getInstance().getFloatWidth(activity, scale);
    }

    /**
     * 获取悬浮指高度
     */
    @Override
    public int cjmGetFloatHeight(Activity activity, float scale) {
        return CJMPlatform.getInstance().getFloatHeight(activity, scale);
    }

    @Override
    public void setDebugLog(boolean isDebug) {
        // Only CJMPlatform's log mode is switched here.
        CJMPlatform.getInstance().setLogModel(isDebug);
    }

    @Override
    public void onCreate(Activity activity) {
        MyLog.hsgLog().i("内推SDK初始化");
        // Without this registration the listener never receives show results, so showGifCallback
        // is never called.
        CJMPlatform.getInstance().init(activity, callback);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        CJMPlatform.getInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CJMPlatform.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        CJMPlatform.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {

    }
}
