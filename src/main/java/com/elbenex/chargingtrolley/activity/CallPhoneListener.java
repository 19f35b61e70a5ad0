/*
 * Click handler that opens the phone's dialer with the given number and then dismisses the dialog
 * it was built for. ReturnCarKeyActivity supplies the number and the dialog.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elbenex.chargingtrolley.utils.dialog.AlertDialog;

/**
 * Dials the return station's phone from ReturnCarKeyActivity's station dialog, then closes it.
 */
class CallPhoneListener implements View.OnClickListener {

    private final ReturnCarKeyActivity activity;
    private final String phone;
    private final AlertDialog dialog;

    CallPhoneListener(ReturnCarKeyActivity activity, String phone, AlertDialog dialog) {
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number and the user still presses call, so this handler
        // needs no call permission.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        dialog.dismiss();
    }
}
