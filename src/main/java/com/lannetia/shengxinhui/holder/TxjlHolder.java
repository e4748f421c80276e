/*
 * Binds one withdrawal record (ShowYiListModel.Data) into a row: review time, amount, a name
 * chosen by money type, and a status badge. The badge's text, colors and background depend on the
 * status string "0", "1" or "2". The row click listener is set once in the constructor but reads
 * the fields that upDate stores, so a row must be bound before it is clicked. For status "2" the
 * click opens a dialog showing the record's remark.
 */
package com.lannetia.shengxinhui.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.ShowYiListModel;
import com.lannetia.shengxinhui.util.AlertUtil;

public class TxjlHolder extends BaseHolder {
    ShowYiListModel.Data data;
    private TextView tvTime,tv_name;
    private TextView tvPrice;
    private TextView tvStatus, tvYuan;
    /**
     * Set in upDate and cast to Activity for the dialog, so rows must be bound with an Activity
     * context.
     */
    Context mContext;
    public TxjlHolder(View itemView) {
        super(itemView);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvYuan = itemView.findViewById(R.id.tv_yuan);
        tv_name=itemView.findViewById(R.id.tv_name);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "2" reacts to a click; records in other states ignore taps.
                if(TextUtils.equals("2", data.getStatus())){
                    // Both button callbacks are empty, so the dialog only displays the remark
                    // text.
                    AlertUtil.showAlertFramenDialog((Activity) mContext, 0, "未通过审核原因", data.getRemark() + "", null, "我知道了", false, new AlertUtil.AlertDialogBtnClickListener() {
                        @Override
                        public void clickPositive() {

                        }

                        @Override
                        public void clickNegative() {

                        }
                    });
                }
            }
        });

    }


    @Override
    public void upDate(Context mContext, BaseModel model, int position) {
    this.mContext=mContext;
        data = (ShowYiListModel.Data) model;
        tvTime.setText(data.getExam_time() + "");
        tvPrice.setText(data.getAmount() + "");

        // Money type "1" selects the first label; any other value, including null, selects the
        // second.
        if(TextUtils.equals("1",data.getMoney_type())){
            tv_name.setText("试玩提现");
        }else {
            tv_name.setText("商城提现");
        }

        // Status "1" shows the amount in red; "0" and "2" show it in gray, and only "2" switches
        // the badge to gray. Any other status leaves the badge as this row last showed it.
        if ("0".equals(data.getStatus())) {
            tvPrice.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tvYuan.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tvStatus.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_red_color));
            tvStatus.setText("审核中");
            tvStatus.setBackgroundResource(R.drawable.bg_tx_status_red);
        } else if ("1".equals(data.getStatus())) {
            tvPrice.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_red_color));
            tvYuan.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_red_color));
            tvStatus.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_red_color));
            tvStatus.setText("已通过");
            tvStatus.setBackgroundResource(R.drawable.bg_tx_status_red);
        } else if ("2".equals(data.getStatus())) {
            tvPrice.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tvYuan.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tvStatus.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tvStatus.setText("未通过");
            tvStatus.setBackgroundResource(R.drawable.bg_tx_status_gray);
        }


    }
}
