/*
 * Shows the user's fan list under two rows of tabs: a parent TextTabView of three groups and a
 * child TabLayout bound to a SideViewPager holding three FansChildFragment pages. The selected
 * group and the search text live in public static fields, so other classes can read them without a
 * reference to this activity. Changes are announced in two ways: by posting RefreshFansListEvent
 * on EventBus, or by calling refreshData on the adapter's current fragment. When the SideViewPager
 * reports a side swipe, the screen moves to the neighbouring group and shows the child page
 * nearest to where the user came from.
 */
package com.lannetia.shengxinhui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.fragment.BaseFragment;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.event.RefreshFansListEvent;
import com.lannetia.shengxinhui.fragment.FansChildFragment;
import com.lannetia.shengxinhui.tab.TextTabView;
import com.lannetia.shengxinhui.widget.SideViewPager;
import com.lannetia.shengxinhui.widget.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的粉丝界面
 */
@ContentView(R.layout.activity_fans)
public class FansActivity extends BaseActivity implements View.OnClickListener, SideViewPager.onSideListener, TextView.OnEditorActionListener {

    @ViewInject(com.example.yxing.R.id.back)
    View back;
    @ViewInject(R.id.btn_search)
    View btn_search;
    @ViewInject(R.id.et_search)
    EditText et_search;
    //粉丝数量
    public static TextView tv_all_num, tv_zzfs_num, tv_ds_num;
    @ViewInject(R.id.tl_child_tab)
    TabLayout tl_child_tab;
    @ViewInject(R.id.tl_parent_tab)
    TextTabView tl_parent_tab;
    String[] parentTabs = new String[]{"全部", "专属", "非专属"}; //父tab标签
    /**
     * The order of parentTabs matches parent_tab_index values 0 to 2. The length of tabs decides
     * how many child fragments are built and which titles the child tab row shows.
     */
    String[] tabs = new String[]{"注册时间", "粉丝用户", "最近收益"}; //子tab标签

    @ViewInject(R.id.parent_viewpager)
    SideViewPager parent_viewpager;

    MyTitleFragmentPagerAdapter adapter;
    /**
     * Shared static state. It is reset to 0 and "" in onDestroy because static fields outlive the
     * activity, so a reopened screen starts on the first group with no filter.
     */
    public static int parent_tab_index = 0; //当前父tab index
    public static String searchWord = ""; //搜索内容

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        btn_search.setOnClickListener(this);
        back.setOnClickListener(this);
        et_search.setOnEditorActionListener(this);
        parent_viewpager.setOnSideListener(this);
        tv_all_num = findViewById(R.id.tv_all_num);
        tv_zzfs_num = findViewById(R.id.tv_zzfs_num);
        tv_ds_num = findViewById(R.id.tv_ds_num);
        LogUtil.logError("avtibiy FansActivity.tv_all_num = " + tv_all_num);
        initFragments();
    }

    @Override
    public void onClick(View v) {
        if (v == btn_search) {
            // Store the query in the shared field first, then reload only the page the adapter
            // reports as current; the other child pages are not refreshed here. Prefixing "" turns
            // the Editable into a String.
            searchWord = "" + et_search.getText();
            ((FansChildFragment) adapter.curfragment).refreshData();
        } else if (v == back) {
            finish();
        }
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        tl_parent_tab.initTab(parentTabs);
        tl_parent_tab.setTabOnClickListener(new TextTabView.TabOnClickListener() {
            @Override
            public void onTabClickCallBack(int index) {
                // Tapping a parent tab records the group, returns the child pager to its first
                // page and posts a refresh event carrying child index 0.
                parent_tab_index = index;
                parent_viewpager.setCurrentItem(0);
                EventBus.getDefault().post(new RefreshFansListEvent(0));
            }
        });

        tl_child_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is inflated on first use, so both callbacks work whether or not
                // the tab already has one. The selected title gets the tab row's colour list and
                // bold type; an unselected title keeps size 16 with normal weight.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View view = tab.getCustomView();
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(tl_child_tab.getTabTextColors());
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View view = tab.getCustomView();
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
        // One FansChildFragment is built per child title, and each is told its position through
        // the "index" argument (0, 1, 2).
        for (int i = 0; i < tabs.length; i++) {
            FansChildFragment fragment = new FansChildFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        adapter = new MyTitleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        // A limit of 3 with only three pages keeps every child fragment alive while switching.
        parent_viewpager.setOffscreenPageLimit(3);
        parent_viewpager.setAdapter(adapter);
        // Bound after setAdapter, so the child tab row takes its titles from the adapter.
        tl_child_tab.setupWithViewPager(parent_viewpager);

    }

    /**
     * 左滑监听回调
     */
    @Override
    public void onLeftSide() {
        LogUtil.logError("onLeftSide = " + parent_tab_index);
        // On the first group there is nothing further left, so the swipe is ignored.
        if (parent_tab_index == 0) return;

        // Step back one group and restyle the parent tabs at once. The page change and the event
        // follow on the UI thread after a 100 ms sleep on a new thread; an interrupt only prints
        // its trace and continues.
        parent_tab_index = parent_tab_index - 1;
        tl_parent_tab.changeStyle(parent_tab_index);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The previous group is entered from its right edge, so show its last
                        // child page (2) and refresh that one. For example, moving from group 1
                        // ends on group 0, child page 2.
                        parent_viewpager.setCurrentItem(2);
                        EventBus.getDefault().post(new RefreshFansListEvent(2));
                    }
                });
            }
        }.start();

    }

    /**
     * 右滑监听回调
     */
    @Override
    public void onRightSide() {
        LogUtil.logError("onRightSide = " + parent_tab_index);
        // Mirror of onLeftSide: on the last group (2) the swipe is ignored; otherwise move to the
        // next group and show its first child page (0).
        if (parent_tab_index == 2) return;
        parent_tab_index = parent_tab_index + 1;
        tl_parent_tab.changeStyle(parent_tab_index);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        parent_viewpager.setCurrentItem(0);
                        EventBus.getDefault().post(new RefreshFansListEvent(0));
                    }
                });
            }
        }.start();

    }

    /**
     * 搜索框事件监听
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's search action is consumed; returning false for any other action
        // leaves it to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchWord = "" + et_search.getText();
            adapter.curfragment.refreshData();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        parent_tab_index = 0;
        searchWord = "";
    }
}
