/*
 * Draws a drawable divider below and to the right of each visible child and reserves room for it
 * through getItemOffsets, which leaves out the bottom strip for the last row and the right strip
 * for the last column. The span count comes from a GridLayoutManager; any other layout manager is
 * treated as one column.
 */
package com.elbenex.chargingtrolley.utils.commonAdapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDivider extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public GridDivider(Context context, int mDividerId) {
        mDivider = ContextCompat.getDrawable(context, mDividerId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        parent.getChildCount();
        this.drawHorizontal(c, parent);
        this.drawVeritial(c, parent);
    }

    /**
     * The bounds passed to setBounds are: left = child right plus left margin, top = child top
     * minus top margin, right = that left plus the drawable's intrinsic width, bottom = child
     * bottom plus bottom margin. This gives a vertical strip just right of the child.
     */
    private void drawVeritial(Canvas c, RecyclerView parent) {
        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getTop() - params.topMargin;
            int top = child.getBottom() + params.bottomMargin;
            int right = child.getRight();
            int botom = right + params.leftMargin;
            int rightDivider = child.getRight() + params.leftMargin + mDivider.getIntrinsicWidth();
            mDivider.setBounds(botom, left, rightDivider, top);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The strip is widened by the divider width so that it also covers the corner where it
            // meets the vertical strip to the right.
            int right = child.getRight() + mDivider.getIntrinsicWidth() + params.rightMargin;
            int top = child.getBottom();
            int bottom = child.getBottom() + params.bottomMargin + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a 2x2 drawable, each item gets 2 pixels of bottom and right offset, except that the
        // bottom is 0 in the last row and the right is 0 in the last column.
        int dividerHeight = mDivider.getIntrinsicHeight();
        int dividerWidth = mDivider.getIntrinsicWidth();
        int bottom = this.isLastRow(view, parent) ? 0 : dividerHeight;
        int right = this.isLastCloumu(view, parent) ? 0 : dividerWidth;
        outRect.bottom = bottom;
        outRect.right = right;
    }

    public boolean isLastCloumu(View view, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        int spanCount = this.getSpanCount(parent);
        // With spanCount 3, positions 2, 5 and 8 are last-column items. With a non-grid manager
        // spanCount is 1, so every item counts as last column and never gets a right offset.
        if (((position + 1) % spanCount) == 0) {
            return true;
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManger = parent.getLayoutManager();
        if (layoutManger instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManger).getSpanCount();
        }
        return spanCount;
    }

    public boolean isLastRow(View view, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        int spanCount = this.getSpanCount(parent);
        int cloumnCount = 0;
        // The row count is the item count divided by spanCount, rounded up. With 7 items and 3
        // spans that gives 3 rows, and only position 6 passes (position + 1) > 6. With 6 items
        // there are 2 rows, and positions 3 to 5 pass (position + 1) > 3.
        if (parent.getAdapter().getItemCount() % spanCount == 0) {
            cloumnCount = parent.getAdapter().getItemCount() / spanCount;
        } else {
            cloumnCount = parent.getAdapter().getItemCount() / spanCount + 1;
        }
        if ((position + 1) > ((cloumnCount - 1) * spanCount)) {
            return true;
        }
        return false;
    }
}
