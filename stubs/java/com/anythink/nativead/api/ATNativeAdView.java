// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the AnyThink native ad container (see com.anythink.core.api.ATSDK).
 */
public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
