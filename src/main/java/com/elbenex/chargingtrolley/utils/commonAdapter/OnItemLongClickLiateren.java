/*
 * Receives the position of a long-pressed row from CommonAdapter.
 */
package com.elbenex.chargingtrolley.utils.commonAdapter;

public interface OnItemLongClickLiateren {
    void onItemLongClick(int position);
}
