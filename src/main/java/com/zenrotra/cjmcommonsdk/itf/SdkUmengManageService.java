package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

import java.util.HashMap;

/**
 * Event and level-progress reporting calls. Each takes the current Activity and a single string
 * argument.
 */
public interface SdkUmengManageService extends SdkCommonManageService {
    void umOnEvent(Activity activity, String s);
    void umOnEvent(Activity activity, String s, HashMap map);
    void umSkinUnlock(Activity activity, String s);
    void umStartLevel(Activity activity, String s);
    void umFinishLevel(Activity activity, String s);
    void umFailLevel(Activity activity, String s);
    void umJumpLevel(Activity activity, String s);
}
