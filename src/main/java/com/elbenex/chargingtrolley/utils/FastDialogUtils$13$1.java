/*
 * Delayed action for FastDialogUtils$13 that calls the positive callback, if present, and then
 * dismisses that listener's dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$13$1
    implements Runnable
{

    final FastDialogUtils$13 this$1;

    FastDialogUtils$13$1(FastDialogUtils$13 outer)
    {
        this$1 = outer;
    }

    @Override
    public void run()
    {
        if (this$1.val$positiveCallBack != null)
        {
            // The callback gets a null view rather than the clicked button, and it runs before
            // dismiss is called.
            this$1.val$positiveCallBack.onClick(null);
        }
        this$1.val$dialog.dismiss();
    }
}
