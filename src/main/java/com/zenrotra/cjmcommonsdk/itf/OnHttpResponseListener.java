package com.zenrotra.cjmcommonsdk.itf;

/**
 * Result of a request class (ActivationRequest, AdTypeRequest, ...).
 */
public interface OnHttpResponseListener {
    void onSuccess(Object response);
    void onFail(String error);
}
