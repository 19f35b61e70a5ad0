/*
 * Caches the status, amount, time and remark labels of one wallet transaction row, found by id
 * once at inflate time, so WalletTransAdapter.getView can refill the row each time it is recycled.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class WalletTransViewHolder {

    final WalletTransAdapter adapter;

    TextView statusText;
    TextView amountText;
    TextView timeText;
    TextView remarkText;

    public WalletTransViewHolder(WalletTransAdapter adapter, View convertView) {
        this.adapter = adapter;
        statusText = (TextView) convertView.findViewById(R.id.text_wallet_status);
        amountText = (TextView) convertView.findViewById(R.id.text_wallet_amount);
        timeText = (TextView) convertView.findViewById(R.id.text_wallet_time);
        remarkText = (TextView) convertView.findViewById(R.id.text_wallet_remark);
    }
}
