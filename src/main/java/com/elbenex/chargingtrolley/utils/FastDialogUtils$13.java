/*
 * Click listener that defers a button's action. Each click posts a FastDialogUtils$13$1 after
 * RippleView.CLICK_DELAY, which calls val$positiveCallBack with a null view when it is set and
 * then dismisses val$dialog.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$13
    implements android.view.View.OnClickListener
{

    final FastDialogUtils this$0;
    /**
     * May be null, in which case the delayed runnable only dismisses the dialog.
     */
    final android.view.View.OnClickListener val$positiveCallBack;
    final StyledDialog val$dialog;

    FastDialogUtils$13(FastDialogUtils utils, android.view.View.OnClickListener listener, StyledDialog dialog)
    {
        this$0 = utils;
        val$positiveCallBack = listener;
        val$dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // Let the ripple animation finish before acting
        (new Handler()).postDelayed(new FastDialogUtils$13$1(this), RippleView.CLICK_DELAY);
    }

}
