package com.elbenex.chargingtrolley.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Builder.create() hands this dialog the params that hold both wheels.
 */
public class TimePickerDialog extends Dialog {
    private TimePickerDialog$Params params;

    public TimePickerDialog(Context context, int style) {
        super(context, style);
    }

    final void setParams(TimePickerDialog$Params params) {
        this.params = params;
    }
}
