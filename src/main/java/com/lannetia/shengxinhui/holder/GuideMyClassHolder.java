/*
 * Binds one class-list item (a cover image, a learner count and a lock icon) and sends taps either
 * to an upgrade prompt or to the content. The click listener is created in the constructor but
 * reads mContext and mData, which only upDate sets, so upDate must run before any tap. Access
 * compares the item's role_id with the user's stored role ID, and an item needing a higher role is
 * locked. An unlocked tap first reports a read through NetWorkRoute, then opens an image gallery
 * for type 1 or a video player for any other type.
 */
package com.lannetia.shengxinhui.holder;

import android.app.Activity;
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
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.GoUpTutorActivity;
import com.lannetia.shengxinhui.activity.GoUpgradeActivity;
import com.lannetia.shengxinhui.activity.ImageListActivity;
import com.lannetia.shengxinhui.activity.MyNewPlayerActivity;
import com.lannetia.shengxinhui.model.GuideMyClassModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import java.util.ArrayList;

public class GuideMyClassHolder extends BaseHolder {

    private ImageView iv_guide_myclass;
    private ImageView iv_lock;
    private TextView tv_lean_num;
    private GuideMyClassModel.Data mData;
    private Context mContext;
    View space;

    public GuideMyClassHolder(View itemView) {
        super(itemView);
        iv_guide_myclass = itemView.findViewById(R.id.iv_guide_myclass);
        iv_lock = itemView.findViewById(R.id.iv_lock);
        tv_lean_num = itemView.findViewById(R.id.tv_lean_num);
        space = itemView.findViewById(R.id.space);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  我的课堂详情页

                LoginUtil.checkLoginAndGoLogin(mContext);
                if(!LoginUtil.isLogin(mContext))return;

                // A missing stored role counts as level 1, so such a user is locked out of every
                // item needing role 2 or more; a non-numeric stored value makes parseInt throw
                // NumberFormatException.
                int nId = SharedpreferencesUtil.getRoleID(mContext).isEmpty() ? 1 : Integer.parseInt(SharedpreferencesUtil.getRoleID(mContext));
                if (mData.getRole_id() > nId){
                    String s="";
                    // The int role is turned into text and compared with "2" to "5"; any other
                    // role leaves s empty, so the dialog has no message. Example: item role 4 and
                    // user role 2 give the 创业导师 message.
                    if (TextUtils.equals("2",""+mData.getRole_id())) {
                        s="升级为萌新解锁打开权限！";
                    }else if (TextUtils.equals("3",""+mData.getRole_id())) {
                        s="升级为导师解锁打开权限！";
                    }else if (TextUtils.equals("4",""+mData.getRole_id())) {
                        s="升级为创业导师解锁打开权限！";
                    }else if (TextUtils.equals("5",""+mData.getRole_id())) {
                        s="升级为荣誉导师解锁打开权限！";
                    }

                    // The cast needs the bound context to be an Activity, otherwise it throws
                    // ClassCastException.
                    AlertUtil.showAlertFramenDialog((Activity) mContext, 0, "温馨提示", s, "取消", "去升级", true, new AlertUtil.AlertDialogBtnClickListener() {
                        @Override
                        public void clickPositive() {

                        }

                        @Override
                        public void clickNegative() {
                            // Users above level 1 go to GoUpTutorActivity; level 1, including
                            // users with no stored role, go to GoUpgradeActivity.
                            if (nId > 1){
                                mContext.startActivity(new Intent(mContext, GoUpTutorActivity.class));

                            }else {
                                mContext.startActivity(new Intent(mContext, GoUpgradeActivity.class));

                            }
                        }


                    });
                    return;
                }else {
                    // The read is reported before the content screen starts, so the label changes
                    // even if the user leaves at once.
                    updateRead();
                    if (TextUtils.equals("1",""+mData.getType())){
                        Intent intent  =new Intent(mContext, ImageListActivity.class);
                        intent.putExtra("title",mData.getTitle());
                        ArrayList<String> images = new ArrayList<>();
                        // Attachment URIs are copied in list order; with no attachments the
                        // gallery gets an empty list.
                        for(int i= 0;i<mData.getAttaches().size();i++){
                            images.add(mData.getAttaches().get(i).getAttachUri());
                        }
                        intent.putExtra("images",images);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, MyNewPlayerActivity.class);
                        intent.putExtra("url", "http://api.guide-app.example/xyy-admin/" + mData.getVideo_url());
                        // SINGLE_TOP reuses a player already on top of the task instead of
                        // stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mContext.startActivity(intent);
                    }



                }







            }
        });

    }

    private void updateRead() {
        // Shows read_num + 1 right away without waiting for the server, but mData is not changed,
        // so the next upDate shows the model's count again. Example: read_num 41 shows 已有42人学习.
        tv_lean_num.setText("已有" + (mData.getRead_num() + 1) + "人学习");
        // 阅读次数+1
        NetWorkRoute.updateRead(mContext, mData.getId(), new NetWorkCallBack() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String responseString, ErrorConnectModel errorConnectModel) {
                // Only a failure gives feedback, as a toast with the error message.
                AlertUtil.showToast(mContext, errorConnectModel.getMsg());
            }
        });
    }


    @Override
    public void upDate(Context context, BaseModel model, int position) {
        // Only position 0 shows the space view; every other position hides it, which also resets
        // recycled holders.
        if (position == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }
        GuideMyClassModel.Data data = (GuideMyClassModel.Data) model;
        mContext = context;
        mData = data;

        if (data == null) return;
        // Logged-out users see every item as locked.
        if (!LoginUtil.isLogin(mContext)) {
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            //  已登录时按角色等级判断是否显示锁

//        2	萌新
//        3	导师
//        4	创业导师
//        5	荣誉导师
            if (!SharedpreferencesUtil.getRoleID(mContext).isEmpty() && SharedpreferencesUtil.getRoleID(mContext) != "") {
                int myId = Integer.parseInt(SharedpreferencesUtil.getRoleID(mContext));
                // Same rule as the tap handler: item role 3 with user role 2 shows the lock, and
                // item role 2 with user role 3 hides it.
                if (data.getRole_id() > myId) {
                    iv_lock.setVisibility(View.VISIBLE);

                } else {
                    iv_lock.setVisibility(View.GONE);

                }
            }
        }
        tv_lean_num.setText("已有" + data.getRead_num() + "人学习");

        // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the cropped
        // bitmap.
        Glide.with(context).load("http://api.guide-app.example/xyy-admin/" + data.getImage_url())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                .into(iv_guide_myclass);

    }
}
