package com.elbenex.chargingtrolley.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layout that draws a spreading circle from the touch point and delivers the click as the ripple
 * starts; click listeners wait CLICK_DELAY (the ripple's length) before acting.
 */
public class RippleView extends RelativeLayout {

    /** Length of the ripple in ms; also read as clickDelay. */
    public static int CLICK_DELAY = 300;
    public static int clickDelay = CLICK_DELAY;

    private static final int FRAME_RATE = 10;
    private static final int RIPPLE_ALPHA = 0x50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable redrawTask = new RippleRedrawTask(this);
    private GestureDetector gestureDetector;
    private float rippleX;
    private float rippleY;
    private long rippleStart = -1;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(Color.BLACK);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // True only when a single tap ends here; a long press is handled by the listener.
        if (gestureDetector.onTouchEvent(event)) {
            startRipple(event);
            dispatchClick(false);
        }
        return true;
    }

    public void startRipple(MotionEvent event) {
        rippleX = event.getX();
        rippleY = event.getY();
        rippleStart = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * A long press goes to the long-click listener if there is one, otherwise it clicks.
     */
    public void dispatchClick(boolean longPress) {
        if (longPress && isLongClickable() && performLongClick()) {
            return;
        }
        performClick();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleStart < 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - rippleStart;
        if (elapsed >= CLICK_DELAY) {
            rippleStart = -1;
            return;
        }
        float progress = elapsed / (float) CLICK_DELAY;
        float radius = (float) Math.hypot(getWidth(), getHeight()) * progress;
        paint.setAlpha((int) (RIPPLE_ALPHA * (1 - progress)));
        canvas.drawCircle(rippleX, rippleY, radius, paint);
        postDelayed(redrawTask, FRAME_RATE);
    }
}
