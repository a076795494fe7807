/*
 * Called with a download's start, its byte progress, and then either the saved file or an error
 * text.
 */
package com.zenrotra.cjmcommonsdk.itf;

import java.io.File;

/**
 * Progress and outcome of DownloadHepler.startDownLoad.
 */
public interface OnDownLoadTaskListener {
    void onStart();
    void onLoading(long total, long current);
    void onSuccess(File file);
    void onFailure(String error);
}
