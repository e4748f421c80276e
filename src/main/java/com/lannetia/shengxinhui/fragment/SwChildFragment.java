/*
 * Shows one difficulty tab of a list fetched with NetWorkRoute.getSwMoneyList, drawn by the base
 * lazy-list fragment. The index and type arguments go into the request. Every onResume resets to
 * page 1 and requests again, so the list reloads each time the fragment resumes.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.SwItemHolder;
import com.lannetia.shengxinhui.model.SwModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_sw_home_list)
public class SwChildFragment extends BaseLazyListFragment<SwItemHolder, SwModel.Data> implements NetWorkCallBack {
    private int index;
    private int type;

    @Override
    protected void initData() {
        // Both default to 0. index is the tab position in the parent, and type is forwarded from
        // the parent's arguments.
        index = getArguments().getInt("index", 0);
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        //刷新的第一个View设置为透明 SmartRefreshLayout
        mRefreshLayout.setPrimaryColorsId(R.color.transparentColor, android.R.color.black);
    }

    @Override
    protected void initListData() {
        // type is sent shifted by one, so type 0 goes out as 1. index is sent unchanged. No page
        // or limit is passed.
        NetWorkRoute.getSwMoneyList(mContext, type + 1, index, this);
    }

    @Override
    public void onSuccess(Object object) {
        stopLoad(true);
        SwModel model = (SwModel) object;
        // The whole response list is handed to the base class. No load-more flag is set here.
        loadListData(model.getData());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 before requesting again starts the reload from the beginning on each
        // resume.
        page = 1;
        initListData();
    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        stopLoad(false);
    }

    @Override
    public void refreshData() {
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_sw;
    }

    @Override
    protected void initView(View v) {
    }

}
