package com.elbenex.chargingtrolley.utils;

/**
 * Called once per confirm tap, after the dialog has been dismissed.
 */
public interface ChePaiPickerDialog$OnTimeSelectedListener {
    /**
     * @param timeValues 两列当前选中的值，顺序与 {@link com.elbenex.chargingtrolley.utils.ChePaiPickerDialog$Builder#create()} 中的两列一致。
     */
    void onTimeSelected(String[] timeValues);
}
