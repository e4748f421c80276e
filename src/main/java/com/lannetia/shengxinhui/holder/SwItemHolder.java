/*
 * Binds one SwModel.Data entry into a list row: its picture, title and amount, an area label, and
 * either a status image or a grab button. The constructor looks up the views once. Each upDate
 * call rebinds them from the entry's area, status and task status. It also reattaches the button's
 * click handler, which opens SwTaskActivity for the bound entry.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.activity.SwTaskActivity;
import com.lannetia.shengxinhui.model.SwModel;

public class SwItemHolder extends BaseHolder {
    /**
     * Replaced on every upDate. The button listener reads it when clicked, so a click acts on the
     * entry bound most recently.
     */
    public SwModel.Data data;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvNum;
    private Button btnStatus;
    private TextView tvLocal;
    private ImageView iv_status;

    public SwItemHolder(View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvNum = itemView.findViewById(R.id.tv_num);
        btnStatus = itemView.findViewById(R.id.btn_status);
        tvLocal = itemView.findViewById(R.id.tv_local);
        iv_status = itemView.findViewById(R.id.iv_status);
    }

    @Override
    public void upDate(final Context context, BaseModel model, int position) {
        data = (SwModel.Data) model;
        // The stored picture path is appended to a fixed server prefix. The image is cropped to
        // fill the view first, then its corners are rounded by 5 pixels.
        Glide.with(context).load("http://api.shop.example/admin/" + data.getTitlepic())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5))).into(ivAvatar);
        tvName.setText(data.getTitle() + "");
        tvNum.setText(data.getAmount() + "");

        // Only area "1" and "2" are handled. Any other value leaves tvLocal with whatever
        // visibility and text it had before.
        if (TextUtils.equals("1", data.getArea())) {
            //全国
            tvLocal.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", data.getArea())) {
            //..区域
            tvLocal.setVisibility(View.VISIBLE);
            tvLocal.setText("试玩区域：" + data.getAreaText());
        }

        // Appending "" makes the status a string whatever its type, so both 0 and "0" match the
        // sold-out case.
        if (TextUtils.equals(data.getStatus() + "", "0")) {
            //已抢光
            iv_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_sw_yqg));
        } else {
            iv_status.setImageResource(R.mipmap.ic_sw_status_ylj);
        }

        // The button shows only when the entry has no task status yet and is not sold out, e.g. an
        // empty task status with status 1. Every other case hides the button and shows the status
        // image.
        if (TextUtils.isEmpty(data.getTaskStatus()) && !TextUtils.equals(data.getStatus() + "", "0")) {
            //抢任务
            btnStatus.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.GONE);
        } else {
            //其他
            btnStatus.setVisibility(View.GONE);
            iv_status.setVisibility(View.VISIBLE);
        }


        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry id and the type "project" are the extras SwTaskActivity receives from
                // this list.
                Intent intent = new Intent(context, SwTaskActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("type", "project");
                context.startActivity(intent);
            }
        });

    }


    private void goSwTask(String id, String petPhysicalKey) {
    }


}
