/*
 * Staggered-grid pull-to-refresh list. initWidgetActions wires the RecyclerView, adapter and
 * SmartRefreshLayout, then calls initListData for page 1. Refresh resets page to 1 and load more
 * increments it, and each then calls initListData again. The subclass fetches, passes the rows to
 * loadListData and calls stopLoad to end the refresh or load animation.
 */
package com.ixmelia.lib.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixmelia.R;
import com.ixmelia.lib.adapter.PtrrvAdapter;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.widget.StaggeredDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Staggered grid activity, the twin of BaseGridFragment. The first type argument of the concrete
 * subclass selects the holder class.
 */
public abstract class BaseGridAcrtivity<T extends BaseHolder, K extends BaseModel> extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    public RecyclerView mPtrrv;
    public SmartRefreshLayout mRefreshLayout;

    public PtrrvAdapter<T, K> mAdapter;

    /**
     * Current page number, starting at 1. onRefresh resets it and onLoadMore increments it before
     * the fetch, and loadListData reads it to choose replace or append.
     */
    protected int page = 1;
    protected int limit = 10;

    @Override
    protected void initWidgetActions() {
        mPtrrv = findViewById(R.id.rv_waterfall);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        // The holder class comes from the subclass's first type argument through getTClass.
        mAdapter = new PtrrvAdapter<T, K>(this, getItemLayoutID(), getTClass());
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getLineItemNum(), StaggeredGridLayoutManager.VERTICAL);
        mPtrrv.setLayoutManager(layoutManager);
        mPtrrv.addItemDecoration(new StaggeredDividerItemDecoration(10));
        mPtrrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One slot per column, filled with each span's first fully visible position;
                // reading index 1 needs getLineItemNum() of at least 2.
                int[] firstVisibleItems = new int[getLineItemNum()];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                // When scrolling stops with item 1 first fully visible, span assignments are
                // recomputed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1)) {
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
        // Reads the first type argument of the direct superclass declaration, so the runtime class
        // must extend this class directly with concrete types. For example, class A extends
        // BaseGridAcrtivity<MyHolder, MyModel> yields MyHolder.class.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the fetch, so the subclass requests the next page.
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

    protected abstract void initListData();

    /**
     * Ends both the refresh and the load-more animation, whichever one started the fetch, and
     * hides the dialog.
     */
    public void stopLoad(boolean isSuccess) {
        hideLoadingDialog();
        mRefreshLayout.finishRefresh(isSuccess);
        mRefreshLayout.finishLoadMore(isSuccess);
    }

    protected void loadListData(List<K> list) {
        // A null list leaves the adapter untouched.
        if (list == null) {
            return;
        }
        // Page 1 replaces the rows and later pages append.
        if (page == 1) {
            mAdapter.refreshData(list);
        } else {
            mAdapter.addData(list);
        }
    }
}
