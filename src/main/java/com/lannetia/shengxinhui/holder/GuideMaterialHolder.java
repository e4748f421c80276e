/*
 * Binds one guide material card: title, upload time, a collapsible description, the like count and
 * a rounded picture. It also builds a share poster from that picture. The constructor installs
 * click handlers once, and they read data, mContext and targetBitmap as upDate sets them. upDate
 * clears the poster, loads the picture, then layers a referral QR code, an avatar (default or the
 * user's remote one), the nickname and an invite line onto it. Liking, copying, saving and
 * full-screen viewing stop early when the user is not logged in.
 */
package com.lannetia.shengxinhui.holder;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.u2351963737.vky.R;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.widget.ShowAllSpan;
import com.ixmelia.lib.widget.ShowAllTextView;
import com.lannetia.shengxinhui.event.MaterialSaveBigmapEvent;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.fragment.GuideFragment;
import com.lannetia.shengxinhui.model.GuideMateriaModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.CoreUtil;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import de.greenrobot.event.EventBus;

public class GuideMaterialHolder extends BaseHolder {

    /**
     * Set on every bind, and read by all the click handlers.
     */
    Context mContext;
    /**
     * 复制文案
     */
    View ll_download_text;
    /**
     * 分享海报
     */
    View ll_save_pic;

    /**
     * 素材图片
     */
    ImageView iv_pic;
    /**
     * 商品介绍
     */
    ShowAllTextView tv_description;
    /**
     * 点赞图片
     */
    ImageView iv_goode;
    /**
     * 点赞数量
     */
    TextView tv_num;
    /**
     * 素材上传时间
     */
    TextView tv_creat_time;
    /**
     * 素材标题
     */
    TextView tv_title;
    /**
     * 点赞按钮
     */
    View ll_good_btn;
    /**
     * Visible only on the first row (pos 0), hidden on all others.
     */
    View space;


    GuideMateriaModel.Data data;

