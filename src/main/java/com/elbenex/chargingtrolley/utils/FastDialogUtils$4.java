/*
 * Delays a StyledDialog's negative action. A click posts FastDialogUtils$4$1 through a Handler, so
 * the callback and dismissal happen RippleView.clickDelay milliseconds after the click.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$4
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener noCallBack;
  final StyledDialog dialog;

  FastDialogUtils$4(FastDialogUtils utils, View.OnClickListener noCallBack, StyledDialog dialog)
  {
    this.utils = utils;
    this.noCallBack = noCallBack;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    // The clicked view is not passed on; the callback receives null.
    new Handler().postDelayed(new FastDialogUtils$4$1(this), RippleView.clickDelay);
  }
}
