/*
 * Draws the switch on a Canvas and keeps only the checked flag. A click calls setChecked with the
 * opposite value, which redraws and notifies the listener only when the value actually changes.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixmelia.lib.util.PhoneUtil;

/**
 * An iOS-style on/off switch: a round track, green when on, with a white knob. A tap toggles it.
 */
public class SwitchCopyiOSButton extends View {

    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchCopyiOSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
            }
        });
    }

    public void setChecked(boolean checked) {
        // Repeating the current value returns early, so it neither redraws nor fires the listener.
        if (mChecked == checked) return;
        mChecked = checked;
        invalidate();
        if (mOnCheckedChangeListener != null) mOnCheckedChangeListener.OnCheckedChanged(checked);
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 50×30dp is the preferred size: resolveSize returns it for UNSPECIFIED, caps it at the
        // limit for AT_MOST, and gives the exact size for EXACTLY.
        setMeasuredDimension(resolveSize(PhoneUtil.dip2px(getContext(), 50), widthMeasureSpec),
                resolveSize(PhoneUtil.dip2px(getContext(), 30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes the track's ends semicircles at any width; at 30px
        // high and 50px wide the knob's center sits at x = 15 or x = 35.
        float w = getWidth(), h = getHeight(), r = h / 2;
        mPaint.setColor(mChecked ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(0, 0, w, h, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob is inset 2dp from the track edge and sits at the left end (x = r) when off, the
        // right end (x = w − r) when on.
        canvas.drawCircle(mChecked ? w - r : r, r, r - PhoneUtil.dip2px(getContext(), 2), mPaint);
    }

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }
}
