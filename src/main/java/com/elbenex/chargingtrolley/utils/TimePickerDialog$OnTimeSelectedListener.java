package com.elbenex.chargingtrolley.utils;

public interface TimePickerDialog$OnTimeSelectedListener {
    /**
     * strArr[0] is the first wheel's value and strArr[1] the second's.
     */
    void onTimeSelected(String[] strArr);
}
