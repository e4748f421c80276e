/*
 * Shows the user's browsing history as one flat list grouped by date, with floating date headers.
 * Tapping an item opens its detail page in WebActivity, and a long press deletes that single item
 * after a confirmation. A manage mode adds per-row selection, select-all and batch delete. The
 * screen registers with EventBus in initData and unregisters in onDestroy. It posts select-all,
 * edit-state and destroy events to the item holders and listens for RefreshHistory to recount
 * selections. A single onSuccess handles the list, delete and delete-all replies, told apart by
 * api name.
 */
package com.lannetia.shengxinhui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseListActivity;
import com.ixmelia.lib.adapter.PtrrvAdapter;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.util.DateUtil;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.widget.FloatingBarItemDecoration;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.HistoryDestroyEvent;
import com.lannetia.shengxinhui.event.HistoryEvent;
import com.lannetia.shengxinhui.event.HistorySelectAllEvent;
import com.lannetia.shengxinhui.event.RefreshHistory;
import com.lannetia.shengxinhui.holder.HistoryItemHolder;
import com.lannetia.shengxinhui.model.HistoryModel;
import com.lannetia.shengxinhui.model.Ids;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_history)
public class HistoryListActivity extends BaseListActivity<HistoryItemHolder, NewGoodsModel.Data> implements View.OnClickListener, NetWorkCallBack {


