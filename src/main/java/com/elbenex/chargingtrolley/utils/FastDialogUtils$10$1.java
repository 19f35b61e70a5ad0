/*
 * Delayed action posted by FastDialogUtils$10 that dismisses the dialog stored in that listener,
 * reached through this$1.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$10$1
    implements Runnable
{

    final FastDialogUtils$10 this$1;

    FastDialogUtils$10$1(FastDialogUtils$10 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        this$1.val$dialog.dismiss();
    }
}
