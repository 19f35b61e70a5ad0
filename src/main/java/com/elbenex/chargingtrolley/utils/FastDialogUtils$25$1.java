/*
 * Delayed action posted by FastDialogUtils$25 that dismisses that listener's dialog, doing nothing
 * when the dialog is null.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$25$1
    implements Runnable
{

    final FastDialogUtils$25 this$1;

    FastDialogUtils$25$1(FastDialogUtils$25 outer)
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
