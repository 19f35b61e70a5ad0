/*
 * Click listener for a StyledDialog button. Each click posts a FastDialogUtils$25$1 on a new
 * Handler after RippleView.CLICK_DELAY, and that runnable dismisses val$dialog if it is not null.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$25
    implements android.view.View.OnClickListener
{

    final FastDialogUtils this$0;
    final StyledDialog val$dialog;

    FastDialogUtils$25(FastDialogUtils utils, StyledDialog dialog)
    {
        this$0 = utils;
        val$dialog = dialog;
    }

    /**
     * Nothing happens during the click itself, and repeated clicks each queue their own delayed
     * dismiss.
     */
    @Override
    public void onClick(View view)
    {
        // Let the ripple animation finish before acting
        (new Handler()).postDelayed(new FastDialogUtils$25$1(this), RippleView.CLICK_DELAY);
    }

}