    public GuideMaterialHolder(View itemView) {
        super(itemView);
        ll_download_text = itemView.findViewById(R.id.ll_download_text);
        ll_save_pic = itemView.findViewById(R.id.ll_save_pic);
        iv_pic = itemView.findViewById(R.id.iv_pic);
        tv_description = itemView.findViewById(R.id.tv_description);
        iv_goode = itemView.findViewById(R.id.iv_goode);
        tv_num = itemView.findViewById(R.id.tv_num);
        tv_creat_time = itemView.findViewById(R.id.tv_creat_time);
        tv_title = itemView.findViewById(R.id.tv_title);
        ll_good_btn = itemView.findViewById(R.id.ll_good_btn);
        // The description shows at most three lines while collapsed.
        tv_description.setMaxShowLines(3);
        space = itemView.findViewById(R.id.space);

        iv_goode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The separate isLogin check ends the action whenever the user is still not logged
                // in after the first call.
                LoginUtil.checkLoginAndGoLogin(mContext);
                if (!LoginUtil.isLogin(mContext)) {
                    return;
                }
                // Asks for a loading indicator through EventBus. Both callbacks post false, so the
                // indicator is cleared on success and on failure.
                EventBus.getDefault().post(new ShowLoadingEvent(true));
                NetWorkRoute.guideMateriaLike(mContext, data.getId(), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        EventBus.getDefault().post(new ShowLoadingEvent(false));
                        GuideMateriaModel guideMateriaModel = (GuideMateriaModel) object;
                        // The count comes from the like response, and an empty value shows "0".
                        tv_num.setText(TextUtils.isEmpty(guideMateriaModel.getNums()) ? "0" : "" + guideMateriaModel.getNums());
                    }

                    @Override
                    public void onFail(String warnInfo, ErrorConnectModel errModel) {
                        EventBus.getDefault().post(new ShowLoadingEvent(false));
                        AlertUtil.showToast(mContext,errModel.getMsg());
                    }
                });
            }
        });

        ll_download_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.checkLoginAndGoLogin(mContext);
                if (!LoginUtil.isLogin(mContext)) {
                    return;
                }
                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(data.getIntro());
                AlertUtil.showToast(mContext, "文案已复制");
            }
        });

        ll_save_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.checkLoginAndGoLogin(mContext);
                if (!LoginUtil.isLogin(mContext)) {
                    return;
                }
                // The poster is built asynchronously, so a tap before the picture (and, when one
                // is set, the user's avatar) has loaded does nothing.
                if (targetBitmap != null) {
                    EventBus.getDefault().post(new MaterialSaveBigmapEvent(mContext, targetBitmap, ""));
                }
            }
        });

        ll_good_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    Bitmap bitmap = null;
    /**
     * The finished share poster. It stays null until composition completes for the current bind.
     */
    Bitmap targetBitmap = null;

    @Override
    public void upDate(Context context, BaseModel model, int pos) {
        mContext = context;
        // Cleared on every bind so a reused row never offers the previous item's poster.
        targetBitmap = null;
        if (pos == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }
        // The QR link carries this user's referral code. It is built once per bind and captured by
        // the image callbacks below.
        final String QRString = "http://app.appserver.example/#/zhuce?referralCode=" + SharedpreferencesUtil.getReferralCode(context);
        data = (GuideMateriaModel.Data) model;
        if (data == null) {
            return;
        }

        tv_creat_time.setText("" + data.getCreate_time());
        tv_description.setMyText(data.getIntro());
        tv_description.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View widget) {
                // When the displayed text contains the marker 全文, the full intro is set through
                // setsqText; otherwise setMyText is used. Each tap switches between the two
                // renderings.
                if (tv_description.getText().toString().contains("全文")) {
                    tv_description.setsqText(data.getIntro());
                } else {
                    tv_description.setMyText(data.getIntro());
                }
            }
        });
        tv_num.setText(TextUtils.isEmpty(data.getNums()) ? "0" : "" + data.getNums());
        tv_title.setText("" + data.getTitle());
        // Loads the picture as a raw Bitmap into a SimpleTarget, so the same bitmap can be shown
        // and also used as the poster base. It is center-cropped with 10 px rounded corners.
        Glide.with(context).asBitmap().load("http://api.appserver.example/admin/"+data.getImage_url()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        iv_pic.setImageBitmap(resource);

                        // With no stored avatar path, the bundled default avatar is used right
                        // away. Otherwise the user's avatar is loaded first, and composition waits
                        // for it.
                        if (TextUtils.isEmpty(SharedpreferencesUtil.getImageUri(context))) {
                            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_my_avatar_default, null);

                            // Each combineBitmap call layers one element onto the result of the
                            // previous call, in this order: QR code at 860,1550, avatar scaled to
                            // 170 by 170 at 50,1590, nickname at 240,1600 only when set, and
                            // invite line at 240,1670. The last assignment is the finished poster.
                            targetBitmap = CoreUtil.combineBitmap(resource, 860, 1550, CoreUtil.createQRCodeBitmap(QRString));
                            targetBitmap = CoreUtil.combineBitmap(targetBitmap, 50, 1590, CoreUtil.zoomImg(logoBitmap, 170, 170));
                            if (!TextUtils.isEmpty(SharedpreferencesUtil.getNickName(context))) {
                                targetBitmap = CoreUtil.combineBitmap(targetBitmap, 240, 1600, CoreUtil.generateBitmap(SharedpreferencesUtil.getNickName(context), PhoneUtil.dip2px(context, 16), Color.WHITE));
                            }
                            targetBitmap = CoreUtil.combineBitmap(targetBitmap, 240, 1670, CoreUtil.generateBitmap("邀请您一起加入APP", PhoneUtil.dip2px(context, 14), Color.WHITE));
                            LogUtil.logError("11111targetBitmap = " + targetBitmap);
                        } else {
                            Glide.with(context).asBitmap().load("http://api.appserver.example/admin/"+SharedpreferencesUtil.getImageUri(context)).
                                    apply(new RequestOptions().transforms(
                                            new CenterCrop(),
                                            new RoundedCorners(PhoneUtil.dip2px(context, 4)))).
                                    into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap logoBitmap, @Nullable Transition<? super Bitmap> transition) {
                                            // The same layout as the default-avatar branch, but
                                            // the text is 15 and 13 dp instead of 16 and 14. The
                                            // avatar is the remote image with 4 dp rounded
                                            // corners.
                                            targetBitmap = CoreUtil.combineBitmap(resource, 860, 1550, CoreUtil.createQRCodeBitmap(QRString));
                                            targetBitmap = CoreUtil.combineBitmap(targetBitmap, 50, 1590, CoreUtil.zoomImg(logoBitmap, 170, 170));
                                            if (!TextUtils.isEmpty(SharedpreferencesUtil.getNickName(context))) {
                                                targetBitmap = CoreUtil.combineBitmap(targetBitmap, 240, 1600, CoreUtil.generateBitmap(SharedpreferencesUtil.getNickName(context), PhoneUtil.dip2px(context, 15), Color.WHITE));
                                            }
                                            targetBitmap = CoreUtil.combineBitmap(targetBitmap, 240, 1670, CoreUtil.generateBitmap("邀请您一起加入APP", PhoneUtil.dip2px(context, 13), Color.WHITE));
                                            LogUtil.logError("targetBitmap = " + targetBitmap);

                                        }
                                    });

                        }
                    }
                });
        // Re-attached on every bind because the handler captures this bind's context.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.checkLoginAndGoLogin(mContext);
                if (!LoginUtil.isLogin(mContext)) {
                    return;
                }
                // Opens the viewer with the picture's path. Its display callback loads the
                // composed poster instead, and only when targetBitmap exists, so the viewer shows
                // the poster rather than the plain picture.
                PhotoViewer.INSTANCE.setClickSingleImg(data.getImage_url(), iv_pic)
                        .setShowImageViewInterface(((imageView, url) -> {
                            if (targetBitmap != null) {
                                Glide.with(context).load(targetBitmap).into(imageView);
                            }
                        }))
                        .start(GuideFragment.adapter.getItem(2));
            }
        });
    }

}
