package com.elbenex.chargingtrolley.inter;

/**
 * Called when the user confirms a dialog button.
 */
public interface DialogCheckCallBack
{
    void onClickYes();
}