    @ViewInject(R.id.list_top_space)
    View list_top_space;
    @ViewInject(R.id.btn_delete)
    Button btn_delete;
    @ViewInject(R.id.cb_all)
    CheckBox cb_all;
    @ViewInject(R.id.tv_delete)
    TextView tv_delete;
    @ViewInject(R.id.ll_bottom)
    View ll_bottom;
    @ViewInject(R.id.ll_num)
    View  ll_num;
    @ViewInject(R.id.tv_num)
    TextView  tv_num;
    /**
     * Flattened items of all days; the header map and the adapter are both built from it, and it
     * is cleared before each fetch so replies never append to stale rows.
     */
    List<NewGoodsModel.Data> mContactList = new ArrayList<>();
    /**
     * Decides whether batch delete calls the delete-all endpoint or sends an id list; set by
     * select-all and recomputed on RefreshHistory.
     */
    boolean isDeleteAll = false;
    /**
     * True while manage mode is shown; a fresh list load resets it to false.
     */
    boolean isEdit = false;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        showLoadingDialog();
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        list_top_space.setVisibility(View.VISIBLE);
        // The history comes back in one reply, so only pull-to-refresh is kept.
        mRefreshLayout.setEnableLoadMore(false);
        tv_delete.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all marks every row in mContactList and posts HistorySelectAllEvent so
                // visible holders update; the shown count is then the whole list size.
                isDeleteAll = isChecked;
                EventBus.getDefault().post(new HistorySelectAllEvent(isChecked));
                for (NewGoodsModel.Data data : mContactList) {
                    data.setSelect(isChecked);
                }
                if (isChecked) {
                    tv_num.setText(mContactList.size() + "");
                    upDateDeleteBtnStatus(mContactList.size());
                } else {
                    tv_num.setText("0");
                    upDateDeleteBtnStatus(0);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // One listener object handles both long press (single delete) and plain tap (open detail).
        mAdapter.setmItemClickListener(new PtrrvAdapter.OnItemLongClickLitener() {
            @Override
            public void onItemLongClick(BaseHolder holder, int position) {
                AlertUtil.showDeleteAlert(HistoryListActivity.this, "是否确认删除浏览记录？", new AlertUtil.AlertDialogBtnClickListener() {

                    @Override
                    public void clickPositive() {
                        // In manage mode the confirmed single delete does nothing, leaving
                        // deletion to the batch button.
                        if (isEdit) {
                            return;
                        }
                        showLoadingDialog();
                        HistoryItemHolder myHolder = (HistoryItemHolder) holder;
                        List<Ids> ids = new ArrayList<>();
                        Ids id = new Ids();
                        // The single id is wrapped in a list and sent as a Gson JSON array, the
                        // same format the batch delete sends.
                        id.setId(myHolder.data.getId());
                        ids.add(id);
                        LogUtil.logError("ids size = " + ids);
                        NetWorkRoute.deleteHisttoryDataList(HistoryListActivity.this, new Gson().toJson(ids), new NetWorkCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                hideLoadingDialog();
                                // The list is fetched again, so mContactList and mHeaderList
                                // lose the row as well as the adapter.
                                initListData();
                            }

                            @Override
                            public void onFail(String apiName, ErrorConnectModel errorConnectModel) {
                                hideLoadingDialog();
                            }
                        });

                    }

                    @Override
                    public void clickNegative() {

                    }
                });

            }

            @Override
            public void onItemClick(BaseHolder holder, int position) {
                HistoryItemHolder myHolder = (HistoryItemHolder) holder;
                // Token, role id, sub union id and user id are read from preferences at tap time
                // and joined with the item's skuId into the detail page query.
                WebActivity.openWeb(HistoryListActivity.this, "https://app.store.example/#/spxq?token=" + SharedpreferencesUtil.getToken(HistoryListActivity.this) + "&rolesid=" + SharedpreferencesUtil.getRoleID(HistoryListActivity.this) + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(HistoryListActivity.this) + "&sbType=android&skuIds=" + myHolder.data.getSkuId() + "&userId=" + SharedpreferencesUtil.getUserID(HistoryListActivity.this), "详情");
            }
        });

        // The delete button starts disabled until a row is selected.
        upDateDeleteBtnStatus(0);
    }

    @Override
    protected void initListData() {
        mContactList.clear();
        NetWorkRoute.getHisttoryDataList(HistoryListActivity.this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_delete) {

            // Leaving manage mode clears each row's open flag and hides the bottom bar; entering
            // sets the flags and shows it, then the adapter redraws.
            if (isEdit) {
                tv_delete.setText("管理");
                ll_bottom.setVisibility(View.GONE);
                for (NewGoodsModel.Data data : mContactList) {
                    data.setOpen(false);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                tv_delete.setText("完成");
                ll_bottom.setVisibility(View.VISIBLE);
                for (NewGoodsModel.Data data : mContactList) {
                    data.setOpen(true);
                }
                mAdapter.notifyDataSetChanged();
            }
            isEdit = !isEdit;
        }else if (v == btn_delete) {
            // Delete-all sends no ids; otherwise only rows flagged selected in the adapter's list
            // are collected.
            if(isDeleteAll){
                NetWorkRoute.deleteHisttoryDataAll(HistoryListActivity.this, this);
            }else {
                List<Ids> ids = new ArrayList<>();
                Ids id;
                for (NewGoodsModel.Data data : mAdapter.list) {
                    if (data.isSelect()) {
                        id = new Ids();
                        id.setId(data.getId());
                        LogUtil.logError("data.getId() = " + data.getId());
                        LogUtil.logError("id = " + id.getId());
                        ids.add(id);
                    }
                }
                LogUtil.logError("ids size = " + ids);
                NetWorkRoute.deleteHisttoryDataList(HistoryListActivity.this, new Gson().toJson(ids), this);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Ends the refresh animation for every successful reply, deletes included.
        stopLoad(true);
        HistoryModel result = (HistoryModel) obj;
        if (result.getApiName().equals("wd/lljl")) {
            // Flattens each day's goods, tagging each with that day's date; the last item of a day
            // gets _sendStatus "1", the others "0" (a three-item day gives "0","0","1").
            for (HistoryModel.Data data : result.getData()) {
                String time = data.getDate();
                for (int i = 0; i < data.getGoodsList().size(); i++) {
                    NewGoodsModel.Data mdata = data.getGoodsList().get(i);
                    mdata.setTitleTime(time);
                    if (i == data.getGoodsList().size() - 1) {
                        mdata.set_sendStatus("1");
                    } else {
                        mdata.set_sendStatus("0");
                    }
                    mContactList.add(mdata);
                }
            }
            // Headers must be rebuilt before the new decoration, which is given mHeaderList.
            preOperation();
            // The old decoration is removed first so headers are not drawn twice after a refresh.
            if (floatingBarItemDecoration != null) {
                mPtrrv.removeItemDecoration(floatingBarItemDecoration);
            }
            floatingBarItemDecoration = new FloatingBarItemDecoration(this, mHeaderList);
            mPtrrv.addItemDecoration(floatingBarItemDecoration);
            // A reload always leaves manage mode and posts HistoryEvent(false) for the holders.
            isEdit = false;
            tv_delete.setText("管理");
            ll_bottom.setVisibility(View.GONE);
            // If the box was checked, unchecking fires its listener, which clears the selection
            // flags and posts HistorySelectAllEvent(false).
            cb_all.setChecked(false);
            upDateDeleteBtnStatus(0);
            EventBus.getDefault().post(new HistoryEvent(false));

            loadListData(mContactList);
        } else if (result.getApiName().equals("wd/lljlDelete")) {
            // After a batch delete the whole list is fetched again, which rebuilds headers and
            // resets manage mode.
            initListData();
            ll_num.setVisibility(View.GONE);
            upDateDeleteBtnStatus(0);
        }else if (result.getApiName().equals("wd/lljlDeleteAll")) {
            // Delete-all only empties the adapter; no fetch is made, so mContactList and the
            // header map keep their content until the next initListData.
            mAdapter.refreshData(new ArrayList<NewGoodsModel.Data>());
            ll_num.setVisibility(View.GONE);
            upDateDeleteBtnStatus(0);
        }
    }

    /**
     * greenrobot EventBus 2 delivers posted events to public methods named onEvent; only
     * RefreshHistory is acted on here.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof RefreshHistory) {
            int num = 0;
            for (NewGoodsModel.Data data : mAdapter.list) {
                if (data.isSelect()) {
                    num ++;
                }
            }
            // Select-all counts as true when every row is selected, e.g. 3 of 3 gives true and a
            // count of 3, while 2 of 3 gives false; an empty list also gives true.
            isDeleteAll = num == mAdapter.list.size();
            upDateDeleteBtnStatus(num);
            tv_num.setText(num + "");
        }
    }

    /**
     * A positive count enables the button and shows the count area; zero disables it and hides the
     * count.
     */
    private void upDateDeleteBtnStatus(int num) {
        if (num > 0) {
            btn_delete.setEnabled(true);
            ll_num.setVisibility(View.VISIBLE);
            btn_delete.setBackgroundResource(R.drawable.bg_new_red_r);
        } else {
            btn_delete.setEnabled(false);
            ll_num.setVisibility(View.GONE);
            btn_delete.setBackgroundResource(R.drawable.bg_view_grayf2f2f2_r4dp);
        }
    }

    @Override
    public void onFail(String apiName, ErrorConnectModel errorConnectModel) {
        // Failures stop the refresh with a failure state and only toast the message; the list is
        // left as it was.
        stopLoad(false);
        AlertUtil.showToast(this, errorConnectModel.getMsg());
    }


    @Override
    public int getItemLayoutID() {
        return R.layout.item_history;
    }

    FloatingBarItemDecoration floatingBarItemDecoration;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new HistoryDestroyEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps the position in mContactList where a new date starts to that date; LinkedHashMap keeps
     * positions in ascending insertion order.
     */
    private LinkedHashMap<Integer, String> mHeaderList;

    private void preOperation() {
        if (mHeaderList == null) {
            mHeaderList = new LinkedHashMap<>();
        }
        mHeaderList.clear();
        if (mContactList.size() == 0)
            return;
        // Dates A,A,B,B,C give {0:A, 2:B, 4:C}; the comparison ignores case.
        addHeaderToList(0, mContactList.get(0).getTitleTime());
        for (int i = 1; i < mContactList.size(); i++) {
            if (!mContactList.get(i - 1).getTitleTime().equalsIgnoreCase(mContactList.get(i).getTitleTime()))
                addHeaderToList(i, mContactList.get(i).getTitleTime());
        }
    }


    private String changeDays(String date) {
        int days = 0;
        try {
            days = DateUtil.daysBetween(date, DateUtil.getTodayDate());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LogUtil.logError("date = " + date + "   days = " + days);
        return date;
    }

    private void addHeaderToList(int i, String name) {
        mHeaderList.put(i, name);
    }
}
