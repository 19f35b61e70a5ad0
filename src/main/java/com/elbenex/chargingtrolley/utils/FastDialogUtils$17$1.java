/*
 * Delayed action posted by FastDialogUtils$17 that dismisses the dialog stored in that listener,
 * reached through this$1.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$17$1
    implements Runnable
{

    final FastDialogUtils$17 this$1;

    FastDialogUtils$17$1(FastDialogUtils$17 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        this$1.val$dialog.dismiss();
    }
}
