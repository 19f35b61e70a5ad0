/*
 * Gesture callbacks for a RippleView: single taps are reported as handled and do nothing else,
 * while a long press starts a ripple from the press event and then calls the view's dispatchClick
 * with true.
 */
package com.elbenex.chargingtrolley.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RippleView rippleView;

    RippleGestureListener(RippleView ripplelayout) {

        super();

        rippleView = ripplelayout;

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionevent) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionevent) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionevent) {
        super.onLongPress(motionevent);

        rippleView.startRipple(motionevent);
        rippleView.dispatchClick(true);

    }
}
