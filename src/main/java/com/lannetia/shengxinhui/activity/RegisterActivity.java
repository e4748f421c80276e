/*
 * Registers an account from a phone number, an SMS code and a password. Three text watchers each
 * keep a readiness flag for their field and call loadLoginButton, which dims or lights the submit
 * background and sets the flag that onLogin checks. The get-code button requests an SMS only while
 * its own flag is set. A successful SMS response starts a 60-second countdown that blocks
 * resending, and a successful registration response opens LoginActivity. Registration also sends
 * the referral code saved earlier in SharedpreferencesUtil, or a fixed default when none was
 * saved.
 */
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
import android.widget.TextView;
import android.widget.Toast;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.listener.MyTextWatcher;
import com.lannetia.shengxinhui.model.LoginSMSModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.Constant;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener {

    @ViewInject(R.id.edit_phone_pw)
    private EditText editTextPWPhone;

    @ViewInject(R.id.edit_sms_code)
    private EditText editTextSms;

    @ViewInject(R.id.edit_password)
    private EditText editTextPassword;

    @ViewInject(R.id.lo_login_pw)
    private FrameLayout loPWLogin;

    @ViewInject(R.id.iv_login_regisernow)
    private TextView tvRegisterNow;

    @ViewInject(R.id.iv_login_get_code)
    private TextView tvGetSMSCode;

    @ViewInject(R.id.iv_pw_login_bg)
    private ImageView ivPWLoginBg;

    @ViewInject(R.id.cb_login_password)
    private CheckBox cbPassword;

    /**
     * Set only by loadLoginButton: it is true exactly when all three field flags are true, and
     * onLogin returns early otherwise.
     */
    private boolean bCanCheakLogin = false;

    /**
     * Gate for onSendSMS. The phone watcher sets it when the number matches, each countdown tick
     * clears it again, and the end of the countdown sets it once more.
     */
    private boolean bCanCheakSendCode = false;

    private boolean bIsFinashPhonenum = false;

    private boolean bIsFinashSMSCode = false;

    private boolean bIsFinashPassword = false;

    /**
     * Countdown started by smsDownTimer; each successful SMS response creates and starts a new
     * one.
     */
    private CountDownTimer timer;
    /**
     * Remaining whole seconds as text, written on each tick and shown in the button label.
     */
    private String  timeCount;

    private String reCode;

    @Override
    protected void initData() {
        getIntent();
    }

    @Override
    protected void initWidgetActions() {
        tvRegisterNow.setOnClickListener(this);
        loPWLogin.setOnClickListener(this);
        tvGetSMSCode.setOnClickListener(this);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The checkbox toggles between showing and masking the password.
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    // Unchecking restores a text field whose characters are masked as a password.
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        addTextWatcher();
        // Called once during setup, so the background starts dimmed at 0.2 alpha because all field
        // flags begin false.
        loadLoginButton();
    }

    public void addTextWatcher(){
        editTextPWPhone.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The whole text must match Constant.REGEX_PHONE. A match both enables the SMS
                // button and counts the phone as done, and the label color shows which state
                // applies.
                if(s.toString().matches(Constant.REGEX_PHONE)){
                    bCanCheakSendCode = true;
                    bIsFinashPhonenum = true;
                    tvGetSMSCode.setTextColor(getResources().getColor(R.color.black_balance));
                }else {
                    bCanCheakSendCode = false;
                    bIsFinashPhonenum = false;
                    tvGetSMSCode.setTextColor(getResources().getColor(R.color.gray_shallow));
                }
                loadLoginButton();
            }
        });

        editTextSms.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked: six or more characters count as finished, and the
                // password watcher below uses the same rule.
                if(editTextSms.getText().toString().length()>=6){
                    bIsFinashSMSCode = true;
                }else {
                    bIsFinashSMSCode = false;
                }
                loadLoginButton();
            }
        });

        editTextPassword.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                if(editTextPassword.getText().toString().length()>=6){
                    bIsFinashPassword = true;
                }else {
                    bIsFinashPassword = false;
                }
                loadLoginButton();
            }
        });

    }

    private void loadLoginButton(){
        Log.e("testsign" , "loadLoginButton: ");
        // All three must hold. For example, a valid phone and a six-character code with a
        // five-character password leave the background at 0.2 alpha and submission blocked.
        if(bIsFinashPassword && bIsFinashPhonenum&&bIsFinashSMSCode){
            ivPWLoginBg.setAlpha(1.0f);
            bCanCheakLogin = true;
        }else {
            ivPWLoginBg.setAlpha(0.2f);
            bCanCheakLogin = false;
        }
    }

    @Override
    public void onSuccess(Object responseInfo) {
        // Hides the dialog shown by onSendSMS or onLogin before dispatching on the response's API
        // name.
        hideLoadingDialog();
        if(responseInfo instanceof LoginSMSModel){
            LoginSMSModel model = (LoginSMSModel) responseInfo;
            String sApiName = model.getApiName();
            // Both requests return the same model type, so the API name decides which one
            // succeeded.
            if("appZhuce".equals(sApiName)){
                AlertUtil.showToast(this, "注册成功");
                startActivity(new Intent(this, LoginActivity.class));
            }else if("appGetYzm".equals(sApiName)){
                smsDownTimer();
            }
        }
    }

    @Override
    public void onFail(String result, ErrorConnectModel errorConnectModel) {
        hideLoadingDialog();
        // Shows the message from errorConnectModel for a failure of either request.
        Toast.makeText(this , errorConnectModel.getMsg(), Toast.LENGTH_SHORT).show();
    }

    private void onSendSMS(){
        Log.e("testsign" , "onSendSMS: "+bCanCheakSendCode);
        // Returns while the phone is invalid or a countdown is running, so neither a request nor
        // the dialog is shown.
        if(!this.bCanCheakSendCode){
            return;
        }
        this.showLoadingDialog();
        NetWorkRoute.getSMS(this, editTextPWPhone.getText().toString(), this);
    }

    private void onLogin(){
        Log.e("testsign" , "onLogin: "+bCanCheakLogin);
        if(!this.bCanCheakLogin){
            return;
        }
        // Reads the code saved by ReferencesActivity; an empty value is replaced by a fixed
        // default.
        reCode = SharedpreferencesUtil.getReferralCode(RegisterActivity.this);
        if(reCode.isEmpty()){
            reCode = "888888";
        }
        this.showLoadingDialog();
        // The phone number and SMS code are sent as typed, while the password is passed through
        // MyCommonUtils.signPasswordByJava first.
        NetWorkRoute.register(this , editTextPWPhone.getText().toString() ,
                editTextSms.getText().toString() ,
                reCode,
                MyCommonUtils.signPasswordByJava(editTextPassword.getText().toString()),
                this);
    }

    private void smsDownTimer(){
        Log.e("smsDownTimer" , "smsDownTimer: "+timeCount);
        // 60000 ms in total with a 1000 ms interval. The label counts down in whole seconds by
        // integer division, so 42500 ms left shows "(42)".
        timer = new CountDownTimer(60000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Cleared on every tick so that taps during the countdown are ignored by
                // onSendSMS.
                bCanCheakSendCode = false;
                timeCount = String.valueOf(millisUntilFinished/1000);
                tvGetSMSCode.setText(getResources().getString(R.string.reget)+"("+timeCount+")");
            }

            @Override
            public void onFinish() {
                // Re-enables sending and drops the seconds suffix from the label.
                bCanCheakSendCode = true;
                tvGetSMSCode.setText(getResources().getString(R.string.reget));
            }
        }.start();

    }

    @Override
    public void onClick(View v) {
        Log.e("onClick" , "onClick: "+v.getId());
        // Compares view ids, so each branch matches the one view with that id.
        if(v.getId() == loPWLogin.getId()){
            onLogin();
        }else if(v.getId() == tvGetSMSCode.getId()){
            onSendSMS();
        }else if(v.getId() == tvRegisterNow.getId()){
            startActivity(new Intent(this , LoginActivity.class));
        }
    }
}
