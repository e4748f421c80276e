/*
 * Builds its content in code: a centred vertical LinearLayout with 20 dp padding holds a default
 * ProgressBar and a white label on a rounded GradientDrawable. The theme passed in styles the
 * dialog window.
 */
package com.ixmelia.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmelia.lib.util.PhoneUtil;

/**
 * 加载中 dialog: a spinner above a short text on a dark rounded box.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        int padding = PhoneUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB color: alpha 0xB0, about 69% opaque, over black.
        background.setColor(0xB0000000);
        background.setCornerRadius(PhoneUtil.dip2px(context, 8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        setContentView(layout);
    }
}
