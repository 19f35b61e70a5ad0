package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

/**
 * Click handler: the optional callback and the dismissal wait RippleView.clickDelay milliseconds.
 */
class FastDialogUtils$29
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener callBack;
  final StyledDialog dialog;

  FastDialogUtils$29(FastDialogUtils paramFastDialogUtils, View.OnClickListener paramOnClickListener, StyledDialog paramStyledDialog)
  {
    this.utils = paramFastDialogUtils;
    this.callBack = paramOnClickListener;
    this.dialog = paramStyledDialog;
  }

  public void onClick(View paramView)
  {
    // Repeated taps within the delay each post a run, so each one reaches the callback.
    new Handler().postDelayed(new FastDialogUtils$29$1(this), RippleView.clickDelay);
  }
}
