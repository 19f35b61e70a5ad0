/*
 * After the delay, calls the first callback, if non-null, with a null view, then dismisses the
 * PopupWindow.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$46$1 implements Runnable
{
  final FastDialogUtils$46 outer;

  FastDialogUtils$46$1(FastDialogUtils$46 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    if (this.outer.callBack1 != null)
      this.outer.callBack1.onClick(null);
    this.outer.mHeadPopupWindow.dismiss();
  }
}
