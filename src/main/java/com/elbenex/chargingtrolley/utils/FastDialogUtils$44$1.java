/*
 * After the delay, only dismisses the PopupWindow; no callback is called.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$44$1 implements Runnable
{
  final FastDialogUtils$44 outer;

  FastDialogUtils$44$1(FastDialogUtils$44 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    this.outer.mHeadPopupWindow.dismiss();
  }
}
