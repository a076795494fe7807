package com.zenrotra.cjmcommonsdk.itf;

/**
 * Raw answer of one HttpRequest, delivered on the main thread.
 */
public interface OnHttpRequestListener {
    void onSuccess(String method, String result);
    void onError(String error);
}
