/*
 * Passes a click on the popup's extend button to its extendListener, read at click time, and does
 * nothing while that field is null.
 */
package com.elbenex.chargingtrolley.views;

import android.view.View;

class ExtendClickListener implements View.OnClickListener {
    final CarInfoPopup popup;

    ExtendClickListener(CarInfoPopup carInfoPopup) {
        this.popup=carInfoPopup;
    }

    @Override
    public void onClick(View view) {
        if(popup.extendListener!=null){
            popup.extendListener.onExtend();
        }
    }
}
