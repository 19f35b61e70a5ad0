/*
 * Closes a StyledDialog a short time after a click. It posts FastDialogUtils$30$1 to a Handler,
 * which waits RippleView.clickDelay milliseconds and then calls dismiss.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;

import com.elbenex.chargingtrolley.views.RippleView;
import com.elbenex.chargingtrolley.views.StyledDialog;

class FastDialogUtils$30
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final StyledDialog dialog;

  FastDialogUtils$30(FastDialogUtils utils, StyledDialog dialog)
  {
    this.utils = utils;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    new Handler().postDelayed(new FastDialogUtils$30$1(this), RippleView.clickDelay);
  }
}
