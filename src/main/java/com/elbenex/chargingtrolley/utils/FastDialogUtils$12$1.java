/*
 * Delayed action posted by FastDialogUtils$12 that dismisses the dialog stored in that listener,
 * reached through this$1.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$12$1
    implements Runnable
{

    final FastDialogUtils$12 this$1;

    FastDialogUtils$12$1(FastDialogUtils$12 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        this$1.val$dialog.dismiss();
    }
}
