/*
 * After the delay, calls the no callback when it is non-null, with a null view, then dismisses the
 * dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$4$1 implements Runnable
{
  final FastDialogUtils$4 outer;

  FastDialogUtils$4$1(FastDialogUtils$4 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    if (this.outer.noCallBack != null)
      this.outer.noCallBack.onClick(null);
    this.outer.dialog.dismiss();
  }
}
