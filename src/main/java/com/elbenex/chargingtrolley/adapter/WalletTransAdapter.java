/*
 * Binds wallet transaction rows: status, amount and remark are shown as given, and the transaction
 * time is formatted through Tools.getTime. Rows are inflated from the wallet item layout once and
 * then recycled through the WalletTransViewHolder stored as each row's tag.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.WalletTransInfo;
import com.elbenex.chargingtrolley.utils.Tools;

import java.util.List;

public class WalletTransAdapter extends BaseAdapter{
    private Context context;
    private List<WalletTransInfo.ListBean> items;

    public WalletTransAdapter(Context context, List<WalletTransInfo.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list given to the constructor; no method in this
        // adapter replaces that list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WalletTransViewHolder viewHolder;

        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_wallet_item, null);
            viewHolder = new WalletTransViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WalletTransViewHolder) convertView.getTag();
        }

        viewHolder.statusText.setText(items.get(position).getStatus());

        viewHolder.amountText.setText(items.get(position).getTransAmt());

        String time = items.get(position).getTransTime();

        // An empty time skips formatting and sets the label blank explicitly, so a recycled row
        // never keeps the previous transaction's time.
        if(!"".equals(time)){
            time = Tools.getTime(time);
            viewHolder.timeText.setText(time);
        }else{
            viewHolder.timeText.setText("");
        }


        viewHolder.remarkText.setText(items.get(position).getRemark());

        return convertView;
    }
}
