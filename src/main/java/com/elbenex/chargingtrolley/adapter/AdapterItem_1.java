/*
 * Binds one order entry to each row of item_order_type1_list: the name from getEsName, the park
 * number and, when there is a start time, that time shown twice. It is shown once through
 * Tools.getTimeYean and once as a time of day by DateUtils. convert forwards to the protected
 * bindItem, so a subclass can change the binding by overriding bindItem alone.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.OrderManageInfo;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.commonAdapter.CommonAdapter;
import com.elbenex.chargingtrolley.utils.commonAdapter.ViewHodle;

import java.util.List;

public class AdapterItem_1 extends CommonAdapter<OrderManageInfo.ListBeanX.ListBean> {
    private Context context;

    public AdapterItem_1(Context context, List<OrderManageInfo.ListBeanX.ListBean> data) {
        super(context, R.layout.item_order_type1_list, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHodle hodle, OrderManageInfo.ListBeanX.ListBean item, int position) {
        bindItem(hodle, item, position);
    }

    protected void bindItem(ViewHodle hodle, OrderManageInfo.ListBeanX.ListBean item, int position) {
        hodle.setText(R.id.list_item_title, item.getEsName());
        hodle.setText(R.id.list_item_number, item.getParkNo());
        String startTime = item.getStartTime();
        // startTime must be empty or a decimal count of epoch milliseconds. An empty value skips
        // both time views, and null also passes this check and reaches Long.parseLong.
        if (!"".equals(startTime)) {
            hodle.setText(R.id.list_item_startTimeStamp, Tools.getTimeYean(startTime));
            long aCurrentTime = Long.parseLong(startTime);
            // FORMAT_SHOW_TIME asks DateUtils for the time of day only.
            hodle.setText(R.id.list_item_date, DateUtils.formatDateTime(context, aCurrentTime, DateUtils.FORMAT_SHOW_TIME));
        }

        TextView listTitle = (TextView) hodle.getView(R.id.list_item_title);
    }
}
