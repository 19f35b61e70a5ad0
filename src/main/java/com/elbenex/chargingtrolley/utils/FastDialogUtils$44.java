/*
 * Closes a PopupWindow shortly after a click. A click posts FastDialogUtils$44$1 to a Handler,
 * which calls dismiss after RippleView.clickDelay milliseconds.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.elbenex.chargingtrolley.views.RippleView;

class FastDialogUtils$44
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final PopupWindow mHeadPopupWindow;

  FastDialogUtils$44(FastDialogUtils utils, PopupWindow mHeadPopupWindow)
  {
    this.utils = utils;
    this.mHeadPopupWindow = mHeadPopupWindow;
  }

  public void onClick(View v)
  {
    new Handler().postDelayed(new FastDialogUtils$44$1(this), RippleView.clickDelay);
  }
}
