/*
 * Declares Activity-bound calls that each take a string id: an event id, optionally paired with a
 * HashMap, a skin id, or a level marked as started, finished, failed or jumped.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

import java.util.HashMap;

public interface SdkUmengManageService extends SdkCommonManageService {
    void umOnEvent(Activity activity, String eventId);
    void umOnEvent(Activity activity, String eventId, HashMap map);
    void umSkinUnlock(Activity activity, String skinId);
    void umStartLevel(Activity activity, String level);
    void umFinishLevel(Activity activity, String level);
    void umFailLevel(Activity activity, String level);
    void umJumpLevel(Activity activity, String level);
}
