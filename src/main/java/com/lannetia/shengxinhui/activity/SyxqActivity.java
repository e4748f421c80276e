/*
 * Shows a single-page list of ShowYiListModel.Data rows, each laid out with item_syxq and bound by
 * SyxqHolder. The base class calls initListData, which requests the list for the "id" intent
 * extra. This activity is also the network callback, so onSuccess feeds the rows to loadListData
 * and onFail only ends the loading state.
 */
package com.lannetia.shengxinhui.activity;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.SyxqHolder;
import com.lannetia.shengxinhui.model.ShowYiListModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_syxq)
public class SyxqActivity extends BaseListActivity<SyxqHolder, ShowYiListModel.Data> implements NetWorkCallBack {


    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListData() {
        getList();
    }

    @Override
    public void onSuccess(Object o) {
        stopLoad(true);
        ShowYiListModel showYiListModel = (ShowYiListModel) o;
        loadListData(showYiListModel.getData());
        // The whole list arrives in one response, so paging is switched off after every successful
        // load.
        mRefreshLayout.setEnableLoadMore(false);//禁用加载更多
    }

    private void getList() {
        String id = getIntent().getStringExtra("id");
        NetWorkRoute.getSyFansList(this, id,this);

    }

    @Override
    public void onFail(String msg, ErrorConnectModel model) {
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_syxq;
    }
}
