package com.elbenex.chargingtrolley.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Delayed messages of ReturnCarKeyActivity: what 2, posted 2000 ms after the "还车" tap, sends the
 * return request. The screen is held weakly, so a message still queued does not keep it alive.
 */
class MyHandler extends Handler {

    private final WeakReference<ReturnCarKeyActivity> mActivity;

    MyHandler(ReturnCarKeyActivity activity) {
        mActivity = new WeakReference<ReturnCarKeyActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ReturnCarKeyActivity activity = mActivity.get();
        if (activity != null && msg.what == 2) {
            activity.confirmedReturnCarResquest();
        }
    }
}
