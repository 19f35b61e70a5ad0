/*
 * Abstract base that keeps a context from construction and returns it through getContext for
 * subclasses.
 */
package com.elbenex.chargingtrolley.map.juhedian.delegate;

import android.content.Context;

public abstract class MapComponent {
    private Context context;

    public MapComponent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
