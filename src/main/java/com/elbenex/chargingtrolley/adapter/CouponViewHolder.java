/*
 * Caches the six child views of one coupon row, looked up by id once when the row is inflated.
 * CouponAdapter.getView can then refill a recycled row without searching the view tree again, and
 * the adapter writes the package-private fields directly.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class CouponViewHolder {

    final CouponAdapter adapter;

    TextView typeText;
    TextView amountText;
    TextView nameText;
    TextView validityText;
    LinearLayout backgroundLayout;
    ImageView statusIcon;

    public CouponViewHolder(CouponAdapter adapter, View convertView) {
        this.adapter = adapter;
        typeText = (TextView) convertView.findViewById(R.id.text_coupon_type);
        amountText = (TextView) convertView.findViewById(R.id.text_coupon_amount);
        nameText = (TextView) convertView.findViewById(R.id.text_coupon_name);
        validityText = (TextView) convertView.findViewById(R.id.text_coupon_validity);
        backgroundLayout = (LinearLayout) convertView.findViewById(R.id.layout_coupon_background);
        statusIcon = (ImageView) convertView.findViewById(R.id.icon_used_status);
    }
}
