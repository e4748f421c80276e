/*
 * Shows two pages of SymxListFragment in a ViewPager under a tab bar, the first built with index 0
 * and the second with index 1, and lets the user pick a month to filter them. initWidgetActions
 * does all the wiring: the tab styling listener, the fragment list and adapter, and a click
 * handler on tvTime. A picked month is written into tvTime and posted as a TimeSearchEvent on the
 * default EventBus. After that, only the fragment on the page the adapter reports as current is
 * asked to refresh.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.fragment.BaseFragment;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.event.TimeSearchEvent;
import com.lannetia.shengxinhui.fragment.SymxListFragment;
import com.lannetia.shengxinhui.widget.MyTimePickerView;
import com.lannetia.shengxinhui.widget.TabLayout;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_symx)
public class SymxActivity extends BaseActivity {
    @ViewInject(R.id.tl_tab)
    TabLayout tl_tab;//切换栏
    @ViewInject(R.id.symx_viewpager)
    ViewPager viewPager;
    MyTitleFragmentPagerAdapter adapter;
    @ViewInject(R.id.tv_symx_time)
    TextView tvTime;

    /**
     * Page titles handed to the adapter; their order must match the fragments list, so title 0
     * labels the index-0 fragment.
     */
    String[] tabs = {"结算", "失效"};

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        tl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab may have no custom view yet, so one is inflated from
                // custom_tab_layout_text before its android.R.id.text1 view is styled;
                // onTabUnselected does the same, so both paths find that view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView itemView = tab.getCustomView().findViewById(android.R.id.text1);
                itemView.setTextColor(tl_tab.getTabTextColors());
                // Selected and unselected tabs share size 16, so only the bold typeface and the
                // tab text colour mark the selection.
                itemView.setTextSize(16);
                itemView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView itemView = tab.getCustomView().findViewById(android.R.id.text1);
                itemView.setTextSize(16);
                itemView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tl_tab.newTab().setText("结算");

        tl_tab.newTab().setText("失效");

        List<BaseFragment> fragments = new ArrayList<>();
        SymxListFragment settledFragment = new SymxListFragment();
        Bundle settledArgs = new Bundle();
        settledArgs.putInt("index", 0);
        settledFragment.setArguments(settledArgs);
        SymxListFragment invalidFragment = new SymxListFragment();
        Bundle invalidArgs = new Bundle();
        invalidArgs.putInt("index", 1);
        invalidFragment.setArguments(invalidArgs);
        fragments.add(settledFragment);
        fragments.add(invalidFragment);
        adapter = new MyTitleFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        // With only two pages, a limit of 2 keeps both fragments alive while switching, so each
        // keeps its loaded list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tl_tab.setupWithViewPager(viewPager);
        final Context c = this;
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTimePickerView.initTimeView(c, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picker is configured with only the first two flags on, and the
                        // result is formatted as yyyy-MM; the same string goes into tvTime and
                        // into the event, whose second argument is empty.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                        tvTime.setText(sdf.format(date));
                        EventBus.getDefault().post(new TimeSearchEvent(sdf.format(date), ""));
                        // curPos 0 refreshes the first fragment, and any other value refreshes the
                        // second.
                        if (adapter.curPos == 0)
                            settledFragment.refreshData();
                        else
                            invalidFragment.refreshData();

                    }
                }, new boolean[]{true, true, false, false, false, false});
                MyTimePickerView.show();
            }
        });
    }
}
