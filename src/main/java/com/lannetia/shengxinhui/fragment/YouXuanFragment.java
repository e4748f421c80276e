/*
 * Shows a paged product list whose query is built from the sort tab's current owner, coupon and
 * sort choices, plus the base class's page and limit. Choosing a sort option shows the loading
 * dialog, reloads through onRefresh and jumps to the top. A scroll listener shows a back-to-top
 * button when scrolling stops away from the first item. Tapping that button scrolls to the top and
 * hides it again. Both onSuccess and onFail close the dialog, so a load started from the sort tab
 * never leaves it showing.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.YXViewHolder;
import com.lannetia.shengxinhui.model.MainDataModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.GoodsListSortView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_list)
public class YouXuanFragment extends BaseListFragment<YXViewHolder, MainDataModel.Data> implements NetWorkCallBack {

    @ViewInject(R.id.goods_list_sort_tab)
    private GoodsListSortView tabSort;
    /**
     * 返回顶部按钮
     */
    @ViewInject(R.id.iv_yx_scroll_to_top)
    View iv_yx_scroll_to_top;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListData() {
        // The tab selections are read each time a request is made, so a new sort takes effect on
        // the next load without any stored copy.
        NetWorkRoute.getSxyxPDataList(mContext, page, limit, tabSort.getOwner(), tabSort.getCoupon(), tabSort.getSort(), this);
    }

    @Override
    protected void initView(View view) {
        tabSort.setSortItemOnClickListener(new GoodsListSortView.SortItemOnClickListener() {
            @Override
            public void onSortClickCallBack(ArrayList<Integer> selectedPos) {
                showLoadingDialog();
                // Reloads through the base class's refresh path, since refreshData is empty in
                // this class.
                onRefresh(mRefreshLayout);
                mPtrrv.scrollToPosition(0);

            }
        });
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        iv_yx_scroll_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPtrrv.scrollToPosition(0);
                iv_yx_scroll_to_top.setVisibility(View.GONE);
            }
        });

        mPtrrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast needs the list to use a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                // Visibility changes only when scrolling stops. For example, stopping with item 7
                // at the top shows the button, and stopping at item 0 hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstPos == 0) {
                        iv_yx_scroll_to_top.setVisibility(View.GONE);
                    } else {
                        iv_yx_scroll_to_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Turns on load-more so the list can request further pages.
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(Object object) {
        hideLoadingDialog();
        stopLoad(true);
        MainDataModel mainDataModel = (MainDataModel) object;
        loadListData(mainDataModel.getList());
    }

    @Override
    public void onFail(String warnInfo, ErrorConnectModel errModel) {
        hideLoadingDialog();
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_youxun;
    }
}
