/*
 * Shows five status tabs, each backed by a SwWdjdListFragment that receives its tab position as
 * the "index" argument, all paged by a ViewPager attached to the tab strip. A tab listener styles
 * the selected tab bold and unselected tabs regular, both at text size 16, adding the custom tab
 * view the first time it is needed.
 */
package com.lannetia.shengxinhui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.fragment.BaseFragment;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.fragment.SwWdjdListFragment;
import com.lannetia.shengxinhui.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_swwdjd)
public class SwWdjdActivity extends BaseActivity {

    @ViewInject(R.id.tl_parent_tab)
    TabLayout tl_parent_tab;

    @ViewInject(R.id.parent_viewpager)
    ViewPager parent_viewpager;

    /**
     * The order of these titles fixes the index passed to each fragment, from 0 to 4.
     */
    String[] tabs = {"已领取", "进行中", "待审核", "已颁奖", "审核失败"};
    MyTitleFragmentPagerAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        tl_parent_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is attached the first time a tab is selected or unselected. Its
                // layout must contain android.R.id.text1, or the lookup below gets null.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                // The selected tab takes the strip's tab text colors.
                textView.setTextColor(tl_parent_tab.getTabTextColors());
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                // Unselected tabs keep size 16 but drop the bold; their text color is not set
                // here.
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        List<BaseFragment> list = new ArrayList<>();
        // Fragment i gets index i, so page i matches tabs[i].
        for (int i = 0; i < tabs.length; i++) {
            tl_parent_tab.newTab().setText(tabs[i]);
            SwWdjdListFragment swWdjdListFragment = new SwWdjdListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            swWdjdListFragment.setArguments(bundle);
            list.add(swWdjdListFragment);
        }
        adapter = new MyTitleFragmentPagerAdapter(getSupportFragmentManager(), list, tabs);
        // With five pages, a limit of 5 keeps every other page alive instead of recreating it on
        // swipe.
        parent_viewpager.setOffscreenPageLimit(5);
        parent_viewpager.setAdapter(adapter);
        tl_parent_tab.setupWithViewPager(parent_viewpager);

    }
}
