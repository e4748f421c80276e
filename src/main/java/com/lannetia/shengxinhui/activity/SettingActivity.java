/*
 * Drives the account settings screen: loadUI fills the avatar, nickname, cache size, version and
 * binding labels from the UserInfo singleton on every resume, and one onClick routes taps to other
 * screens, dialogs, the photo picker or network calls. The activity is itself the NetWorkCallBack
 * for WeChat bind, WeChat unbind and order-privacy requests, so onSuccess tells them apart by API
 * name and updates UserInfo before redrawing. WeChat binding has two stages: goWx sends an
 * authorization request, and a code comes back as an EventBus WxEvent to onEvent, which keeps it
 * in authCode for onSuccess. Avatar changes flow through onActivityResult: a picked photo goes to
 * PictrueUtil.crop, and a result with request code 3 is uploaded.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.AppUtil;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.WxEvent;
import com.lannetia.shengxinhui.model.UploadImageModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.GlideEngine;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.PictrueUtil;
import com.lannetia.shengxinhui.util.UserInfo;
import com.lannetia.shengxinhui.widget.SwitchCopyiOSButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener, NetWorkCallBack {

    /**
     * Holds the WeChat authorization code from the latest WxEvent between sending the bind request
     * and handling its success, where it is saved as the user's WeChat id.
     */
    private String authCode;

    @ViewInject(R.id.tv_edit_name)
    View tv_edit_name;
    @ViewInject(R.id.v_edit_arrow)
    View v_edit_arrow;
    @ViewInject(R.id.tv_cache_size)
    TextView tv_cache_size;
    @ViewInject(R.id.iv_avatar)
    ImageView iv_avatar;
    @ViewInject(R.id.tv_nikename)
    TextView tv_nikename;
    @ViewInject(R.id.rl_zfb)
    View rl_zfb;
    @ViewInject(R.id.rl_wx)
    View rl_wx;
    @ViewInject(R.id.rl_phone)
    View rl_phone;
    @ViewInject(R.id.rl_feedback)
    View rl_feedback;
    @ViewInject(R.id.tv_version)
    TextView tv_version;
    @ViewInject(R.id.rl_cache)
    View rl_cache;
    @ViewInject(R.id.rl_logout)
    View rl_logout;
    @ViewInject(R.id.tv_loginout)
    TextView tv_loginout;
    @ViewInject(R.id.tv_wx_bind)
    TextView tv_wx_bind;
    @ViewInject(R.id.tv_zfb_bind)
    TextView tv_zfb_bind;
    @ViewInject(R.id.photo_layout)
    View photo_layout;

    @ViewInject(R.id.tv_go_camera)
    View tv_go_camera;
    @ViewInject(R.id.tv_go_album)
    View tv_go_album;
    @ViewInject(R.id.tv_photo_cancel)
    View tv_photo_cancel;
    @ViewInject(R.id.btn_privacy)
    SwitchCopyiOSButton btnPrivacy;

    @ViewInject(R.id.tv_fwxy)
    TextView tv_fwxy;
    @ViewInject(R.id.tv_ysxy)
    TextView tv_ysxy;



    /**
     * Created in initData and shared by the crop step and the upload step in onActivityResult.
     */
    private PictrueUtil pictrueUtil;

    /**
     * Created in goWx; getWxToken dereferences it, so getWxToken must not run before goWx.
     */
    private IWXAPI api;
    private String accessToken;
    private String refreshToken;
    private String scope;
    private String user_openId;

    @Override
    protected void initData() {
        pictrueUtil = new PictrueUtil(this);
        // Registration here is paired with unregister in onDestroy, so onEvent receives WxEvent
        // posts only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidgetActions() {
        v_edit_arrow.setOnClickListener(this);
        tv_edit_name.setOnClickListener(this);
        iv_avatar.setOnClickListener(this);
        rl_zfb.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_cache.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        tv_loginout.setOnClickListener(this);
        photo_layout.setOnClickListener(this);
        tv_go_camera.setOnClickListener(this);
        tv_go_album.setOnClickListener(this);
        tv_photo_cancel.setOnClickListener(this);
        tv_fwxy.setOnClickListener(this);
        tv_ysxy.setOnClickListener(this);
        // The switch starts from the cached flag; toggling it only sends the request, and the
        // cached flag changes later in onSuccess.
        btnPrivacy.setChecked(UserInfo.getInstance().getIsOrderHide());
        btnPrivacy.setmOnCheckedChangeListener(new SwitchCopyiOSButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isSChecked) {
                changeOrderHide();
            }
        });
    }



    //订单隐私
    public void changeOrderHide(){
        // Sends the opposite of the cached flag: with orders hidden it sends "0", otherwise "1".
        // The activity is the callback, so the reply lands in the final else branch of onSuccess.
        NetWorkRoute.setOrderHide(this,UserInfo.getInstance().getIsOrderHide() ? "0": "1",this);
    }


    @Override
    public void onClick(View v) {
        // Taps are matched by view identity against the injected fields.
        if (v == v_edit_arrow || v == tv_edit_name) {
            startActivity(new Intent(this, ChangeNickNameActivity.class));
        } else if (v == iv_avatar) {
            startActivity(new Intent(this, MyNTakePhotoActivity.class));
        } else if (v == rl_zfb) {
            Intent intent = new Intent(this, BindAcitivity.class);
            intent.putExtra("type", "zfb");
            startActivity(intent);
        } else if (v == rl_wx) {
            // When already bound, a confirm dialog offers unbinding; otherwise goWx starts WeChat
            // authorization.
            if (UserInfo.getInstance().isBindWx()) {
                final SettingActivity activity = this;
                AlertUtil.showAlertFramenDialog(this, 0, "", "是否解除微信绑定？", "取消", "确定", true, new AlertUtil.AlertDialogBtnClickListener() {
                    @Override
                    public void clickPositive() {
                    }

                    @Override
                    public void clickNegative() {
                        // The unbind request runs from the clickNegative callback; its loading
                        // dialog is hidden again in onSuccess or onFail.
                        showLoadingDialog();
                        NetWorkRoute.unbindWX(activity, activity);
                    }
                });
            } else {
                goWx();
            }
        } else if (v == rl_phone) {
            startActivity(new Intent(this, ChangePhoneNumActivity.class));
        } else if (v == rl_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (v == rl_cache) {
            AppUtil.clearAllCache(this);
            // The label is set to zero directly instead of being re-measured; loadUI measures the
            // real size again on the next resume.
            tv_cache_size.setText("0kb");
        } else if (v == rl_logout) {
            AlertUtil.showAlertFramenDialog(this, 0, "温馨提示", "您是否申请注销《省鑫惠》平台账户相关信息？我们将会在5个工作日内注销您在平台上的所有相关信息且不可找回！", "注销", "取消", false, new AlertUtil.AlertDialogBtnClickListener() {
                @Override
                public void clickPositive() {
                }

                @Override
                public void clickNegative() {
                }
            });
        } else if (v == tv_loginout) {
            // The server ends the session while the token is still sent; the device is cleared either way.
            NetWorkRoute.loginOut(this, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object model) {
                    LoginUtil.loginOut(SettingActivity.this);
                }

                @Override
                public void onFail(String apiName, ErrorConnectModel m) {
                    LoginUtil.loginOut(SettingActivity.this);
                }
            });
        } else if (v == photo_layout) {
            // Tapping the overlay background dismisses it; each picker choice below also hides it
            // before launching.
            photo_layout.setVisibility(View.GONE);
        } else if (v == tv_go_camera) {
            photo_layout.setVisibility(View.GONE);
            // Camera and album both use request code 101, which onActivityResult handles by taking
            // the first returned photo. The FileProvider authority has to match a provider
            // declared in the manifest.
            EasyPhotos.createCamera(this, true).setFileProviderAuthority("com.u2351963737.vky.fileprovider").start(101);
        } else if (v == tv_go_album) {
            photo_layout.setVisibility(View.GONE);
            EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                    .start(101);
        } else if (v == tv_photo_cancel) {
            photo_layout.setVisibility(View.GONE);
        } else if (v == tv_fwxy){
            WebActivity.openWeb(this, "http://app.shopapp.example/#/fwxy", "服务协议");
        } else if (v == tv_ysxy){
            WebActivity.openWeb(this, "http://app.shopapp.example/#/ysxy", "隐私协议");
        }
    }

    private void preLoadAlbums() {
        EasyPhotos.preLoad(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUI();
    }

    public void loadUI() {
        // Everything is read from UserInfo each time, so changes made on other screens appear when
        // onResume calls this on return.
        if (!TextUtils.isEmpty(UserInfo.getInstance().user.getImageUri()))
        {
            String imageUri =UserInfo.getInstance().user.getImageUri();
            String avatarStr;
            // Paths containing "uploadfile" are treated as server-relative and prefixed with the
            // API host; anything else, such as the URI stored in onActivityResult after a crop, is
            // loaded as is.
            if(imageUri.indexOf("uploadfile") == -1){
                avatarStr = imageUri;
            }else
            {
                avatarStr = "http://api.shopapp.example/admin/"+UserInfo.getInstance().user.getImageUri();//地址拼接
            }
            Glide.with(this).load(avatarStr).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avatar);
        }
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // throwing.
        tv_nikename.setText("" + UserInfo.getInstance().user.getNickname());
        tv_cache_size.setText(AppUtil.getTotalCacheSize(this));
        tv_version.setText(AppUtil.getVersionName(this));
        tv_wx_bind.setText(UserInfo.getInstance().isBindWx() ? R.string.setting_binded : R.string.setting_unbind);
        tv_zfb_bind.setText(UserInfo.getInstance().isBindZfb() ? R.string.setting_binded : R.string.setting_unbind);
        // ARGB colours, both fully opaque: blue when bound, grey when unbound.
        tv_wx_bind.setTextColor(UserInfo.getInstance().isBindWx() ? 0xff009eff : 0xff999999);
        tv_zfb_bind.setTextColor(UserInfo.getInstance().isBindZfb() ? 0xff009eff : 0xff999999);
    }


    @Override
    public void onSuccess(Object model) {
        hideLoadingDialog();
        // The cast assumes every success delivered to this callback is a BaseModel.
        BaseModel m = (BaseModel) model;
        // Bind and unbind replies are recognised by API name; any other name is treated as the
        // order-privacy reply.
        if ("wd/grsz/grszWxBd".equals(m.getApiName())) {
            // Saves the auth code captured in onEvent as the WeChat id, then redraws so the
            // binding label and colour update.
            UserInfo.getInstance().user.setWechatId(authCode);
            loadUI();
            AlertUtil.showToast(this, "绑定微信成功！");
        } else if ("wd/grsz/grszWxJb".equals(m.getApiName())) {
            UserInfo.getInstance().user.setWechatId("");
            loadUI();
            AlertUtil.showToast(this, "解绑微信成功！");
        }else {
            // Flips the cached flag the same way changeOrderHide built its request: hidden becomes
            // "0", shown becomes "1".
            UserInfo.getInstance().user.setIsOrderHide(UserInfo.getInstance().getIsOrderHide() ? "0" : "1");
            AlertUtil.showToast(this, "订单隐私设置成功！");
        }
    }

    @Override
    public void onFail(String apiName, ErrorConnectModel m) {
        hideLoadingDialog();
        // One failure path for all three requests: the loading dialog is closed and the server
        // message shown.
        AlertUtil.showToast(this, m.getMsg());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传图片
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                // For request 101 the code expects a non-null intent and a non-empty list; only
                // the first photo is passed on to crop.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                boolean selectedOriginal = data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
                Photo photo = resultPhotos.get(0);
                pictrueUtil.crop(photo.uri,this);
            } else if (requestCode == 3) {
                try {
                    // Any exception here, such as a null intent or uri, is caught below and only
                    // printed.
                    Uri uri = data.getData();
                    LogUtil.logError("uri = " + uri);
                    // The avatar URI is stored before the upload starts, whatever the upload
                    // result.
                    UserInfo.getInstance().user.setImageUri(uri.toString());
                    String path = PictrueUtil.uriToPath(this, uri);
                    // The listener drives the loading dialog: shown at start, hidden on success or
                    // error; on success the local uri, not a server path, is drawn into the
                    // avatar.
                    pictrueUtil.uploadSinglePictrue(this, path, new PictrueUtil.OnUploadPictrueListener() {
                        @Override
                        public void onSuccess(UploadImageModel img) {
                            hideLoadingDialog();
                            Glide.with(SettingActivity.this).load(uri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avatar);
                        }

                        @Override
                        public void onError() {
                            hideLoadingDialog();
                        }

                        @Override
                        public void onStartLoadPictrue() {
                            showLoadingDialog();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // This toast appears for a cancel on any request code, including the permission-free
            // picker and crop flows.
            Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super keeps EventBus from holding this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus of this package dispatches to methods named onEvent by parameter type; only WxEvent
     * is acted on, and its code is kept in authCode before the bind request so onSuccess can save
     * it.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof WxEvent) {
            WxEvent e = (WxEvent) event;
            authCode = e.authCode;
            showLoadingDialog();
            NetWorkRoute.bindWX(this, e.authCode, this);
        }
    }

    public void goWx() {
        // The permission request is asynchronous; the WeChat request below is sent right away
        // without waiting for the answer.
        checkPermission();
        // createWXAPI and registerApp use the same app id and both run before getWxToken calls
        // sendReq.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        getWxToken();
        Log.e("setting", "goWx: " + getPackageName());
    }

    public void getWxToken() {
        SendAuth.Req req = new SendAuth.Req();
        // Scope and state are fixed values sent with every authorization request.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "none";
        api.sendReq(req);
    }

    private void checkPermission() {
        int p = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (p != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 pairs with the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, counts as denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Please give me storage permission!",
                            Toast.LENGTH_LONG).show();
                }
        }
    }
}
