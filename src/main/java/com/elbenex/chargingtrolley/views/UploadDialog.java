/*
 * Dialog whose showSuccess builds and configures a second dialog instance with the Loading_Dialog
 * style and the upload_deal_layout content, then returns it without showing it.
 */
package com.elbenex.chargingtrolley.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class UploadDialog extends Dialog {
	private Context context = null;
	private UploadDialog dialog = null;
	public UploadDialog(Context context) {
		super(context);
		this.context = context;
	}

	public UploadDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The new dialog is centered, drawn at alpha 0.9, shows a fixed message and is not cancelled
	 * by touches outside it; the caller has to call show() on the returned instance.
	 */
	public UploadDialog showSuccess(Context context) {
		dialog = new UploadDialog(context, R.style.Loading_Dialog);
		dialog.setContentView(R.layout.upload_deal_layout);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		Window window = this.dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.9f;
		window.setAttributes(lp);
		dialog.setMessage("上传成功");
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (dialog == null) {
			return;
		}

	}

	/**
	 * Looks up the message view in this dialog's own content, so it only has an effect after
	 * setContentView; it returns this for chaining.
	 */
	public UploadDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) findViewById(R.id.tv_loadingmsg);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return this;
	}
}
