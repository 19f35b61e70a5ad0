/*
 * Passes a click on the popup's rent button to its rentListener, read at click time, and does
 * nothing while that field is null.
 */
package com.elbenex.chargingtrolley.views;

import android.view.View;

class RentClickListener implements View.OnClickListener {
    final CarInfoPopup popup;
    RentClickListener(CarInfoPopup carInfoPopup) {
        this.popup=carInfoPopup;
    }

    @Override
    public void onClick(View view) {
        if(popup.rentListener!=null){
            popup.rentListener.onRent();
        }
    }
}
