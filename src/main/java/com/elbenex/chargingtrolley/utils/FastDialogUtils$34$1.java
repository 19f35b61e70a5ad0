/*
 * After the delay, calls the second callback if it is non-null, with a null view, then dismisses
 * the dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$34$1 implements Runnable
{
  final FastDialogUtils$34 outer;

  FastDialogUtils$34$1(FastDialogUtils$34 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    if (this.outer.callBack2 != null)
      this.outer.callBack2.onClick(null);
    this.outer.dialog.dismiss();
  }
}
