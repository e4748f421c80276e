/*
 * Shows the user's collected goods as one list and lets them delete entries, either one at a time
 * by long press or in bulk through a management mode. The activity is the NetWorkCallBack for the
 * list, batch-delete and delete-all requests, and onSuccess tells the replies apart by their api
 * name; after a batch delete the list is loaded again. Selection state lives on each
 * NewGoodsModel.Data item through its select and open flags. EventBus links the select-all box and
 * the item rows: the box posts HistorySelectAllEvent, and a RefreshHistory event makes the
 * activity count the selection again. The activity registers in initData and unregisters in
 * onDestroy.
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
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.HistoryDestroyEvent;
import com.lannetia.shengxinhui.event.HistoryEvent;
import com.lannetia.shengxinhui.event.HistorySelectAllEvent;
import com.lannetia.shengxinhui.event.RefreshHistory;
import com.lannetia.shengxinhui.holder.HistoryItemHolder;
import com.lannetia.shengxinhui.model.CollectionModel;
import com.lannetia.shengxinhui.model.Ids;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_collection)
public class MyCollectionActivity extends BaseListActivity<HistoryItemHolder, NewGoodsModel.Data> implements View.OnClickListener, NetWorkCallBack {


    @ViewInject(R.id.btn_delete)
    Button btn_delete;
    @ViewInject(R.id.tv_delete)
    TextView tv_delete;
    @ViewInject(R.id.ll_bottom)
    View ll_bottom;
    @ViewInject(R.id.cb_all)
    CheckBox cb_all;
    @ViewInject(R.id.list_top_space)
    View list_top_space;
    @ViewInject(R.id.tv_num)
    TextView tv_num;
    @ViewInject(R.id.ll_num)
    View ll_num;

    /**
     * True when the select-all box is checked, or when onEvent finds every adapter item selected;
     * it makes the delete button send one delete-all request instead of a list of ids.
     */
    boolean isDeleteAll = false;
    /**
     * Management mode flag; tv_delete toggles it and every successful list load resets it to
     * false.
     */
    boolean isEdit = false;

    /**
     * Items of the last loaded list; onSuccess replaces it with the response data, so the loops
     * below act on the rows being shown.
     */
    List<NewGoodsModel.Data> mContactList = new ArrayList<>();

    @Override
    protected void initData() {
        // Registering here lets onEvent receive RefreshHistory; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        showLoadingDialog();
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        list_top_space.setVisibility(View.VISIBLE);
        // The whole collection arrives in one request, so load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);

        tv_delete.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

        // Checking or unchecking marks every item and sets the count to the list size or to 0; for
        // example, checking with 5 items shows "5" and enables delete.
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                isDeleteAll = isChecked;
                EventBus.getDefault().post(new HistorySelectAllEvent(isChecked));
                for (NewGoodsModel.Data data : mContactList) {
                    data.setSelect(isChecked);
                }
                //更新总数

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

        // A long press asks for confirmation and deletes only the pressed item; a tap opens the
        // goods detail page in WebActivity.
        mAdapter.setmItemClickListener(new PtrrvAdapter.OnItemLongClickLitener() {
            @Override
            public void onItemLongClick(BaseHolder holder, int position) {
                AlertUtil.showDeleteAlert(MyCollectionActivity.this, "是否确认删除收藏信息？", new AlertUtil.AlertDialogBtnClickListener() {
                    @Override
                    public void clickPositive() {
                        // Single-item deletion does nothing while management mode is on, where
                        // deletion goes through the bottom button instead.
                        if (isEdit) {
                            return;
                        }
                        HistoryItemHolder myHolder = (HistoryItemHolder) holder;

                        // The delete endpoint takes a JSON array of Ids objects even for one item,
                        // so a one-element list is serialized.
                        List<Ids> list = new ArrayList<>();
                        Ids id = new Ids();
                        id.setId(myHolder.data.getId());
                        list.add(id);
                        LogUtil.logError("ids size = " + list);

                        showLoadingDialog();

                        // Uses its own callback rather than the activity's, so success removes
                        // only the row at position locally and the list is not reloaded.
                        NetWorkRoute.deleteCollectData(MyCollectionActivity.this, new Gson().toJson(list), new NetWorkCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                hideLoadingDialog();
                                mAdapter.removeData(position);

                            }

                            @Override
                            public void onFail(String msg, ErrorConnectModel error) {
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
                // The detail page gets the stored token, role id, subUnionId and user id, plus
                // this item's skuId, as query parameters.
                WebActivity.openWeb(MyCollectionActivity.this, "https://app.shop.example/#/spxq?" +
                        "token=" + SharedpreferencesUtil.getToken(MyCollectionActivity.this) +
                        "&rolesid=" + SharedpreferencesUtil.getRoleID(MyCollectionActivity.this) +
                        "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(MyCollectionActivity.this) +
                        "&sbType=android&skuIds=" + myHolder.data.getSkuId() +
                        "&userId=" + SharedpreferencesUtil.getUserID(MyCollectionActivity.this), "详情");
            }
        });

        // Starts disabled because nothing is selected yet.
        upDateDeleteBtnStatus(0);

    }

    @Override
    protected void initListData() {
        // The local list is cleared before the request; the reply comes to onSuccess under the api
        // name "wd/wdsc".
        mContactList.clear();
        NetWorkRoute.myCollectDataList(this, this);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_history;
    }

    @Override
    public void onClick(View v) {
        // Entering management mode shows the bottom bar and sets open on every item so rows show
        // their selection controls; leaving it hides both and turns the label back to 管理.
        if (v == tv_delete) {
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
            // Flipped after the UI update, so the branch above reads the old state.
            isEdit = !isEdit;

        } else if (v == btn_delete) {

            // If everything is selected, one delete-all request is sent; otherwise the ids of the
            // selected adapter items go out as a JSON array, so two selected items give a
            // two-element array.
            if (isDeleteAll) {
                NetWorkRoute.deleteCollectDataAll(this, this);

            } else {
                List<Ids> list = new ArrayList<>();
                for (NewGoodsModel.Data data : mAdapter.list) {
                    if (data.isSelect()) {
                        Ids id = new Ids();
                        id.setId(data.getId());
                        LogUtil.logError("data.getId() = " + data.getId());
                        LogUtil.logError("id = " + id.getId());
                        list.add(id);
                    }
                }
                LogUtil.logError("ids size = " + list);
                NetWorkRoute.deleteCollectData(this, new Gson().toJson(list), this);

            }

        }

    }

    /**
     * Only a positive count enables the button with the red background and shows the count area; 0
     * disables it with the grey background.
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
    public void onSuccess(Object response) {
        // Called first so the refresh indicator ends no matter which of the three requests
        // replied.
        stopLoad(true);

        // Every request routed to this callback is cast to CollectionModel, and its api name
        // chooses the branch.
        CollectionModel collectionModel = (CollectionModel) response;
        if (collectionModel.getApiName().equals("wd/wdsc")) {

            // A fresh list resets management mode. Unchecking cb_all, if it was checked, also
            // fires its listener, which clears select on the new items and posts
            // HistorySelectAllEvent(false).
            mContactList = collectionModel.getData();
            loadListData(mContactList);

            isEdit = false;
            tv_delete.setText("管理");
            ll_bottom.setVisibility(View.GONE);
            cb_all.setChecked(false);
            upDateDeleteBtnStatus(0);

            EventBus.getDefault().post(new HistoryEvent(false));

        } else if (collectionModel.getApiName().equals("wd/wdscDelete")) {

            //删除完毕
            initListData();
            // The batch delete is followed by the fresh request just above, not by trimming the
            // list locally, so the count area is hidden until the user selects again.
            ll_num.setVisibility(View.GONE);
            upDateDeleteBtnStatus(0);

        } else if (collectionModel.getApiName().equals("wd/wdscDeleteAll")) {

            // Delete-all empties the adapter locally with a new empty list and sends no reload
            // request.
            mAdapter.refreshData(new ArrayList<NewGoodsModel.Data>());
            ll_num.setVisibility(View.GONE);
            upDateDeleteBtnStatus(0);
        }
    }

    @Override
    public void onFail(String msg, ErrorConnectModel error) {
        // A failure only stops the load indicator; no message is shown.
        stopLoad(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Subscribers are told the screen is closing before this activity stops receiving events.
        EventBus.getDefault().post(new HistoryDestroyEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEvent for every posted BaseEvent, but only RefreshHistory is handled, by
     * counting selected adapter items. For example, 3 of 3 selected sets isDeleteAll and shows
     * "3". On an empty list, 0 equals 0, so isDeleteAll becomes true, but the button stays
     * disabled.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof RefreshHistory) {

            int selectNum = 0;
            for (NewGoodsModel.Data data : mAdapter.list) {
                if (data.isSelect()) {
                    selectNum = selectNum + 1;
                }
            }
            isDeleteAll = selectNum == mAdapter.list.size();
            upDateDeleteBtnStatus(selectNum);
            tv_num.setText(selectNum + "");

        }
    }
}
