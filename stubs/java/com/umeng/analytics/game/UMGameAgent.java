// Stand-in for Umeng's game agent, which is not served: not the real agent.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Stand-in for Umeng's game analytics agent, which is not served: not the real agent. It hands
 * level progress on to the served MobclickAgent as custom events with the level under "level".
 */
public class UMGameAgent {

    private static Context context;

    public static void init(Context context) {
        UMGameAgent.context = context.getApplicationContext();
    }

    public static void startLevel(String level) {
        onLevelEvent("startLevel", level);
    }

    public static void finishLevel(String level) {
        onLevelEvent("finishLevel", level);
    }

    public static void failLevel(String level) {
        onLevelEvent("failLevel", level);
    }

    private static void onLevelEvent(String eventId, String level) {
        HashMap<String, String> map = new HashMap<>();
        map.put("level", level);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
