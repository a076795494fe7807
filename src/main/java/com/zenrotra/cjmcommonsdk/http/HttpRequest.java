/*
 * Sends one form-encoded POST per sendRequest call to the server base address read from app
 * meta-data plus the given path. The network work runs on a shared thread pool, and the outcome
 * comes back through a main-looper Handler. A caller builds a ParamsBuild, may set the content
 * type, then calls sendRequest. The listener then gets either onSuccess with the URL and body text
 * or onError with a status or exception text.
 */
package com.zenrotra.cjmcommonsdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrotra.cjmcommonsdk.itf.OnHttpRequestListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs the params to the SDK server (meta-data CJMCOMMON_SERVER) plus the request's path, off the
 * main thread; the listener hears back on the main thread.
 */
public class HttpRequest {

    /**
     * Static, so every HttpRequest shares one pool; a cached pool starts threads as needed and
     * reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so both callbacks run on the main thread whatever thread posts
     * them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private Context context;
    private String contentType;

    public HttpRequest(Context context) {
        this.context = context;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void sendRequest(final ParamsBuild params, final String path, final OnHttpRequestListener listener) {
        // Built on the caller's thread; a missing CJMCOMMON_SERVER gives "", leaving only the
        // path, which new URL rejects and the catch turns into onError.
        final String url = CommonUtils.getMetaDataString(context, "CJMCOMMON_SERVER") + path;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Timeouts are 20 s to connect and 10 s per read; exceeding either throws into
                    // the catch below.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    OutputStream out = connection.getOutputStream();
                    out.write(params.toFormBody().getBytes("UTF-8"));
                    out.close();
                    // Sends the request and reads the status; anything but 200, even another 2xx,
                    // becomes onError with text such as "code = 404".
                    final int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        postError(listener, "code = " + code);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4 * 1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        body.write(buffer, 0, len);
                    }
                    in.close();
                    // Decoded as UTF-8 whatever charset the response declares.
                    final String result = body.toString("UTF-8");
                    MyLog.hsgLog().i("请求成功; url=" + url + ", result=" + result);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(url, result);
                        }
                    });
                } catch (Exception e) {
                    // Timeouts, I/O and URL errors all end here and reach the listener as
                    // e.toString().
                    postError(listener, e.toString());
                }
            }
        });
    }

    private void postError(final OnHttpRequestListener listener, final String error) {
        MyLog.hsgLog().i("请求失败; error=" + error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
