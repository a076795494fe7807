/*
 * Reports an ad load to the down endpoint, posting the ad type with the game id and device id;
 * both success and error results are dropped.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.http.HttpRequest;
import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.DeviceUtils;

public class UploadLoadAdRequest extends BaseRequest {

    public UploadLoadAdRequest(Context context) {
        this.context = context;
    }

    @Override
    public void requestMethod(ParamsBuild param, final OnHttpResponseListener listener) {
        // Writes bid and marker into the passed ParamsBuild, so the caller's object is changed;
        // the listener argument is never called.
        param.put("bid", CommonUtils.getGameId(context));
        param.put("marker", DeviceUtils.getDeviceId(context));

        HttpRequest request = new HttpRequest(context);
        request.setContentType("application/x-www-form-urlencoded");
        request.sendRequest(param, getUrl(), new OnHttpRequestListener() {
            @Override
            public void onSuccess(String method, String result) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Returns silently when the game id is empty; otherwise it sends the type as text, for example
     * 1 becomes "1".
     */
    public void loadAd(final int type, final OnHttpResponseListener listener) {
        if (CommonUtils.getGameId(context).isEmpty()) return;

        ParamsBuild param = ParamsBuild.build();
        param.put("type", type + "");
        requestMethod(param, listener);
    }

    @Override
    public String getUrl() {

        return "/commonsdk/down";
    }
}
