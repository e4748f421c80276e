/*
 * Common LinearLayout base for the tab bars below; its three constructors only forward to the
 * matching LinearLayout constructors and add no state.
 */
package com.lannetia.shengxinhui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseTab  extends LinearLayout{

	public BaseTab(Context context) {
		super(context);
	}
	public BaseTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BaseTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
}
