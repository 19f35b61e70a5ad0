/*
 * Delayed action for FastDialogUtils$18. With a non-null dialog it runs the optional positive
 * callback, passing a null view, and then dismisses the dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$18$1
    implements Runnable
{

    final FastDialogUtils$18 this$1;

    FastDialogUtils$18$1(FastDialogUtils$18 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        // A null dialog makes the whole run a no-op, so the callback is skipped as well.
        if (this$1.val$dialog != null)
        {
            if (this$1.val$positiveCallBack != null)
            {
                this$1.val$positiveCallBack.onClick(null);
            }
            this$1.val$dialog.dismiss();
        }
    }
}
