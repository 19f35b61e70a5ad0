/*
 * Builds a centered, 90%-opaque loading dialog from a style and layout resource, with a default
 * loading message, and touches outside it do not cancel it.
 */
package com.elbenex.chargingtrolley.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class CustomProgressDialog extends Dialog {
	private Context context = null;
	private CustomProgressDialog dialog = null;

	public CustomProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Creates and configures a new themed instance instead of this one, stores it in dialog and
	 * returns it; the caller must show the returned object.
	 */
	public CustomProgressDialog createDialog(Context context) {
		dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 0.9f; // 透明度
		dialogWindow.setAttributes(lp);
		// Must follow setContentView, because setMessage looks up the text view in the inflated
		// layout and leaves the text unset when that view is absent.
		dialog.setMessage("正在加载中...");
		dialog.setCanceledOnTouchOutside(false);
		return dialog;

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (null == dialog) {
			return;
		}

	}

	public CustomProgressDialog setMessage(String strMessage) {

		TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);

		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return this;
	}
}
