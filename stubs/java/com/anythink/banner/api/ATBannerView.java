// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

/**
 * Stand-in for the AnyThink banner view (see ATSDK): a solid blue bar that reports shown once it
 * is attached after a load.
 */
public class ATBannerView extends FrameLayout {

    private String unitId;
    private ATBannerListener listener;
    private boolean loaded;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(0xFF1E88E5);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.answerLoad(unitId, () -> {
            loaded = true;
            listener.onBannerLoaded();
        }, listener::onBannerFailed);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            listener.onBannerShow(new ATAdInfo());
        }
    }
}
