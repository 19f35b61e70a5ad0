/*
 * Lists charging piles one item_charge_pile row at a time, reusing rows through a
 * ChargePileViewHolder kept in each view's tag. getView reads the pile's status, type, gun name,
 * code, organisation and charge type, and sets icons, texts and the button from them. Each bind
 * gives the charge button a new ChargePileClickListener holding the pile's status, so a tap acts
 * on the status seen at bind time. A null list counts as empty.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.SingleChondianDedailInfo;

import java.util.List;

public class ChargePileAdapter extends BaseAdapter {

    // 设备列表
    private List<SingleChondianDedailInfo.ElectricPileListBean> pileList;
    /**
     * Package-private so that ChargePileClickListener can use it for its toast and dialog.
     */
    Context context;

    public ChargePileAdapter(Context context, List<SingleChondianDedailInfo.ElectricPileListBean> pileList) {
        this.context = context;
        this.pileList = pileList;
    }

    @Override
    public int getCount() {
        return pileList == null ? 0 : pileList.size();
    }

    @Override
    public Object getItem(int i) {
        return pileList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell piles apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ChargePileViewHolder chargeHolder = null;
        // A new row is inflated and its holder is stored as the tag. A recycled row hands back its
        // holder, so the view lookups run once per row.
        if (view == null) {
            view = View.inflate(context, R.layout.item_charge_pile, null);
            chargeHolder = new ChargePileViewHolder(this, view);
            view.setTag(chargeHolder);

        } else {
            chargeHolder = (ChargePileViewHolder) view.getTag();
        }

        String status = pileList.get(i).getEgStatus();
        // Status "1" shows 充电中 in the summary colour. Any other status, null included, shows 立即充电
        // in green. Both branches hide the arrow and show the button.
        if ("1".equals(status)) {
            chargeHolder.arrowIcon.setVisibility(View.GONE);
            chargeHolder.chargeButton.setVisibility(View.VISIBLE);
            chargeHolder.chargeButton.setText("充电中");
            chargeHolder.chargeButton.setTextColor(context.getResources().getColor(R.color.main_text_summary_color));
        } else {
            chargeHolder.arrowIcon.setVisibility(View.GONE);
            chargeHolder.chargeButton.setVisibility(View.VISIBLE);
            chargeHolder.chargeButton.setText("立即充电");
            chargeHolder.chargeButton.setTextColor(context.getResources().getColor(R.color.main_green_color));
        }

        String chargeType = pileList.get(i).getChargeType();
        String gunName = pileList.get(i).getGunName();

        //根据充电桩类型显示不同图标
        String type = pileList.get(i).getType();
        if ("ac".equals(type)) {
            chargeHolder.typeIcon.setImageResource(R.drawable.ic_charge_type_ac);
        } else if ("dc".equals(type)) {
            chargeHolder.typeIcon.setImageResource(R.drawable.ic_charge_type_dc);
        } else {
            // An unknown type clears the icon, so a recycled row does not keep another pile's
            // image.
            chargeHolder.typeIcon.setImageDrawable(null);
        }

        // gunName must not be null. An empty name hides both the gun icon and the name with GONE,
        // which removes their space.
        if (gunName.equals("")) {
            chargeHolder.gunIcon.setVisibility(View.GONE);
            chargeHolder.gunNameView.setVisibility(View.GONE);
        } else {
            chargeHolder.gunIcon.setVisibility(View.VISIBLE);
            chargeHolder.gunNameView.setVisibility(View.VISIBLE);
            chargeHolder.gunNameView.setText(gunName);
        }

        chargeHolder.egCodeView.setText(pileList.get(i).getEgCode());
        chargeHolder.orgNameView.setText(pileList.get(i).getOrgName());
        chargeHolder.chargeTypeView.setText(chargeType);

        // 点击事件
        chargeHolder.chargeButton.setOnClickListener(new ChargePileClickListener(this, status));
        return view;
    }
}
