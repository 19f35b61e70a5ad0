/*
 * Holds the views of one item_coupon_order row for CouponListAdapter, looked up once when the row
 * is inflated. checkBox is public, so code outside the package can reach a row's checkbox through
 * the holder in the view's tag.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class CouponListViewHolder {
    final CouponListAdapter adapter;
    TextView remainTimeView;//剩余次数或剩余时间
    TextView amountView;//优惠券金额
    TextView nameView;//优惠券名称
    TextView expireView;//展示优惠券过期时间
    TextView typeDescribeView;//优惠券描述
    LinearLayout backgroundLayout;//优惠券背景图
    public CheckBox checkBox;//checkbox控件

    /**
     * The casts must match the widget types in item_coupon_order. An id absent from the layout
     * leaves its field null.
     */
    public CouponListViewHolder(CouponListAdapter adapter, View view) {
        this.adapter = adapter;
        remainTimeView = (TextView) view.findViewById(R.id.coupon_remain_time);
        amountView = (TextView) view.findViewById(R.id.coupon_amount);
        nameView = (TextView) view.findViewById(R.id.coupon_name);
        expireView = (TextView) view.findViewById(R.id.coupon_expire_date);
        typeDescribeView = (TextView) view.findViewById(R.id.coupon_type_describe);
        backgroundLayout = (LinearLayout) view.findViewById(R.id.coupon_linearLayout);
        checkBox = (CheckBox) view.findViewById(R.id.cb_coupon_list_item);
    }
}
