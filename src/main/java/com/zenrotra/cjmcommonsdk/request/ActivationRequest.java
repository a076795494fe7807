/*
 * Sends a snapshot of the device and app to the init endpoint as a form-encoded request and passes
 * the raw response or error text to an optional listener. After a successful reply it clears the
 * stored first-activation flag, so later calls send first=0.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.http.HttpRequest;
import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.DeviceUtils;
import com.zenrotra.cjmcommonsdk.utils.ShareUtils;

public class ActivationRequest extends BaseRequest {

    public ActivationRequest(Context context) {
        this.context = context;
    }

    @Override
    public void requestMethod(ParamsBuild param, final OnHttpResponseListener listener) {
        // With no game id it returns at once, and neither listener callback fires.
        if (CommonUtils.getGameId(context).isEmpty()) return;

        // The param argument is ignored; every field sent is gathered here.
        ParamsBuild build = ParamsBuild.build();
        build.put("device_type", DeviceUtils.getDeviceModel());
        build.put("device_resolution", DeviceUtils.getDisplayInformation(context));
        build.put("system_type", DeviceUtils.getOS());
        build.put("system_version", DeviceUtils.getAndroidVersion() + "");
        build.put("game_build", CommonUtils.getAppVersionCode(context) + "");
        build.put("game_version", CommonUtils.getAppVersionName(context));
        build.put("network_type", CommonUtils.getNetworkType(context));
        build.put("sdk_version", "v1.11.19");
        // The flag stays "1" across failed attempts, because it is only cleared in onSuccess.
        build.put("first", ShareUtils.isFirstActivate(context) ? "1" : "0");
        build.put("bid", CommonUtils.getGameId(context));
        build.put("marker", DeviceUtils.getDeviceId(context));

        HttpRequest request = new HttpRequest(context);
        request.setContentType("application/x-www-form-urlencoded");
        request.sendRequest(build, getUrl(), new OnHttpRequestListener() {
            @Override
            public void onSuccess(String method, String result) {

                if (listener != null) {
                    listener.onSuccess(result);
                }
                // This runs after the listener, so an exception thrown by listener.onSuccess
                // leaves the flag set.
                ShareUtils.setIsFirstActivate(context, false);
            }

            @Override
            public void onError(String error) {

                if (listener != null) listener.onFail(error);
            }
        });
    }

    @Override
    public String getUrl() {
        return "/commonsdk/init";
    }
}
