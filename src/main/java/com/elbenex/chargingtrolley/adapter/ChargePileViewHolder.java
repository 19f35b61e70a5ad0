/*
 * Holds the views of one item_charge_pile row. They are found by id once in the constructor, so
 * ChargePileAdapter can rebind a recycled row without searching again. Fields are package-private
 * and read directly by the adapter.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class ChargePileViewHolder  {
    final ChargePileAdapter adapter;
    TextView egCodeView;//充电桩名称
    TextView orgNameView;//充电桩申请的组织名称
    TextView chargeTypeView;//充电类型
    TextView chargeButton;//充电按钮
    TextView gunNameView;//充电枪名称
    ImageView typeIcon;//充电桩类型图标
    ImageView arrowIcon;//箭头图标
    ImageView gunIcon;//充电枪图标
    LinearLayout itemLayout;
    View divider;//分割线

    /**
     * The casts must match the widget types in item_charge_pile, or a ClassCastException is
     * thrown. An id missing from the layout leaves its field null.
     */
    public ChargePileViewHolder(ChargePileAdapter adapter, View view) {
        this.adapter = adapter;
        egCodeView = (TextView) view.findViewById(R.id.eg_code_view);
        orgNameView = (TextView) view.findViewById(R.id.org_name_view);
        chargeTypeView = (TextView) view.findViewById(R.id.eg_charge_type);
        chargeButton = (TextView) view.findViewById(R.id.charge_button);
        gunNameView = (TextView) view.findViewById(R.id.gun_name_view);
        typeIcon = (ImageView) view.findViewById(R.id.pile_type_icon);
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
        gunIcon = (ImageView)view.findViewById(R.id.gun_icon);
        itemLayout = (LinearLayout)view.findViewById(R.id.layout_pile_item);
        divider = (View) view.findViewById(R.id.item_divider);
    }
}
