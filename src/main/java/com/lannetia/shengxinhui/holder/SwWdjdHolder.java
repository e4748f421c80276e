/*
 * Binds one SwWdjdModel.Data task entry into a row: picture, title, amount, remarks, an optional
 * area label, and an action label or status image chosen by status. Status is an integer handled
 * from 0 to 4. Statuses 0 and 1 keep the action label and only change its text. Statuses 2 to 4
 * hide the label and show a matching status image, and 4 also reveals the reason block. The
 * label's click handler, reattached on each bind, checks the status again. For 0 it first asks the
 * server to start the task through NetWorkRoute and opens SwTaskActivity only on success; for 1 it
 * opens SwUoloadDataActivity directly.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.SwTaskActivity;
import com.lannetia.shengxinhui.activity.SwUoloadDataActivity;
import com.lannetia.shengxinhui.model.SwWdjdModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

public class SwWdjdHolder extends BaseHolder {
    public SwWdjdModel.Data data;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvNum;
    private TextView btnStatus;
    private TextView tv_local;
    private ImageView iv_status;
    private View ll_yy;
    private TextView tv_yuanyin;

    public SwWdjdHolder(View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvNum = itemView.findViewById(R.id.tv_num);
        btnStatus = itemView.findViewById(R.id.btn_status);
        iv_status = itemView.findViewById(R.id.iv_status);
        tv_local = itemView.findViewById(R.id.tv_local);
        ll_yy = itemView.findViewById(R.id.ll_yy);
        tv_yuanyin = itemView.findViewById(R.id.tv_yuanyin);
    }

    @Override
    public void upDate(final Context context, BaseModel model, int position) {
        data = (SwWdjdModel.Data) model;

        // Logs the full picture address, then loads it cropped to fill and with 5-pixel rounded
        // corners.
        LogUtil.logError("url = http://api.shop.example/admin/" + data.getTitlepic());
        Glide.with(context).load("http://api.shop.example/admin/" + data.getTitlepic())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5))).into(ivAvatar);
        tvName.setText(data.getTitle() + "");
        tvNum.setText(data.getAmount() + "");
        // The remarks text is set for every status, but its block ll_yy is made visible only for
        // status 4.
        tv_yuanyin.setText(data.getRemarks() + "");

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Statuses outside 0 to 4 match no branch, so the label and image keep whatever this row
        // showed last.
        if (data.getStatus() == 0) {
            btnStatus.setText("去完成");
            btnStatus.setBackgroundResource(R.drawable.ic_item_bg_jd);
        } else if (data.getStatus() == 1) {
            btnStatus.setText("上传资料");
            btnStatus.setBackgroundResource(R.drawable.ic_item_bg_jd);
        } else if (data.getStatus() == 2) {
            btnStatus.setText("审核中");
            btnStatus.setBackgroundResource(R.drawable.ic_item_bg_jd);
            btnStatus.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.ic_sw_status_shz);
        } else if (data.getStatus() == 3) {
            btnStatus.setText("已领奖");
            btnStatus.setBackgroundResource(R.drawable.ic_item_bg_jd);
            btnStatus.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.ic_sw_status_ylj);
        } else if (data.getStatus() == 4) {
            btnStatus.setText("审核失败");
            btnStatus.setBackgroundResource(R.drawable.ic_item_bg_jd);
            btnStatus.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.ic_sw_status_btg);
            ll_yy.setVisibility(View.VISIBLE);

        }

        // The area label depends only on whether the area text is empty, not on an area code as in
        // SwItemHolder.
        if (TextUtils.isEmpty(data.getAreaText())) {
            //全国
            tv_local.setVisibility(View.GONE);
        } else {
            //..区域
            tv_local.setVisibility(View.VISIBLE);
            tv_local.setText("试玩区域：" + data.getAreaText());
        }


        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getStatus() == 0) {
                    //去完成
                    final String idTask = data.getId();
                    NetWorkRoute.startTask(context, data.getId(), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(Object model) {
                            Intent intent = new Intent(context, SwTaskActivity.class);
                            intent.putExtra("id", idTask);
                            // The type "task" separates this launch from SwItemHolder's "project"
                            // launch of the same activity.
                            intent.putExtra("type", "task");
                            context.startActivity(intent);
                        }

                        @Override
                        public void onFail(String info, ErrorConnectModel connectErrorModel) {
                            // On failure the error model's message is shown as a toast and no
                            // screen opens.
                            AlertUtil.showToast(context, connectErrorModel.getMsg().toString());
                        }
                    });
                } else if (data.getStatus() == 1) {
                    //上传资料
                    Intent intent = new Intent(context, SwUoloadDataActivity.class);
                    // Status 1 needs no server call first; only the entry id is passed to the
                    // upload screen.
                    intent.putExtra("id", data.getId());
                    context.startActivity(intent);
                }
            }
        });

    }
}
