// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Stand-in for the AnyThink native renderer (see com.anythink.core.api.ATSDK): the app builds the
 * ad's view and fills it.
 */
public interface ATNativeAdRenderer<T extends CustomNativeAd> {
    View createView(Context context, int networkType);
    void renderAdView(View view, T ad);
}
