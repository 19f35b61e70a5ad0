/*
 * Runs on the handler's looper; for message 1, which onSuccess posts 500 ms after a photo upload,
 * it hides the activity's upload-finished indicator.
 */
package com.elbenex.chargingtrolley.activity;

import android.os.Handler;
import android.os.Message;

class UploadCarPicturesHandler extends Handler {

    private final UploadCarPictures activity;

    UploadCarPicturesHandler(UploadCarPictures activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissFinishProgress();
                break;
        }
    }
}
