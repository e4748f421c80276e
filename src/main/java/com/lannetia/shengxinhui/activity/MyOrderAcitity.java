/*
 * Order screen with two pages, the user's own orders and the fans' orders, in a ViewPager linked
 * to a tab bar. All setup runs in initWidgetActions: the first parent fragment gets the intent's
 * "index" extra, the second gets 0, and a tab listener styles the selected and unselected titles.
 * The time picker posts a TimeSearchEvent over EventBus and then refreshes the child fragment
 * showing on the current parent page.
 */
package com.lannetia.shengxinhui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.fragment.BaseFragment;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.event.TimeSearchEvent;
import com.lannetia.shengxinhui.fragment.MyOrderChildFragment;
import com.lannetia.shengxinhui.fragment.MyOrderParentFragment;
import com.lannetia.shengxinhui.fragment.MyOrderParentFragment2;
import com.lannetia.shengxinhui.widget.MyTimePickerView;
import com.lannetia.shengxinhui.widget.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_myorder)
public class MyOrderAcitity extends BaseActivity {
    @ViewInject(R.id.tl_parent_tab)
    TabLayout tl_parent_tab;
    @ViewInject(R.id.parent_viewpager)
    ViewPager parent_viewpager;
    @ViewInject(R.id.timepicke_view)
    MyTimePickerView myTimePickerView;
    MyTitleFragmentPagerAdapter adapter;
    /**
     * Titles handed to the adapter, in the same order as fragmentList.
     */
    String[] tabs = {"我的订单","粉丝订单"};
    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        findViewById(com.example.yxing.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderAcitity.this.finish();
            }
        });
        tl_parent_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The custom tab view is created the first time a tab changes state. Selected tabs
                // are bold 16 sp with the tab bar's text colors; unselected tabs are regular 16
                // sp.
                if (tab.getCustomView()==null){
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_parent_tab.getTabTextColors());
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView()==null){
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tl_parent_tab.newTab().setText("我的订单");
        tl_parent_tab.newTab().setText("粉丝订单");
        List<BaseFragment> fragmentList = new ArrayList<>();
            MyOrderParentFragment myOrderParentFragment = new MyOrderParentFragment();
        Bundle bundle = new Bundle();
        // The first page opens at the intent's "index", or 0 if it is missing; the second page
        // always opens at 0.
        bundle.putInt("index",getIntent().getIntExtra("index",0));
        myOrderParentFragment.setArguments(bundle);
        MyOrderParentFragment2 myOrderParentFragment2 = new MyOrderParentFragment2();

        Bundle bundle2 = new Bundle();
        bundle2.putInt("index",0);
        myOrderParentFragment2.setArguments(bundle2);
        fragmentList.add(myOrderParentFragment);
        fragmentList.add(myOrderParentFragment2);
        adapter = new MyTitleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        // With a limit of 2, both parent pages are kept in memory while the user swipes between
        // them.
        parent_viewpager.setOffscreenPageLimit(2);
        parent_viewpager.setAdapter(adapter);
        // Builds the tabs from the adapter's pages and titles and keeps tab selection and pager
        // position in step.
        tl_parent_tab.setupWithViewPager(parent_viewpager);
        myTimePickerView.setTimePickerSearchListener(new MyTimePickerView.PickedTimeSearchListener() {
            @Override
            public void onPickedTimeSearchCallBack(String startDate, String endDate) {
                // Broadcasts the chosen range, then reloads the visible child of the current
                // parent page from its first page. The cast requires curfragment to be a
                // MyOrderChildFragment.
                EventBus.getDefault().post(new TimeSearchEvent(startDate,endDate));
                // curPos 0 means the first parent fragment is showing.
                if (adapter.curPos==0){
                    ((MyOrderChildFragment)myOrderParentFragment.adapter.curfragment).refreshData();
                }else {
                    ((MyOrderChildFragment)myOrderParentFragment2.adapter.curfragment).refreshData();
                }
            }
        });
    }
    /**
     * Pager index of the showing parent page: 0 for own orders, 1 for fans' orders.
     */
    public int getCurParentFragmentInde(){
        return parent_viewpager.getCurrentItem();
    }

}
