/*
 * Linear pull-to-refresh list with an optional empty-state view. Pulling down resets page to 1,
 * load more advances it, and both paths call initListData. The subclass fetches, hands the rows to
 * loadListData and ends the animations with stopLoad.
 */
package com.ixmelia.lib.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.R;
import com.ixmelia.lib.adapter.PtrrvAdapter;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Linear list activity, the twin of BaseListFragment: the first load runs inside
 * initWidgetActions.
 */
public abstract class BaseListActivity<T extends BaseHolder, K extends BaseModel> extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    public RecyclerView mPtrrv;
    public SmartRefreshLayout mRefreshLayout;

    public PtrrvAdapter<T, K> mAdapter;

    protected int page = 1;
    protected int limit = 10;
    /**
     * Empty-state view looked up by R.id.no_data; it is null when the layout has no such id.
     */
    protected View no_data;

    @Override
    protected void initWidgetActions() {
        no_data = findViewById(R.id.no_data);
        mPtrrv = findViewById(R.id.rv_waterfall);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        // Load more starts disabled, and onLoadMore fires only after a subclass enables it.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = new PtrrvAdapter<T, K>(this, getItemLayoutID(), getTClass());
        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        mPtrrv.setAdapter(mAdapter);
        mRefreshLayout.setPrimaryColorsId(R.color.text_white_color, R.color.text_black_color);
        mRefreshLayout.setHeaderHeight(40);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Runs last, after the adapter and listeners are set, so the first results have a view to
        // land in.
        initListData();
    }

    public Class<T> getTClass() {
        // Works only when the runtime class directly extends this one with concrete type
        // arguments.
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

    protected abstract void initListData();

    /**
     * Stops both animations, since either may be running, and hides the loading dialog.
     */
    public void stopLoad(boolean isSuccess) {
        hideLoadingDialog();
        mRefreshLayout.finishRefresh(isSuccess);
        mRefreshLayout.finishLoadMore(isSuccess);
    }

    protected void loadListData(List<K> list) {
        if (list == null) {
            return;
        }
        if (no_data != null) {
            // Visibility follows this batch's size alone, not the adapter's total row count.
            no_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        }
        // Page 1 replaces the rows and later pages append.
        if (page == 1) {
            mAdapter.refreshData(list);
        } else {
            mAdapter.addData(list);
        }
    }
}
