/*
 * Hosts four SwChildFragment pages under a TabLayout titled by the tabs array. Each child gets its
 * position as index and the type from this fragment's arguments. The tab listener makes the
 * selected title bold at size 16 and the others normal, and it creates each tab's custom text view
 * on first use.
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

@ContentView(R.layout.fragment_sw_home_parent)
public class SwParentFragment extends BaseFragment {
    @ViewInject(R.id.tl_tab)
    TabLayout tl_child_tab;
    @ViewInject(R.id.sw_list_viewpager)
    ViewPager child_viewpager;
    public MyTitleFragmentPagerAdapter adapter;
    String[] tabs = new String[]{"最新", "简单", "中等", "高阶"};
    /**
     * Read from the arguments and passed unchanged to every child. Each child sends it to the
     * server plus one.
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
        // Registered before setupWithViewPager, so the first selected tab is styled when the tabs
        // are created.
        tl_child_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is created here or in onTabUnselected, whichever runs first for
                // that tab.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View vt = tab.getCustomView();
                TextView textView = vt.findViewById(android.R.id.text1);
                // Color is applied only when a tab is selected. Deselection changes just the size
                // and the weight.
                textView.setTextColor(tl_child_tab.getTabTextColors());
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
            tl_child_tab.newTab().setText(tabs[i]);

            // Position i becomes the child's index, so the first title's page requests with index
            // 0.
            SwChildFragment fragment = new SwChildFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            list.add(fragment);
        }

        // The children are hosted by this fragment's child manager, so they go with it.
        adapter = new MyTitleFragmentPagerAdapter(getChildFragmentManager(), list, tabs);

        // Four offscreen pages keep all four children alive. Each still reloads in its own
        // onResume.
        child_viewpager.setOffscreenPageLimit(4);
        child_viewpager.setAdapter(adapter);
        // Follows setAdapter so the tabs take their titles from the adapter.
        tl_child_tab.setupWithViewPager(child_viewpager);
    }
}
