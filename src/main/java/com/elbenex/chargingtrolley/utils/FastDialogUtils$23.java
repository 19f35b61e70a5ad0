/*
 * Click listener that defers a button's action by RippleView.CLICK_DELAY. The posted
 * FastDialogUtils$23$1 does nothing when val$dialog is null; otherwise it calls
 * val$positiveCallBack with a null view if set and then dismisses the dialog.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$23
    implements android.view.View.OnClickListener
{

    final FastDialogUtils this$0;
    final StyledDialog val$dialog;
    /**
     * Optional, and invoked only while val$dialog is non-null.
     */
    final android.view.View.OnClickListener val$positiveCallBack;

    FastDialogUtils$23(FastDialogUtils utils, StyledDialog dialog, android.view.View.OnClickListener listener)
    {
        this$0 = utils;
        val$dialog = dialog;
        val$positiveCallBack = listener;
    }

    @Override
    public void onClick(View view)
    {
        // Let the ripple animation finish before acting
        (new Handler()).postDelayed(new FastDialogUtils$23$1(this), RippleView.CLICK_DELAY);
    }

}
