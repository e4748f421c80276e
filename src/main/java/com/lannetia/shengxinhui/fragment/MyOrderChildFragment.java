/*
 * Shows one tab of the signed-in user's order list, loaded in pages through
 * NetWorkRoute.getOrderDataList and drawn by the base lazy-list fragment. The index argument
 * chooses a status filter through setValidCode, and type is sent as text with the request. A
 * TimeSearchEvent from EventBus only stores a start and an end time, and they go out with the next
 * request, such as the one refreshData makes. The fragment registers for events in initData and
 * unregisters in onDestroy, so events reach it only between those two calls.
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
import com.lannetia.shengxinhui.holder.OrderHolder;
import com.lannetia.shengxinhui.model.OrderModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.UserInfo;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_order_child)
public class MyOrderChildFragment extends BaseLazyListFragment<OrderHolder,OrderModel.Data> implements NetWorkCallBack {
    /**
     * Filter values that setValidCode derives from index. An empty string is sent unchanged with
     * each request.
     */
    String validCode;
    String payMonth;
    /**
     * Tab position from the arguments. It decides the filter: 0 gives empty filters, and 1 to 5
     * give the values set in setValidCode.
     */
    int index = 0;
    int type = 0;
    String mStarTime = "";//订单搜索开始时间
    String mEndTime = "";//订单搜索结束时间

    @Override
    protected void initData() {
        // Both arguments default to 0 when they are absent, which gives the unfiltered tab with
        // type "0".
        index = getArguments().getInt("index", 0);
        type = getArguments().getInt("type",0);
        // This must come after index is read, because setValidCode branches on it.
        setValidCode();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    protected void initListData() {
        showLoadingDialog();
        // Sends the paging state from the base class together with the current filters. For
        // example, type 1 goes out as "1", and the two times stay empty until a TimeSearchEvent
        // fills them.
        NetWorkRoute.getOrderDataList(mContext, page, limit, UserInfo.getInstance().user.getSubUnionId(), type + "", validCode, payMonth, mStarTime, mEndTime, this);
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
    }

    @Override
    public void refreshData() {
        Log.e(TAG, "refreshData: ");
        // Going back to page 1 first makes the request ask for the first page again, not the page
        // after the last one loaded.
        page = 1;
        initListData();

    }

    @Override
    public void onSuccess(Object object) {
        stopLoad(true);
        OrderModel model = (OrderModel) object;
        loadListData(model.getList());
        // Load-more stays on only while the response reports another page.
        mRefreshLayout.setEnableLoadMore(model.getHasNextPage());
    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_order;
    }

    /**
     * Maps index to the request filter. Indices 1, 2, 3 and 5 set only validCode (index 2 gives
     * "16"). Index 4 sets only payMonth to "1". Index 0 or any other value leaves both empty.
     */
    private void setValidCode() {
        //①全部 ②待付款 ③已付款  ④已完成  ⑤已结算 ⑥无效
        if (index == 0) {
            validCode = "";
            payMonth = "";
        } else if (index == 1) {
            validCode = "15";
            payMonth = "";
        } else if (index == 2) {
            validCode = "16";
            payMonth = "";
        } else if (index == 3) {
            validCode = "17";
            payMonth = "";
        } else if (index == 4) {
            validCode = "";
            payMonth = "1";
        } else if (index == 5) {
            validCode = "1";
            payMonth = "";
        } else {
            validCode = "";
            payMonth = "";
        }

    }

    /**
     * EventBus delivers each posted BaseEvent here. Only a TimeSearchEvent changes state, and it
     * does not reload the list itself.
     */
    public void onEvent(BaseEvent baseEvent) {
        Log.e(TAG, "onEvent: "+isHidden );
        if (baseEvent instanceof TimeSearchEvent) {
            TimeSearchEvent timeSearchEvent = (TimeSearchEvent) baseEvent;
            Log.e(TAG, "onEvent: timeSearchEvent" + timeSearchEvent.eStarTime + timeSearchEvent.eEndTime);
            mStarTime=timeSearchEvent.eStarTime;
            mEndTime=timeSearchEvent.eEndTime;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it, EventBus would keep delivering to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    protected boolean isHidden;

    /**
     * Records the hidden state in isHidden, which onEvent logs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: lai le ma "+hidden );
        if (hidden) {
            isHidden = true;
        } else {
            isHidden = false;
        }

    }
}
