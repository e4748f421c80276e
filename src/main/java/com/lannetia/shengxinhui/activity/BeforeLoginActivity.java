/*
 * Entry screen before login that gates every login route behind the agreement checkbox and
 * completes WeChat login. Phone login and registration just open other activities. WeChat login
 * sends an auth request through the WeChat SDK, receives the resulting code as a WxEvent over
 * EventBus, and exchanges it with the server via NetWorkRoute.login. The server result lands in
 * onSuccess, which stores the session and profile fields in shared preferences, reports the push
 * registration id, and replaces the task with MainActivity. The EventBus registration in initData
 * is paired with the unregister in onDestroy.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.MainActivity;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.WxEvent;
import com.lannetia.shengxinhui.model.LoginDataModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_before_login)
public class BeforeLoginActivity extends BaseActivity implements
        NetWorkCallBack, View.OnClickListener {

    @ViewInject(R.id.lo_login_phone)
    private FrameLayout loPhone;

    @ViewInject(R.id.lo_login_register)
    private FrameLayout loRegister;

    @ViewInject(R.id.lo_login_wechat)
    private FrameLayout loWechat;

    @ViewInject(R.id.cb_login_agreement)
    private CheckBox cbAgreement;

    @ViewInject(R.id.iv_user_agreement)
    private TextView tvUserAgreement;

    @ViewInject(R.id.iv_privacy_agreement)
    private TextView tvPrivacyAgreement;


    /**
     * Registers for EventBus so onEvent can receive the WeChat auth code; without it the WeChat
     * request would go out but its answer would never reach this screen.
     */
    @Override
    protected void initData() {
        // 初始化 EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidgetActions() {
        // All six views share this activity as click listener, and onClick tells them apart by
        // view id.
        loPhone.setOnClickListener(this);
        loRegister.setOnClickListener(this);
        loWechat.setOnClickListener(this);
        cbAgreement.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
    }

    /**
     * Handles both the login result and the reply to the push registration call, because both use
     * this activity as callback; only a LoginDataModel is acted on, and anything else just hides
     * the loading dialog.
     */
    @Override
    public void onSuccess(Object data) {
        hideLoadingDialog();
        if (data instanceof LoginDataModel) {
            LoginDataModel model = (LoginDataModel) data;
            Log.e("LoginSMSModel", "onSuccess: "+model );
            Log.e("LoginSMSModel", "onSuccess: "+model.getHyjbxx() );
            Log.e("LoginSMSModel", "onSuccess: "+model.getHyjbxx().getRoleId() );
            // Every profile field below is read through getHyjbxx(), so the login payload must
            // carry both the token object and that member block.
            SharedpreferencesUtil.setToken(BeforeLoginActivity.this, model.getToken().getToken());
            SharedpreferencesUtil.setUserID(BeforeLoginActivity.this,
                    model.getHyjbxx().getId());
            SharedpreferencesUtil.setRoleID(BeforeLoginActivity.this,
                    model.getHyjbxx().getRoleId());
            SharedpreferencesUtil.setSubUnionId(BeforeLoginActivity.this, model.getHyjbxx()
                    .getSubUnionId());
            SharedpreferencesUtil.setUserLevel(BeforeLoginActivity.this,model.getHyjbxx().getUserLevel());
            SharedpreferencesUtil.setReferralCode(BeforeLoginActivity.this, model.getHyjbxx().getReferralCode());
            SharedpreferencesUtil.setNickName(BeforeLoginActivity.this, model.getHyjbxx().getNickname());
            SharedpreferencesUtil.setImageUri(BeforeLoginActivity.this, model.getHyjbxx().getImageUri());
            // Sends the push registration id together with the user id; the reply to this call
            // comes back into this same onSuccess and is ignored there.
            NetWorkRoute.savaJPushRegistrationId(BeforeLoginActivity.this,
                    model.getHyjbxx().getId(), JPushInterface.getRegistrationID(BeforeLoginActivity.this),
                    BeforeLoginActivity.this);

            // CLEAR_TASK with NEW_TASK wipes the back stack, so pressing back in MainActivity does
            // not return to the login screens.
            Intent intent = new Intent(BeforeLoginActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Shows the server message from the error model; the raw error string is not used.
     */
    @Override
    public void onFail(String error, ErrorConnectModel model) {
        hideLoadingDialog();
        AlertUtil.showToast(BeforeLoginActivity.this, model.getMsg());
    }

    @Override
    public void onClick(View v) {
        // The agreement links are checked first so they open even while the checkbox is unticked.
        if (v.getId() == tvUserAgreement.getId()) {
            WebActivity.openWeb(this, "http://app.shop.example/#/fwxy", "服务协议");
            return;
        }
        if (v.getId() == tvPrivacyAgreement.getId()) {
            WebActivity.openWeb(this, "http://app.shop.example/#/ysxy", "隐私协议");
            return;
        }
        // Every remaining action requires the agreement. The checkbox itself also lands here: a
        // click that leaves it unticked shows this toast, while a click that ticks it matches no
        // branch below.
        if (!cbAgreement.isChecked()) {
            AlertUtil.showToast(this,"请同意协议!");
            return;
        }
        if (v.getId() == loPhone.getId()) {//手机号登录
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else if (v.getId() == loRegister.getId()) {//注册页面
            Intent intent = new Intent(BeforeLoginActivity.this, ReferencesActivity.class);
            startActivity(intent);
        } else if (v.getId() == loWechat.getId()) {//微信登录
            goWx();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private String user_openId;
    private String accessToken;
    private String refreshToken;
    private String scope;
    private String authCode;

    /**
     * EventBus calls this by its onEvent name when a WxEvent carrying the WeChat authorization
     * code is posted; login type 2 with the code and an empty second value asks the server for a
     * WeChat login, and the answer arrives in onSuccess or onFail.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof WxEvent) {
            authCode = ((WxEvent) event).authCode;
            showLoadingDialog();
            NetWorkRoute.login(BeforeLoginActivity.this, 2, authCode, "", this);
        }
    }

    private IWXAPI api;

    public void goWx() {
        // Requests storage permission without waiting for the answer, so the WeChat request below
        // goes out whether or not it is granted.
        checkPermission();

        // The same app id string creates the API object and registers the app; api must be set
        // here before getWxToken uses it.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID", false);
        api.registerApp("WX_APP_ID");
        getWxToken();
        Log.e("", "goWx: " + getPackageName());
    }

    public void getWxToken() {
        // Builds a WeChat authorization request for the listed scopes; WeChat returns the state
        // value unchanged with its result.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope =
                "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";

        req.state = "none";
        api.sendReq(req);

    }

    private void checkPermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Request code 1 matches checkPermission; a grant needs no action, while a denial or an empty
     * result, as when the request is cancelled, shows a long toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // 权限被允许
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // 权限被拒绝
                    Toast.makeText(this, "Please give me " +
                            "storage permission!", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
