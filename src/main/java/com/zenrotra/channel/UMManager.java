/*
 * Reports game analytics through UMGameAgent and MobclickAgent. Level start, finish and fail go to
 * UMGameAgent, while skipped levels, skin unlocks and caller-named events go to MobclickAgent as
 * custom events. Every reporting method and the create, resume and pause hooks wrap their work in
 * runOnUiThread on the given activity. When called from another thread, these methods return
 * before anything is reported. setDebugLog is the only non-empty method that calls the library
 * directly; the remaining lifecycle hooks are empty.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.SdkUmengManageService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * 统计事件
 */

public class UMManager implements SdkUmengManageService {

    /**
     * 开启一个关卡统计，需要配对 finishLevel 来确定关卡的结束。
     * @param activity
     * @param level
     */
    @Override
    public void umStartLevel(Activity activity, final String level) {
        // runOnUiThread runs the Runnable at once when already on the UI thread and queues it from
        // any other thread. level is final so the Runnable can read it after this method returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("开启新关卡统计; level=" + level);
                // startLevel, finishLevel and failLevel below all take only the level string, so
                // the same text must be used to refer to one level.
                UMGameAgent.startLevel(level);
            }
        });
    }


    @Override
    public void umFinishLevel(Activity activity, final String level) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("通关成功统计; level" + level);
                UMGameAgent.finishLevel(level);
            }
        });

    }


    @Override
    public void umFailLevel(Activity activity, final String level) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("通关失败统计; level=" + level);
                UMGameAgent.failLevel(level);
            }
        });
    }

    @Override
    public void umJumpLevel(Activity activity, final String level) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("跳过关卡统计; level=" + level);
                // A fresh map is built per call and holds one entry. For example, skipping level
                // "3" sends the event jumpLevel with {level=3}.
                HashMap<String, String> map = new HashMap<>();
                map.put("level", level);
                // activity is read inside the Runnable without being declared final, which Java
                // allows because it is effectively final.
                MobclickAgent.onEvent(activity, "jumpLevel", map);
            }
        });
    }

    @Override
    public void umSkinUnlock(Activity activity, final String skinId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("皮肤解锁统计; skinId=" + skinId);
                // Same shape as jumpLevel: the event skinUnlock carries the single entry skinId.
                HashMap<String, String> map=new HashMap<>();
                map.put("skinId", skinId);
                MobclickAgent.onEvent(activity, "skinUnlock", map);
            }
        });
    }

    @Override
    public void umOnEvent(Activity activity, final String eventId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("自定义事件统计; eventId=" + eventId);
                // The event is sent with no attributes, under the id exactly as the caller gave
                // it.
                MobclickAgent.onEvent(activity, eventId);
            }
        });
    }

    @Override
    public void umOnEvent(Activity activity, final String eventId, final HashMap map) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("自定义事件统计(多参数); eventId=" + eventId + ", map=" + map);
                // The caller's raw map is read when the Runnable runs, not when umOnEvent is
                // called. Changes made to it before the UI thread reaches this point are therefore
                // included.
                MobclickAgent.onEvent(activity, eventId, map);
            }
        });
    }


    
    @Override
    public void setDebugLog(boolean isDebug) {
        // Called directly, without the UI-thread hop that the other methods use.
        UMConfigure.setLogEnabled(isDebug);
    }

    @Override
    public void onCreate(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("友盟SDK初始化");
                // Posted Runnables run in order. If onCreate is called from the same thread before
                // any event method, init therefore runs before those events.
                UMGameAgent.init(activity);
            }
        });

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Forwarded only when the host calls onResume from its activity; onPause below is
                // the matching exit.
                UMGameAgent.onResume(activity);
            }
        });

    }

    @Override
    public void onPause(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.onPause(activity);
            }
        });

    }

    /**
     * Stop, destroy, activity results, permission results, new intents and restarts are not
     * reported to either analytics class.
     */
    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRestart(Activity activity) {

    }
}
