/*
 * Resets a forgotten password: the user enters a phone number, requests an SMS code, then types
 * the new password twice and confirms. Each text watcher updates one readiness flag and calls
 * loadLoginButton, which dims or lights the confirm area and sets bCanCheakLogin. A separate flag,
 * bCanCheakSendCode, gates the code button and is also driven by the 60-second resend countdown.
 * Both requests go through NetWorkRoute with this activity as the callback, and onSuccess tells
 * them apart by the apiName of the returned LoginSMSModel. The code request starts the countdown;
 * the reset shows a dialog that closes the screen.
 */
package com.lannetia.shengxinhui.activity;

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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码
 */
@ContentView(R.layout.activity_forget)
public class ForgetActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener {

    @ViewInject(R.id.edit_password)
    private EditText editTextPassword;
    @ViewInject(R.id.edit_password_again)
    private EditText editTextPasswordAgain;
    @ViewInject(R.id.edit_phone_pw)
    private EditText editTextPWPhone;
    @ViewInject(R.id.edit_sms_code)
    private EditText editTextSms;
    @ViewInject(R.id.iv_pw_login_bg)
    private ImageView ivPWLoginBg;
    @ViewInject(R.id.lo_login_pw)
    private FrameLayout loPWLogin;
    @ViewInject(R.id.iv_login_get_code)
    private TextView tvGetSMSCode;//获取验证码按钮
    @ViewInject(R.id.cb_login_password)  //关显密码
    private CheckBox cbPassword;
    @ViewInject(R.id.cb_login_password_again)  //关显密码
    private CheckBox cbPasswordAgain;

    /**
     * Holds, as text, the last seconds value shown by the countdown; it is used only for the label
     * and the log.
     */
    private String timeCount;
    private CountDownTimer timer;
    private boolean bCanCheakLogin = false; //按钮是否可以点击,true可以点击,false不能点击
    private boolean bCanCheakSendCode = false; //验证码是否可以点击
    /**
     * The four bIsFinash flags are combined only in loadLoginButton. bCanCheakSendCode is written
     * both by the phone watcher and by the countdown timer.
     */
    private boolean bIsFinashPhonenum = false; //手机号是否输入完毕
    private boolean bIsFinashSMSCode = false; //验证码是否输入完毕
    private boolean bIsFinashPassword = false; //密码是否输入完毕
    private boolean bIsFinashPasswordAgain = false; //确认密码是否输入完毕

    @Override
    protected void initData() {

    }


    @Override
    protected void initWidgetActions() {
        loPWLogin.setOnClickListener(this);
        tvGetSMSCode.setOnClickListener(this);
        // Checked shows the password as plain text; unchecked restores a text field with the
        // password variation, which masks it again.
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        cbPasswordAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    editTextPasswordAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    editTextPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        addTextWatcher();
        // Called once while every flag is still false, so the confirm area starts at 0.2 alpha and
        // cannot be used.
        loadLoginButton();
    }

