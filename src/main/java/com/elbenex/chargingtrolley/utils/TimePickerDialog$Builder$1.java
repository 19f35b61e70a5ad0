package com.elbenex.chargingtrolley.utils;

import android.view.View;

class TimePickerDialog$Builder$1 implements View.OnClickListener {
    final TimePickerDialog$Builder builder;
    final TimePickerDialog dialog;

    TimePickerDialog$Builder$1(TimePickerDialog$Builder builder, TimePickerDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        builder.params.callback.onTimeSelected(builder.getCurrDateValues());
    }
}
