/*
 * Builds a horizontally scrolling strip of tabs and keeps one of them selected, in step with a
 * ViewPager. Each tab is a padded LinearLayout holding either a TextView or an inflated custom
 * view. setupWithViewPager rebuilds the tabs from the adapter's page titles and registers a page
 * listener. Tab clicks and page changes both go through selectTab, which sets each tab's selected
 * state, notifies listeners, moves the pager if needed and scrolls the tab toward the centre.
 * dispatchDraw paints the underline beneath the selected tab after the children are drawn.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmelia.lib.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of tabs with a red line under the selected one, kept in step with a ViewPager.
 */
public class TabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child. Tab views are added to it in the same order as mTabs, so a
     * tab's index in mTabs is also its page position.
     */
    private LinearLayout mStrip;
    private List<Tab> mTabs = new ArrayList<>();
    private List<OnTabSelectedListener> mListeners = new ArrayList<>();
    /**
     * Null until the first selectTab, and reset to null each time a pager is set up.
     */
    private Tab mSelected;
    private ViewPager mViewPager;
    private Paint mPaint = new Paint();
    /**
     * Views in the selected state take the first colour; every other state falls through to the
     * empty state set. The same list is shared by every tab's TextView.
     */
    private ColorStateList mTextColors = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFF3030, 0xFF333333});
    /**
     * Follows pages turned by swiping. When selectTab itself moves the pager, mSelected already
     * equals that tab, so the identity check stops it from re-entering selectTab and firing a
     * reselect.
     */
    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The position check covers an adapter that reports more pages than tabs were built.
            if (position < mTabs.size() && mTabs.get(position) != mSelected) {
                selectTab(mTabs.get(position));
            }
        }
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the strip to at least the scroll view's width, so a few weight-1
        // tabs share the width; a row wider than the view scrolls instead.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mPaint.setColor(0xFFFF3030);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    public Tab getTabAt(int index) {
        // Only an index at or past the end returns null; a negative index still reaches mTabs.get.
        return index < mTabs.size() ? mTabs.get(index) : null;
    }

    public ColorStateList getTabTextColors() {
        return mTextColors;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Choosing the current tab fires only onTabReselected. Passing null clears the selection and
     * fires only onTabUnselected for the old tab. Otherwise the old tab is unselected before the
     * new one is selected.
     */
    public void selectTab(Tab tab) {
        Tab old = mSelected;
        if (old == tab) {
            if (tab != null) {
                for (OnTabSelectedListener l : mListeners) l.onTabReselected(tab);
            }
            return;
        }
        // This must be set before setCurrentItem below, because the pager's onPageSelected
        // compares the page's tab with mSelected.
        mSelected = tab;
        // Setting selected on mView also reaches its children, so the TextView's colour list
        // switches to the selected colour.
        for (Tab t : mTabs) t.setSelected(t == tab);
        if (old != null) {
            for (OnTabSelectedListener l : mListeners) l.onTabUnselected(old);
        }
        if (tab != null) {
            for (OnTabSelectedListener l : mListeners) l.onTabSelected(tab);
            int position = mTabs.indexOf(tab);
            if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                mViewPager.setCurrentItem(position);
            }
            // Centres the tab. Example: tab left 300, tab width 100, view width 400 gives a scroll
            // to 300 - (400 - 100) / 2 = 150, so the tab sits at 150..250, the middle.
            // smoothScrollTo clamps the target to the scroll range, so tabs near either end stop
            // at the edge.
            smoothScrollTo(tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2, 0);
        }
        // Forces dispatchDraw to move the underline to the new tab.
        invalidate();
    }

    /**
     * Makes one tab per page, titled by the adapter, selects the current page and follows later
     * page changes; a tab click turns the pager.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing before adding keeps the listener from being registered twice when the same
        // pager is set up again.
        viewPager.removeOnPageChangeListener(mPageListener);
        viewPager.addOnPageChangeListener(mPageListener);
        mTabs.clear();
        mStrip.removeAllViews();
        // Cleared so that selecting the first tab below is not taken as a reselect and no old tab
        // from the previous set gets onTabUnselected.
        mSelected = null;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final Tab tab = newTab().setText(adapter.getPageTitle(i));
            tab.mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            mTabs.add(tab);
            // Weight 1 splits any spare strip width equally between tabs.
            mStrip.addView(tab.mView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        if (mTabs.size() > 0) {
            // Listeners added before setup are told of this initial selection through
            // onTabSelected.
            selectTab(mTabs.get(viewPager.getCurrentItem()));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the line lies on top of them.
        super.dispatchDraw(canvas);
        if (mSelected != null) {
            View v = mSelected.mView;
            // A bar 2 dp high on the bottom edge, spanning the selected tab's left and right
            // edges.
            canvas.drawRect(v.getLeft(), getHeight() - PhoneUtil.dip2px(getContext(), 2), v.getRight(), getHeight(), mPaint);
        }
    }

    /**
     * An inner class, because it uses the layout's context and mTextColors; instances come from
     * newTab.
     */
    public class Tab {
        private LinearLayout mView;
        private TextView mTextView;
        private View mCustomView;
        private CharSequence mText;

        Tab() {
            mView = new LinearLayout(getContext());
            mView.setGravity(Gravity.CENTER);
            // Minimum 40 dp high with 12 dp of padding on each side.
            mView.setMinimumHeight(PhoneUtil.dip2px(getContext(), 40));
            mView.setPadding(PhoneUtil.dip2px(getContext(), 12), 0, PhoneUtil.dip2px(getContext(), 12), 0);
            mTextView = new TextView(getContext());
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextSize(14);
            mTextView.setTextColor(mTextColors);
            mView.addView(mTextView);
        }

        public Tab setText(CharSequence text) {
            mText = text;
            update();
            return this;
        }

        /**
         * Replaces the default TextView. It is inflated without attaching so the layout's root
         * params apply, then added as mView's only child.
         */
        public Tab setCustomView(int layoutRes) {
            mView.removeAllViews();
            mCustomView = LayoutInflater.from(getContext()).inflate(layoutRes, mView, false);
            mView.addView(mCustomView);
            update();
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        private void update() {
            // With a custom view, the text goes to its android.R.id.text1 view if it has one;
            // otherwise the text is only kept in mText.
            TextView tv = mCustomView == null ? mTextView : (TextView) mCustomView.findViewById(android.R.id.text1);
            if (tv != null) tv.setText(mText);
            // Re-applies the tab's current state so a newly inflated custom view matches it.
            setSelected(mView.isSelected());
        }

        private void setSelected(boolean selected) {
            mView.setSelected(selected);
            if (mCustomView != null) mCustomView.setSelected(selected);
        }
    }

    /**
     * For a change of tab, onTabUnselected for the old tab comes before onTabSelected for the new
     * one.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
