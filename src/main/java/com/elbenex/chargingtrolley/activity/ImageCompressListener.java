/*
 * Passes the compressor's start, success and error events on to ReturnCarKeyActivity. The progress
 * dialog opens with a recognising message on start and stays up while the compressed file is
 * handed to the face upload; this listener closes it only when compression fails.
 */
package com.elbenex.chargingtrolley.activity;

import android.util.Log;

import com.elbenex.chargingtrolley.utils.compress.OnCompressListener;

import java.io.File;

/**
 * Compression of ReturnCarKeyActivity's face photo; the compressed file goes to the face upload.
 */
class ImageCompressListener implements OnCompressListener {

    private final ReturnCarKeyActivity activity;
    private final String filePath;

    ImageCompressListener(ReturnCarKeyActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {
        activity.showProgress();
        activity.setCustomMessage("正在识别中...");
    }

    @Override
    public void onSuccess(File file) {
        // A result file that does not exist is handled like a compression error.
        if (file.exists()) {
            activity.sendImageToService(file);
        } else {
            activity.dismissProgress();
            activity.showToast("验证失败 请重试");
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissProgress();
        activity.showToast("验证失败 请重试");
        // filePath is used only in this log line.
        Log.i("test", "压缩文件出错 " + e + " " + filePath);
    }
}
