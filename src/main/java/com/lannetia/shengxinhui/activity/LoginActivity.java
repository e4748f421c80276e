package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.MainActivity;
import com.lannetia.shengxinhui.listener.MyTextWatcher;
import com.lannetia.shengxinhui.model.LoginDataModel;
import com.lannetia.shengxinhui.model.LoginSMSModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.Constant;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Login screen with two tabs, SMS code and password, each with its own phone field and button.
 * This activity is the network callback for the code request and the login.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements NetWorkCallBack,View.OnClickListener{


    @ViewInject(R.id.iv_nav_back)
    private ImageView ivBack;

    /**
     * 0 means SMS-code login and 1 means password login. onLogin and onFail branch on this value,
     * and only setLoginTab changes it.
     */
    private int nTab = 0;

    /**
     * Written only by loadLoginButton. onLogin sends a request only when the flag for the current
     * tab is true.
     */
    private boolean bCanCheakLogin = false;
    private boolean bCanCheakLoginPW = false;
    /**
     * Gates onSendSMS. It turns true when the SMS-tab phone matches Constant.REGEX_PHONE, is
     * forced false on every countdown tick, and turns true again when the countdown finishes.
     */
    private boolean bCanCheakSendCode = false;

    private String timeCount;

    private boolean bShowTimeCount;

    //验证通过
    private boolean bIsFinashPhonenum = false;
    /**
     * True once the code field holds at least four characters. The phone flag above is written by
     * the watchers of both phone fields, so it reflects whichever phone field changed last.
     */
    private boolean bIsFinashSMSCode = false;
    /**
     * True once the password holds at least six characters.
     */
    private boolean bIsFinashPassword = false;

    //tab
    @ViewInject(R.id.tv_sms_login)
    private TextView tvLoginSMS;
    @ViewInject(R.id.tv_login_password)
    private TextView tvLoginPassword;

    @ViewInject(R.id.lo_login_sms)
    private FrameLayout loSMSLogin;
    @ViewInject(R.id.lo_login_pw)
    private FrameLayout loPWLogin;

    @ViewInject(R.id.lo_login_by_code)
    private LinearLayout loLoginSMS;
    @ViewInject(R.id.lo_login_by_password)
    private LinearLayout loLoginPassword;

    //验证码登陆
    @ViewInject(R.id.edit_phone)
    private EditText editTextPhone;   //手机号
    @ViewInject(R.id.edit_sms_code)
    private EditText editTextSms;     //验证吗
    @ViewInject(R.id.iv_sms_login_bg)
    private ImageView ivSMSLoginBg;
    @ViewInject(R.id.iv_login_get_code)
    private TextView tvGetSMSCode;
    @ViewInject(R.id.iv_login_smscode_error)
    private TextView tvErrorSMS;

    //密码登陆
    @ViewInject(R.id.edit_phone_pw)
    private EditText editTextPWPhone;   //手机号
    @ViewInject(R.id.edit_password)
    private EditText editTextPassword;     //密码
    @ViewInject(R.id.iv_pw_login_bg)
    private ImageView ivPWLoginBg;
    @ViewInject(R.id.cb_login_password)
    private CheckBox cbPassword; //显示密码

    //底部
    @ViewInject(R.id.iv_login_regisernow)  //立即注册
    private TextView tvRegisterNow;
    @ViewInject(R.id.iv_login_forget_password)  //忘记密码
    private TextView tvFoget;

    /**
     * Each successful code request replaces this with a new 60-second countdown.
     */
    private CountDownTimer timer;

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {

        ivBack.setOnClickListener(this);

        tvRegisterNow.setOnClickListener(this);

        tvLoginSMS.setOnClickListener(this);

        tvLoginPassword.setOnClickListener(this);

        loSMSLogin.setOnClickListener(this);

        loPWLogin.setOnClickListener(this);

        tvGetSMSCode.setOnClickListener(this);

        tvFoget.setOnClickListener(this);

        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        addTextWatcher();

        // Runs once after the watchers are attached, so both buttons start dimmed while every flag
        // is false.
        loadLoginButton();
    }

        //添加监听器
        public void addTextWatcher(){

            // A matching phone enables the get-code link and darkens its text. Any other input
            // disables the link and greys it.
            editTextPhone.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().matches(Constant.REGEX_PHONE)) {
                        bCanCheakSendCode = true;
                        bIsFinashPhonenum = true;
                        bCanCheakSendCode = true;
                        tvGetSMSCode.setTextColor(getResources().getColor(R.color.black_balance));
                    } else {
                        bCanCheakSendCode = false;
                        bIsFinashPhonenum = false;
                        bCanCheakSendCode = false;

                        tvGetSMSCode.setTextColor(getResources().getColor(R.color.gray_shallow));
                    }

                    loadLoginButton();
                }
            });

            // This field only updates the shared phone flag, because the password tab has no code
            // link.
            editTextPWPhone.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {

                    if (editable.toString().matches(Constant.REGEX_PHONE)) {
                        bIsFinashPhonenum = true;
                    } else {
                        bIsFinashPhonenum = false;
                    }

                    loadLoginButton();
                }
            });

            editTextSms.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {

                    if(editTextSms.getText().toString().length()>=4){
                        bIsFinashSMSCode = true;
                    }else{
                        bIsFinashSMSCode = false;
                    }

                    loadLoginButton();
                }
            });

            editTextPassword.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {

                    if(editTextPassword.getText().toString().length()>=6){
                        bIsFinashPassword = true;
                    }else{
                        bIsFinashPassword = false;
                    }

                    loadLoginButton();

                }
            });
        }

        //更新登陆按钮
        private void loadLoginButton(){
            
            Log.e("testsign","loadLoginButton: ");

            // A button is shown at full opacity only when its phone flag and its code or password
            // flag are both true. Otherwise it sits at 0.2 alpha.
            if(bIsFinashSMSCode&&bIsFinashPhonenum){
                ivSMSLoginBg.setAlpha(1f);
                bCanCheakLogin = true;
            }else{
                ivSMSLoginBg.setAlpha(0.2f);
                bCanCheakLogin = false;
            }

            if(bIsFinashPassword&&bIsFinashPhonenum){
                ivPWLoginBg.setAlpha(1f);
                bCanCheakLoginPW = true;
            }else{
                ivPWLoginBg.setAlpha(0.2f);
                bCanCheakLoginPW = false;
            }
        }

        //获取验证码
        private void onSendSMS(){

            Log.e("testsign","onSendSMS: "+bCanCheakSendCode);

            // No request is sent while the phone is invalid or the countdown is running.
            if(!bCanCheakSendCode)
                return;

            // The dialog is hidden again in onSuccess or onFail.
            showLoadingDialog();

            NetWorkRoute.getSMS(this,editTextPhone.getText().toString(),this);
        }

        //登陆
        private void onLogin(){

            Log.e("testsign","onLogin: "+bCanCheakLogin+bCanCheakLoginPW);

            // nTab decides the login type, not which button was tapped. Type 0 sends the SMS code
            // as typed. Type 1 sends the password only after MyCommonUtils.signPasswordByJava. A
            // tap does nothing while the current tab's flag is false.
            if(nTab == 0&&bCanCheakLogin){
                showLoadingDialog();
                NetWorkRoute.login(this,0,editTextPhone.getText().toString(),editTextSms.getText().toString(),LoginActivity.this);
            }else if(nTab==1&&bCanCheakLoginPW){
                showLoadingDialog();
                NetWorkRoute.login(this,1,editTextPWPhone.getText().toString(), MyCommonUtils.signPasswordByJava(editTextPassword.getText().toString()),LoginActivity.this);
            }
        }

        //倒计时
        private void smsDownTimer(){

            Log.e("smsDownTimer","smsDownTimer: "+timeCount);

            // The countdown runs 60000 ms in 1000 ms ticks, and the label shows whole seconds
            // left. For example, 59500 ms remaining is shown as (59).
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    bCanCheakSendCode = false;
                    timeCount = String.valueOf(millisUntilFinished / 1000);
                    tvGetSMSCode.setText(getResources().getString(R.string.reget) + "("+ timeCount + ")");
                }

                @Override
                public void onFinish() {
                    bShowTimeCount = false;
                    bCanCheakSendCode = true;
                    tvGetSMSCode.setText(getResources().getString(R.string.reget));
                }
            };

            timer.start();
        }

        //点击方法
        @Override
        public void onClick(View view) {

            Log.e("onClick","onClick: "+view.getId());

            if(view.getId() == ivBack.getId()){
                finish();
            }else if(view.getId() == tvLoginSMS.getId()){
                setLoginTab(0);    //验证码方式
            }else if(view.getId() == tvLoginPassword.getId()){
                setLoginTab(1);    //密码登陆
            }else if(view.getId() == loSMSLogin.getId()){
                // Both login buttons call onLogin, which chooses the type from nTab.
                onLogin();
            }else if(view.getId() == loPWLogin.getId()){
                onLogin();
            }else if(view.getId() == tvGetSMSCode.getId()){
                onSendSMS();
            }else if(view.getId() == tvRegisterNow.getId()){
                startActivity(new Intent(this,RegisterActivity.class));
            }else if(view.getId() == tvFoget.getId()){
                startActivity(new Intent(this,ForgetActivity.class));
            }
        }

    @Override
    public void onSuccess(Object data) {

        hideLoadingDialog();

       // A code request answers with LoginSMSModel and a login answers with LoginDataModel. The
       // countdown starts only when the API name is appGetYzm, so the resend lock begins after the
       // server accepts the code request.
       if(data instanceof LoginSMSModel){
           LoginSMSModel bean = (LoginSMSModel) data;
           if("appGetYzm".equals(bean.getApiName())){
               smsDownTimer();
           }
           Log.e("LoginSMSModel","onSuccess: "+bean.getData());
       }else if(data instanceof LoginDataModel){

           // The session values are stored before MainActivity starts, so it can read them.
           LoginDataModel bean = (LoginDataModel) data;

           Log.e("LoginSMSModel","onSuccess: "+ bean);
           Log.e("LoginSMSModel","onSuccess: "+ bean.getHyjbxx());
           Log.e("LoginSMSModel","onSuccess: "+ bean.getHyjbxx().getRoleId());

           //保存token
           SharedpreferencesUtil.setToken(this,bean.getToken().getToken());
           //保存memberId
           SharedpreferencesUtil.setUserID(this,bean.getHyjbxx().getId());
           //保存roleID
           SharedpreferencesUtil.setRoleID(this,bean.getHyjbxx().getRoleId());
           //保存联盟ID
           SharedpreferencesUtil.setSubUnionId(this,bean.getHyjbxx().getSubUnionId());
           //保存用户等级
           SharedpreferencesUtil.setUserLevel(this,bean.getHyjbxx().getUserLevel());
           //保存邀请码
           SharedpreferencesUtil.setReferralCode(this,bean.getHyjbxx().getReferralCode());
           //保存昵称
           SharedpreferencesUtil.setNickName(this,bean.getHyjbxx().getNickname());
           //保存头像
           SharedpreferencesUtil.setImageUri(this,bean.getHyjbxx().getImageUri());

           //上传 jpush 注册id
           NetWorkRoute.savaJPushRegistrationId(LoginActivity.this,bean.getHyjbxx().getId(),JPushInterface.getRegistrationID(this),LoginActivity.this);

           Intent intent = new Intent(this, MainActivity.class);
           // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so Back from
           // the main screen does not return to login.
           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
           startActivity(intent);
       }
    }

    @Override
    public void onFail(String apiName, ErrorConnectModel errorConnectModel) {
        // Every failure reported here hides the dialog and shows a toast. The message is also
        // written under the code form only while the SMS tab is selected.
        hideLoadingDialog();
        Log.e("LoginSMSModel","onFail: "+errorConnectModel);
        //错误信息
        if(nTab == 0){
            tvErrorSMS.setText(errorConnectModel.getMsg());
        }

        AlertUtil.showToast(this,errorConnectModel.getMsg());
    }

    //设置Tab
    private void setLoginTab(int nindex){

        //相同的tab不切换
        if(nTab == nindex)
            return;

        // Selecting the same tab returns early. Any index other than 1 shows the SMS layout.
        nTab = nindex;

        //密码登陆
        if(nindex==1){
            tvLoginPassword.setTextColor(getResources().getColor(R.color.black_balance));
            tvLoginSMS.setTextColor(getResources().getColor(R.color.gray_shallow));

            loLoginSMS.setVisibility(View.GONE);
            loLoginPassword.setVisibility(View.VISIBLE);

        }else{
            tvLoginPassword.setTextColor(getResources().getColor(R.color.gray_shallow));
            tvLoginSMS.setTextColor(getResources().getColor(R.color.black_balance));

            loLoginPassword.setVisibility(View.GONE);
            loLoginSMS.setVisibility(View.VISIBLE);
        }

        loadLoginButton();
    }
}
