/*
 * Reports a failed ad load to the downFail endpoint as a form post of the ad type, game id and
 * device id, and ignores the server's reply.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.http.HttpRequest;
import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.DeviceUtils;

import java.util.Timer;

public class UploadLoadAdFailRequest extends BaseRequest {

    /** @noinspection unused*/
    private Timer timer;

    public UploadLoadAdFailRequest(Context context) {
        this.context = context;
    }

    @Override
    public void requestMethod(ParamsBuild param, final OnHttpResponseListener listener) {
        // Adds to, and so changes, the caller's ParamsBuild; the listener goes unused because both
        // callbacks below are empty.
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
     * Entry point that checks the game id first; calling requestMethod directly skips that check.
     * The type is sent as its decimal text, for example 3 becomes "3".
     */
    public void loadAdFail(final int type, final OnHttpResponseListener listener) {
        if (CommonUtils.getGameId(context).isEmpty()) return;

        ParamsBuild param = ParamsBuild.build();
        param.put("type", type + "");
        requestMethod(param, listener);
    }

    @Override
    public String getUrl() {
        return "/commonsdk/downFail";
    }
}
