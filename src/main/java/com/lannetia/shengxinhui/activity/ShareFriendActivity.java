/*
 * Builds shareable invitation posters. It fetches a list of poster image paths and shows them in a
 * banner, and on each page it draws a QR code for the user's referral link, an avatar, the
 * nickname and a caption onto the downloaded image. getData shows the loading dialog and starts
 * the request. onSuccess fills listImg and a same-sized bitmaps list of null slots, then hands
 * listImg to the banner, whose holders write each finished poster into bitmaps at their position.
 * nPageSelected, updated while scrolling, picks the poster used by the page viewer, the save
 * button and the share buttons. Save and share first request storage permission and act in the
 * permission listener, while the link button copies the model's QR code URL at once.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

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
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.lannetia.shengxinhui.model.ShareFriendModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.CoreUtil;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SaveImageUtils;
import com.lannetia.shengxinhui.util.ShareUtil;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_share_friend)
public class ShareFriendActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener {
    @ViewInject(R.id.btn_share_friend_wx)
    View btn_share_friend_wx;
    @ViewInject(R.id.btn_share_friend_wxq)
    View btn_share_friend_wxq;
    @ViewInject(R.id.btn_share_friend_save)
    View btn_share_friend_save;
    @ViewInject(R.id.btn_share_friend_link)
    View btn_share_friend_link;
    /**
     * Set only in onSuccess. It supplies the URL copied by the link button, and the buttons do
     * nothing while it is null.
     */
    ShareFriendModel shareFriendModel;
    /***
     * 展示视图相关
     */
    private MZBannerView mNormalBanner;
    /**
     * One holder per banner page. createView inflates the page and keeps its ImageView, then
     * onBind downloads the poster for the given path and composes the overlays onto it.
     * targetBitmap holds the latest poster this holder composed.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        public Bitmap targetBitmap;

        @Override
        public View createView(final Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            mImageView = view.findViewById(R.id.banner_image);

            return view;
        }

        @Override
        public void onBind(final Context context, final int position, String data) {
            // Referral link encoded into the QR code, rebuilt from the stored referral code each
            // time a page is bound.
            String QRString = "http://app.invite-share.example/#/zhuce?referralCode=" + SharedpreferencesUtil.getReferralCode(context);

            // 数据绑定
            Glide.with(context)
                    .asBitmap()
                    .load("http://api.invite-share.example/xyy-admin/" + data)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(new SimpleTarget<Bitmap>() {
                        // Runs once the poster at the server base path plus data has loaded,
                        // center-cropped with 10px rounded corners. An empty stored image URI
                        // means the bundled default avatar is drawn; otherwise the avatar is
                        // downloaded first in the else branch.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (TextUtils.isEmpty(SharedpreferencesUtil.getImageUri(context))) {
                                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_my_avatar_default, null);
                                targetBitmap = resource;
                                // Each combineBitmap call takes the running poster, two
                                // coordinates and an overlay, and its result replaces
                                // targetBitmap, so the overlays go on in this order: QR code at
                                // 700,1420; avatar scaled to 170x170 at 40,1460; nickname at
                                // 230,1470 if one is stored; caption at 230,1530.
                                targetBitmap = CoreUtil.combineBitmap(targetBitmap, 700, 1420, CoreUtil.createQRCodeBitmap(QRString));
                                targetBitmap = CoreUtil.combineBitmap(targetBitmap, 40, 1460, CoreUtil.zoomImg(bitmap, 170, 170));
                                // Without a stored nickname this line is skipped, but the caption
                                // keeps its own fixed offset below.
                                if (!TextUtils.isEmpty(SharedpreferencesUtil.getNickName(context))) {
                                    targetBitmap = CoreUtil.combineBitmap(targetBitmap, 230, 1470, CoreUtil.generateBitmap(SharedpreferencesUtil.getNickName(context), PhoneUtil.dip2px(context, 16), Color.BLACK));
                                }
                                targetBitmap = CoreUtil.combineBitmap(targetBitmap, 230, 1530, CoreUtil.generateBitmap("邀请您一起加入APP", PhoneUtil.dip2px(context, 14), Color.BLACK));

                                mImageView.setImageBitmap(targetBitmap);
                                // Stores the poster at this page's index so the viewer, save and
                                // share actions can find it through nPageSelected. The slot was
                                // pre-created as null in onSuccess, so set replaces it without
                                // growing the list.
                                bitmaps.set(position,targetBitmap);
                                LogUtil.logError("11111targetBitmap = " + targetBitmap);
                                if (bitmaps.size() == listImg.size()) {
                                    hideLoadingDialog();
                                }

                            } else {
                                // Second download for the stored avatar, with a corner radius of
                                // 4dp converted to pixels. The outer poster resource is captured,
                                // so composition waits until both images are in.
                                Glide.with(context)
                                        .asBitmap()
                                        .load("http://api.invite-share.example/xyy-admin/" + SharedpreferencesUtil.getImageUri(context))
                                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(PhoneUtil.dip2px(context, 4))))
                                        .into(
                                                new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                        // Same layering as the default-avatar branch, except
                                                        // that the downloaded avatar is scaled and the
                                                        // nickname and caption are drawn at 15dp and 13dp
                                                        // instead of 16dp and 14dp.
                                                        targetBitmap = resource;
                                                        targetBitmap = CoreUtil.combineBitmap(targetBitmap, 700, 1420, CoreUtil.createQRCodeBitmap(QRString));
                                                        targetBitmap = CoreUtil.combineBitmap(targetBitmap, 40, 1460, CoreUtil.zoomImg(bitmap, 170, 170));
                                                        if (!TextUtils.isEmpty(SharedpreferencesUtil.getNickName(context))) {
                                                            targetBitmap = CoreUtil.combineBitmap(targetBitmap, 230, 1470, CoreUtil.generateBitmap(SharedpreferencesUtil.getNickName(context), PhoneUtil.dip2px(context, 15), Color.BLACK));
                                                        }
                                                        targetBitmap = CoreUtil.combineBitmap(targetBitmap, 230, 1530, CoreUtil.generateBitmap("邀请您一起加入APP", PhoneUtil.dip2px(context, 13), Color.BLACK));
                                                        LogUtil.logError("targetBitmap = " + targetBitmap);
                                                        LogUtil.logError("targetBitmapbitmaps.size = " + bitmaps.size() +"+++" + position + targetBitmap);
                                                        bitmaps.set(position,targetBitmap);
                                                        mImageView.setImageBitmap(targetBitmap);

                                                        if (bitmaps.size() == listImg.size()) {
                                                            hideLoadingDialog();
                                                        }
                                                    }
                                                }
                                        );
                            }
                        }
                    });
        }
    }


    private Context mContext;
    /**
     * Composed posters by banner position; a slot stays null until that page's composition
     * finishes. The list itself is created in onSuccess, so it is null before the response
     * arrives.
     */
    List<Bitmap> bitmaps;
    /**
     * Poster paths from the response, appended to the server base path when loading. After
     * onSuccess it is never null.
     */
    List<String> listImg;
    /**
     * Page index shared by the viewer, save and share actions; starts at the first page.
     */
    int nPageSelected = 0;
    @Override
    protected void initWidgetActions() {
        mContext = this;
        mNormalBanner = findViewById(R.id.banner_normal);
        // Opens the full-screen viewer for nPageSelected rather than the clicked position. The
        // viewer gets the raw poster URL, and its image callback shows the composed poster instead
        // once that page's slot is filled.
        mNormalBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                PhotoViewer.INSTANCE.
                        setClickSingleImg("http://api.invite-share.example/xyy-admin/" + listImg.get(nPageSelected),view)
                        .setShowImageViewInterface((imageView, url) -> {
                            LogUtil.logError("url = " + url);
                            if (bitmaps.get(nPageSelected) != null) {
                                Glide.with(mContext).load(bitmaps.get(nPageSelected)).into(imageView);
                            }
                        })
                        .start((AppCompatActivity) mContext);
            }
        });
        FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) mNormalBanner.getLayoutParams(); //取控件mNormalBanner当前的布局参数
        layoutParams.width = PhoneUtil.getDisplayWidth(this);// 控件的宽设为屏幕宽度
        // The banner fills the screen width and is 1.45 times as tall; for example, a 1080px-wide
        // screen gives 1080 x 1566 after the int cast.
        int height = (int) (1.45 * layoutParams.width);
        layoutParams.height =  height;// 控件的高按宽度的1.45倍设置
        mNormalBanner.setLayoutParams(layoutParams); //使设置好的布局参数应用到控件mNormalBanner
        mNormalBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // nPageSelected is taken from scroll callbacks; onPageSelected is left empty.
                nPageSelected = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        btn_share_friend_save.setOnClickListener(this);
        btn_share_friend_wx.setOnClickListener(this);
        btn_share_friend_wxq.setOnClickListener(this);
        btn_share_friend_link.setOnClickListener(this);
        // The request starts only after every listener is attached. Its result arrives in
        // onSuccess or onFail.
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (shareFriendModel == null) return; // the link and the posters have not arrived
        // Copying the link needs no permission, so it runs at once. The other buttons are
        // remembered in viewOn and handled in the permission listener after the result.
        if (v == btn_share_friend_link) {
            MyCommonUtils.copySucces(this, shareFriendModel.getQrCodeUrl());
        }else {
            viewOn = v;
            initPermission();
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The response is cast to ShareFriendModel. A null URL list is replaced with an empty one
        // so the loop, the isEmpty check and setPages all have a list to work on.
        shareFriendModel = (ShareFriendModel)o;
        listImg = new ArrayList<>();
        if(shareFriendModel.getUrls() != null){
            listImg = shareFriendModel.getUrls();
        }
        // One null slot per URL lets holders set their poster by position in whatever order their
        // downloads finish.
        bitmaps = new ArrayList<>();
        for(int i = 0;i < listImg.size();i++){
            bitmaps.add(null);
        }

        // With no URLs no page is bound to hide the dialog, so it is hidden here.
        if (listImg.isEmpty()) {
            // Example: a response with zero URLs binds no pages, so this is the only place that
            // closes the dialog.
            hideLoadingDialog();
        }
        // Each page gets a new BannerPaddingViewHolder, whose onBind starts the downloads and
        // composition.
        mNormalBanner.setPages(listImg, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });

        // 开始轮播
        mNormalBanner.start();
    }

    @Override
    public void onFail(String errorMsg, ErrorConnectModel model) {
        // Only the dialog is dismissed. shareFriendModel stays null, so every button does nothing
        // afterwards.
        hideLoadingDialog();
    }


    private void getData() {
        // The dialog stays up until onFail, an empty URL list or a holder's hideLoadingDialog call
        // closes it.
        showLoadingDialog();
        NetWorkRoute.getSharePicList(this, this);
    }

    // 权限申请
    View viewOn;
    /**
     * Asks for storage read and write with request code 100, which the listener checks. The result
     * comes back through onRequestPermissionsResult.
     */
    private void initPermission() {
        //调用申请权限：
        AndPermission.with(this)
                //requestCode为请求码，在监听器中会使用到。
                .requestCode(100)
                /*多个权限以数组的形式：*/
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the platform result to AndPermission, which then calls listener.onSucceed or
        // onFailed; the listener never runs without this forwarding.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * Acts on the button saved in viewOn once the permission result is known.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) {
                // Returns when there are no posters or the current page's poster is not composed
                // yet; the isEmpty check also keeps get(nPageSelected) off an empty list.
                if (bitmaps.isEmpty() || bitmaps.get(nPageSelected) == null) return;
                if(viewOn == btn_share_friend_save){
                    if(bitmaps.get(nPageSelected) != null) {
                        SaveImageUtils.saveImageToGallery(mContext, bitmaps.get(nPageSelected), "");
                        AlertUtil.showToast(mContext, "图片已保存");
                    }
                }else if(viewOn == btn_share_friend_wx){
                    // The two share buttons make the same call and differ only in the last
                    // argument, 0 or 1.
                    new ShareUtil(mContext,"", "").sendWxFriendByNativeFileName(bitmaps.get(nPageSelected), "share_friend", 0);
                }else if(viewOn == btn_share_friend_wxq){
                    new ShareUtil(mContext,"", "").sendWxFriendByNativeFileName(bitmaps.get(nPageSelected), "share_friend", 1);
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            // 用户拒绝了某些权限并且也选中了don't ask again。
            if (AndPermission.hasAlwaysDeniedPermission(ShareFriendActivity.this, deniedPermissions)) {
                // The settings dialog, with request code 103, appears only for a permanent denial.
                // An ordinary denial does nothing, and the button can be pressed again.
                AndPermission.defaultSettingDialog(ShareFriendActivity.this, 103)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    private void onView(View v) {
        if (shareFriendModel == null) return;
        if (v == btn_share_friend_link) {
            MyCommonUtils.copySucces(this, shareFriendModel.getQrCodeUrl());
        } else if (bitmaps.isEmpty() || bitmaps.get(nPageSelected) == null) {
            return;
        } else if (v == btn_share_friend_save) {
            if(bitmaps.get(nPageSelected) != null) {
                SaveImageUtils.saveImageToGallery(this, bitmaps.get(nPageSelected), "");
                AlertUtil.showToast(this, "图片已保存");
            }
        } else if (v == btn_share_friend_wx) {
            new ShareUtil(this, "", "").sendWxFriendByNativeFileName(bitmaps.get(nPageSelected), "share_friend", 0);
        } else if (v == btn_share_friend_wxq) {
            new ShareUtil(this, "", "").sendWxFriendByNativeFileName(bitmaps.get(nPageSelected), "share_friend", 1);
        }
    }
}
