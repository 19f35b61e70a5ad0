/*
 * Runnable that invalidates the held RippleView each time it runs, which requests a redraw.
 */
package com.elbenex.chargingtrolley.views;

class RippleRedrawTask implements Runnable {
    final RippleView rippleView;

    RippleRedrawTask(RippleView ripplelayout) {

        super();

        rippleView = ripplelayout;

    }

    @Override
    public void run() {
        rippleView.invalidate();
    }
}
