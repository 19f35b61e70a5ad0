/*
 * Detaches the popup's card from its content container when the dismiss animation ends, then sets
 * the popup's cardView to null.
 */
package com.elbenex.chargingtrolley.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DismissAnimatorListener extends AnimatorListenerAdapter {
    final CarInfoPopup popup;
    DismissAnimatorListener(CarInfoPopup carInfoPopup) {
        this.popup=carInfoPopup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        popup.container.removeView(popup.cardView);
        popup.cardView = null;
    }
}
