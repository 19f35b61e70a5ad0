/*
 * Once the delay passes, only dismisses the dialog; no callback is involved.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$32$1 implements Runnable
{
  final FastDialogUtils$32 outer;

  FastDialogUtils$32$1(FastDialogUtils$32 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    this.outer.dialog.dismiss();
  }
}
