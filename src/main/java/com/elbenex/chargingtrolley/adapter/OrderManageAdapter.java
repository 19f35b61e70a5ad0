/*
 * Binds order groups, each carrying a type and a nested list of orders, into rows whose layout
 * comes from an OrderManageLayoutSupport. Inside a row, a RecyclerView lists that group's orders
 * through AdapterItem_1 or AdapterItem_2, chosen by the type. convert forwards to bindItem, which
 * a subclass can override.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.OrderManageInfo;
import com.elbenex.chargingtrolley.utils.commonAdapter.CommonAdapter;
import com.elbenex.chargingtrolley.utils.commonAdapter.ViewHodle;

import java.util.List;

public class OrderManageAdapter extends CommonAdapter<OrderManageInfo.ListBeanX> {

    public OrderManageAdapter(Context context, List<OrderManageInfo.ListBeanX> data) {
        super(context, data, new OrderManageLayoutSupport());
    }

    @Override
    protected void convert(ViewHodle hodle, OrderManageInfo.ListBeanX item, int position) {
        bindItem(hodle, item, position);
    }

    /**
     * Type "1" fills order_manage_recycleView1 with AdapterItem_1, and type "2" fills
     * order_manage_recycleView2 with AdapterItem_2. Any other type or a null list binds nothing.
     * Each bind builds a new layout manager and adapter for the inner list.
     */
    protected void bindItem(ViewHodle hodle, OrderManageInfo.ListBeanX item, int position) {
        String typeImage = item.getType();
        List<OrderManageInfo.ListBeanX.ListBean> listItems = item.getList();
        if ("1".equals(typeImage) && listItems != null) {
            RecyclerView recyclerView1 = (RecyclerView) hodle.getView(R.id.order_manage_recycleView1);
            recyclerView1.setLayoutManager(new LinearLayoutManager(recyclerView1.getContext()));
            recyclerView1.setAdapter(new AdapterItem_1(recyclerView1.getContext(), listItems));
        } else if ("2".equals(typeImage) && listItems != null) {
            RecyclerView recyclerView2 = (RecyclerView) hodle.getView(R.id.order_manage_recycleView2);
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
            recyclerView2.setAdapter(new AdapterItem_2(recyclerView2.getContext(), listItems));
        }
    }
}
