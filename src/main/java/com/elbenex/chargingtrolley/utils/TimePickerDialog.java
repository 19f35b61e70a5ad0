/*
 * Builds a dialog anchored to the bottom of the screen with two non-cyclic LoopView wheels filled
 * from caller-supplied string lists, and reports the chosen pair when the user confirms. The
 * Builder owns one Params object, which it shares with the dialog and reaches through from both
 * button listeners. create() inflates the layout, sets up the wheels and the window, and then
 * stores the wheels in Params. On confirm, the dialog is dismissed and each wheel's current value
 * is passed to the callback set through setOnTimeSelectedListener. The shadow style and
 * cancelability keep their default of true here.
 */
package com.elbenex.chargingtrolley.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.utils.picker.LoopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimePickerDialog extends Dialog {
    /**
     * Holds the same Params instance the Builder created, handed over at the end of create().
     */
    private Params params;

    public TimePickerDialog(Context context, int style) {
        super(context, style);
    }

    final void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {
        private final Context context;
        List<String> list = new ArrayList<>();
        final Params params;
        List<String> list1;
        List<String> list2;

        /**
         * select1 fills the hour wheel and select2 the minute wheel; the references are stored as
         * given, so later changes to those lists are seen by create().
         */
        public Builder(Context context, List<String> select1, List<String> select2) {
            this.context = context;
            this.params = new Params();
            list1 = select1;
            list2 = select2;
        }

        /**
         * Reads the wheels stored in Params, so it only works after create() has run; the result
         * is always {hour value, minute value}.
         */
        final String[] getCurrDateValues() {
            String[] dateValues = new String[2];
            dateValues[0] = params.loopHour.getCurrentItemValue();
            dateValues[1] = params.loopMin.getCurrentItemValue();
            return dateValues;
        }

        public TimePickerDialog create() {
            final TimePickerDialog dialog = new TimePickerDialog(this.context,
                    this.params.shadow ? R.style.TimePickerDialogShadow : R.style.TimePickerDialog);
            View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_time_picker, null);
            LoopView hour = (LoopView) view.findViewById(R.id.loop_hour);
            hour.setCyclic(false);
            hour.setArrayList(list1);
            // Each wheel starts on the first entry of its list.
            hour.setCurrentItem(0);
            LoopView min = (LoopView) view.findViewById(R.id.loop_min);
            min.setCyclic(false);
            min.setArrayList(list2);
            min.setCurrentItem(0);
            view.findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmListener(this, dialog));
            view.findViewById(R.id.btn_cancel).setOnClickListener(new CancelListener(this, dialog));
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width fills the screen and the height fits the content.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.TimePickerAnimation);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(this.params.canCancel);
            dialog.setCancelable(this.params.canCancel);
            // The wheels are stored after the listeners are attached; this works because the
            // listeners read Params only when a button is clicked.
            this.params.loopHour = hour;
            this.params.loopMin = min;
            dialog.setParams(this.params);
            return dialog;
        }

        /**
         * The confirm listener calls this callback without a null check, so it must be set before
         * the user can press confirm.
         */
        public Builder setOnTimeSelectedListener(OnTimeSelectedListener callback) {
            this.params.callback = callback;
            return this;
        }

        /**
         * Returns length consecutive numbers as text, starting at start, with a leading zero below
         * 10; for example, range(8, 3) gives "08", "09", "10", in a fixed-size list.
         */
        private static List<String> range(int start, int length) {
            String[] range = new String[length];
            int i = start;
            while (i < start + length) {
                range[i - start] = String.format("%s%s", i < 10 ? "0" : "", i);
                i++;
            }
            return Arrays.asList(range);
        }

        static class ConfirmListener implements View.OnClickListener {
            final Builder builder;
            final TimePickerDialog dialog;

            ConfirmListener(Builder builder, TimePickerDialog dialog) {
                this.builder = builder;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; the wheels keep their selection, so the values
                // read afterwards are still the chosen ones.
                dialog.dismiss();
                builder.params.callback.onTimeSelected(builder.getCurrDateValues());
            }
        }

        static class CancelListener implements View.OnClickListener {
            final Builder builder;
            final TimePickerDialog dialog;

            CancelListener(Builder builder, TimePickerDialog dialog) {
                this.builder = builder;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, and the callback is not invoked.
                dialog.dismiss();
            }
        }
    }

    /**
     * Settings and wheel references shared by the Builder, the dialog and the click listeners.
     */
    static final class Params {
        boolean shadow = true;
        boolean canCancel = true;
        OnTimeSelectedListener callback;
        LoopView loopHour;
        LoopView loopMin;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String[] strArr);
    }
}
