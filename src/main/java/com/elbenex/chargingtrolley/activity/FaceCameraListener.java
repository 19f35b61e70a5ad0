/*
 * Click listener that, when tapped, calls getFaceCamrea on the activity held by the given
 * KeyOperateCallback to start the camera.
 */
package com.elbenex.chargingtrolley.activity;

import android.view.View;

/**
 * 点击后打开前置摄像头拍照的监听
 */
class FaceCameraListener implements View.OnClickListener {
    final KeyOperateCallback callback;

    FaceCameraListener(KeyOperateCallback keyOperateCallback) {
        super();
        callback = keyOperateCallback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.getFaceCamrea();
    }
}
