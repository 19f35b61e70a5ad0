/*
 * Dismisses a StyledDialog after a click delay. A click posts FastDialogUtils$39$1 to a Handler,
 * which runs it after RippleView.clickDelay milliseconds.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$39
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final StyledDialog dialog;

  FastDialogUtils$39(FastDialogUtils utils, StyledDialog dialog)
  {
    this.utils = utils;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    new Handler().postDelayed(new FastDialogUtils$39$1(this), RippleView.clickDelay);
  }
}
