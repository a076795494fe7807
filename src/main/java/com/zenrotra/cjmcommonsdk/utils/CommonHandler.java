/*
 * Relays result callbacks to the main thread through one shared instance.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

public class CommonHandler {

    private static final CommonHandler commonHandler = new CommonHandler();
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static CommonHandler getInstance() {
        return commonHandler;
    }


    public void callbackResult(final OnCjmResultCallback resultCallBack, final OnCjmResultCallback.CJMCallbackEnum resultEnum, final String msg) {
        // Posting rather than calling directly makes onCallback run later on the main Looper, so
        // this method returns before the callback fires even when it is called from the main
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                resultCallBack.onCallback(resultEnum, msg);
            }
        });
    }
}
