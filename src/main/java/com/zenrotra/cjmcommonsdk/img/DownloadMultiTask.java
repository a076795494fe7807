package com.zenrotra.cjmcommonsdk.img;

import android.os.AsyncTask;

/**
 * An AsyncTask that runs on the shared thread pool, so several downloads run at once.
 */
public abstract class DownloadMultiTask extends AsyncTask<Object, Object, Object> {

    public void executeDependSDK() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
