/*
 * Passes a click on the popup's dismiss image to its dismissListener, read at click time, and does
 * nothing while that listener is unset.
 */
package com.elbenex.chargingtrolley.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CarInfoPopup popup;
    DismissClickListener(CarInfoPopup carInfoPopup) {
        this.popup=carInfoPopup;
    }

    @Override
    public void onClick(View view) {
        if(popup.dismissListener!=null){
            popup.dismissListener.dissView();
        }
    }
}
