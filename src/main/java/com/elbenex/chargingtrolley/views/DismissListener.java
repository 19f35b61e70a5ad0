/*
 * Callback run when the popup's dismiss image is clicked.
 */
package com.elbenex.chargingtrolley.views;

public interface DismissListener {
    void dissView();
}
