/*
 * Concrete MapDelegate with no behaviour of its own, which MapViewHolder creates when no delegate
 * has been set.
 */
package com.elbenex.chargingtrolley.map.juhedian.delegate;

import android.content.Context;

public class DefaultMapDelegate extends BaseMapDelegate {

    public DefaultMapDelegate(Context context) {
        super(context);
    }

}
