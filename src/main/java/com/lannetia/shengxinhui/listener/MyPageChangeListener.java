/*
 * Implements every ViewPager page-change callback as an empty no-op, so a subclass overrides only
 * the callbacks it needs.
 */
package com.lannetia.shengxinhui.listener;

import androidx.viewpager.widget.ViewPager;

public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
