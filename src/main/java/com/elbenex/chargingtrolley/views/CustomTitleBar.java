/*
 * Title bar that inflates include_layout_titlebar into itself and exposes the inflated children as
 * public fields that callers change directly. Each of the three constructors runs initView, which
 * binds the children and installs the default back handler. setLayoutParams then keeps the inner
 * container's height equal to the bar's.
 */
package com.elbenex.chargingtrolley.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class CustomTitleBar extends LinearLayout {

	/**
	 * Field initializers run before any constructor body, so this handler already exists when
	 * initListeners uses it.
	 */
	private View.OnClickListener backClickListener = new TitleBarBackListener(this);
	public  TextView titleText;
	Context context;
	public  ImageView backButton;
	public  TextView leftText;
	public  TextView rightText;
	public  LinearLayout container;
	public  View messageView;
	public  EditText searchInput;
	public  ImageView rightIconOne;
	public  ImageView rightIconTwo;
	public  ImageView logoView;

	public CustomTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
	}

	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	public CustomTitleBar(Context context) {
		super(context);

		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Inflating with this as the root makes the layout's views children of the bar, so the
		// findViewById calls below search them.
		LayoutInflater.from(this.context).inflate(
				R.layout.include_layout_titlebar, this);

		container = (LinearLayout) findViewById(R.id.Layout_common_title);
		backButton = (ImageView) findViewById(R.id.img_review_back);
		leftText = (TextView) findViewById(R.id.lbl_title_left);
		titleText = (TextView) findViewById(R.id.lbl_title);
		// rightIconOne is bound to the img_title_right_two view and rightIconTwo to
		// img_title_right_one.
		rightIconOne = (ImageView) findViewById(R.id.img_title_right_two);
		rightIconTwo = (ImageView) findViewById(R.id.img_title_right_one);
		rightText = (TextView) findViewById(R.id.lbl_title_right);
		logoView = (ImageView) findViewById(R.id.img_title_logo);
		messageView = findViewById(R.id.home_red);

		initListeners();
	}

	/**
	 * Copies only the height to the inner container, so a 48-pixel bar gives a 48-pixel container
	 * while the width is left as it is; this relies on initView having set container first.
	 */
	@Override
	public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		ViewGroup.LayoutParams parent = this.container.getLayoutParams();
		parent.height = params.height;
		this.container.setLayoutParams(parent);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	private void initListeners() {
		backButton.setOnClickListener(backClickListener);
	}

	/**
	 * Replaces the default back handler rather than adding to it.
	 */
	public void setBackListener(View.OnClickListener clickListener) {
		backButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Shows the message indicator view; nothing in this class hides it again.
	 */
	public void setVisible(View clickListener) {
		messageView.setVisibility(VISIBLE);
	}

	public void setVisibleLogo(View clickListener) {
		logoView.setVisibility(VISIBLE);
	}
	
}
