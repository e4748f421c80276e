package com.lannetia.shengxinhui.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * Every callback is empty, so subclasses override only the page events they need.
 */
public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
