/*
 * Click handler whose only effect is to dismiss the dialog passed to it; the activity argument is
 * not stored.
 */
package com.elbenex.chargingtrolley.activity;

import android.view.View;

import com.elbenex.chargingtrolley.utils.dialog.AlertDialog;

/**
 * Closes ReturnCarKeyActivity's return-station dialog.
 */
class CloseDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;

    CloseDialogListener(ReturnCarKeyActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
