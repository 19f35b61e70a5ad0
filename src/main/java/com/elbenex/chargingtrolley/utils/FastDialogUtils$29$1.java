/*
 * After the delay, invokes the callback when it is non-null, passing null as the view, and then
 * dismisses the dialog.
 */
package com.elbenex.chargingtrolley.utils;

class FastDialogUtils$29$1 implements Runnable
{
  final FastDialogUtils$29 outer;

  FastDialogUtils$29$1(FastDialogUtils$29 outer)
  {
    this.outer = outer;
  }

  public void run()
  {
    if (this.outer.callBack != null)
      this.outer.callBack.onClick(null);
    this.outer.dialog.dismiss();
  }
}
