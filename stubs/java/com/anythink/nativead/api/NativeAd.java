// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Stand-in for one loaded AnyThink native ad (see com.anythink.core.api.ATSDK): rendered by the
 * app's renderer, impressed once its view is attached.
 */
public class NativeAd {

    private final CustomNativeAd customNativeAd = new CustomNativeAd();
    private ATNativeEventListener listener;

    @SuppressWarnings("unchecked")
    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext(), 0);
        renderer.renderAdView(view, customNativeAd);
        adView.removeAllViews();
        adView.addView(view);
    }

    public void prepare(final ATNativeAdView adView) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdImpressed(adView, new ATAdInfo());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }
}
