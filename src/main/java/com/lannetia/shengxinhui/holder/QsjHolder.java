/*
 * Binds a class card with a title, remarks and an image. Its tap action depends on the adapter
 * position given at bind time: 0 opens CreatGroupActivity with the item, 1 opens
 * ShareFriendActivity, 2 posts a tab-change event and closes the host activity, and any other
 * position does nothing.
 */
package com.lannetia.shengxinhui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.activity.CreatGroupActivity;
import com.lannetia.shengxinhui.activity.ShareFriendActivity;
import com.lannetia.shengxinhui.event.ChangTagEvent;
import com.lannetia.shengxinhui.model.GuideMyClassModel;

import de.greenrobot.event.EventBus;

public class QsjHolder extends BaseHolder {
    private TextView tvTitle,tvContent;
    private ImageView ivPic;
    GuideMyClassModel.Data data;

    public QsjHolder(View itemView) {
        super(itemView);
        ivPic = itemView.findViewById(R.id.iv_pic);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void upDate(Context context, BaseModel data, int position) {
        this.data = (GuideMyClassModel.Data) data;
        tvTitle.setText(""+this.data.getTitle());
        tvContent.setText(""+this.data.getRemarks());
        // The image path from the model is relative and is appended to a fixed server base path.
        Glide.with(context).load("http://api.mall.example/admin/"+this.data.getImage_url()).into(ivPic);
        // A new listener is set on every bind and captures that bind's position, so the action
        // follows the row's latest position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position==0){
                    Intent intent = new Intent(context, CreatGroupActivity.class);
                    intent.putExtra("data",QsjHolder.this.data);
                    context.startActivity(intent);
                }
                if (position==1){
                    context.startActivity(new Intent(context, ShareFriendActivity.class));
                }
                if (position==2){
                    // The event is posted before the host is finished, and this requires the
                    // context to be an Activity.
                    EventBus.getDefault().post(new ChangTagEvent(0));
                    ((Activity)context).finish();
                }
            }
        });
    }
}
