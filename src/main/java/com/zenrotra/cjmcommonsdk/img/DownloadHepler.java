/*
 * Downloads a URL into a file on a background task and reports start, progress, success and
 * failure to a listener. downloadToStream opens the file and the connection, then hands both
 * streams to streamToFile, which copies the body in 4 KB chunks. Most callbacks are posted through
 * a Handler created by the caller of startDownLoad, so they run on that thread. onStart, and
 * failures while copying or closing, are invoked directly on the worker thread instead.
 */
package com.zenrotra.cjmcommonsdk.img;

import android.os.Handler;

import com.zenrotra.cjmcommonsdk.itf.OnDownLoadTaskListener;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载帮助类
 */
public abstract class DownloadHepler {

    public static void startDownLoad(final String uri, final File targetFile, final OnDownLoadTaskListener listener) {
        // Created on the calling thread, so that thread needs a Looper, and every posted callback
        // runs there.
        final Handler handler=new Handler();
            new  DownloadMultiTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    // Invoked on the background thread, not through the handler.
                    listener.onStart();
                    downloadToStream(uri, targetFile, listener,handler);
                    return null;
                }

            }.executeDependSDK();
    }



    public static void downloadToStream(String uri, File targetFile, OnDownLoadTaskListener listener, Handler handler) {
        // A null listener ends the call before any file or connection is opened.
        if (listener == null) return;
        long fileLen =0L;
        OutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;
        //打开与该URL引用的资源之间的通信连接
        try {
            URL url = new URL(uri);
            // Opening the output creates or truncates the target file before the response code is
            // known.
            outputStream = new FileOutputStream(targetFile);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            //设置连接超时时间20秒
            connection.setConnectTimeout(20000);
            //设置从主机读取数据超时（单位：毫秒）
            connection.setReadTimeout(10000);
            int code;
            // Only status 200 counts as success. Any other code, including other 2xx codes and
            // redirects, closes the file and reports failure with that code.
            if (HttpURLConnection.HTTP_OK != (code = connection.getResponseCode())) {
                MyLog.hsgLog().i("服务器连接失败，code = " + code);
                outputStream.close();
                connection.disconnect();
                callbackOnFail(listener, handler, "连接失败；code = "+code);
                return;
            }
            bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            // This is -1 when the server sends no length, and that value is then passed as the
            // total to every onLoading call.
            fileLen = connection.getContentLength();
        } catch (Exception e) {
            MyLog.hsgLog().i("服务器连接异常，exception = " + e.getMessage());
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException ignored) {
            }
            callbackOnFail(listener,handler,e.getMessage());
            return;
        }
        streamToFile(outputStream, bufferedInputStream, targetFile, fileLen, listener, handler);
    }

    private static void streamToFile(OutputStream outputStream, BufferedInputStream bufferedInputStream,
         final File targetFile,   long fileLen, final OnDownLoadTaskListener listener, Handler handler) {
        //通过bufferedInputStream的数据写入bufferedOutputStream
        byte[] bytes = new byte[4*1024];
        int len;
        long currCount=0L;
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
        //读取内容返回int 类型的字节数
        try {
            // Each read returns at most 4096 bytes. For example, a 10000-byte body read in full
            // chunks reports currCount as 4096, then 8192, then 10000.
            while ((len = bufferedInputStream.read(bytes)) != -1) {
                bufferedOutputStream.write(bytes, 0, len);
                currCount += len;
                // One progress runnable is posted per chunk, so a large file queues many runnables
                // on the handler thread.
                callbackOnLoading(listener,handler, fileLen, currCount);
            }

        } catch (IOException e) {
            e.printStackTrace();
            MyLog.hsgLog().i("写入异常，exception = " + e.getMessage());
            try {
                bufferedOutputStream.close();
                bufferedInputStream.close();
            } catch (IOException ignored) {
            }
            // Called directly on the worker thread, unlike the posted failures in
            // downloadToStream.
            listener.onFailure(e.getMessage());
            return;
        }
        //关闭目标输出流
        try {
            // Flushes buffered bytes before closing. Success is posted only after both streams
            // close without error.
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            if (bufferedInputStream != null)
                bufferedInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.hsgLog().i("写入异常，exception = " + e.getMessage());
            listener.onFailure(e.getMessage());
            return;
        }
        callbackOnSuccess(targetFile,listener,handler);
    }

    private static void callbackOnSuccess(final File targetFile, final OnDownLoadTaskListener listener, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(targetFile);
            }
        });
    }

    private static void callbackOnLoading( final OnDownLoadTaskListener listener, Handler handler, final long finalFileLen, final long finalCurrCount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoading(finalFileLen, finalCurrCount);
            }
        });
    }

    private static void callbackOnFail(final OnDownLoadTaskListener listener, Handler handler, final String s) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(s);
            }
        });
    }

}
