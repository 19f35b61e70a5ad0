/*
 * Holds the views of one electric_gun_item row for ElectricGunAdapter, found by id once when the
 * row is inflated.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class ElectricGunViewHolder {
    final ElectricGunAdapter adapter;
    TextView egCodeView;
    TextView startEnergyView;

    TextView gunNameView;

    ImageView leftIcon;
    ImageView rightIcon;

    /**
     * egCodeView is bound to the text_list_item id, which TextListViewHolder also uses in its own
     * layout.
     */
    public ElectricGunViewHolder(ElectricGunAdapter adapter, View view) {
        this.adapter = adapter;
        egCodeView = (TextView) view.findViewById(R.id.text_list_item);
        startEnergyView = (TextView) view.findViewById(R.id.start_energy_view);

        gunNameView = (TextView) view.findViewById(R.id.gun_name_text);
        leftIcon = (ImageView) view.findViewById(R.id.left_icon);
        rightIcon = (ImageView) view.findViewById(R.id.right_icon);
    }
}
