/*
 * Holds the name label, status label and icon of one park-space row, found by id once at inflate
 * time and reused by ParkSpaceAdapter.getView whenever the row is recycled.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class ParkSpaceViewHolder {

    final ParkSpaceAdapter adapter;

    TextView nameText;
    TextView statusText;
    ImageView parkIcon;

    public ParkSpaceViewHolder(ParkSpaceAdapter adapter, View convertView){
        this.adapter = adapter;
        nameText = (TextView) convertView.findViewById(R.id.text_park_name);
        statusText = (TextView) convertView.findViewById(R.id.text_park_status);
        parkIcon = (ImageView) convertView.findViewById(R.id.image_park_icon);
    }

}
