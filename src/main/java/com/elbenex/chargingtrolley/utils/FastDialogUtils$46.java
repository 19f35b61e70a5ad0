/*
 * Handles a tap on the camera item of the camera-only photo popup. It keeps the utils object, the
 * caller's callback and the popup, and posts a FastDialogUtils$46$1 built from itself when tapped.
 */
package com.elbenex.chargingtrolley.utils;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.elbenex.chargingtrolley.views.RippleView;

/**
 * Camera-item handler: the callback and the popup dismissal wait RippleView.clickDelay
 * milliseconds.
 */
class FastDialogUtils$46
  implements View.OnClickListener
{
  final FastDialogUtils utils;
  final View.OnClickListener callBack1;
  final PopupWindow mHeadPopupWindow;

  FastDialogUtils$46(FastDialogUtils utils, View.OnClickListener callBack1, PopupWindow mHeadPopupWindow)
  {
    this.utils = utils;
    this.callBack1 = callBack1;
    this.mHeadPopupWindow = mHeadPopupWindow;
  }

  public void onClick(View v)
  {
    // new Handler() binds to the looper of the thread the click arrives on, so the delayed task
    // runs on that same thread.
    new Handler().postDelayed(new FastDialogUtils$46$1(this), RippleView.clickDelay);
  }
}
