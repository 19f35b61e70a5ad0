/*
 * Once the delay ends, only dismisses the PopupWindow and runs no callback.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$38$1 implements Runnable
{
  final FastDialogUtils$38 outer;

  FastDialogUtils$38$1(FastDialogUtils$38 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    this.outer.mHeadPopupWindow.dismiss();
  }
}
