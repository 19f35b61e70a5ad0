/*
 * Delayed action posted by FastDialogUtils$11 that dismisses the dialog stored in that listener,
 * reached through this$1.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$11$1
    implements Runnable
{

    final FastDialogUtils$11 this$1;

    FastDialogUtils$11$1(FastDialogUtils$11 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        this$1.val$dialog.dismiss();
    }
}
