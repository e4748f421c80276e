/*
 * Hosts six MyOrderChildFragment pages under a TabLayout, one for each title in tabs. Every child
 * gets its own position as index and type 0. The pager first shows the tab given by this
 * fragment's own index argument. A tab listener styles the selected title in bold and the others
 * in normal weight, and creates each tab's custom text view the first time it is needed.
 */
package com.lannetia.shengxinhui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.u2351963737.vky.R;
import com.ixmelia.lib.fragment.BaseFragment;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.widget.TabLayout;
import com.zhouwei.mzbanner.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_order_parent)
public class MyOrderParentFragment extends BaseFragment {
    @ViewInject(R.id.tl_child_tab)
    TabLayout tl_child_tab;
    @ViewInject(R.id.child_viewpager)
    CustomViewPager child_viewpager;
    public MyTitleFragmentPagerAdapter adapter;
String[] tabs=new String[]{"全部","待付款","已付款","已完成","已结算","无效"};
    /**
     * Start tab from the arguments, applied at the end of initWidgetActions.
     */
    int index=0;

    @Override
    protected void initData() {
        index=getArguments().getInt("index",0);
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void initWidgetActions() {
        // The listener is added before setupWithViewPager builds the tabs, so it also receives the
        // selection callback for the initial tab.
        tl_child_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both callbacks create the custom view if it is missing, because either one may
                // be the first to touch a given tab.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View vt = tab.getCustomView();
                TextView textView = vt.findViewById(android.R.id.text1);
                // Only the selected callback sets the text color, taken from the layout's tab text
                // colors. The unselected callback changes just the size and the weight.
                textView.setTextColor(tl_child_tab.getTabTextColors());
                textView.setTextSize(14);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View vt = tab.getCustomView();
                TextView textView = vt.findViewById(android.R.id.text1);
                textView.setTextSize(14);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //BaseFragment添加子fragment
        List<BaseFragment> list = new ArrayList<>();

        // The loop position becomes the child's index, so the page at position 1 gets the filter
        // that index 1 selects in MyOrderChildFragment.
        for (int i = 0; i < tabs.length; i++) {
            MyOrderChildFragment fragment = new MyOrderChildFragment();

            Bundle bundle =new Bundle();
            bundle.putInt("index",i);
            // Type 0 is sent with every order request from these pages. MyOrderParentFragment2
            // passes 1 instead.
            bundle.putInt("type",0);
            fragment.setArguments(bundle);
            list.add(fragment);
        }

        // The children are hosted by this fragment's child manager, so they live and go with it.
        adapter=new MyTitleFragmentPagerAdapter(getChildFragmentManager(),list,tabs);

        // A limit of 6 covers all six pages, so once created every child keeps its loaded list
        // while the user swipes.
        child_viewpager.setOffscreenPageLimit(6);
        child_viewpager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are built from the adapter's pages and titles.
        tl_child_tab.setupWithViewPager(child_viewpager);

        // Jumps to the requested tab only after the adapter and tabs exist. With index 3, the
        // pager opens on the fourth title.
        child_viewpager.setCurrentItem(index);
    }
}
