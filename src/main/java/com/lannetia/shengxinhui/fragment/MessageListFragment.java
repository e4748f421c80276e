/*
 * Shows one of three message lists, chosen by the "index" argument: 0 for announcements, 1 for
 * xttz and 2 for jltz, 100 messages per request. Tapping a message marks it read on the server and
 * locally, then opens the detail screen. A delete-all button, shown only for lists 1 and 2,
 * confirms first and sends the list's type. Each result refreshes the unread count in the hosting
 * MeaasgeAcitity, and a ReadAllMessage event reloads the list.
 */
package com.lannetia.shengxinhui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.adapter.PtrrvAdapter;
import com.ixmelia.lib.fragment.BaseListFragment;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.MeaasgeAcitity;
import com.lannetia.shengxinhui.activity.MessageDetailActivity;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.ReadAllMessage;
import com.lannetia.shengxinhui.holder.MessageHolder;
import com.lannetia.shengxinhui.model.MessageModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_message_list)
public class MessageListFragment extends BaseListFragment<MessageHolder, MessageModel.Message> implements NetWorkCallBack, View.OnClickListener {

    /**
     * Read from the arguments; a value outside 0 to 2 makes initListData send no request.
     */
    private int index = 0;
    @ViewInject(R.id.all_delete)
    View all_delete;
    @ViewInject(R.id.no_data)
    LinearLayout no_data;

    /**
     * Sent with delete-all; initDeleteBtn sets it from index.
     */
    private String type = "1";

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Raises the inherited page size to 100 per request.
        limit = 100;
        index = getArguments().getInt("index", 0);

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        all_delete.setOnClickListener(this);
        initDeleteBtn();
        mAdapter.setmItemClickListener(new PtrrvAdapter.OnItemLongClickLitener() {
            @Override
            public void onItemClick(BaseHolder holder, int position) {
                MessageHolder rHolder = (MessageHolder) holder;
                // Marks the message read on the server, hides its dot and sets read_num to 1 on
                // the held message, so the detail screen receives the updated object.
                NetWorkRoute.readMessage(mContext, rHolder.message.getId());
                rHolder.point.setVisibility(View.GONE);
                rHolder.message.setRead_num(1);
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("data", rHolder.message);
                // Passes the list number along so the detail screen knows which list the message
                // came from.
                intent.putExtra("index", index);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseHolder holder, int position) {
            }
        });
    }


    @Override
    protected void initListData() {
        if (index == 0) {
            NetWorkRoute.getAnnouncementList(mContext, page, limit, this);
        } else if (index == 1) {
            NetWorkRoute.getXttzList(mContext, page, limit, this);
        } else if (index == 2) {
            NetWorkRoute.getJltzList(mContext, page, limit, this);
        }
    }

    @Override
    public void onSuccess(Object model) {
        // The cast requires the fragment to be hosted by MeaasgeAcitity.
        stopLoad(true);
        ((MeaasgeAcitity) mContext).initUnReadNum();
        MessageModel messageModel = (MessageModel) model;
        // The qbsc result is the delete-all reply; it loads an empty list, so no_data shows.
        if ("wd/xx/qbsc".equals(messageModel.getApiName())) {
            List<MessageModel.Message> messagelist = new ArrayList<>();
            if (messagelist.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.GONE);
            }
            loadListData(messagelist);
        }
        // Every result except dtyd loads its list. Announcements (index 0) are marked read locally
        // before display.
        if (!"wd/xx/dtyd".equals(messageModel.getApiName())) {
            List<MessageModel.Message> messagelist = messageModel.getList();
            if (index == 0) {
                for (MessageModel.Message message : messagelist) {
                    message.setRead_num(1);
                }
            }
            if (messagelist.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.GONE);
            }
            loadListData(messagelist);
            mRefreshLayout.setEnableLoadMore(messageModel.isHasNextPage());
        }
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onFail(String apiName, ErrorConnectModel error) {
        // Stops the loading indicator on any failure.
        stopLoad(false);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.item_message;
    }

    @Override
    public void onClick(View v) {
        if (v == all_delete) {
            // Deletion runs only on the positive button, which shows the loading dialog before
            // sending the request.
            AlertUtil.showDeleteAlert(mContext, "是否确认删除消息？", new AlertUtil.AlertDialogBtnClickListener() {
                @Override
                public void clickPositive() {
                    showLoadingDialog();
                    deleteAllMessage();
                }

                @Override
                public void clickNegative() {

                }
            });
        }
    }

    private void initDeleteBtn() {
        // For example, index 2 shows the button and sets type to "3"; index 0 hides it and uses
        // "0".
        if (index == 0) {
            all_delete.setVisibility(View.GONE);
            type = "0";
        } else if (index == 1) {
            all_delete.setVisibility(View.VISIBLE);
            type = "1";
        } else if (index == 2) {
            all_delete.setVisibility(View.VISIBLE);
            type = "3";
        }
    }

    //重新加载数据
    public void onEvent(BaseEvent event) {
        if (event instanceof ReadAllMessage) {
            // Reloads the current page with the same index and limit.
            initListData();
        }
    }

    private void deleteAllMessage() {
        // The reply returns to onSuccess, where its API name selects the qbsc branch.
        NetWorkRoute.deleteAllMessage(mContext, type, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
    }
}
