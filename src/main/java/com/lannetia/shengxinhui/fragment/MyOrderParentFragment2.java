/*
 * Hosts six MyOrderChildFragment pages under a TabLayout with the same titles and tab styling as
 * MyOrderParentFragment. Every child gets type 1, and the pager opens on its first page because no
 * start index is read. The selected tab title is shown bold and the unselected ones normal, and
 * each tab's custom text view is created the first time either callback needs it.
 */
package com.lannetia.shengxinhui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.fragment.BaseFragment;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.widget.TabLayout;
import com.zhouwei.mzbanner.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_order_parent2)
public class MyOrderParentFragment2 extends BaseFragment {
    @ViewInject(R.id.tl_child_tab2)
    TabLayout tl_child_tab;
    @ViewInject(R.id.child_viewpager2)
    CustomViewPager child_viewpager;
    public MyTitleFragmentPagerAdapter adapter;
   String[] tabs=new String[]{"全部","待付款","已付款","已完成","已结算","无效"};

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void initWidgetActions() {
        // Added before setupWithViewPager creates the tabs, so the initial selection is styled
        // too.
        tl_child_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View vt = tab.getCustomView();
                TextView textView = vt.findViewById(android.R.id.text1);
                // Only selection sets the color. Deselection resets the size and the weight alone.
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

        // One child per title, with index equal to its position so that each page gets its
        // matching order filter.
        for (int i = 0; i < tabs.length; i++) {
            MyOrderChildFragment fragment = new MyOrderChildFragment();

            Bundle bundle =new Bundle();
            bundle.putInt("index",i);
            // Type 1 sets these pages apart from those of MyOrderParentFragment, which sends 0.
            bundle.putInt("type",1);
            fragment.setArguments(bundle);
            list.add(fragment);
        }

        // The child fragment manager ties the six pages to this fragment.
        adapter=new MyTitleFragmentPagerAdapter(this.getChildFragmentManager(),list,tabs);

        // Six offscreen pages is enough for every child to stay alive after its first load.
        child_viewpager.setOffscreenPageLimit(6);
        child_viewpager.setAdapter(adapter);
        // Must follow setAdapter so the tab titles come from the adapter.
        tl_child_tab.setupWithViewPager(child_viewpager);

    }
}
