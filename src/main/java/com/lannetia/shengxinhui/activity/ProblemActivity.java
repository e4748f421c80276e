/*
 * Shows a list of problem entries in the base list screen using ProblemHolder rows. initListData
 * asks NetWorkRoute for the list, onSuccess hands the model's items to loadListData, and onFail
 * only ends the loading state.
 */
package com.lannetia.shengxinhui.activity;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.ProblemHolder;
import com.lannetia.shengxinhui.model.ProblemModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_problem)
public class ProblemActivity extends BaseListActivity<ProblemHolder, ProblemModel.Problem> implements NetWorkCallBack {
    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // The dialog is shown after the base class has set up its widgets.
        showLoadingDialog();

    }

    @Override
    protected void initListData() {
        NetWorkRoute.getProblemList(this, this);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_problem;
    }

    @Override
    public void onSuccess(Object data) {
        // The load state is ended first, with true on success and false in onFail.
        stopLoad(true);
        ProblemModel model = (ProblemModel) data;
        loadListData(model.getData());
        // Load-more is switched off after each successful response, so the list is shown as one
        // page.
        mRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        stopLoad(false);

    }
}
