/*
 * Shows announcements as one unpaged list. When widgets are set up it shows a loading dialog and
 * requests the list, and it requests again whenever the base list calls initListData. Each reply
 * ends loading, hands the entries to the base list and turns load-more off.
 */
package com.lannetia.shengxinhui.activity;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.SwGongGaoHolder;
import com.lannetia.shengxinhui.model.SwGongGaoModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_sw_gonggao)
public class SwGongGaoActivity extends BaseListActivity<SwGongGaoHolder,SwGongGaoModel.Data> implements NetWorkCallBack {

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // The dialog covers the first request, which is started here rather than waiting for the
        // base list.
        showLoadingDialog();
        getGongGaoListData();
    }

    @Override
    protected void initListData() {
        getGongGaoListData();
    }

    private void getGongGaoListData(){
        // No page or limit is passed, unlike the paged lists.
        NetWorkRoute.getSwGongGaoList(this,this);
    }

    @Override
    public void onSuccess(Object o) {
        stopLoad(true);
        SwGongGaoModel m = (SwGongGaoModel) o;
        loadListData(m.getData());
        // The request has no paging, so load-more is turned off after every successful reply.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onFail(String s, ErrorConnectModel errorConnectModel) {
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.iitem_sw_gonggao;
    }
}
