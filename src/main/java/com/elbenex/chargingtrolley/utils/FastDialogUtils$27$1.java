/*
 * Delayed action for FastDialogUtils$27. With a non-null dialog it runs the optional val$callBack,
 * passing a null view, and then dismisses the dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$27$1
    implements Runnable
{

    final FastDialogUtils$27 this$1;

    FastDialogUtils$27$1(FastDialogUtils$27 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        // A null dialog makes the whole run a no-op, so the callback is skipped as well.
        if (this$1.val$dialog != null)
        {
            if (this$1.val$callBack != null)
            {
                this$1.val$callBack.onClick(null);
            }
            this$1.val$dialog.dismiss();
        }
    }
}
