/*
 * Runs the home screen: a header view, a tab strip and a pager of list pages inside a collapsible
 * app bar, with pull-to-refresh and load-more. When the widgets are set up, it shows the loading
 * dialog, wires the refresh layout and requests the sy data. The sy result fills the header and
 * builds one HomeViewPagerFragment per category. Refresh and load-more go to the adapter's current
 * page, which posts FinishHomeLoadMore back through EventBus to stop the indicators. The fragment
 * registers on EventBus in initData and unregisters in onDestroy. When logged in, a display-flag
 * request decides whether the header's rolling view shows and whether its content is fetched.
 */
package com.lannetia.shengxinhui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixmelia.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.MeaasgeAcitity;
import com.lannetia.shengxinhui.activity.SearchActivity;
import com.lannetia.shengxinhui.activity.TurnChainActivity;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.FinishHomeLoadMore;
import com.lannetia.shengxinhui.event.ScrollToTopEvent;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.model.HomeDataModel;
import com.lannetia.shengxinhui.model.RollModel;
import com.lannetia.shengxinhui.model.SYDataModel;
import com.lannetia.shengxinhui.model.homerollisplayModel;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.HomeHeadView;
import com.lannetia.shengxinhui.widget.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Assigned in initData, so it refers to the most recently initialised instance.
     */
    public static HomeFragment homefragment;

    @ViewInject(R.id.coordinator)
    CoordinatorLayout coordinator;

    @ViewInject(com.u2351963737.vky.R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @ViewInject(com.u2351963737.vky.R.id.viewpager)
    ViewPager viewpager;
    @ViewInject(com.u2351963737.vky.R.id.home_list_tab)
    TabLayout home_list_tab;

    @ViewInject(com.u2351963737.vky.R.id.head_view)
    private HomeHeadView homeHeadView;

    /**
     * Injected with the same view id as refreshlayout below, so both fields hold one layout, typed
     * once by interface and once by class.
     */
    @ViewInject(com.u2351963737.vky.R.id.refreshlayout)
    private RefreshLayout mRefreshLayout;

    @ViewInject(com.u2351963737.vky.R.id.refreshlayout)
    private SmartRefreshLayout refreshlayout;

    /**
     * Shown only while the app bar is fully collapsed; the offset listener in initWidgetActions
     * switches it.
     */
    @ViewInject(com.u2351963737.vky.R.id.iv_scroll_to_top)
    ImageView iv_scroll_to_top;    //回到顶部

    /**
     * Stays null until the first sy result reaches initViewPager, which is why the refresh and
     * load-more listeners check it.
     */
    MyTitleFragmentPagerAdapter adapter;


    @Override
    protected void initData() {
        homefragment = this;
        // Lets onEvent receive FinishHomeLoadMore and ShowLoadingEvent; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View v) {

        v.findViewById(com.u2351963737.vky.R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs first, and isLogin is then read again, so SearchActivity
                // opens only if the user is logged in at that point.
                LoginUtil.checkLoginAndGoLogin(mContext);
                if (LoginUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, SearchActivity.class));
                }
            }
        });
        v.findViewById(com.u2351963737.vky.R.id.btn_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as search: TurnChainActivity opens only if isLogin is true after
                // the check.
                LoginUtil.checkLoginAndGoLogin(mContext);
                if (LoginUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, TurnChainActivity.class));
                }
            }
        });

        v.findViewById(com.u2351963737.vky.R.id.btn_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern: the message screen opens only when logged in.
                LoginUtil.checkLoginAndGoLogin(mContext);
                if (LoginUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MeaasgeAcitity.class));
                }
            }
        });

        iv_scroll_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each registered list page scrolls its RecyclerView to position 0, scrollToTop
                // moves the app bar, and the same event is posted again 1000 ms later.
                EventBus.getDefault().post(new ScrollToTopEvent());
                scrollToTop();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ScrollToTopEvent());
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initWidgetActions() {
        // Hidden by the first onSuccess or onFail.
        showLoadingDialog();
        initRefreshLayout();
        initHomeData();


        // Posted so it runs after the view is laid out; the cast assumes the app bar's behavior is
        // an AppBarLayout.Behavior.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                //获取到CoordinatorLayout的Params
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                //获取到AppBarLayout的row behavior
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                //允许拖动AppBarLayout
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        // Returning true allows dragging the app bar directly, whatever its scroll
                        // state.
                        return true;
                    }
                });
            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and minus the total range when fully
                // collapsed. For example, with a range of 600, an offset of -600 shows the button
                // and -599 hides it.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    iv_scroll_to_top.setVisibility(View.VISIBLE);
                } else {
                    iv_scroll_to_top.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Both actions are passed to the page the adapter reports as current, once the pages exist. That
     * page posts FinishHomeLoadMore when its request succeeds or fails.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setPrimaryColorsId(R.color.text_red_color, android.R.color.white);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the header data, then the current page resets to page 1 and requests
                // again.
                initHomeData();
                if (adapter != null) ((HomeViewPagerFragment) adapter.curfragment).onRefresh(refreshlayout);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no pages yet, no request is sent, so the indicator is stopped at once.
                if (adapter != null) ((HomeViewPagerFragment) adapter.curfragment).onLoadMore(refreshlayout);
                else refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Always requests sy. When logged out, it sets the rolling view directly without a request.
     * When logged in, the display-flag result in onSuccess decides.
     */
    public void initHomeData() {
        NetWorkRoute.getSYData(mContext, this);
        if (!LoginUtil.isLogin(mContext)) {
            // isLogin is false in this branch, so false is passed.
            homeHeadView.setRollView(LoginUtil.isLogin(mContext));
        }else {
            NetWorkRoute.gethomerollisplay(mContext,this);
        }
    }

    @Override
    public void onSuccess(Object model) {
        // Hidden for every result type before dispatching on it.
        hideLoadingDialog();
        if (model instanceof SYDataModel) {
            SYDataModel sym = (SYDataModel) model;
            homeHeadView.setData(sym);
            // Every sy result, including one from pull-to-refresh, goes through initViewPager,
            // which builds a new adapter and page set.
            initViewPager(sym);
        } else if (model instanceof HomeDataModel) {
            HomeDataModel homeDataModel = (HomeDataModel) model;
        } else if (model instanceof RollModel){
            RollModel rollModel = (RollModel) model;
            homeHeadView.setRollData(rollModel);
        } else if (model instanceof homerollisplayModel){
            List<homerollisplayModel.Data> list = ((homerollisplayModel) model).getData();
            // Each entry named gunping_android sets the rolling view. Flag "1" shows it and
            // requests the roll content, which returns here as a RollModel; any other flag hides
            // it. If several entries match, the last one decides.
            for (int i = 0; i < list.size(); i++) {
                if (((homerollisplayModel) model).getData().get(i).getRoleName().equals("gunping_android")){
                    if (list.get(i).getRoleFlag().equals("1")){
                        homeHeadView.setRollView(true);
                        NetWorkRoute.gethomeroll(mContext,this);
                    }else {
                        homeHeadView.setRollView(false);
                    }
                }
            }
        }
    }

    /**
     * Creates one page per cnxh entry. Only entries 0 to 2 get a title with a fixed second line,
     * so titleList holds null from index 3 on. The tab listener styles the selected tab bold and
     * the others normal.
     */
    private void initViewPager(SYDataModel sym) {
        home_list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The custom view is attached lazily, on whichever callback first touches the tab;
                // its text is read from android.R.id.text1.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(com.u2351963737.vky.R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);

                // Only the selected style sets a colour, taken from the strip's text colour list.
                tabTextView.setTextColor(home_list_tab.getTabTextColors());
                tabTextView.setTextSize(16);
                tabTextView.setTypeface(Typeface.DEFAULT_BOLD);

                // The last four characters are drawn at 10dip while the rest stays at 16. Titles
                // end in "\n" plus a four-character subtitle, so only the subtitle is smaller; a
                // shorter title, such as the empty one of a tab past the third, is drawn small whole.
                SpannableString ss = new SpannableString(tabTextView.getText().toString());
                //设置大小（绝对值,单位：dip）
                ss.setSpan(new AbsoluteSizeSpan(10, true), Math.max(0, tabTextView.getText().toString().length() - 4), tabTextView.getText().toString().length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tabTextView.setText(ss);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(com.u2351963737.vky.R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextSize(16);
                tabTextView.setTypeface(Typeface.DEFAULT);

                SpannableString ss = new SpannableString(tabTextView.getText().toString());
                //设置大小（绝对值,单位：dip）
                ss.setSpan(new AbsoluteSizeSpan(10, true), Math.max(0, tabTextView.getText().toString().length() - 4), tabTextView.getText().toString().length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tabTextView.setText(ss);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Both collections match the cnxh count, so page i and title i refer to the same entry.
        String[] titleList = new String[sym.getCnxh().size()];
        List<BaseFragment> tabFragments = new ArrayList<BaseFragment>();
        for (int i = 0; i < sym.getCnxh().size(); i++) {
            SYDataModel.Cnxh cnxh = sym.getCnxh().get(i);
            if (i == 0) {
                titleList[i] = cnxh.getTitle() + "\n为你精选";
                home_list_tab.newTab().setText(cnxh.getTitle() + "\n为你精选");
            } else if (i == 1) {
                titleList[i] = cnxh.getTitle() + "\n极速推荐";
                home_list_tab.newTab().setText(cnxh.getTitle() + "\n极速推荐");
            } else if (i == 2) {
                titleList[i] = cnxh.getTitle() + "\n便宜好货";
                home_list_tab.newTab().setText(cnxh.getTitle() + "\n便宜好货");
            }

            // Each page receives its Cnxh under the "data" key, which HomeViewPagerFragment reads
            // in initData.
            HomeViewPagerFragment fragment = new HomeViewPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", cnxh);
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
        }

        adapter = new MyTitleFragmentPagerAdapter(getChildFragmentManager(), tabFragments, titleList);
        // Keeps up to three pages on each side of the current one alive, so with four or fewer
        // categories every page keeps its loaded list.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        home_list_tab.setupWithViewPager(viewpager);

        // Selecting tabs 0, 1 and 2 and then 0 again runs the select and unselect callbacks on
        // each of the first three tabs, so each gets its custom view and span. The last call
        // leaves tab 0 bold.
        viewpager.setCurrentItem(0);
        home_list_tab.selectTab(home_list_tab.getTabAt(0));
        home_list_tab.selectTab(home_list_tab.getTabAt(1));
        home_list_tab.selectTab(home_list_tab.getTabAt(2));
        home_list_tab.selectTab(home_list_tab.getTabAt(0));

    }

    @Override
    public void onFail(String apiName, ErrorConnectModel error) {
        // Hidden on any failure, whatever the API name.
        hideLoadingDialog();
        // Only these three API names are logged, and a failed sy also stops the refresh. Any other
        // failure only hides the dialog.
        if ("sy".equals(apiName)) {
            LogUtil.logError("sy error = " + error.getMessage());
            refreshlayout.finishRefresh();
        } else if ("index".equals(apiName)) {
            LogUtil.logError("index error = " + error.getMessage());
        }else if ("wd/client".equals(apiName)) {
            LogUtil.logError("client error = " + error.getMessage());
        }
    }

    public void onEvent(BaseEvent event) {
        // A page posts this after each success or failure, and both calls are made because either
        // indicator may be running.
        if (event instanceof FinishHomeLoadMore) {
            refreshlayout.finishLoadMore();
            refreshlayout.finishRefresh();
        }else if (event instanceof ShowLoadingEvent) {
            // bShow true shows the dialog, and false hides it.
            if (((ShowLoadingEvent) event).bShow)
                showLoadingDialog();
            else {
                hideLoadingDialog();
            }
        }
    }


    /**
     * Sets the behavior's offset to minus the header's y inside the app bar; for example, a header
     * at y = 120 gives an offset of -120. The log reports whether the behavior type matched.
     */
    public void scrollToTop() {

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        boolean isAppBarBehavior = behavior instanceof AppBarLayout.Behavior;
        LogUtil.logError("behavior instanceof AppBarLayout.Behavior = "+ isAppBarBehavior);
        if (isAppBarBehavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) -homeHeadView.getY());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    //数据更新
    public void updataroll() {
        // Requests roll content without checking the display flag; the RollModel result reaches
        // the header through onSuccess.
        NetWorkRoute.gethomeroll(mContext,this);
    }


}
