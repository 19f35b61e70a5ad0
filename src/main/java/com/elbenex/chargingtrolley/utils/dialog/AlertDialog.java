/*
 * Builds a Dialog around a DialogViewHelper. The Builder collects the layout, texts, icons and
 * animation, and show() creates the dialog, installs the helper's view as its content and displays
 * it. Calls must run setContentView first, then setText or setIcon, then show, because the fill
 * methods use the helper that setContentView creates.
 */
package com.elbenex.chargingtrolley.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog whose content view is built and filled by a DialogViewHelper through the Builder.
 */
public class AlertDialog extends Dialog {

    private final DialogViewHelper mViewHelper;

    AlertDialog(Context context, int themeResId, DialogViewHelper viewHelper) {
        super(context, themeResId);
        mViewHelper = viewHelper;
        // The helper's view, already filled by the Builder, becomes the window content, so later
        // setOnclickListener calls reach the views on screen.
        setContentView(viewHelper.getContentView());
    }

    public void setOnclickListener(int viewId, View.OnClickListener onClickListener) {
        mViewHelper.setOnclickListener(viewId, onClickListener);
    }

    public static class Builder {
        private final Context mContext;
        private final int mThemeResId;
        private DialogViewHelper mViewHelper;
        private int mAnimations;

        public Builder(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        /**
         * Must come before setText/setIcon, which fill views of this layout.
         */
        public Builder setContentView(int layoutId) {
            mViewHelper = new DialogViewHelper(mContext, layoutId);
            return this;
        }

        public Builder addDefaultAnimation() {
            // Platform dialog animation. Leaving the value at 0 keeps the theme's own window
            // animation.
            mAnimations = android.R.style.Animation_Dialog;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            mViewHelper.setText(viewId, text);
            return this;
        }

        public Builder setIcon(int viewId, String url) {
            mViewHelper.setIcon(viewId, url);
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(mContext, mThemeResId, mViewHelper);
            if (mAnimations != 0) {
                // Set before dialog.show() so that the first appearance already uses it.
                dialog.getWindow().setWindowAnimations(mAnimations);
            }
            dialog.show();
            return dialog;
        }
    }
}
