/*
 * Defers the second button action of a StyledDialog. A click posts FastDialogUtils$34$1 to a
 * Handler, which runs it after RippleView.clickDelay milliseconds.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$34
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener callBack2;
  final StyledDialog dialog;

  FastDialogUtils$34(FastDialogUtils utils, View.OnClickListener callBack2, StyledDialog dialog)
  {
    this.utils = utils;
    this.callBack2 = callBack2;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    // The callback never sees the clicked view; the delayed task passes null.
    new Handler().postDelayed(new FastDialogUtils$34$1(this), RippleView.clickDelay);
  }
}
