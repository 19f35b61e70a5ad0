package com.elbenex.chargingtrolley.utils;

import com.elbenex.chargingtrolley.utils.picker.LoopView;

/**
 * This is state shared by the builder and the dialog; by default the dialog is shadowed and
 * cancelable.
 */
final class TimePickerDialog$Params {
    boolean shadow = true;
    boolean canCancel = true;
    TimePickerDialog$OnTimeSelectedListener callback;
    LoopView loopHour;
    LoopView loopMin;
}
