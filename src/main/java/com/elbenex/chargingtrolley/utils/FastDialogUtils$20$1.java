/*
 * Delayed action posted by FastDialogUtils$20 that dismisses that listener's dialog, doing nothing
 * when the dialog is null.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$20$1
    implements Runnable
{

    final FastDialogUtils$20 this$1;

    FastDialogUtils$20$1(FastDialogUtils$20 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        if (this$1.val$dialog != null)
        {
            this$1.val$dialog.dismiss();
        }
    }
}
