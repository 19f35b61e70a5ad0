package com.elbenex.chargingtrolley.utils;

import com.elbenex.chargingtrolley.utils.picker.LoopView;

/**
 * Dialog属性实体
 */
final class ChePaiPickerDialog$Params {
    LoopView loopHour;
    LoopView loopMin;
    /**
     * Both default to true, giving the shadow theme and a cancellable dialog.
     */
    boolean shadow = true;
    boolean canCancel = true;
    ChePaiPickerDialog$OnTimeSelectedListener callback;
}
