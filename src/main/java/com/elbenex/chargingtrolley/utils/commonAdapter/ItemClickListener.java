/*
 * Receives the position of a tapped row from CommonAdapter.
 */
package com.elbenex.chargingtrolley.utils.commonAdapter;

public interface ItemClickListener  {
    void itemClick(int position);
}
