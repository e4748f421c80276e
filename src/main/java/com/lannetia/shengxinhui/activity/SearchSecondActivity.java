/*
 * Shows a two-column grid of goods found for a search word that arrives in the "word" intent
 * extra. initData stores the word, records it as search history and shows the loading dialog.
 * initListData and searchWord request a page using the shared fields word, sort, sortName and the
 * inherited page and limit. onSuccess passes each result page to loadListData and turns load-more
 * on or off against the server total. The sort tab and the search button re-query on this screen,
 * while the keyboard's search action opens a new instance of the activity.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseGridAcrtivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.OneViewHolder;
import com.lannetia.shengxinhui.model.NewGoodsJsonModel;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.GoodsListSortView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_second_search)
public class SearchSecondActivity extends BaseGridAcrtivity<OneViewHolder, NewGoodsModel.Data> implements NetWorkCallBack {
    String word;
    @ViewInject(R.id.et_search)
    EditText et_search;
    @Override
    protected void initData() {
        // May be null if the extra was not set; it is passed to addHistory and to the request
        // unchanged.
        word = getIntent().getStringExtra("word");
        // The reply to the history call also comes back through onSuccess, which ignores anything
        // that is not a NewGoodsJsonModel.
        addHistory(word);
        showLoadingDialog();
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_home;
    }


    @Override
    public int getLineItemNum() {
        // Number of columns in the grid.
        return 2;
    }


    @Override
    protected void initListData() {
        // Sends the current sort and sortName, which start as "desc" and "inOrderCount30Days"
        // until the sort tab changes them.
        NetWorkRoute.searchDataListByWord(this,page,limit,word,sort,sortName,this);

    }


    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        et_search.setText(word);
        tabSort.hideBottom();
        tabSort.setSortItemOnClickListener(new GoodsListSortView.SortItemOnClickListener() {
            @Override
            public void onSortClickCallBack(ArrayList<Integer> selectedPos) {
                // Copy the tab's choice into the fields before searchWord, because the request
                // reads the fields and not the tab.
                sort = tabSort.getSearchSort();
                sortName = tabSort.getSearchSortName();
                searchWord();

            }
        });

        iv_yx_scroll_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at once here, without waiting for the idle scroll state
                // below.
                mPtrrv.scrollToPosition(0);
                iv_yx_scroll_to_top.setVisibility(View.GONE);
            }
        });
        mPtrrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast requires the list to use a StaggeredGridLayoutManager; any other
                // manager throws ClassCastException.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                LogUtil.logError("firstVisibleItemPosition = " + firstVisibleItems);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Index 0 is the first span's first visible position, so the button shows
                        // only once scrolling stops away from the top.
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
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The trimmed text replaces word, so an empty box searches for an empty string.
                word = et_search.getText().toString().trim();
                searchWord();
            }
        });

        findViewById(com.example.yxing.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Unlike the button, this passes the untrimmed text to a new
                        // SearchSecondActivity stacked on top of this one.
                        search();
                        handled = true;
                        break;

                }
                return handled;
            }
        });


    }
    private void searchWord()
    {
        // Each re-search is recorded in history before the request goes out.
        addHistory(word);
        // Back to the first page so the new results start the list again.
        page = 1;
        NetWorkRoute.searchDataListByWord(this,page,limit,word,sort,sortName,this);
    }

    String sort = "desc";
    @ViewInject(R.id.goods_list_sort_tab)
    private GoodsListSortView tabSort;
    String sortName = "inOrderCount30Days";

    @ViewInject(R.id.iv_yx_scroll_to_top)
    View iv_yx_scroll_to_top;
    @Override
    public void onSuccess(Object response) {
        hideLoadingDialog();
        stopLoad(true);
        if (response instanceof NewGoodsJsonModel) {
            NewGoodsJsonModel model = (NewGoodsJsonModel) response;
            loadListData(model.getList());
            // The total is parsed as an int, so a non-numeric total throws NumberFormatException.
            // For example, 20 loaded items against a total of "45" enables load-more, while 45 of
            // 45 disables it.
            if (mAdapter.list.size()<Integer.parseInt(model.getTotal()))
                mRefreshLayout.setEnableLoadMore(true);
            else
                mRefreshLayout.setEnableLoadMore(false);
        }

    }

    private void addHistory(String str)
    {
        // The history is sent as the list's toString form, so "shoes" is sent as "[shoes]".
        ArrayList<String> list = new ArrayList<String>();
        list.add(str);
        NetWorkRoute.addSearchHistoryWrod(this, list.toString(), this);
    }

    @Override
    public void onFail(String error, ErrorConnectModel bean) {
    // On failure only the loading state is stopped.
    stopLoad(false);
    }


    private void search()
    {
        Intent intent = new Intent(this, SearchSecondActivity.class);
        intent.putExtra("word",et_search.getText().toString());
        startActivity(intent);
    }
}
