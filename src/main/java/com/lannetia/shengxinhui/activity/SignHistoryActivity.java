/*
 * Shows the sign-in history list with a total count above it, relying on the base list activity
 * for the list and the refresh layout. initListData sends the request with this activity as
 * callback. onSuccess ends the refresh, loads the response's rows and writes the count text, while
 * failures are ignored.
 */
package com.lannetia.shengxinhui.activity;

import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.SignHistoryHolder;
import com.lannetia.shengxinhui.model.SignHistoryModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sign_history)
public class SignHistoryActivity extends BaseListActivity<SignHistoryHolder, SignHistoryModel.Data> implements NetWorkCallBack {
    @ViewInject(R.id.Sgin_count)
    public TextView Sgin_count;
    @Override
    public void onSuccess(Object o) {
        stopLoad(true);
        SignHistoryModel response = (SignHistoryModel) o;
        loadListData(response.getLslb());
        Sgin_count.setText(response.getCount());

    }

    @Override
    public void onFail(String errorMsg, ErrorConnectModel model) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListData() {
        NetWorkRoute.signhistory(this,this);
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // super runs first so the base class has set up mRefreshLayout before load-more is
        // switched off.
        mRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public int getItemLayoutID() {
        return R.layout.signhistory_item;
    }
}
