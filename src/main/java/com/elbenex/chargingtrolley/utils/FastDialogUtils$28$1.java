/*
 * Runs once the click delay ends: calls the positive callback, if one was given, with a null view,
 * then dismisses the dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$28$1 implements Runnable
{
  final FastDialogUtils$28 outer;

  FastDialogUtils$28$1(FastDialogUtils$28 outer)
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
