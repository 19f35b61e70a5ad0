/*
 * Postpones a StyledDialog's positive button action. A click posts FastDialogUtils$31$1 through a
 * new Handler, delayed by RippleView.clickDelay milliseconds, and the task then runs the callback
 * and dismisses the dialog.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$31
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener positiveCallBack;
  final StyledDialog dialog;

  FastDialogUtils$31(FastDialogUtils utils, View.OnClickListener positiveCallBack, StyledDialog dialog)
  {
    this.utils = utils;
    this.positiveCallBack = positiveCallBack;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    // The clicked view is not kept; the delayed callback is called with null.
    new Handler().postDelayed(new FastDialogUtils$31$1(this), RippleView.clickDelay);
  }
}
