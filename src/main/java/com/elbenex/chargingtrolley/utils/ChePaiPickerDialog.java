/*
 * Builds a bottom-anchored dialog with two scroll wheels, filled from the two string lists given
 * to the Builder. Builder.create inflates the layout, fills each wheel starting at its first entry
 * and wires the confirm and cancel buttons. It then styles the window and stores both wheels in
 * the Params object it shares with the dialog. On confirm the dialog is dismissed and the
 * registered listener receives the two selected strings, first column then second.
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

/**
 * 选择器Dialog。
 * 通过调用 {@link #setParams(Params)} 去设置属性，获取 {@link ChePaiPickerDialog.Params} 实例
 */
public class ChePaiPickerDialog extends Dialog {
    /**
     * Holds the wheels, flags and listener assembled by the Builder; create() assigns it through
     * setParams.
     */
    private Params params;

    public ChePaiPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置属性
     *
     * @param params 属性描述的实例
     */
    final void setParams(Params params) {
        this.params = params;

    }

    /**
     * 两列滚轮选择Dialog的构建器。
     * 回调接口:{@link OnTimeSelectedListener#onTimeSelected(String[])} 回调两列当前选中的值
     */
    public static class Builder {

        /**
         * The same instance is handed to the created dialog; create() writes the wheel references
         * here so getCurrDateValues can read them later.
         */
        final Params params;
        private final Context context;
        List<String> list = new ArrayList<String>();

        // 两列选项数据
        List<String> list1;
        List<String> list2;

        /**
         * Lists are stored as given; the first fills the first wheel (pick_hour) and the second
         * fills the second wheel (pick_min) in create().
         */
        public Builder(Context context, List<String> list1, List<String> list2) {
            this.context = context;
            this.params = new Params();
            this.list1 = list1;
            this.list2 = list2;

        }

        /**
         * 获取两列当前选中的值
         *
         * @return [第一列, 第二列]
         */
        final String[] getCurrDateValues() {
            // Reads the wheels stored in params, so it only works after create() has set loopHour
            // and loopMin; its only caller is the confirm handler, which runs after the dialog
            // exists.
            return new String[]{
                    // 小时
                    params.loopHour.getCurrentItemValue(),
                    // 分钟
                    params.loopMin.getCurrentItemValue()
            };

        }

        /**
         * 创建Dialog
         *
         * @return ChePaiPickerDialog
         */
        public ChePaiPickerDialog create() {
            // Params.shadow defaults to true, which picks the shadowed transparent frame style
            // unless the flag is changed before create().
            final ChePaiPickerDialog dialog = new ChePaiPickerDialog(context,
                    params.shadow ?
                            R.style.Time_Dialog_transparentFrameWindowStyleShadow :
                            R.style.Time_Dialog_transparentFrameWindowStyle);
            View view = LayoutInflater.from(context).inflate(R.layout.calendar_picker_layout, null);

            // 设置数据到主view里
            LoopView loopHour = (LoopView) view.findViewById(R.id.pick_hour);
            // Both wheels are set up the same way: non-cyclic, filled from their list, and
            // positioned at index 0.
            loopHour.setCyclic(false);
            loopHour.setArrayList(list1);
            loopHour.setCurrentItem(0);

            LoopView loopMin = (LoopView) view.findViewById(R.id.pick_min);
            loopMin.setCyclic(false);
            loopMin.setArrayList(list2);
            loopMin.setCurrentItem(0);

            // 设置事件监听
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, then the listener gets the selected pair;
                    // params.callback is used without a null check, so a listener must be
                    // registered before the user confirms.
                    dialog.dismiss();
                    // 回调接口
                    params.callback.onTimeSelected(getCurrDateValues());
                }
            });
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // 设置窗体属性
            Window window = dialog.getWindow();
            // Zero decor padding lets the MATCH_PARENT width below reach the screen edges, so the
            // panel spans the full width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // 设置显示位置
            window.setGravity(Gravity.BOTTOM);
            // 设置动画
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            dialog.setContentView(view);
            // One flag drives both outside-touch dismissal and back-button cancellation; Params
            // sets it to true by default.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // 设置属性
            params.loopHour = loopHour;
            // Storing the wheels after the listeners are wired still works, because no click can
            // happen until the dialog is shown after create() returns.
            params.loopMin = loopMin;
            dialog.setParams(params);
            return dialog;

        }

        /**
         * 创建时的事件监听
         *
         * @param callback 事件回调
         */
        public Builder setOnTimeSelectedListener(OnTimeSelectedListener callback) {
            // The confirm handler reads params.callback when it is clicked, so registering before
            // or after create() both take effect; returns this for chaining.
            params.callback = callback;
            return this;
        }

        /**
         * 拼凑集合
         *
         * @param start  起始值
         * @param length 个数
         * @return 小于10时补零的字符串列表
         */
        private static List<String> buildPaddedRange(int start, int length) {
            // Fills the values start through start+length-1; for example, start 8 and length 4
            // give 08, 09, 10, 11. Length 0 gives an empty list, and the result is fixed-size and
            // backed by the array.
            String[] source = new String[length];
            for (int value = start; value < (start + length); value++) {
                source[value - start] = ((value < 10 ? "0" : "")) + value;
            }
            return Arrays.asList(source);

        }
    }

    /**
     * Dialog属性实体
     */
    static final class Params {
        /**
         * Assigned at the end of Builder.create() and read by getCurrDateValues when confirm is
         * tapped.
         */
        LoopView loopHour;
        LoopView loopMin;
        boolean shadow = true;
        boolean canCancel = true;
        OnTimeSelectedListener callback;
    }

    /**
     * Called once per confirm tap, after the dialog has been dismissed.
     */
    public interface OnTimeSelectedListener {
        /**
         * @param timeValues 两列当前选中的值，顺序与 {@link ChePaiPickerDialog.Builder#create()} 中的两列一致。
         */
        void onTimeSelected(String[] timeValues);
    }
}
