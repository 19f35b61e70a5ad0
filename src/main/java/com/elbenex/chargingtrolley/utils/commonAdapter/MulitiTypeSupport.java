/*
 * Maps an item to the layout resource id that CommonAdapter uses both as its view type and as the
 * layout it inflates.
 */
package com.elbenex.chargingtrolley.utils.commonAdapter;

public interface MulitiTypeSupport<DATA> {
    int getLayoutId(DATA datas);
}
