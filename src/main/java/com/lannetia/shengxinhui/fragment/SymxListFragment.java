/*
 * Shows one tab of a paged list fetched with NetWorkRoute.getSymxList, drawn by the base lazy-list
 * fragment. The index argument goes into the request as text and is stamped on every loaded item.
 * A TimeSearchEvent from EventBus stores only its start time as searchTime, which is sent with the
 * next request, for example from refreshData. EventBus registration starts in initData and ends in
 * onDestroy.
 */
package com.lannetia.shengxinhui.fragment;

import android.util.Log;
import android.view.View;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.TimeSearchEvent;
import com.lannetia.shengxinhui.holder.SymxHolder;
import com.lannetia.shengxinhui.model.ShowYiListModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_symx_list)
public class SymxListFragment extends BaseLazyListFragment<SymxHolder, ShowYiListModel.Data> implements NetWorkCallBack {
    private int index = 0;
    /**
     * Sent with every request. It stays empty until a TimeSearchEvent sets it.
     */
    String searchTime="";
    @Override
    protected void initData() {
        index = getArguments().getInt("index", 0);
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
    }

    @Override
    public void refreshData() {
        // Reloads from the first page with the stored searchTime.
        page = 1;
        initListData();
    }

    @Override
    protected void initListData() {
        // index goes out as text, so tab 1 sends "1", followed by the page and limit from the base
        // class.
        NetWorkRoute.getSymxList(mContext,index+"",page,limit, searchTime,this);
    }

    @Override
    public void onSuccess(Object object) {
        stopLoad(true);
        ShowYiListModel model=(ShowYiListModel) object;
        List<ShowYiListModel.Data> dataList=model.getList();
        for (ShowYiListModel.Data data:dataList){
            // Each item records its tab index as text, matching the value sent in the request.
            data.setStatus(index+"");//每条数据记下所属标签的序号
        }
        loadListData(dataList);
        // Load-more is enabled only while the response reports a next page.
        mRefreshLayout.setEnableLoadMore(model.isHasNextPage());
    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_symx;
    }

    /**
     * EventBus calls this for each posted BaseEvent. Only a TimeSearchEvent changes searchTime,
     * and this method does not start a reload.
     */
    public void onEvent(BaseEvent baseEvent) {
        Log.e(TAG, "onEvent: " );
        if (baseEvent instanceof TimeSearchEvent) {
            TimeSearchEvent timeSearchEvent = (TimeSearchEvent) baseEvent;
            Log.e(TAG, "onEvent: timeSearchEvent" + timeSearchEvent.eStarTime + timeSearchEvent.eEndTime);
           // Only the start time is kept. eEndTime is logged but not stored.
           searchTime=timeSearchEvent.eStarTime;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
