/*
 * Shows one status tab of a list fetched with NetWorkRoute.getSwWdjdList, drawn by the base
 * lazy-list fragment. The index argument is turned into a request status by getStatus. After
 * loading, each item is stamped with index, so the holder can tell which tab the item belongs to.
 * The loading dialog appears only on the first load.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.SwWdjdHolder;
import com.lannetia.shengxinhui.model.SwWdjdModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_wdjd)
public class SwWdjdListFragment extends BaseLazyListFragment<SwWdjdHolder, SwWdjdModel.Data> implements NetWorkCallBack {
    private int index;

    @Override
    protected void initData() {
        // Tab position. It feeds getStatus for the request and is stamped on each loaded item.
        index = getArguments().getInt("index", 0);
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
    }

    @Override
    protected void initListData() {
        // isFirst comes from the base class and limits the loading dialog to the first load.
        if (isFirst) {
            showLoadingDialog();
        }
        // Sends only the mapped status, with no page or limit, so the whole list arrives in one
        // response.
        NetWorkRoute.getSwWdjdList(mContext, getStatus(), this);
    }

    @Override
    public void onSuccess(Object object) {
        stopLoad(true);
        SwWdjdModel model = (SwWdjdModel) object;
        List<SwWdjdModel.Data> dataList = model.getData();
        for (SwWdjdModel.Data data:dataList){
            // The stamped value is the tab index, not the mapped status. For index 2, items get 2
            // while the request used 3.
            data.setStatus(index);//每条数据记下所属标签的序号
        }
        loadListData(dataList);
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
        return R.layout.item_swwdjd;
    }

    //标签序号转换为请求用的状态值
    private int getStatus() {
        // Indices 0 and 1 pass through unchanged, 2, 3 and 4 map to 3, 4 and 5, and any other
        // index falls back to 0.
        if (index == 0) {
            return 0;
        } else if (index == 1) {
            return 1;
        } else if (index == 2) {
            return 3;
        } else if (index == 3) {
            return 4;
        } else if (index == 4) {
            return 5;
        }
        return 0;
    }
}
