// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

/**
 * Stand-in for the AnyThink native ad data (see com.anythink.core.api.ATSDK): its media view is
 * a plain solid green view.
 */
public class CustomNativeAd {

    public View getAdMediaView(Object... args) {
        View mediaView = new View(((View) args[0]).getContext());
        mediaView.setBackgroundColor(0xFF43A047);
        return mediaView;
    }
}
