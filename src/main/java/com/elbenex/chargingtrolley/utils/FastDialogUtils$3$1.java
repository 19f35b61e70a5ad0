/*
 * Once the delay ends, calls the positive callback, if non-null, with a null view, then dismisses
 * the dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$3$1 implements Runnable
{
  final FastDialogUtils$3 outer;

  FastDialogUtils$3$1(FastDialogUtils$3 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    if (this.outer.positiveCallBack != null)
      this.outer.positiveCallBack.onClick(null);
    this.outer.dialog.dismiss();
  }
}
