/*
 * Keeps at most one progress dialog and one finish dialog per helper. Each is created lazily on
 * its start call and reused by repeated starts. The matching stop call dismisses it and clears
 * both of its references, so the next start builds a new one.
 */
package com.elbenex.chargingtrolley.utils;

import android.content.Context;

import com.elbenex.chargingtrolley.views.CustomProgressDialog;
import com.elbenex.chargingtrolley.views.UploadDialog;

public class DialogHelper {
    private CustomProgressDialog customProgressDialog;
    private UploadDialog customFinishProgressDialog;
    private CustomProgressDialog progressDialog = null;
    private UploadDialog finishProgressDialog = null;
    private Context mContext;

    public DialogHelper(Context context) {
        mContext = context;
    }

    /**
     * 显示进度Dialog
     */
    public void startProgressDialog() {
        // A dialog is only built when none is held, so a second start without a stop re-shows the
        // same dialog.
        if (progressDialog == null) {
            customProgressDialog = new CustomProgressDialog(mContext);
            progressDialog = customProgressDialog.createDialog(mContext);
        }
        // Skips show() if createDialog returned null.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 显示完成Dialog
     */
    public void startFinishProgressDialog() {
        if (finishProgressDialog == null) {
            customFinishProgressDialog = new UploadDialog(mContext);
            finishProgressDialog = customFinishProgressDialog.showSuccess(mContext);

        }
        finishProgressDialog.show();
    }

    /**
     * 关闭进度Dialog
     */
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing both references makes the next startProgressDialog create a fresh dialog.
            progressDialog = null;
            customProgressDialog = null;
        }
    }

    /**
     * 关闭完成Dialog
     */
    public void stopFinishProgressDialog() {
        if (finishProgressDialog != null) {
            finishProgressDialog.dismiss();
            finishProgressDialog = null;
            customFinishProgressDialog = null;
        }
    }

    /**
     * Requires a prior startProgressDialog; before any start, or after stop, the field is null.
     */
    public void setDialogMessage(String message) {
        progressDialog.setMessage(message);
    }
    /**
     * Requires a prior startFinishProgressDialog, since finishProgressDialog is null before start
     * and after stop.
     */
    public void setDialogFinishMessage(String message) {
        finishProgressDialog.setMessage(message);
    }
}
