/*
 * Paints a 10-pixel band in the given colour under each visible child, spanning the RecyclerView
 * width inside its horizontal padding. It also adds 10 pixels of bottom offset to every item, so
 * the band is drawn into that reserved space instead of over the next row.
 */
package com.elbenex.chargingtrolley.utils.commonAdapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();

    public ItemDecoration(int pointColor) {
        mPaint.setColor(pointColor);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int mChildCount = parent.getChildCount();
        Rect mLeftRight = new Rect();
        mLeftRight.left = parent.getPaddingLeft();
        mLeftRight.right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < mChildCount; i++) {
            View child = parent.getChildAt(i);
            mLeftRight.top = child.getBottom();
            // This 10 must match the 10 added in getItemOffsets. If the two differ, the band
            // either overlaps the next row or leaves a gap.
            mLeftRight.bottom = mLeftRight.top + 10;
            c.drawRect(mLeftRight, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 10 pixels are added to the value already in outRect.bottom rather than replacing it.
        int bottom = outRect.bottom + 10;
        outRect.bottom = bottom;
    }
}
