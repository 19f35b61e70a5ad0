/*
 * Runs after the delay: calls the positive callback, if set, with a null view, and dismisses the
 * dialog afterwards.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$31$1 implements Runnable
{
  final FastDialogUtils$31 outer;

  FastDialogUtils$31$1(FastDialogUtils$31 outer)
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
