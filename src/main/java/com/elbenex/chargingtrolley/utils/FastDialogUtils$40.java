package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

/**
 * First-button handler: the callback and the dialog dismissal both wait RippleView.clickDelay
 * milliseconds.
 */
class FastDialogUtils$40
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener callBack1;
  final StyledDialog dialog;

  FastDialogUtils$40(FastDialogUtils paramFastDialogUtils, View.OnClickListener paramOnClickListener, StyledDialog paramStyledDialog)
  {
    this.utils = paramFastDialogUtils;
    this.callBack1 = paramOnClickListener;
    this.dialog = paramStyledDialog;
  }

  public void onClick(View paramView)
  {
    // Each tap posts a separate run on the calling thread's looper.
    new Handler().postDelayed(new FastDialogUtils$40$1(this), RippleView.clickDelay);
  }
}
