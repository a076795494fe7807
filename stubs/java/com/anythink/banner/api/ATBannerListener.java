// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink banner listener (see ATSDK).
 */
public interface ATBannerListener {
    void onBannerLoaded();
    void onBannerFailed(AdError adError);
    void onBannerClicked(ATAdInfo entity);
    void onBannerShow(ATAdInfo entity);
    void onBannerClose();
    void onBannerAutoRefreshed(ATAdInfo entity);
    void onBannerAutoRefreshFail(AdError adError);
}
