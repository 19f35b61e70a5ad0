/*
 * Draws a wheel of up to seven strings around the index current, shifted by the live drag offset.
 * Touch events update offset while the finger moves, and on release they round it into whole rows
 * that move current. setArrayList resets current to 0. index() maps any row to a list position,
 * wrapping for cyclic wheels and returning -1 past the ends otherwise.
 */
package com.elbenex.chargingtrolley.utils.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The pickers' wheel: a column of texts moved by dragging up or down; the text in the middle is
 * the chosen one. Cyclic wheels wrap around at their ends.
 */
public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items = new ArrayList<String>();
    private boolean cyclic;
    private int current;
    private float downY;
    private float offset;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A row is 40 dp in pixels. It sets the five-row default height and turns drag distance
        // into rows.
        itemHeight = 40 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setArrayList(List<String> items) {
        this.items = items;
        current = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = index;
        invalidate();
    }

    public String getCurrentItemValue() {
        return items.isEmpty() ? "" : items.get(current);
    }

    /** The list index shown at position i, or -1 past the ends of a wheel that does not wrap. */
    private int index(int i) {
        int n = items.size();
        if (cyclic && n > 0) {
            // The double modulo keeps negative rows in range: with 5 items, row -1 gives ((-1 % 5)
            // + 5) % 5 = 4, the last item.
            return ((i % n) + n) % n;
        }
        return i >= 0 && i < n ? i : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Baseline that centres the text vertically. Ascent is negative, so subtracting half of
        // ascent plus descent moves the baseline down.
        float middle = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (int k = -3; k <= 3; k++) {
            int i = index(current + k);
            if (i < 0) {
                continue;
            }
            paint.setColor(k == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(items.get(i), getWidth() / 2f, middle + k * itemHeight + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down gives a positive offset and moves to earlier items. With
                // itemHeight 80 px and offset 130, round(-1.625) = -2 rows.
                int target = current + Math.round(-offset / itemHeight);
                // A wheel that does not wrap clamps to the list. An empty list gives max(0, -1) =
                // 0.
                current = cyclic ? index(target) : Math.max(0, Math.min(items.size() - 1, target));
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
