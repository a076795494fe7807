/*
 * Asks the give endpoint for the game's ad type, posting only the game id. It reduces the JSON
 * reply to its need field and passes that to the listener.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.http.HttpRequest;
import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdTypeRequest extends BaseRequest {

    public AdTypeRequest(Context context) {

        this.context = context;
    }

    @Override
    public void requestMethod(ParamsBuild param, final OnHttpResponseListener listener) {
        // An empty game id skips the request, and no callback is made.
        if (CommonUtils.getGameId(context).isEmpty()) return;

        ParamsBuild build = ParamsBuild.build();
        build.put("bid", CommonUtils.getGameId(context));

        HttpRequest request = new HttpRequest(context);
        request.setContentType("application/x-www-form-urlencoded");
        request.sendRequest(build, getUrl(), new OnHttpRequestListener() {
            @Override
            public void onSuccess(String method, String response) {
                MyLog.hsgLog().i("获取广告类型成功！" + response);
                // Without a listener, the response is only logged and never parsed.
                if (listener != null) {
                    try {
                        JSONObject result = new JSONObject(response);
                        // optString yields an empty string when need is absent, so a reply such as
                        // {"x":1} reaches the check below with "".
                        String state = result.optString("need");
                        // Only a value accepted by CommonUtils.checkNullMethod goes to onSuccess;
                        // anything else is reported as a failure with a fixed message.
                        if (CommonUtils.checkNullMethod(state)) {
                            listener.onSuccess(state);
                        } else {
                            listener.onFail("获取广告类型为空");
                        }
                    } catch (JSONException e) {
                        // Unparseable JSON becomes an onFail call carrying the exception message.
                        e.printStackTrace();
                        listener.onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                MyLog.hsgLog().i("获取广告类型失败：" + error);
                if (listener != null) listener.onFail(error);
            }
        });


    }

    @Override
    public String getUrl() {
        return "/commonsdk/give";
    }
}
