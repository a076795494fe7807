// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink reward video listener (see ATSDK).
 */
public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdFailed(AdError adError);
    void onRewardedVideoAdPlayStart(ATAdInfo entity);
    void onRewardedVideoAdPlayEnd(ATAdInfo entity);
    void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity);
    void onRewardedVideoAdClosed(ATAdInfo entity);
    void onRewardedVideoAdPlayClicked(ATAdInfo entity);
    void onReward(ATAdInfo entity);
}
