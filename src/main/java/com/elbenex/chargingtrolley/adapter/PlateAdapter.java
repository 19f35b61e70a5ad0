/*
 * Binds licence-plate rows, each showing province plus city, the plate number, the full colour
 * text, and an icon chosen from the colour's first character. Rows are inflated once and then
 * recycled through PlateViewHolder tags. setPlates swaps the list and asks for a redraw, and a
 * null list counts as empty.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.AppPlateListInfo;

import java.util.List;

public class PlateAdapter extends BaseAdapter {

    Context context;
    List<AppPlateListInfo.PlateInfoListBean> plates;

    public PlateAdapter(Context context, List<AppPlateListInfo.PlateInfoListBean> plates) {
        this.context = context;
        this.plates = plates;
    }

    @Override
    public int getCount() {
        return plates == null ? 0 : plates.size();
    }

    @Override
    public Object getItem(int position) {
        return plates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PlateViewHolder viewHolder;

        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.plate_list_item, null);
            viewHolder = new PlateViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlateViewHolder) convertView.getTag();
        }


        // 完善数据
        viewHolder.locationText.setText(plates.get(position).getProvince() + plates.get(position).getCity());

        viewHolder.plateNoText.setText(plates.get(position).getPlateNo());

        String plateColour = plates.get(position).getPlateColour();

        // Only the first character decides the icon, so "蓝色" still matches "蓝"; an empty colour is
        // kept as is because substring(0, 1) would fail on it.
        plateColour = plateColour.isEmpty() ? plateColour : plateColour.substring(0, 1);

        // The label shows the full colour string, not the one-character form used for matching.
        viewHolder.colourText.setText(plates.get(position).getPlateColour());

        // A first character meaning blue, yellow, white or black selects the matching plate
        // drawable; anything else, including empty, clears the icon so a recycled row shows none.
        if ("蓝".equals(plateColour)) {
            viewHolder.plateIcon.setImageResource(R.drawable.plate);
        } else if ("黄".equals(plateColour)) {
            viewHolder.plateIcon.setImageResource(R.drawable.plate_yellow);
        } else if ("白".equals(plateColour)) {
            viewHolder.plateIcon.setImageResource(R.drawable.plate_white);
        } else if ("黑".equals(plateColour)) {
            viewHolder.plateIcon.setImageResource(R.drawable.plate_black);
        } else {
            viewHolder.plateIcon.setImageDrawable(null);
        }
        return convertView;
    }

    public void setPlates(List<AppPlateListInfo.PlateInfoListBean> plates) {
        this.plates = plates;
        notifyDataSetChanged();
    }
}
