/*
 * Abstract MapDelegate base that only keeps the context passed to it, and nothing here reads that
 * context.
 */
package com.elbenex.chargingtrolley.map.juhedian.delegate;

import android.content.Context;

public abstract class BaseMapDelegate implements MapDelegate {
    private Context context;

    public BaseMapDelegate(Context context) {
        this.context = context;
    }
}
