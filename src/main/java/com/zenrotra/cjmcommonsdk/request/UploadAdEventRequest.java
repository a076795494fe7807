/*
 * Bundles one sender each for ad-load, load-failure and show reports, all built once with the same
 * Context. Each method forwards the ad type with a null listener, so outcomes are not returned to
 * the caller.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

public class UploadAdEventRequest {
    public Context context;

    private UploadLoadAdRequest loadAdRequest;
    private UploadLoadAdFailRequest loadAdFailRequest;
    private UploadShowAdRequest showAdRequest;

    public UploadAdEventRequest(Context context) {
        this.context = context;
        loadAdRequest = new UploadLoadAdRequest(context);
        loadAdFailRequest = new UploadLoadAdFailRequest(context);
        showAdRequest = new UploadShowAdRequest(context);
    }

    public void loadAd(int type) {
        loadAdRequest.loadAd(type, null);
    }

    public void loadAdFail(int type) {
        loadAdFailRequest.loadAdFail(type, null);
    }

    public void showAd(int type) {
        showAdRequest.showAd(type, null);
    }
}
