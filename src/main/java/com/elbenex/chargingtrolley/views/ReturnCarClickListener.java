/*
 * Passes a click on the popup's return-car control to its returnCarListener, read at click time,
 * and does nothing while that field is null.
 */
package com.elbenex.chargingtrolley.views;

import android.view.View;

class ReturnCarClickListener implements View.OnClickListener {

    final CarInfoPopup popup;

    ReturnCarClickListener(CarInfoPopup carInfoPopup) {
        this.popup=carInfoPopup;
    }

    @Override
    public void onClick(View view) {
        if(popup.returnCarListener!=null){
            popup.returnCarListener.returnCarClick();
        }
    }
}
