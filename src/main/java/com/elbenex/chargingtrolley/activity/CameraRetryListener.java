package com.elbenex.chargingtrolley.activity;

import android.view.View;

/**
 * "Take the face photo again" after a refused face check in ReturnCarKeyActivity.
 */
class CameraRetryListener implements View.OnClickListener {

    private final ReturnCarKeyActivity activity;

    CameraRetryListener(ReturnCarKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getFaceCamrea();
    }
}
