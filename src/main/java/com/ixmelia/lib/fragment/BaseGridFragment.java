/*
 * Base fragment for a pull-to-refresh staggered grid. Once BaseFragment has created the view,
 * initWidgetActions finds the RecyclerView and the SmartRefreshLayout, builds a PtrrvAdapter from
 * the subclass's row layout and holder type, and loads through initListData. Refresh resets page
 * to 1 and load-more increments it before calling initListData again, so page holds the page to
 * fetch whenever initListData runs.
 */
package com.ixmelia.lib.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixmelia.R;
import com.ixmelia.lib.adapter.PtrrvAdapter;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.widget.StaggeredDividerItemDecoration;

import java.lang.reflect.ParameterizedType;

public abstract class BaseGridFragment<T extends BaseHolder> extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    public RecyclerView mPtrrv;
    public SmartRefreshLayout mRefreshLayout;

    public PtrrvAdapter mAdapter;

    /**
     * This page hides BaseFragment.page; code here and in subclasses uses this one, starting at 1.
     */
    protected int page = 1;
    protected int limit = 10;

    @Override
    protected void initWidgetActions() {
        mPtrrv = view.findViewById(R.id.rv_waterfall);
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        mAdapter = new PtrrvAdapter<>(mContext, getItemLayoutID(), getTClass());
        // The column count comes from getLineItemNum and must be at least 1; the scroll listener
        // below also reads index 0 of an array of that size.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getLineItemNum(), StaggeredGridLayoutManager.VERTICAL);//这里用线性宫格显示 类似于grid view
        mPtrrv.setLayoutManager(layoutManager);
        mPtrrv.addItemDecoration(new StaggeredDividerItemDecoration(10));
        mPtrrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Sized to the span count so that each span reports its first fully visible
                // position.
                int[] firstVisibleItems = new int[getLineItemNum()];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                // Index 1 is read only when there are two spans or more. When scrolling stops with
                // item 1 first fully visible in span 0 or 1, span assignments are recomputed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItems[0] == 1 || (firstVisibleItems.length > 1 && firstVisibleItems[1] == 1))) {
                    layoutManager.invalidateSpanAssignments();
                }
            }

        });
        mRefreshLayout.setPrimaryColorsId(R.color.text_white_color, R.color.text_black_color);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mPtrrv.setAdapter(mAdapter);
        initListData();
    }

    public Class<T> getTClass() {
        // Reads T from the declaration of the runtime class. For example, a class extending
        // BaseGridFragment<FooHolder> yields FooHolder.class. The runtime class must extend this
        // one directly with a concrete type argument, or the cast or the lookup fails.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        initListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initListData();
    }

    public abstract int getItemLayoutID();

    public abstract int getLineItemNum();
    @Override
    protected abstract void initData();

    protected abstract void initListData();


}
