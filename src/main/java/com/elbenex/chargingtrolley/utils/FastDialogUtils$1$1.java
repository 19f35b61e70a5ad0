/*
 * Runs the dialog's positive callback, when one was given, then dismisses the dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$1$1
    implements Runnable
{

    final FastDialogUtils$1 this$1;

    FastDialogUtils$1$1(FastDialogUtils$1 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        if (this$1.val$positiveCallBack != null)
        {
            // The callback receives null instead of a view, so it must not use its argument.
            this$1.val$positiveCallBack.onClick(null);
        }
        this$1.val$dialog.dismiss();
    }
}
