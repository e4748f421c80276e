/*
 * Keeps this pager from taking touches over a nested pager at the top of its second page, so that
 * inner pager can scroll.
 */
package com.ixmelia.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

/***
 * 封装的ViewPager,解决嵌套滑动冲突
 */
public class ParentViewPager extends ViewPager {

    /**
     * 子ViewPager区域的高度，按屏幕宽度计算
     */
    private int childVPHeight = 0;

    public ParentViewPager(Context context) {
        super(context);
        init(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The region height is the screen width, so a 1080-pixel-wide screen gives a region
        // covering y below 1080.
        childVPHeight = display.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On page index 1, a touch at y=500 returns false and reaches the children; y=1200, or any
        // other page, uses normal interception.
        if (getCurrentItem() == 1 && ev.getY() < childVPHeight) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
