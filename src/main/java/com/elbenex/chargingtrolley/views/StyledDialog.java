/*
 * Dialog with a given theme whose content is the layout resource passed to the constructor.
 */
package com.elbenex.chargingtrolley.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class StyledDialog extends Dialog {
	
	private int layoutResId = 0;
	
	public StyledDialog(Context context,int theme,int res) {
		super(context,theme);
		
		layoutResId=res;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is applied in onCreate, so it is set only when the dialog is first created
        // rather than at construction.
        setContentView(layoutResId);
        
    }
}
