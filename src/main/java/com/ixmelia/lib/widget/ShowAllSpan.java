/*
 * A clickable text span for a show-full-text link that passes clicks to a caller-supplied listener
 * and draws its text gray with no underline.
 */
package com.ixmelia.lib.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/*
 *
 * 查看全文 点击事件
 * OnAllSpanClickListener 为点击时的方法回调
 */

public class ShowAllSpan extends ClickableSpan {
    private boolean isPressed;

    private OnAllSpanClickListener clickListener;
    private Context context;


    public ShowAllSpan(Context context, OnAllSpanClickListener listener) {
        this.isPressed = false;
        this.context = context;
        this.clickListener = listener;
    }

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes a click do nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    /**
     * Stores the flag that updateDrawState reads when the text is drawn.
     */
    public void setPressed(boolean pressed) {
        this.isPressed = pressed;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        if (isPressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        // Not calling super means the link color and underline that ClickableSpan applies by
        // default are not used.
        ds.setColor(context.getResources().getColor(android.R.color.darker_gray));
        ds.setUnderlineText(false);//不显示下划线
    }
}
