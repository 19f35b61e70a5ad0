/*
 * Callback run when the popup's rent button is clicked.
 */
package com.elbenex.chargingtrolley.views;

public interface RentListener {
    void onRent();
}
