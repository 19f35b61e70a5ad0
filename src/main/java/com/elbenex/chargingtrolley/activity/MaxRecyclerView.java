/*
 * A RecyclerView whose height is measured against a very large AT_MOST bound, so it sizes to its
 * full content instead of the parent's height limit.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Shifting Integer.MAX_VALUE right by two keeps the size inside MeasureSpec's size bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View
                .MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
