/*
 * Schedules a StyledDialog's button action for later. Each click creates a Handler on the current
 * thread and posts FastDialogUtils$29$1 with a RippleView.clickDelay millisecond delay.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$29
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener callBack;
  final StyledDialog dialog;

  FastDialogUtils$29(FastDialogUtils utils, View.OnClickListener callBack, StyledDialog dialog)
  {
    this.utils = utils;
    this.callBack = callBack;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    // Each click posts its own task, so repeated clicks within the delay run the callback
    // repeatedly.
    new Handler().postDelayed(new FastDialogUtils$29$1(this), RippleView.clickDelay);
  }
}
