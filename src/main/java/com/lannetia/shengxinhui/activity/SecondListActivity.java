/*
 * Shows a two-column grid of goods for a category or link opened from another screen, using the
 * intent extras id, title, linkType and url. initData reads the extras and sets the title.
 * initWidgetActions uses linkType to decide how much of the sort tab to show. getList, called on
 * the first load and on each sort change, picks the endpoint. An empty linkType requests
 * getSecondList with the tab's owner, coupon and sort filters; any other value requests
 * getSecondGGList with linkType, url, the tab's sort and id. Results come back through onSuccess
 * to loadListData.
 */
package com.lannetia.shengxinhui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseGridAcrtivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.widget.MainHeadTitleView;
import com.lannetia.shengxinhui.holder.OneViewHolder;
import com.lannetia.shengxinhui.model.NewGoodsJsonModel;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.GoodsListSortView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_second_list)
public class SecondListActivity extends BaseGridAcrtivity<OneViewHolder, NewGoodsModel.Data> implements NetWorkCallBack {
    private String id;
    private String linkType;
    private String url;
    private String title;

    @Override
    protected void initData() {
        showLoadingDialog();
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        linkType = getIntent().getStringExtra("linkType");
        url = getIntent().getStringExtra("url");
        // The header keeps its default text unless a non-empty title was passed.
        if (!TextUtils.isEmpty(title)) {
            nav.setCenterText(title);
        }
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_home;
    }

    @Override
    public int getLineItemNum() {
        return 2;
    }

    @Override
    protected void initListData() {
        getList();

    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // An empty linkType keeps the full tab; "2" to "5" hide it; "1" keeps it without its
        // bottom part; any other value leaves it unchanged.
        if (TextUtils.isEmpty(linkType)) {

        } else if (linkType.equals("2") || linkType.equals("3") || linkType.equals("4") || linkType.equals("5")) {
            tabSort.setVisibility(View.GONE);
        } else if (linkType.equals("1"))
            tabSort.hideBottom();
        iv_yx_scroll_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a load-more request is running, so the jump cannot
                // interrupt it.
                if (mRefreshLayout.isLoading()) {
                    return;
                }
                mPtrrv.scrollToPosition(0);
                iv_yx_scroll_to_top.setVisibility(View.GONE);
            }
        });
        mPtrrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast requires a StaggeredGridLayoutManager; another manager throws
                // ClassCastException.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                LogUtil.logError("firstVisibleItemPosition = " + firstVisibleItems);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Position 0 in the first span means the top is visible, so the button is
                        // hidden.
                        if (firstVisibleItems[0] == 0) {
                            iv_yx_scroll_to_top.setVisibility(View.GONE);
                        } else {
                            iv_yx_scroll_to_top.setVisibility(View.VISIBLE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // dragging
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Fling
                        break;
                    default:
                        break;
                }
            }
        });
        tabSort.setSortItemOnClickListener(new GoodsListSortView.SortItemOnClickListener() {
            @Override
            public void onSortClickCallBack(ArrayList<Integer> selectedPos) {
                // A sort change restarts from page 1 at the top; getList reads the new sort
                // straight from tabSort.
                showLoadingDialog();
                mPtrrv.scrollToPosition(0);
                page = 1;
                getList();

            }
        });

    }


    @ViewInject(R.id.goods_list_sort_tab)
    private GoodsListSortView tabSort;


    String sort = "desc";
    String sortName = "price";

    @ViewInject(R.id.iv_yx_scroll_to_top)
    View iv_yx_scroll_to_top;

    @Override
    public void onSuccess(Object response) {
        stopLoad(true);
        // The cast is unconditional, so every response delivered here must be a NewGoodsJsonModel
        // or a ClassCastException is thrown.
        NewGoodsJsonModel model = (NewGoodsJsonModel) response;
        loadListData(model.getList());
    }

    private void addHistory(String str) {
        // The word is wrapped in a one-element list and sent in its toString form, for example
        // "[tea]".
        ArrayList<String> list = new ArrayList<String>();
        list.add(str);
        NetWorkRoute.addSearchHistoryWrod(this, list.toString(), this);
    }

    @Override
    public void onFail(String error, ErrorConnectModel bean) {
        hideLoadingDialog();
        // stopLoad(false) reports the failed load, after the dialog has been closed.
        stopLoad(false);
    }

    @ViewInject(R.id.nav) MainHeadTitleView nav;
    private void getList()
    {
        // linkType was read once in initData, so the endpoint stays the same for every page of
        // this screen.
        if (TextUtils.isEmpty(linkType))
            NetWorkRoute.getSecondList(this, id, page, limit, tabSort.getOwner(), tabSort.getCoupon(),tabSort.getSort(), this);
        else
            NetWorkRoute.getSecondGGList(this, linkType, page, limit, url, tabSort.getSort(), id, this);

    }
}
