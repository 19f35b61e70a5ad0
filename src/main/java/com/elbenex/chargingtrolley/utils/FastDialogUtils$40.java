/*
 * Postpones the first button action of a StyledDialog. Each click posts FastDialogUtils$40$1 to a
 * Handler with a RippleView.clickDelay millisecond delay.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$40
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener callBack1;
  final StyledDialog dialog;

  FastDialogUtils$40(FastDialogUtils utils, View.OnClickListener callBack1, StyledDialog dialog)
  {
    this.utils = utils;
    this.callBack1 = callBack1;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    // Repeated clicks within the delay each post a task, so the callback may run more than once.
    new Handler().postDelayed(new FastDialogUtils$40$1(this), RippleView.clickDelay);
  }
}
