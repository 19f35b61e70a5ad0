/*
 * When the delay ends, calls the first callback, if set, with a null view, then dismisses the
 * PopupWindow.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$36$1 implements Runnable
{
  final FastDialogUtils$36 outer;

  FastDialogUtils$36$1(FastDialogUtils$36 outer)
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
