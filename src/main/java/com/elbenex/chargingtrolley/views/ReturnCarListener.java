/*
 * Callback run when the popup's return-car control is clicked.
 */
package com.elbenex.chargingtrolley.views;

public interface ReturnCarListener {
    void returnCarClick();
}
