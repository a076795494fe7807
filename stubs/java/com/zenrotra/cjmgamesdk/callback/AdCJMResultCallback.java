// Stand-in for the CJM gif ad SDK, which is not served: not the real SDK.
package com.zenrotra.cjmgamesdk.callback;

/**
 * Stand-in for the CJM gif ad SDK's result callback (see com.zenrotra.cjmgamesdk.CJMPlatform).
 */
public interface AdCJMResultCallback {

    enum CJMCallbackEnum {
        CJM_SHOWGIF_SUCCESS,
        CJM_SHOWGIF_FAIL
    }

    void onCallback(CJMCallbackEnum cjmce, String result);
}
