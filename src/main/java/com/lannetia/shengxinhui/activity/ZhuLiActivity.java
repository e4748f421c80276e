/*
 * Activity that does its work in onResume: it shows a loading dialog and calls
 * NetWorkRoute.getZhuLiData with itself as the callback. onSuccess hides the dialog and fills
 * ll_group from the GroupModel result; onFail hides it and toasts the error's message.
 */
package com.lannetia.shengxinhui.activity;

import android.widget.LinearLayout;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.model.GroupModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.GroupItemView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 智能助理：the user's groups, one GroupItemView each, reloaded whenever the screen shows.
 */
@ContentView(R.layout.activity_zhuli)
public class ZhuLiActivity extends BaseActivity implements NetWorkCallBack {
    @ViewInject(R.id.ll_group)
    LinearLayout ll_group;

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        NetWorkRoute.getZhuLiData(this, this);
    }

    @Override
    public void onSuccess(Object o) {
        hideLoadingDialog();
        // Cleared first so that a repeat resume replaces the rows rather than stacking a second
        // copy.
        ll_group.removeAllViews();
        // An empty group list leaves ll_group blank.
        for (GroupModel.Data data : ((GroupModel) o).getGroupList()) {
            GroupItemView item = new GroupItemView(this);
            item.setData(data);
            ll_group.addView(item);
        }
    }

    @Override
    public void onFail(String s, ErrorConnectModel errorConnectModel) {
        // The dialog is hidden on both paths, before any other work.
        hideLoadingDialog();
        AlertUtil.showToast(this, errorConnectModel.getMsg());
    }
}
