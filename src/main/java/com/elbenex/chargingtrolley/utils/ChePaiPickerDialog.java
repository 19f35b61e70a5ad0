package com.elbenex.chargingtrolley.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 选择器Dialog。
 * 通过调用 {@link #setParams(ChePaiPickerDialog$Params)} 去设置属性，获取 {@link com.elbenex.chargingtrolley.utils.ChePaiPickerDialog$Params} 实例
 */
public class ChePaiPickerDialog extends Dialog {
    /**
     * Stays null until the Builder calls setParams, which it does only after both wheel views are
     * stored in params.
     */
    private ChePaiPickerDialog$Params params;

    public ChePaiPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置属性
     *
     * @param params 属性描述的实例
     */
    final void setParams(ChePaiPickerDialog$Params params) {
        this.params = params;

    }
}
