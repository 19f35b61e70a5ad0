/*
 * Lists charging guns in electric_gun_item rows. Each row shows the gun code, the starting energy
 * and, when there is one, the gun name with its icon. Rows are reused through an
 * ElectricGunViewHolder kept in the view's tag, and a null list counts as empty.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.YiChaQiangDataInfo;

import java.util.List;

public class ElectricGunAdapter extends BaseAdapter {
    private Context context;
    private List<YiChaQiangDataInfo.EgInfoListBean> guns;


    public ElectricGunAdapter(Context context, List<YiChaQiangDataInfo.EgInfoListBean> guns) {
        this.context = context;
        this.guns = guns;
    }

    @Override
    public int getCount() {
        return guns == null ? 0 : guns.size();
    }

    @Override
    public Object getItem(int i) {
        return guns.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ElectricGunViewHolder electricGunViewHolder = null;
        if (view == null) {
            // Inflating against the parent with attachToRoot false applies the row's layout
            // parameters without adding the row. The list view adds the returned row itself.
            view = LayoutInflater.from(context).inflate(R.layout.electric_gun_item, viewGroup, false);
            electricGunViewHolder = new ElectricGunViewHolder(this, view);
            view.setTag(electricGunViewHolder);
        } else {
            electricGunViewHolder = (ElectricGunViewHolder) view.getTag();
        }
        String gunName = guns.get(i).getGunName();
        String egCode = guns.get(i).getEgCode();
        String epCode = guns.get(i).getEpCode();
        String starEnergy = guns.get(i).getStartEnergy();


        // gunName must not be null. An empty name makes the icon and the name INVISIBLE, so they
        // keep their space and every row keeps the same layout.
        if (gunName.equals("")) {
            electricGunViewHolder.rightIcon.setVisibility(View.INVISIBLE);
            electricGunViewHolder.gunNameView.setVisibility(View.INVISIBLE);
        } else {
            electricGunViewHolder.rightIcon.setVisibility(View.VISIBLE);
            electricGunViewHolder.gunNameView.setVisibility(View.VISIBLE);
            electricGunViewHolder.gunNameView.setText(gunName);
        }

        // Start energy is shown as the raw string.
        electricGunViewHolder.startEnergyView.setText(starEnergy);
        electricGunViewHolder.egCodeView.setText(egCode);
        return view;
    }
}
