package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that reports a drag past its first page (onLeftSide) or past its last page
 * (onRightSide).
 */
public class SideViewPager extends ViewPager {

    private onSideListener mOnSideListener;
    private float mDownX, mDownY;

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSideListener(onSideListener listener) {
        mOnSideListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOnSideListener != null && getAdapter() != null) {
            // Checked before the pager handles the up event, so the current item is still the one dragged from.
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                if (dx > 0 && getCurrentItem() == 0) {
                    mOnSideListener.onLeftSide();
                } else if (dx < 0 && getCurrentItem() == getAdapter().getCount() - 1) {
                    mOnSideListener.onRightSide();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface onSideListener {
        void onLeftSide();

        void onRightSide();
    }
}
