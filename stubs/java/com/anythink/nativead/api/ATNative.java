// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;

/**
 * Stand-in for the AnyThink native ad loader (see ATSDK): a load caches one ad, which
 * getNativeAd hands out once.
 */
public class ATNative {

    private final String unitId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String unitId, ATNativeNetworkListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        ATSDK.answerLoad(unitId, () -> {
            nativeAd = new NativeAd();
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
