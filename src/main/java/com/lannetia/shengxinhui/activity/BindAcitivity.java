/*
 * Screen that binds an Alipay account after SMS verification. The phone number, SMS code, Alipay
 * account and name fields all feed onTextChanged. It enables the confirm button only when all four
 * are non-empty, and outside a countdown it enables the code button for an 11-character number.
 * getCode and setPhone both call the server with this activity as callback, and onSuccess tells
 * the two replies apart by API name. A successful code request starts a 60-second countdown, which
 * the Handler drives through the static time field.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.MainActivity;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind)
public class BindAcitivity extends BaseActivity implements View.OnClickListener,NetWorkCallBack,TextWatcher {

    @ViewInject(R.id.edit_phone_num)
    EditText tv_phone_num;//手机号
    @ViewInject(R.id.edit_code)
    EditText tv_code;//验证码
    @ViewInject(R.id.edit_zfb)
    EditText edit_zfb;//支付宝账号
    @ViewInject(R.id.edit_name)
    EditText edit_name;//支付宝姓名
    @ViewInject(R.id.btn_code)
    Button btn_code; //获取验证码
    @ViewInject(R.id.btn_confirm)
    Button btn_confirm; //确定
    /**
     * Static, so the countdown value is shared by all instances of this class; 60 means no
     * countdown is running, and onDestroy puts it back to 60.
     */
    private static int time = 60;

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        btn_confirm.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        // Each of the four fields reports to onTextChanged, so the button states are recomputed on
        // every edit.
        tv_phone_num.addTextChangedListener(this);
        edit_zfb.addTextChangedListener(this);
        edit_name.addTextChangedListener(this);
        tv_code.addTextChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == btn_code) {
            getCode();
        } else if (v == btn_confirm) {
            setPhone();
        }
    }


    //获取验证码
    private void getCode() {
        showLoadingDialog();
        NetWorkRoute.getSMS(this, tv_phone_num.getText().toString().trim(), this);

    }

    //绑定支付宝账号
    private void setPhone() {

        showLoadingDialog();
        String phoneNum = tv_phone_num.getText().toString().trim();

        // Sends name, account, phone number and SMS code, in that order, to the bind call; the
        // reply reaches onSuccess or onFail.
        NetWorkRoute.bindZFB(
                this,
                edit_name.getText().toString().trim(),
                edit_zfb.getText().toString().trim(),
                phoneNum,
                tv_code.getText().toString().trim(),
                this

        );
    }

    @Override
    public void onSuccess(Object data) {
        hideLoadingDialog();
        // Assumes every result is a BaseModel; the name appGetYzm marks the SMS code reply, and
        // any other reply is treated as a completed binding.
        if ("appGetYzm".equals(((BaseModel) data).getApiName())) {
            handler.sendEmptyMessage(TIME_LIMIT);
            AlertUtil.showToast(this, "验证码已发送");
        } else {
            AlertUtil.showToast(this, "支付宝绑定成功");
            successfulFinish();
        }
    }
    @Override
    public void onFail(String error, ErrorConnectModel model) {
        hideLoadingDialog();
        AlertUtil.showToast(this, model.getMsg());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String phoneNum = tv_phone_num.getText().toString().trim();
        String username = edit_name.getText().toString().trim();
        String zfbNum = edit_zfb.getText().toString().trim();
        String code = tv_code.getText().toString().trim();
        setEditableView(btn_confirm, !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(zfbNum));

        //只在时间等于60的时候控制获取验证码按钮是否可用
        if (time == 60) {
            // While the countdown runs, time is below 60, so edits cannot re-enable the code
            // button mid-countdown.
            setEditableView(btn_code, phoneNum.length() == 11);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    protected static final int TIME_LIMIT = 0;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_LIMIT:
                    // Each tick first shows the remaining seconds and then decrements. Starting
                    // from 60, the button reads 60s down to 1s; the tick after that finds 0,
                    // resets time to 60 and re-enables the button only if the number still has 11
                    // characters.
                    if (time == 0) {
                        time = 60;
                        btn_code.setText("重新获取");
                        setEditableView(btn_code, tv_phone_num.getText().toString().trim().length() == 11);
                    } else {
                        setEditableView(btn_code, false);
                        // Replaces the ampersand with the current count, so time 45 gives the
                        // label 重新获取(45s).
                        btn_code.setText("重新获取(&s)".replace("&", time + ""));
                        time--;
                        sendEmptyMessageDelayed(TIME_LIMIT, 1000);
                    }
                    break;
                default:

                    break;
            }
        }
    };

    private void checkCode(){

    }
    private void checkconfirm(){

    }
    /**
     * Swaps the button background between the enabled and disabled drawables and sets the enabled
     * state to match.
     */
    private void setEditableView(Button view, boolean editable) {
        view.setBackgroundResource(editable? R.drawable.bg_new_red_r : R.drawable.bg_red_white_radiu);
        view.setEnabled(editable);
    }

    private void successfulFinish(){
        Intent intent = new Intent(BindAcitivity.this, MainActivity.class);
        // CLEAR_TOP returns to an existing MainActivity in the task and closes the screens above
        // it, including this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick and resets the shared counter, so a later instance starts a fresh
        // countdown.
        handler.removeMessages(TIME_LIMIT);
        time = 60;
    }

}
