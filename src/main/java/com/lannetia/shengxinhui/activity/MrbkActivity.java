package com.lannetia.shengxinhui.activity;

import android.Manifest;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.SharePermissionEvent;
import com.lannetia.shengxinhui.holder.MrbkHolder;
import com.lannetia.shengxinhui.model.MrbkModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;

/**
 * Paged list of item_mrbk rows fetched with the intent's id (sent as skuIds), linkType and url. Paging comes
 * from BaseListActivity's page and limit.
 */
@ContentView(R.layout.activity_mrbk)
public class MrbkActivity extends BaseListActivity<MrbkHolder, MrbkModel.Data> implements NetWorkCallBack {

    private String linkType;
    private String url;
    private String skuIds;
    private String title;

    @Override
    public int getItemLayoutID() {
        return R.layout.item_mrbk;
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        linkType = getIntent().getStringExtra("linkType");
        url = getIntent().getStringExtra("url");
        skuIds = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

    }

    @Override
    protected void initListData() {
        getList();
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        // Registered here and unregistered in onDestroy, so events posted while this screen exists
        // reach onEvent.
        EventBus.getDefault().register(this);
    }

    private void getList() {
        showLoadingDialog();
        NetWorkRoute.getAdSecondList(this, skuIds, linkType, page, limit, url, "0", this);
    }

    @Override
    public void onSuccess(Object data) {
        stopLoad(true);
        MrbkModel model = (MrbkModel) data;

        loadListData(model.getList());
        // Loading more stays enabled only while the server reports a next page.
        mRefreshLayout.setEnableLoadMore(model.getHasNextPage());
    }

    @Override
    public void onFail(String apiName, ErrorConnectModel errorConnectModel) {
        hideLoadingDialog();
        stopLoad(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private PermissionListener listener;

    /**
     * Keeps the event's listener, then asks for storage read and write with request code 100. A
     * later event replaces the listener even before an earlier result returns.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof SharePermissionEvent) {
            SharePermissionEvent permissionEvent = (SharePermissionEvent) event;
            listener = permissionEvent.permissionListener;
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .send();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every result goes to the listener from the latest SharePermissionEvent. It is null if no
        // event has arrived yet.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

}
