/*
 * Shows one list of records, a line chart and two summary figures. All of them come from a single
 * request whose mode is the "type" argument. initData reads that type. initListData and
 * refreshData send the same request with the current date range. onSuccess keeps the response in
 * showYiListModel, which feeds the list, the chart, both text views and the two tap alerts. Only
 * type 2 shows the time picker, and its search callback changes the range and reloads.
 */
package com.lannetia.shengxinhui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.SymxHolder;
import com.lannetia.shengxinhui.model.ShowYiListModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.MyLineChart;
import com.lannetia.shengxinhui.widget.MyTimePickerView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_ygsymx)
public class YgsymxFragment extends BaseLazyListFragment<SymxHolder, ShowYiListModel.Data> implements NetWorkCallBack, View.OnClickListener {
    @ViewInject(R.id.iv_ygsr)
    ImageView iv_ygsr;
    @ViewInject(R.id.iv_dds)
    ImageView iv_dds;
    @ViewInject(R.id.tv_ygsr)
    TextView tv_ygsr;
    @ViewInject(R.id.tv_dds)
    TextView tv_dds;
    @ViewInject(R.id.my_line_chart)
    MyLineChart my_line_chart;
    @ViewInject(R.id.timepicke_view)
    MyTimePickerView myTimePickerView;
    ShowYiListModel showYiListModel;
    // type 2 shows the time picker for filtering by date range
    private int type = 0;
    /**
     * Start and end of the range stay empty until the picker reports a search, and they are sent
     * as they are with every request.
     */
    String mStarTime = "";
    String mEndTime = "";

    @Override
    protected void initData() {
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected void initListData() {
        // The dialog appears here only while isFirst is set, whereas refreshData always shows it.
        if (isFirst) {
            showLoadingDialog();
        }
        // The type goes out as a string, so type 2 is sent as "2".
        NetWorkRoute.getYgsymx(mContext, "" + type, mStarTime, mEndTime, this);
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        if (2 == type) {
            myTimePickerView.setVisibility(View.VISIBLE);
            myTimePickerView.setTimePickerSearchListener(new MyTimePickerView.PickedTimeSearchListener() {
                @Override
                public void onPickedTimeSearchCallBack(String startTime, String endTime) {
                    // The range is stored before refreshData runs, because that request reads
                    // these fields.
                    mStarTime = startTime;
                    mEndTime = endTime;
                    refreshData();
                }
            });

        } else {
            myTimePickerView.setVisibility(View.GONE);
        }

        iv_ygsr.setOnClickListener(this);
        iv_dds.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void refreshData() {
        showLoadingDialog();
        NetWorkRoute.getYgsymx(mContext, "" + type, mStarTime, mEndTime, this);
    }

    @Override
    public void onClick(View v) {
        // Both alerts read text from the last successful response; before the first one a tap
        // does nothing.
        if (showYiListModel == null) return;
        if (iv_ygsr == v) {
            AlertUtil.showShouYiTextAlert(mContext, "上月预估", showYiListModel.getYgsyText(), "我知道了");
        } else if (iv_dds == v) {
            AlertUtil.showShouYiTextAlert(mContext, "上月预估", showYiListModel.getYgddsText(), "我知道了");
        }
    }

    @Override
    public void onSuccess(Object object) {
        stopLoad(true);
        // Kept in a field so onClick can read the alert texts from this response later.
        showYiListModel = (ShowYiListModel) object;
        // Every item is given the total list length, so a list of 5 items stamps 5 on each one
        // before the list and the chart are filled.
        for (ShowYiListModel.Data d : showYiListModel.getList()) {
            d.setSize(showYiListModel.getList().size());
        }
        loadListData(showYiListModel.getList());
        my_line_chart.setData(showYiListModel.getList());
        // An empty or null value shows "0". The next line reaches the same result with the
        // condition inverted.
        tv_ygsr.setText(TextUtils.isEmpty(showYiListModel.getYgsy().getSy()) ? "0" : "" + showYiListModel.getYgsy().getSy());
        tv_dds.setText(!TextUtils.isEmpty(showYiListModel.getYgsy().getDds()) ? "" + showYiListModel.getYgsy().getDds() : "0");
    }

    @Override
    public void onFail(String warnInfo, ErrorConnectModel errModel) {
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_symx;
    }
}
