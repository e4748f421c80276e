/*
 * Hosts four SwChildFragment pages under a TabLayout, one for each title in tabs, with the layout,
 * tab and pager views bound from their own ids. Every child gets its position as index and this
 * fragment's type argument. The tab listener makes the selected title bold at size 16 and resets
 * the others to normal weight, creating each tab's custom text view the first time it is touched.
 */
package com.lannetia.shengxinhui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.u2351963737.vky.R;
import com.ixmelia.lib.fragment.BaseFragment;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_sw_home_parent1)
public class SwParentFragment1 extends BaseFragment {
    @ViewInject(R.id.tl_tab1)
    TabLayout tl_child_tab1;
    @ViewInject(R.id.sw_list_viewpager1)
    ViewPager child_viewpager1;
    public MyTitleFragmentPagerAdapter adapter;
    String[] tabs = new String[]{"最新", "简单", "中等", "高阶"};
    /**
     * Defaults to 0 when the argument is absent. It is copied into each child's arguments.
     */
    int type = 0;

    @Override
    protected void initData() {
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void initWidgetActions() {
       // Added before setupWithViewPager, so the tab selected at setup is styled as well.
       tl_child_tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Whichever callback first sees a tab without a custom view inflates it, so both
                // callbacks check.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View vt = tab.getCustomView();
                TextView textView = vt.findViewById(android.R.id.text1);
                // Only the selected callback sets the color. The unselected one resets only the
                // size and the weight.
                textView.setTextColor(tl_child_tab1.getTabTextColors());
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View vt = tab.getCustomView();
                TextView textView = vt.findViewById(android.R.id.text1);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //BaseFragment添加子fragment
        List<BaseFragment> list = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            tl_child_tab1.newTab().setText(tabs[i]);

            // Each child's index equals its page position, and that position is what the child
            // sends to the server.
            SwChildFragment fragment = new SwChildFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            list.add(fragment);
        }

        // The children are hosted by this fragment's child manager, so they go with it.
        adapter = new MyTitleFragmentPagerAdapter(getChildFragmentManager(), list, tabs);

        // A limit of 4 holds all four pages in memory at once.
        child_viewpager1.setOffscreenPageLimit(4);
        child_viewpager1.setAdapter(adapter);
        tl_child_tab1.setupWithViewPager(child_viewpager1);
    }
}
