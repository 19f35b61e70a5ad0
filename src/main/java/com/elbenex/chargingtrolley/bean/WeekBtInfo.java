/*
 * Pairs a label with an Android RadioButton and a separate checked flag. The flag is not linked to
 * the button, so setChecked changes only this object and the button's state must be set
 * separately.
 */
package com.elbenex.chargingtrolley.bean;

import android.widget.RadioButton;

public class WeekBtInfo {
	private boolean isChecked;
	private String label;
	private RadioButton rb;
	public WeekBtInfo(String label,RadioButton rb,boolean isChecked){
		this.rb =rb;
		this.label=label;
		this.isChecked=isChecked;
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * getS and setS read and write label.
	 */
	public String getS() {
		return label;
	}
	public void setS(String label) {
		this.label = label;
	}
	public RadioButton getRb() {
		return rb;
	}
	public void setRb(RadioButton rb) {
		this.rb = rb;
	}
}
