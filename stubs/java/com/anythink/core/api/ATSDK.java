// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK, which is not served: not the real SDK. Its ads fetch
 * and play nothing; they load only after init with a non-empty app id and key, for a non-empty
 * unit id, answer later on the main thread and play their listener events in order.
 */
public class ATSDK {

    private static boolean inited;
    private static boolean networkLogDebug;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context, String appId, String appKey) {
        inited = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    /**
     * Answers a load later on the main thread: onLoaded when an ad may load, else onFailed.
     */
    public static void answerLoad(final String unitId, final Runnable onLoaded, final LoadFailure onFailed) {
        handler.post(() -> {
            if (!inited) {
                onFailed.onFailed(new AdError("2002", "SDK not initialised"));
            } else if (unitId == null || unitId.isEmpty()) {
                onFailed.onFailed(new AdError("3001", "empty placement id"));
            } else {
                onLoaded.run();
            }
        });
    }

    public interface LoadFailure {
        void onFailed(AdError adError);
    }
}
