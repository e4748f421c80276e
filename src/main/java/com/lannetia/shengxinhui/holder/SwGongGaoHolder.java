/*
 * Binds one announcement row with a time, a main title, a subtitle and a rounded image. Only the
 * rlYdqw area is clickable, and a tap opens SwGongGaoDetailActivity with the bound item passed as
 * the "data" extra.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.lannetia.shengxinhui.activity.SwGongGaoDetailActivity;
import com.lannetia.shengxinhui.model.SwGongGaoModel;

public class SwGongGaoHolder extends BaseHolder {
    SwGongGaoModel.Data data;
    private TextView ivTime, tvTitleBig, tvTitleSmall;
    private ImageView ivPic;
    private RelativeLayout rlYdqw;

    public SwGongGaoHolder(View itemView) {
        super(itemView);
        ivTime = itemView.findViewById(R.id.iv_time);
        ivPic = itemView.findViewById(R.id.iv_pic);
        tvTitleBig = itemView.findViewById(R.id.tv_title_big);
        tvTitleSmall = itemView.findViewById(R.id.tv_title_small);
        rlYdqw = itemView.findViewById(R.id.rl_ydqw);
    }

    @Override
    public void upDate(Context context, BaseModel data, int position) {
        this.data = (SwGongGaoModel.Data) data;
        // The listener is replaced on each bind and reads the holder's field at tap time, so it
        // always passes the item bound last.
        rlYdqw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SwGongGaoDetailActivity.class);
                intent.putExtra("data", SwGongGaoHolder.this.data);
                context.startActivity(intent);
            }
        });
        ivTime.setText("" + this.data.getCreateTime());
        tvTitleBig.setText("" + this.data.getTitle());
        tvTitleSmall.setText("" + this.data.getFtitle());
        // The relative image path is joined to a fixed server base, then center-cropped and given
        // 4 dp rounded corners.
        Glide.with(context).load("http://api.mall.example/admin/" + this.data.getImgUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(PhoneUtil.dip2px(context, 4)))).into(ivPic);
    }
}
