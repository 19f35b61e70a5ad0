/*
 * Binds park-space rows, each showing the space's name and a status label, colour and icon derived
 * from its status. On every bind the icon gets a new ParkSpaceClickListener that carries that
 * row's status and position. The listener sends idle spaces to the ParkPositionCallback set
 * through setCallback, reading it at click time, so the callback can be set before or after rows
 * are bound. setParkSpaces swaps the list and triggers a redraw.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.SigleParkInfo;

import java.util.List;

public class ParkSpaceAdapter extends BaseAdapter {

    Context context;
    private List<SigleParkInfo.BusiParkSpaceDOListBean> parkSpaces;

    /**
     * Read by ParkSpaceClickListener when a tap happens; while it is null, taps on idle spaces do
     * nothing.
     */
    ParkPositionCallback callback;

    public ParkSpaceAdapter(Context context, List<SigleParkInfo.BusiParkSpaceDOListBean> parkSpaces) {
        this.context = context;
        this.parkSpaces = parkSpaces;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return parkSpaces == null ? 0 : parkSpaces.size();
    }

    @Override
    public Object getItem(int position) {
        return parkSpaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ParkSpaceViewHolder viewHolder;

        if (null == convertView) {
            convertView = View.inflate(context, R.layout.layout_park_list_item, null);
            viewHolder = new ParkSpaceViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ParkSpaceViewHolder) convertView.getTag();
        }

        parkSpaces.get(position).getParkNo();
        String parkName = parkSpaces.get(position).getParkName();
        String status = parkSpaces.get(position).getStatus();
        parkSpaces.get(position).getParkCommonChargeDO();

        viewHolder.nameText.setText(parkName);

        // 1-使用中，2-空闲
        if ("1".equals(status)) {
            viewHolder.statusText.setText("使用中");
            viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.parkIcon.setImageResource(R.drawable.park2);
        }else if ("2".equals(status)) {
            viewHolder.statusText.setText("空闲");
            viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.parkIcon.setImageResource(R.drawable.park);
        } else {
            viewHolder.statusText.setText("");
            viewHolder.parkIcon.setImageDrawable(null);
        }

        // A new listener is attached on every bind because the row may have been recycled from
        // another position; capturing status and position here ties the tap to the data shown now.
        viewHolder.parkIcon.setOnClickListener(new ParkSpaceClickListener(this, status, position));

        return convertView;
    }

    public void setParkSpaces(List<SigleParkInfo.BusiParkSpaceDOListBean> parkSpaces) {
        this.parkSpaces = parkSpaces;
        notifyDataSetChanged();
    }

    public void setCallback(ParkPositionCallback callback) {
        this.callback = callback;
    }
}
