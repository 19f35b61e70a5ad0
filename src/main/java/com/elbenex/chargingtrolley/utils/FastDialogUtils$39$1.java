/*
 * After the delay, only dismisses the dialog; no callback is run.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$39$1 implements Runnable
{
  final FastDialogUtils$39 outer;

  FastDialogUtils$39$1(FastDialogUtils$39 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    this.outer.dialog.dismiss();
  }
}
