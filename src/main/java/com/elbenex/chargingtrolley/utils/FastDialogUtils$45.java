/*
 * Restores the activity window to full opacity whenever a PopupWindow closes.
 */
package com.elbenex.chargingtrolley.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class FastDialogUtils$45
  implements PopupWindow.OnDismissListener
{
  final FastDialogUtils utils;
  final Activity context;

  FastDialogUtils$45(FastDialogUtils utils, Activity context)
  {
    this.utils = utils;
    this.context = context;
  }

  public void onDismiss()
  {
    // Alpha is reset to 1.0, fully opaque. The params must be passed back through setAttributes
    // for the window to apply the change.
    WindowManager.LayoutParams localLayoutParams = this.context.getWindow().getAttributes();
    localLayoutParams.alpha = 1.0F;
    this.context.getWindow().setAttributes(localLayoutParams);
  }
}
