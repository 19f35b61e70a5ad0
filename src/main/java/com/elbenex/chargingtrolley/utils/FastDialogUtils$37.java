/*
 * Defers a PopupWindow's second button action. A click posts FastDialogUtils$37$1 to a new
 * Handler, delayed by RippleView.clickDelay milliseconds, and that task runs the callback and
 * closes the popup.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.elbenex.chargingtrolley.views.RippleView;

class FastDialogUtils$37
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener callBack2;
  final PopupWindow mHeadPopupWindow;

  FastDialogUtils$37(FastDialogUtils utils, View.OnClickListener callBack2, PopupWindow mHeadPopupWindow)
  {
    this.utils = utils;
    this.callBack2 = callBack2;
    this.mHeadPopupWindow = mHeadPopupWindow;
  }

  public void onClick(View v)
  {
    // Each click schedules a separate task, so quick repeat clicks can run the callback twice.
    new Handler().postDelayed(new FastDialogUtils$37$1(this), RippleView.clickDelay);
  }
}
