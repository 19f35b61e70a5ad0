/*
 * Pairs a week name with the TextView showing it; getI and setI read and write the name. Holding
 * the view keeps it reachable while this object lives.
 */
package com.elbenex.chargingtrolley.bean;

import android.widget.TextView;

public class WeeksInfo {
	private TextView tv;
	private String weekName;
	public TextView getTv() {
		return tv;
	}
	public void setTv(TextView tv) {
		this.tv = tv;
	}
	public String getI() {
		return weekName;
	}
	public void setI(String weekName) {
		this.weekName = weekName;
	}
	public WeeksInfo(String weekName,TextView tv){
		this.weekName=weekName;
		this.tv=tv;
	}
	
}
