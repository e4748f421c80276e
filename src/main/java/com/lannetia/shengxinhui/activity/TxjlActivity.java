/*
 * Paged list screen whose rows are ShowYiListModel.Data items, bound by TxjlHolder with the
 * item_txjl layout. initListData requests a page from NetWorkRoute.getTxjlList using the inherited
 * page and limit. The callbacks end each load: success passes the reply's list to loadListData,
 * and failure only calls stopLoad(false).
 */
package com.lannetia.shengxinhui.activity;

import android.view.View;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.TxjlHolder;
import com.lannetia.shengxinhui.model.ShowYiListModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_txjl)
public class TxjlActivity extends BaseListActivity<TxjlHolder , ShowYiListModel.Data> implements NetWorkCallBack {

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        showLoadingDialog();
        findViewById(R.id.list_top_space).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListData() {
        NetWorkRoute.getTxjlList(this , page , limit ,this);
    }

    @Override
    public void onSuccess(Object o) {
        stopLoad(true);
        // The reply is cast without a type check, so getTxjlList must deliver a ShowYiListModel to
        // this callback.
        ShowYiListModel model = (ShowYiListModel) o;
        List<ShowYiListModel.Data> list = model.getList();
        loadListData(list);
    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_txjl;
    }
}
