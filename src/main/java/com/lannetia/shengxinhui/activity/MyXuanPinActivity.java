/*
 * Shows the XuanPin list as a single page. BaseListActivity calls initListData, which shows a
 * loading dialog and requests the list through NetWorkRoute, with this activity as the callback.
 * onSuccess passes the data to loadListData, and onFail only ends the loading state.
 */
package com.lannetia.shengxinhui.activity;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.XuanPinHolder;
import com.lannetia.shengxinhui.model.XuanPinModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_my_xuanpin)
public class MyXuanPinActivity extends BaseListActivity<XuanPinHolder, XuanPinModel.Data> implements NetWorkCallBack {
    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // Load-more is off because one request returns the whole list.
        mRefreshLayout.setEnableLoadMore(false);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListData() {
        getXuanPinList();
    }
    
    private void getXuanPinList(){
        showLoadingDialog();
        NetWorkRoute.getXuanPinList(this, this);
    }

    @Override
    public void onSuccess(Object object) {
        stopLoad(true);
        // The cast assumes NetWorkRoute.getXuanPinList always delivers a XuanPinModel here.
        XuanPinModel xuanPinModel = (XuanPinModel) object ;
        loadListData(xuanPinModel.getData());
    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_xuanpin;
    }
}
