/*
 * After the delay, calls the second callback, if non-null, with a null view, then dismisses the
 * PopupWindow.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$37$1 implements Runnable
{
  final FastDialogUtils$37 outer;

  FastDialogUtils$37$1(FastDialogUtils$37 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    if (this.outer.callBack2 != null)
      this.outer.callBack2.onClick(null);
    this.outer.mHeadPopupWindow.dismiss();
  }
}
