/*
 * Dismisses a StyledDialog after a delay rather than at once. Each click posts
 * FastDialogUtils$32$1 to a Handler with a RippleView.clickDelay millisecond delay.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$32
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final StyledDialog dialog;

  FastDialogUtils$32(FastDialogUtils utils, StyledDialog dialog)
  {
    this.utils = utils;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    new Handler().postDelayed(new FastDialogUtils$32$1(this), RippleView.clickDelay);
  }
}
