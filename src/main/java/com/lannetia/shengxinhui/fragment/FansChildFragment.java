/*
 * Lazily loaded fans list for one filter index, which arrives in the fragment arguments and is
 * sent with FansActivity's static tab index and search word to NetWorkRoute.getFansList. A
 * successful response fills FansActivity's three static count views and the list, then turns
 * load-more off. The fragment subscribes to the event bus in initData and unsubscribes in
 * onDestroy, and any posted event reloads the list.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.FansActivity;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.holder.FansHolder;
import com.lannetia.shengxinhui.model.FansModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_fans_child)
public class FansChildFragment extends BaseLazyListFragment<FansHolder, FansModel.Data> implements NetWorkCallBack {
    String validCode;
    String payMonth;
    int index = 0;
    int type = 0;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // A missing "index" argument falls back to 0, but getArguments() itself must not be null,
        // so arguments have to be set before the fragment is added.
        index = getArguments().getInt("index", 0);
        setValidCode();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListData() {
        getFansList();
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
    }

    @Override
    public void refreshData() {
        // Resets the base class page counter to 1, then reissues the same request.
        page = 1;
        getFansList();
    }


    @Override
    public void onSuccess(Object result) {
        stopLoad(true);
        FansModel fansModel = (FansModel) result;
        // These text views are static fields on FansActivity, so that activity must have created
        // them first; appending "" turns each count into a string.
        FansActivity.tv_all_num.setText(fansModel.getCountQB() + "");
        FansActivity.tv_zzfs_num.setText(fansModel.getCountZS() + "");
        FansActivity.tv_ds_num.setText(fansModel.getCountDS() + "");
        loadListData(fansModel.getList());
        // Load-more is switched off after every response, so only a refresh or an event fetches
        // again.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onFail(String error, ErrorConnectModel errorConnectModel) {
        stopLoad(false);
    }

    /**
     * Maps the index to a pair of codes, e.g. index 2 gives validCode "16" and payMonth "", index
     * 4 gives "" and "1"; 0 and any index above 5 leave both empty.
     */
    private void setValidCode() {
        if (index == 0) {
            validCode = "";
            payMonth = "";
        } else if (index == 1){
            validCode = "15";
            payMonth = "";
        } else if (index == 2){
            validCode = "16";
            payMonth = "";
        } else if (index == 3){
            validCode = "17";
            payMonth = "";
        } else if (index == 4){
            validCode = "";
            payMonth = "1";
        } else if (index == 5){
            validCode = "1";
            payMonth = "";
        }
        else {
            validCode = "";
            payMonth = "";
        }
    }

    /**
     * greenrobot EventBus delivers by type including subclasses, so every posted BaseEvent subtype
     * shows the loading dialog and reloads the list.
     */
    public void onEvent(BaseEvent event) {
        showLoadingDialog();
        initListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getFansList() {
        // The dialog is shown only while the base class's isFirst flag is set.
        if (isFirst){
            showLoadingDialog();
        }
        // Tab index and search word are read from FansActivity's static fields at call time, so
        // they must be set before this runs.
        NetWorkRoute.getFansList(mContext, FansActivity.parent_tab_index + "", index + "", FansActivity.searchWord, this);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_fans;
    }

}
