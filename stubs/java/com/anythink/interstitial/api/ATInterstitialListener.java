// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink interstitial listener (see ATSDK).
 */
public interface ATInterstitialListener {
    void onInterstitialAdLoaded();
    void onInterstitialAdLoadFail(AdError adError);
    void onInterstitialAdClicked(ATAdInfo entity);
    void onInterstitialAdShow(ATAdInfo entity);
    void onInterstitialAdClose(ATAdInfo entity);
    void onInterstitialAdVideoStart();
    void onInterstitialAdVideoEnd();
    void onInterstitialAdVideoError(AdError adError);
}
