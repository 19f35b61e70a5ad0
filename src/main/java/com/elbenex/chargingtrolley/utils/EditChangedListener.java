package com.elbenex.chargingtrolley.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * Watches the plate number box: letters typed in lower case are turned to upper case, as plates
 * are written.
 */
public class EditChangedListener implements TextWatcher {
    private final EditText editText;

    public EditChangedListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String upper = s.toString().toUpperCase(Locale.ROOT);
        if (!upper.equals(s.toString())) {
            editText.setText(upper);
            editText.setSelection(upper.length());
        }
    }
}
