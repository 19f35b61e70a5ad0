/*
 * Handles a tap on a park-space icon using the status and position captured when the row was
 * bound. Status "2" (idle) forwards the position to the adapter's callback if one is set, and any
 * other status shows a short toast saying the space is in use.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.Toast;

class ParkSpaceClickListener implements View.OnClickListener{

    final ParkSpaceAdapter adapter;
    final String status;
    final int position;

    ParkSpaceClickListener(ParkSpaceAdapter adapter, String status, int position) {
        this.adapter = adapter;
        this.status = status;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ("2".equals(status)) {
            if (adapter.callback != null) {
                adapter.callback.returnPositin(position);
            }
        }else{
            Toast.makeText(adapter.context, "车位使用中", Toast.LENGTH_SHORT).show();
        }
    }
}
