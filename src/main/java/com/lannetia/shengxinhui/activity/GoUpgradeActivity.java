/*
 * Lists upgrade options as rows of GuideMyClassModel.Data, drawn by QsjHolder inside
 * BaseListActivity's refreshable list. initListData issues a single NetWorkRoute.qsj request. On
 * success the data list goes to loadListData; on failure the refresh just ends.
 */
package com.lannetia.shengxinhui.activity;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.QsjHolder;
import com.lannetia.shengxinhui.model.GuideMyClassModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

/**
 * 去升级
 */
@ContentView(R.layout.activity_qsj)
public class GoUpgradeActivity extends BaseListActivity<QsjHolder, GuideMyClassModel.Data> implements NetWorkCallBack {
    @Override
    protected void initData() {

    }

    @Override
    protected void initListData() {
        showLoadingDialog();
        NetWorkRoute.qsj(this, this);
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // The request takes no page argument, so further pages cannot be asked for and load-more
        // is switched off.
        mRefreshLayout.setEnableLoadMore(false);//禁用上拉加载更多
    }

    @Override
    public void onSuccess(Object object) {
        stopLoad(true);
        GuideMyClassModel model = (GuideMyClassModel) object;
        loadListData(model.getData());
    }

    @Override
    public void onFail(String msg, ErrorConnectModel error) {
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_qsj;
    }
}
