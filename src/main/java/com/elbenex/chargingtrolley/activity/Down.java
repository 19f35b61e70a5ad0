/*
 * Wraps the xUtils download and upload calls in HttpUtiles. download shows a horizontal
 * ProgressDialog that is created when the transfer starts, updated with percentage progress and
 * dismissed in each ending callback. upLoad sends an empty parameter map, and all of its callbacks
 * are empty, so its result is ignored.
 */
package com.elbenex.chargingtrolley.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class Down {
    /**
     * The context in which the progress dialog is created.
     */
    Context mContext;

    public Down(Context context) {
        this.mContext = context;
    }

    public void download() {
        String url = "";
        String params = "";
        HttpUtiles.DownLoad(url, params, new HashMap<String, File>(), new Callback.ProgressCallback<File>() {
            // Stays null until onStarted runs, and every other callback uses it on the assumption
            // that onStarted has already been called.
            ProgressDialog dialog = null;
            @Override
            public void onSuccess(File result) {
                // The isShowing check makes repeated dismissals harmless, since onFinished also
                // runs after success, error or cancel.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("flag", "--------------->onError");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("flag", "----------------->onCancel");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onFinished() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The dialog is created here rather than earlier, so it exists only once the
                // transfer has begun.
                dialog = new ProgressDialog(mContext);
                dialog.setProgressStyle(ProgressDialog. STYLE_HORIZONTAL) ;
                dialog.setIcon(R.mipmap.flag_china);
                dialog.setMessage("正在拼命下载美国队长……");
                dialog.setTitle("下载中");
                dialog.setProgress(0);
                dialog.show();

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048
                // bytes gives 51200/2048 = 25.
                int percent = (int) (current*100/total);
                Log.d("flag", "------------->percent: "+percent);
                dialog.setProgress(percent);
            }
        });
    }

    public void upLoad() {
        String url = "";
        Map<String, String> params = new HashMap<>();
        // All callbacks are empty, so success and failure are both ignored.
        HttpUtiles.upLoad(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
