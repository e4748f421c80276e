/*
 * Shows one category's goods as a two-column staggered grid. It reads its Cnxh from the arguments
 * and requests ten items per page for that category's URL, link type and id. The inherited page
 * counter is set to 1 on refresh, incremented on load-more and stepped back when a later page
 * fails. Each success or failure posts FinishHomeLoadMore so the hosting HomeFragment stops its
 * indicators, and ScrollToTopEvent scrolls the grid to the top.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.adapter.HomeListAdapter;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.FinishHomeLoadMore;
import com.lannetia.shengxinhui.event.ScrollToTopEvent;
import com.lannetia.shengxinhui.model.GoodsModel;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.model.SYDataModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home_list)
public class HomeViewPagerFragment extends BaseFragment implements NetWorkCallBack, OnRefreshListener, OnLoadMoreListener {
    @ViewInject(R.id.rv_waterfall)
    private RecyclerView rv_waterfall;
    private HomeListAdapter adapter;

    SYDataModel syDataModel;
    /**
     * Set from the "data" argument in initData; it supplies the URL, link type and id of every
     * request.
     */
    SYDataModel.Cnxh data;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Needs arguments with a "data" entry, which HomeFragment supplies when it creates the
        // page.
        data = (SYDataModel.Cnxh) getArguments().getSerializable("data");
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    protected void initWidgetActions() {
        initRecyclerView();
        initListData();
    }

    private void initRecyclerView() {
        rv_waterfall.setHasFixedSize(true);
        // With no item animator, appended or replaced items appear without animation.
        rv_waterfall.setItemAnimator(null);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, the manager does not move items between columns on its own. The
        // listener below re-assigns columns when scrolling stops with item 1 as the first fully
        // visible item in either column, for example positions [1, 2].
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_waterfall.setLayoutManager(layoutManager);

        rv_waterfall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int[] mPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(mPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mPositions[0] == 1 || mPositions[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        adapter = new HomeListAdapter(mContext);
        rv_waterfall.setAdapter(adapter);
    }

    private void initListData() {
        showLoadingDialog();
        // Ten items per page; the sub union id is read from shared preferences on each request.
        NetWorkRoute.getSYSPDataList(mContext, page, 10, data.getUrl(), SharedpreferencesUtil.getSubUnionId(getContext()), data.getLink_type(), data.getId(), this);
    }

    @Override
    public void onSuccess(Object model) {
        hideLoadingDialog();
        // Only a NewGoodsModel that is not also a GoodsModel is handled.
        if (!(model instanceof GoodsModel) && model instanceof NewGoodsModel) {
            List result = ((NewGoodsModel) model).getData();
            LogUtil.logError("====================" + result.size());
            // Posted before the list changes, for both refresh and load-more results.
            EventBus.getDefault().post(new FinishHomeLoadMore());

            // Page 1 replaces the whole list, and later pages append to it.
            if (page == 1) {
                adapter.replaceAll(result);
            } else {
                adapter.addData(result);
            }
        }
    }

    public void onEvent(BaseEvent event) {
        if (event instanceof ScrollToTopEvent) {
            // Every registered page receives the event, so hidden pages scroll to the top as well.
            rv_waterfall.scrollToPosition(0);
        }
    }

    @Override
    public void onFail(String apiName, ErrorConnectModel error) {
        hideLoadingDialog();
        // A failed page is asked for again by the next load-more, and the indicators stop.
        if (page > 1) page--;
        EventBus.getDefault().post(new FinishHomeLoadMore());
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

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Moves to the next page before requesting; onFail steps back if the request fails.
        page++;
        initListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts from the first page, so the result replaces the list.
        page = 1;
        initListData();
    }

}
