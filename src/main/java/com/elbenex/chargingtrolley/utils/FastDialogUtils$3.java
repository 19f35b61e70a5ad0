/*
 * Defers a StyledDialog's positive action until RippleView.clickDelay milliseconds after the
 * click. It holds the callback and dialog that the delayed FastDialogUtils$3$1 task reads through
 * its outer reference.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$3
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener positiveCallBack;
  final StyledDialog dialog;

  FastDialogUtils$3(FastDialogUtils utils, View.OnClickListener positiveCallBack, StyledDialog dialog)
  {
    this.utils = utils;
    this.positiveCallBack = positiveCallBack;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    // The view argument is not forwarded, so callbacks must not rely on receiving it.
    new Handler().postDelayed(new FastDialogUtils$3$1(this), RippleView.clickDelay);
  }
}
