/*
 * Handles a tap on a pile's charge button using the status captured when the row was bound. Status
 * "1" shows a short toast that the pile is in use. Any other status opens a FastDialogUtils text
 * dialog telling the user to plug the gun in at the pile.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.Toast;

import com.elbenex.chargingtrolley.utils.FastDialogUtils;

class ChargePileClickListener implements View.OnClickListener {
     final ChargePileAdapter adapter;
    final String status;

    ChargePileClickListener(ChargePileAdapter adapter, String status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        if ("1".equals(status)) {
            Toast.makeText(adapter.context, "充电桩已被用", Toast.LENGTH_SHORT).show();
        } else {
            FastDialogUtils.getInstance().createTextDialog(adapter.context, "提示", "请在充电桩附近插抢", "知道了");
        }
    }
}
