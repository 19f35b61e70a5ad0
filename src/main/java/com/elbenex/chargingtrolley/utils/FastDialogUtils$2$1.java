/*
 * Delayed action posted by FastDialogUtils$2 that dismisses the dialog stored in that listener,
 * reached through this$1.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$2$1
    implements Runnable
{

    final FastDialogUtils$2 this$1;

    FastDialogUtils$2$1(FastDialogUtils$2 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        this$1.val$dialog.dismiss();
    }
}
