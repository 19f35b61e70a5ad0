/*
 * Chooses the row layout for an order-management item in a multi-type list: type "1" gives the
 * rent layout and type "2" gives the charge layout, but only when the inner list is non-null;
 * anything else gives the empty layout.
 */
package com.elbenex.chargingtrolley.adapter;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.OrderManageInfo;
import com.elbenex.chargingtrolley.utils.commonAdapter.MulitiTypeSupport;

class OrderManageLayoutSupport implements MulitiTypeSupport {

    @Override
    public int getLayoutId(Object item) {
        // The item must be an OrderManageInfo.ListBeanX, or the cast throws.
        return resolveLayoutId((OrderManageInfo.ListBeanX) item);
    }

    public int resolveLayoutId(OrderManageInfo.ListBeanX item){
        return "1".equals(item.getType()) && item.getList() != null ? R.layout.layout_order_manage_item_rent:
               "2".equals(item.getType()) && item.getList() != null ? R.layout.layout_order_manage_item_charge: R.layout.layout_order_manage_item_empty;
    }
}
