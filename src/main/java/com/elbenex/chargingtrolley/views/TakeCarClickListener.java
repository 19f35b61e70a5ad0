/*
 * Passes a take-car click to the popup's takeCarListener with the car number from the CarInfo
 * captured when this handler was made; CarInfoPopup.bindCarInfo creates a new handler on every
 * call.
 */
package com.elbenex.chargingtrolley.views;

import android.view.View;

import com.elbenex.chargingtrolley.bean.CarInfo;

class TakeCarClickListener implements View.OnClickListener {
    final CarInfoPopup popup;

    private final CarInfo info;

    TakeCarClickListener(CarInfoPopup carInfoPopup, CarInfo carInfo) {
        this.popup = carInfoPopup;
        this.info=carInfo;
    }

    @Override
    public void onClick(View view) {
        if (popup.takeCarListener != null) {
            popup.takeCarListener.takeCarClick(info.getCarInfo().getCarNo());
        }
    }
}
