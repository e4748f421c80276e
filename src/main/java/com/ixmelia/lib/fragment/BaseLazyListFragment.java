/*
 * Base pull-to-refresh list fragment that builds its widgets when the view is created but loads
 * data on resume. BaseFragment.onCreateView calls initWidgetActions, which wires the RecyclerView
 * with a linear layout, a PtrrvAdapter for the subclass's row layout and holder type, and the
 * refresh layout. Each resume while visible reloads page 1 through initListData. loadListData
 * replaces or appends rows according to page, and stopLoad closes the dialog and the refresh
 * animations.
 */
package com.ixmelia.lib.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixmelia.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.adapter.PtrrvAdapter;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public abstract class BaseLazyListFragment<T extends BaseHolder, K extends BaseModel> extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    public RecyclerView mPtrrv;
    public SmartRefreshLayout mRefreshLayout;

    public PtrrvAdapter mAdapter;

    /**
     * Hides BaseFragment.page; paging here and in subclasses uses this field.
     */
    protected int page = 1;
    protected int limit = 10;
    protected View no_data;


    @Override
    protected void initWidgetActions() {
        lazyInit();
    }

    private boolean isLoaded = false;

    public void lazyInit() {
        no_data = view.findViewById(R.id.no_data);
        mPtrrv = view.findViewById(R.id.rv_waterfall);
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        // Load-more is off, so onLoadMore runs only if a subclass enables it again.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = new PtrrvAdapter<T, K>(mContext, getItemLayoutID(), getTClass());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mPtrrv.setLayoutManager(layoutManager);
        mPtrrv.setAdapter(mAdapter);
        mRefreshLayout.setPrimaryColorsId(R.color.text_white_color, R.color.text_black_color);
        mRefreshLayout.setHeaderHeight(40);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    public Class<T> getTClass() {
        // Takes T from the runtime class's direct generic superclass. For example, FooListFragment
        // extends BaseLazyListFragment<FooHolder, FooModel> yields FooHolder.class. An indirect
        // subclass breaks the cast.
        Class<T> tClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        LogUtil.logError("tClass = " + tClass);
        return tClass;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        LogUtil.logError("===== onLoadMore ====");
        page++;
        initListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        LogUtil.logError("===== onRefresh ====");
        initListData();
    }

    public abstract int getItemLayoutID();

    @Override
    protected abstract void initData();

    protected abstract void initListData();

    public void stopLoad(boolean isSuccess) {
        hideLoadingDialog();
        // The check lets stopLoad be called before lazyInit has assigned the refresh layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(isSuccess);
            mRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    protected void loadListData(List<K> list) {
        // A null list changes nothing: neither the empty view nor the adapter is touched.
        if (list == null) {
            return;
        }
        if (no_data != null) {
            if (list.size() == 0) {
                Log.e(TAG, "loadListData: ==" + list.size());
                no_data.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.GONE);
            }
        }

        // Page 1 replaces the rows and later pages append. For example, page 3 with 10 items grows
        // 20 rows to 30.
        if (page == 1) {
            mAdapter.refreshData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logError("isHidden() = " + isHidden());
        LogUtil.logError("isLoaded() = " + isLoaded);
        // Reloads from the first page on every visible resume. showLoadingDialog clears isFirst, so
        // the dialog appears automatically only the first time.
        if (!isHidden()) {
            if (isFirst) {
                showLoadingDialog();
            }
            page = 1;
            initListData();
            Log.e(TAG, "lazyInit:!!!!!!!");
            isLoaded = true;
        }
    }
}
