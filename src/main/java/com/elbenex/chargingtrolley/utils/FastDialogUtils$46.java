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

  FastDialogUtils$46(FastDialogUtils paramFastDialogUtils, View.OnClickListener paramOnClickListener, PopupWindow paramPopupWindow)
  {
    this.utils = paramFastDialogUtils;
    this.callBack1 = paramOnClickListener;
    this.mHeadPopupWindow = paramPopupWindow;
  }

  public void onClick(View paramView)
  {
    new Handler().postDelayed(new FastDialogUtils$46$1(this), RippleView.clickDelay);
  }
}
