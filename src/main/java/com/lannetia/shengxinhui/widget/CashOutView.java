package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The cash-out panel of the "my" page: a plain container for the balance views its layout holds.
 */
public class CashOutView extends LinearLayout {

    public CashOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
