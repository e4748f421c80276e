/*
 * Builds a ViewPager of scrolling commission notices from a list of RollModel.Data. The
 * constructor inflates one view per entry up front and installs its own page listener on the
 * pager. instantiateItem reuses those prebuilt views. The listener jumps from the first page to
 * the last so paging appears to loop, and it asks HomeFragment to refresh the roll whenever the
 * last page is selected.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.fragment.HomeFragment;
import com.lannetia.shengxinhui.model.RollModel;

import java.util.ArrayList;
import java.util.List;

public class AutoPollAdapter extends PagerAdapter {
    private Context mContext;
    private List<RollModel.Data> datas;
    private ViewPager mViewPage;
    private List<View> views;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Registering the listener here replaces any page-change listener already set on the pager.
     */
    public AutoPollAdapter(Context context, ViewPager viewPage, List<RollModel.Data> list) {
        mContext = context;
        datas = list;
        views = new ArrayList<View>();
        mViewPage = viewPage;
        initData();
        initViews();
        mViewPage.setOnPageChangeListener(new PagerListener());
    }


    private void initData() {

    }

    private void initViews() {
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                View view = View.inflate(mContext, R.layout.cts_item, null);
                TextView cts_item_title = view.findViewById(R.id.cts_item_title);
                TextView cts_item_actualFee = view.findViewById(R.id.cts_item_actualFee);
                // substring(11, 19) takes characters 11 to 18 of getModifyTime, so that string
                // must be at least 19 characters long or this throws.
                cts_item_title.setText("恭喜 "+datas.get(i).getMobile() + " "+datas.get(i).getModifyTime().substring(11, 19) + " 获得佣金  ");
                cts_item_actualFee.setText(datas.get(i).getActualFee() + "");
                views.add(view);
                if (datas.size() > 1) {
                } else {
                    break;
                }
            }
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Each page view is built once and kept in views, so before it is reattached it must be
        // detached from any earlier parent; a view can have only one parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        // A null or empty list gives 0 pages. A list of size 1 reports a single page.
        if (datas.size() > 1) {
            return datas.size();
        } else if (datas.size() == 1) {
            return 1;
        }
        return datas.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private class PagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            //      在用户滑动到首尾时立刻重置位置，产生用户无限循环滑动的错觉
            if (datas.size() > 1) {
                // With 5 entries, selecting page 0 moves to page 4 without animation. position
                // becomes 4, which the check below then treats as the last page.
                if (position < 1) {
                    position = datas.size() - 1;
                    mViewPage.setCurrentItem(position, false);
                } else if (position > (datas.size() - 1)) {
                    position = 1;
                    mViewPage.setCurrentItem(position, false);
                }
            }
            // Goes through the static HomeFragment.homefragment reference, so that fragment must
            // exist whenever the last page is shown.
            if (datas.size() - 1 == position) {
                HomeFragment.homefragment.updataroll();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

}
