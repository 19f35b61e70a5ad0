/*
 * After the delay, dismisses the dialog and runs no callback at all.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$30$1 implements Runnable
{
  final FastDialogUtils$30 outer;

  FastDialogUtils$30$1(FastDialogUtils$30 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    this.outer.dialog.dismiss();
  }
}
