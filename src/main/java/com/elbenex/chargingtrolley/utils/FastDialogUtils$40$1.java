/*
 * Runs after the delay: calls the first callback, if set, with a null view, then dismisses the
 * dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$40$1 implements Runnable
{
  final FastDialogUtils$40 outer;

  FastDialogUtils$40$1(FastDialogUtils$40 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    if (this.outer.callBack1 != null)
      this.outer.callBack1.onClick(null);
    this.outer.dialog.dismiss();
  }
}
