// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink native load listener (see com.anythink.core.api.ATSDK).
 */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();
    void onNativeAdLoadFail(AdError adError);
}
