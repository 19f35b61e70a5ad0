/*
 * Click listener that finishes the title bar's context as an Activity; that context must be an
 * Activity, or the cast throws.
 */
package com.elbenex.chargingtrolley.views;

import android.app.Activity;
import android.view.View;

class TitleBarBackListener implements View.OnClickListener {
    final CustomTitleBar titleBar;

    TitleBarBackListener(CustomTitleBar customtitlebar) {
        super();
        titleBar = customtitlebar;
    }

    @Override
	public void onClick(View view) {
        ((Activity) titleBar.context).finish();

    }

}
