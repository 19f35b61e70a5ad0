package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

/**
 * Positive-button handler: the callback and the dismissal are postponed by RippleView.clickDelay
 * milliseconds.
 */
class FastDialogUtils$3
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener positiveCallBack;
  final StyledDialog dialog;

  FastDialogUtils$3(FastDialogUtils paramFastDialogUtils, View.OnClickListener paramOnClickListener, StyledDialog paramStyledDialog)
  {
    this.utils = paramFastDialogUtils;
    this.positiveCallBack = paramOnClickListener;
    this.dialog = paramStyledDialog;
  }

  public void onClick(View paramView)
  {
    // The Handler binds to the calling thread's looper, where the run later executes.
    new Handler().postDelayed(new FastDialogUtils$3$1(this), RippleView.clickDelay);
  }
}
