/*
 * Single channel through which the SDK reports events to the game: an enum constant naming the
 * event plus a result string.
 */
package com.zenrotra.cjmcommonsdk.itf;

/**
 * The game's result callback.
 */
public interface OnCjmResultCallback {

    /**
     * The test base records events by name(), so renaming a constant changes what the tests
     * compare.
     */
    enum CJMCallbackEnum {
        CJM_COMMONSDK_INIT,
        CJM_SHOWGIF_SUCCESS,
        CJM_SHOWGIF_FAIL,
        CJM_UPARPU_VIDEO_LOAD_SUCCESS,
        CJM_UPARPU_VIDEO_LOAD_FAIL,
        CJM_UPARPU_VIDEO_SHOW,
        CJM_UPARPU_VIDEO_PLAY_START,
        CJM_UPARPU_VIDEO_PLAY_END,
        CJM_UPARPU_VIDEO_PLAY_FAIL,
        CJM_UPARPU_VIDEO_CLICK,
        CJM_UPARPU_VIDEO_CLOSE,
        CJM_UPARPU_BANNER_SUCCESS,
        CJM_UPARPU_BANNER_FAIL,
        CJM_UPARPU_BANNER_CLICK,
        CJM_UPARPU_BANNER_SHOW,
        CJM_UPARPU_BANNER_CLOSE,
        CJM_UPARPU_BANNER_REFRESH,
        CJM_UPARPU_BANNER_REFRESH_FAIL
    }

    void onCallback(CJMCallbackEnum cjmCallbackEnum, String result);
}
