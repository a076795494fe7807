package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.http.ParamsBuild;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;

/**
 * One call to the SDK server: its path and how it is sent.
 */
public abstract class BaseRequest {

    protected Context context;

    public abstract void requestMethod(ParamsBuild param, OnHttpResponseListener listener);

    public abstract String getUrl();
}
