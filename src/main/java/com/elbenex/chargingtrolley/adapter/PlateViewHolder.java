/*
 * Caches the location, plate number and colour labels and the plate icon of one plate row, looked
 * up by id once when the row is inflated, so PlateAdapter.getView can refill recycled rows
 * directly.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class PlateViewHolder {

    final PlateAdapter adapter;

    TextView locationText;
    TextView plateNoText;
    TextView colourText;
    ImageView plateIcon;

    public PlateViewHolder(PlateAdapter adapter, View convertView){
        this.adapter = adapter;
        locationText = (TextView) convertView.findViewById(R.id.text_plate_location);
        plateNoText = (TextView) convertView.findViewById(R.id.text_plate_alone);
        colourText = (TextView) convertView.findViewById(R.id.text_plate_colour);
        plateIcon = (ImageView) convertView.findViewById(R.id.image_plate);
    }
}
