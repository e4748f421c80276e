/*
 * Shows a paged list: each call to initListData requests the page and limit held by the base list.
 * Replies end loading, go to loadListData, and keep load-more on only while the server reports
 * another page.
 */
package com.lannetia.shengxinhui.activity;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.SwSymxHolder;
import com.lannetia.shengxinhui.model.ShowYiListModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_sw_ygsymx)
public class SwSymxActivity extends BaseListActivity<SwSymxHolder,ShowYiListModel.Data> implements NetWorkCallBack {

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
    }

    @Override
    protected void initListData() {
        NetWorkRoute.getSwShowYi(this,page,limit,this);
    }

    @Override
    public void onSuccess(Object o) {
        stopLoad(true);
        ShowYiListModel m = (ShowYiListModel) o;
        loadListData(m.getList());
        // For example, a reply with hasNextPage false turns off pull-up loading, so no later page
        // is requested.
        mRefreshLayout.setEnableLoadMore(m.isHasNextPage());
    }

    @Override
    public void onFail(String s, ErrorConnectModel errorConnectModel) {
        // A failure only ends the loading state; the page value is not changed here.
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_symx;
    }
}
