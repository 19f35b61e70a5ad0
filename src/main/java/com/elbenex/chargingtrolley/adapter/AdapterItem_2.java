/*
 * Binds one order entry to each row of item_order_type2_list. The title, park number and start
 * time are set as in AdapterItem_1, and the row adds an end time and a status line. The end time
 * is parsed as epoch milliseconds and shown as a time of day. The status chooses between an
 * awaiting-payment text, a profit line and a blank. convert forwards to bindItem, which a subclass
 * can override.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.text.format.DateUtils;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.OrderManageInfo;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.commonAdapter.CommonAdapter;
import com.elbenex.chargingtrolley.utils.commonAdapter.ViewHodle;

import java.util.List;

public class AdapterItem_2 extends CommonAdapter<OrderManageInfo.ListBeanX.ListBean> {
    private Context context;

    public AdapterItem_2(Context context, List<OrderManageInfo.ListBeanX.ListBean> data) {
        super(context, R.layout.item_order_type2_list, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHodle hodle, OrderManageInfo.ListBeanX.ListBean item, int position) {
        bindItem(hodle, item, position);
    }

    /**
     * The start-time block matches AdapterItem_1. An empty startTime skips both views, and any
     * other value, null included, must parse as epoch milliseconds.
     */
    protected void bindItem(ViewHodle hodle, OrderManageInfo.ListBeanX.ListBean item, int position) {
        hodle.setText(R.id.list_item_title, item.getEsName());
        hodle.setText(R.id.list_item_number, item.getParkNo());
        String startTime = item.getStartTime();

        if (!"".equals(startTime)) {
            hodle.setText(R.id.list_item_startTimeStamp, Tools.getTimeYean(startTime));
            long aCurrentTime = Long.parseLong(startTime);
            hodle.setText(R.id.list_item_date, DateUtils.formatDateTime(context, aCurrentTime, DateUtils.FORMAT_SHOW_TIME));
        }

        String endTime = item.getEndTime();
        // An empty end time clears the view, and anything else must parse as epoch milliseconds.
        if (!"".equals(endTime)) {
            long aCurrentTime = Long.parseLong(endTime);
            hodle.setText(R.id.list_item_endTimeStamp, DateUtils.formatDateTime(context, aCurrentTime, DateUtils.FORMAT_SHOW_TIME));
        } else {
            hodle.setText(R.id.list_item_endTimeStamp, "");
        }

        String status = item.getStatus();
        // Status "5" shows the awaiting-payment text and "10" shows the profit in yuan. Any other
        // status clears the view.
        if ("5".equals(status)) {
            hodle.setText(R.id.list_item_isPaid, "待用户支付");
        } else if ("10".equals(status)) {
            // For example, status "10" with profit 12.5 shows 收益:12.5元. The value from getProfit
            // is joined as returned, with no rounding or formatting.
            hodle.setText(R.id.list_item_isPaid, "收益:" + item.getProfit() + "元");
        } else {
            hodle.setText(R.id.list_item_isPaid, "");
        }
    }
}