    /**
     * 添加输入监听,根据输入来判断按钮是否变成可用
     */
    public void addTextWatcher() {
        editTextPWPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A phone matching Constant.REGEX_PHONE enables the code button and darkens its
                // text; any other text disables the button and greys it out.
                if (s.toString().matches(Constant.REGEX_PHONE)) {
                    bCanCheakSendCode = true; //可以点击发送验证码
                    bIsFinashPhonenum = true;
                    tvGetSMSCode.setTextColor(getResources().getColor(R.color.black_balance));
                } else {
                    bCanCheakSendCode = false; //不能点击发送验证码
                    bIsFinashPhonenum = false;
                    tvGetSMSCode.setTextColor(getResources().getColor(R.color.gray_shallow));
                }

                loadLoginButton();
            }
        });

        /**
         * 验证码
         */
        editTextSms.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters count as complete, the same threshold used for both
                // password fields below; longer input is also accepted.
                if (editTextSms.getText().toString().length() >= 6) {
                    bIsFinashSMSCode = true;
                } else {
                    bIsFinashSMSCode = false;
                }

                loadLoginButton();
            }
        });
        editTextPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (editTextPassword.getText().toString().length() >= 6) {
                    bIsFinashPassword = true;
                } else {
                    bIsFinashPassword = false;
                }

                loadLoginButton();
            }
        });
        editTextPasswordAgain.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (editTextPasswordAgain.getText().toString().length() >= 6) {
                    bIsFinashPasswordAgain = true;
                } else {
                    bIsFinashPasswordAgain = false;
                }

                loadLoginButton();
            }
        });
    }

    /**
     * 根据输入内容判断按钮是否可用
     */
    private void loadLoginButton() {
        Log.e("testsign", "loadLoginButton: ");
        // All four inputs must be complete. For example, a valid phone, a 6-digit code and two
        // 8-character passwords give alpha 1 and let onLogin proceed; clearing any field drops the
        // area back to 0.2.
        if (bIsFinashPassword && bIsFinashPhonenum && bIsFinashSMSCode && bIsFinashPasswordAgain) {
            ivPWLoginBg.setAlpha(1f);

            bCanCheakLogin = true;
        } else {
            ivPWLoginBg.setAlpha(0.2f);
            bCanCheakLogin = false;
        }

    }

    /**
     * 获取验证码
     */
    private void onSendSMS() {
        Log.e("testsign", "onSendSMS: " + bCanCheakSendCode);
        // Ignored unless the phone is valid and no countdown is running.
        if (!bCanCheakSendCode) return;

        showLoadingDialog();
        NetWorkRoute.getSMS(this, editTextPWPhone.getText().toString(), this);
    }

    /**
     * 确定
     */
    private void onLogin() {
        Log.e("testsign", "onLogin: " + bCanCheakLogin);
        if (!bCanCheakLogin) return;

        // The watchers check only lengths; whether the two passwords are equal is checked only
        // here, on confirm.
        if (!editTextPassword.getText().toString().equals(editTextPasswordAgain.getText().toString())) {   //判断两次输入密码是否相同
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoadingDialog();
        // The password is passed through MyCommonUtils.signPasswordByJava before sending; the
        // phone and code go as typed.
        NetWorkRoute.forget(this, editTextPWPhone.getText().toString(),
                editTextSms.getText().toString(),
                MyCommonUtils.signPasswordByJava(editTextPassword.getText().toString()),
                this);
    }

    /**
     * 重发验证码倒计时
     */
    private void smsDownTimer() {
        Log.e("smsDownTimer", "smsDownTimer: " + timeCount);
        // Counts down 60 s in 1 s ticks, and integer division truncates, so 59400 ms left shows as
        // 59. Each tick keeps the code button blocked; onFinish re-enables it and restores the
        // plain label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bCanCheakSendCode = false;
                timeCount = String.valueOf(millisUntilFinished / 1000);
                tvGetSMSCode.setText(getResources().getString(R.string.reget) + "(" + timeCount + ")");
            }

            @Override
            public void onFinish() {
                bCanCheakSendCode = true;
                tvGetSMSCode.setText(getResources().getString(R.string.reget));
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {
        Log.e("onClick", "onClick: "+v.getId() );
        // Views are matched by id; any other view registered with this listener does nothing.
        if (v.getId() == loPWLogin.getId()) { //确定修改密码
            onLogin();
        } else if (v.getId() == tvGetSMSCode.getId()) { //获取验证码
            onSendSMS();
        }
    }

    @Override
    public void onSuccess(Object object) {
        hideLoadingDialog();
        // Only LoginSMSModel results are handled, and of those only the two api names below; any
        // other result just hides the loading dialog.
        if (object instanceof LoginSMSModel){
            String apiName = ((LoginSMSModel) object).getApiName();
            if ("appWjmm".equals(apiName)){
                // The screen closes only when the positive button of the success dialog is
                // pressed.
                AlertUtil.showAlertFramenDialog(ForgetActivity.this, R.mipmap.ic_tips_sure, "","修改成功", "确定", "", true,
                        new AlertUtil.AlertDialogBtnClickListener() {
                            @Override
                            public void clickPositive() {
                                finish();
                            }

                            @Override
                            public void clickNegative() {

                            }
                        });
            }else if ("appGetYzm".equals(apiName)){ //获取验证码
                smsDownTimer();//验证码倒计时
            }
        }
    }

    @Override
    public void onFail(String msg, ErrorConnectModel error) {
        hideLoadingDialog();
        Toast.makeText(this, error.getMsg(), Toast.LENGTH_SHORT).show();

    }
}
