/*
 * Binds one fan entry to a list row: a circular avatar loaded from the server path, the nickname
 * or a fallback, a masked phone number, the join time, the fan count and a role badge. The
 * button's listener is set once in the constructor. It reads the data and mContext fields that
 * upDate sets, so it always opens SyxqActivity with the id of the entry bound most recently.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.activity.SyxqActivity;
import com.lannetia.shengxinhui.model.FansModel;

import java.util.ArrayList;

public class FansHolder extends BaseHolder {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvFansNum;
    private ImageView ivRolename;
    private TextView tvPhone;
    private TextView tvTime;
    private TextView btnSyxq;

    /**
     * Replaced on every bind, and read by the button listener when it is clicked.
     */
    FansModel.Data data;

    public FansHolder(View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        ivRolename = itemView.findViewById(R.id.iv_roname);
        tvPhone = itemView.findViewById(R.id.tv_phone);
        tvTime = itemView.findViewById(R.id.tv_time);
        btnSyxq = itemView.findViewById(R.id.btn_syxq);
        tvFansNum = itemView.findViewById(R.id.tv_fans_num);


        btnSyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SyxqActivity.class);
                intent.putExtra("id", data.getId());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Assigned on every bind from the context passed to upDate.
     */
    Context mContext;

    @Override
    public void upDate(Context context, BaseModel model, int pos) {
        mContext = context;
        data = (FansModel.Data) model;

        // The avatar URL is the fixed server prefix followed by the entry's image path. The
        // placeholder shows while the image loads, and CircleCrop makes the image round.
        Glide.with(context)
                .load("http://api.appserver.example/admin/" + data.getImageUri())
                .placeholder(R.mipmap.bg_my_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);
        if (TextUtils.isEmpty(data.getNickname())) {
            tvName.setText("暂无名称");

        } else {
            tvName.setText("" + data.getNickname());
        }


        if (!TextUtils.isEmpty(data.getMobile())) {
            String mobile = data.getMobile();
            // Keeps the first three and last four characters, so "13812345678" becomes
            // "138****5678". The number must have at least four characters for these substrings.
            String result = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
            tvPhone.setText(result);
        } else {
            tvPhone.setText("");
        }

        tvTime.setText("" + data.getCreate_time());
        tvFansNum.setText("粉丝" + data.getFss() + "人");

        // List position i holds the icon for role id i + 1.
        final ArrayList<Integer> mImgs = new ArrayList<Integer>();
        mImgs.add(R.mipmap.ic_role_1);
        mImgs.add(R.mipmap.ic_role_2);
        mImgs.add(R.mipmap.ic_role_3);
        mImgs.add(R.mipmap.ic_role_4);
        mImgs.add(R.mipmap.ic_role_5);

        int role_id = data.getRole_id();
        // Role ids map to icons by subtracting one: role 1 shows ic_role_1 and role 5 shows
        // ic_role_5. Valid ids run from 1 to 5.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), mImgs.get(role_id - 1));
        ivRolename.setImageBitmap(bmp);
    }


}
