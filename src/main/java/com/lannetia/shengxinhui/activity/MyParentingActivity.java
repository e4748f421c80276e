/*
 * List screen for the parenting guide whose id comes in the intent's "id" extra, with the header
 * title from the "title" extra and a share icon on the right. initListData requests the data
 * through NetWorkRoute with this activity as the callback. onSuccess feeds the model's sku list to
 * the base list, and onFail ends the load and shows the server's message. Load-more is disabled,
 * so one request fills the list.
 */
package com.lannetia.shengxinhui.activity;

import android.util.Log;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.widget.MainHeadTitleView;
import com.lannetia.shengxinhui.holder.MyParentingHolder;
import com.lannetia.shengxinhui.model.MyParentingModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 育儿攻略
 */
@ContentView(R.layout.activity_my_parenting)
public class MyParentingActivity extends BaseListActivity<MyParentingHolder,MyParentingModel.Data> implements NetWorkCallBack {

    @ViewInject(R.id.nav)
    MainHeadTitleView nav;

    @Override
    protected void initData() {
        nav.setCenterText(getIntent().getStringExtra("title"));
        nav.setRightIcon(R.mipmap.share_parenting);
    }

    @Override
    protected void initListData() {
        // Results arrive in onSuccess or onFail of this activity.
        NetWorkRoute.getGuideParentingInfo(getIntent().getStringExtra("id"), MyParentingActivity.this,this);
    }

    @Override
    public void onSuccess(Object obj) {
        // Ends the refresh as successful before the list is filled.
        stopLoad(true);
        MyParentingModel myParentingModel = (MyParentingModel) obj;
        List<MyParentingModel.Data> datas=myParentingModel.getSkuList();
        // Hands the items to the base list, which binds each one with MyParentingHolder.
        loadListData(datas);
        Log.e("Ziang","onSuccess"+datas.toString());

    }
    @Override
    public void onFail(String tag, ErrorConnectModel errorCode) {
        Log.e("Ziang","onFail"+errorCode);
        stopLoad(false);
        // Shows the error model's message as a toast.
        AlertUtil.showToast(this, errorCode.getMsg());
    }

    public void initHomeData() {

    }
    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // Only pull-to-refresh remains, since one request returns the whole list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getItemLayoutID() {
        // Each item uses the item_history layout.
        return R.layout.item_history;
    }

}
