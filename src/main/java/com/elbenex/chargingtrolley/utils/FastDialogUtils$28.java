/*
 * Delays a StyledDialog button's action so it does not run at the moment of the click. A click
 * posts a FastDialogUtils$28$1 to a Handler, which runs it after RippleView.clickDelay
 * milliseconds.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$28
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener positiveCallBack;
  final StyledDialog dialog;

  FastDialogUtils$28(FastDialogUtils utils, View.OnClickListener positiveCallBack, StyledDialog dialog)
  {
    this.utils = utils;
    this.positiveCallBack = positiveCallBack;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    // The clicked view is dropped, so the callback later receives null instead.
    new Handler().postDelayed(new FastDialogUtils$28$1(this), RippleView.clickDelay);
  }
}
