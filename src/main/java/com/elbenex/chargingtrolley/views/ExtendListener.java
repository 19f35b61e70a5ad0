/*
 * Callback run when the popup's extend button is clicked.
 */
package com.elbenex.chargingtrolley.views;

public interface ExtendListener {
    void onExtend();
}
