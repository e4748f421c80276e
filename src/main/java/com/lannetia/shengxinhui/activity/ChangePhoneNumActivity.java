/*
 * Screen that changes the account phone number. It shows the current number from UserInfo. The new
 * number, password and SMS code fields drive onTextChanged, which enables confirm when all three
 * are non-empty and, outside a countdown, enables the code button for an 11-character number.
 * setEditableView mirrors the confirm button's state into bTouch, which onClick checks before
 * sending the change. Replies are told apart by API name: a code reply starts the Handler's
 * 60-second countdown on the static time field, and any other reply closes the screen.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.UserInfo;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_phone)
public class ChangePhoneNumActivity extends BaseActivity implements
        View.OnClickListener, NetWorkCallBack, TextWatcher {

    @ViewInject(R.id.tv_my_phonenum)
    TextView tv_my_phonenum;

    @ViewInject(R.id.edit_phone_num)
    EditText tv_phone_num;//手机号

    @ViewInject(R.id.edit_password)
    EditText tv_password;//密码

    @ViewInject(R.id.edit_code)
    EditText tv_code;//验证码

    @ViewInject(R.id.btn_code)
    Button btn_code; //获取验证码

    @ViewInject(R.id.btn_confirm)
    Button btn_confirm; //确定

    /**
     * Static, so shared by all instances; 60 means no countdown is running, and onDestroy resets
     * it.
     */
    private static int time = 60;
    /**
     * Copy of whether confirm is enabled, kept by setEditableView; onClick refuses to submit while
     * it is false.
     */
    private boolean bTouch = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        btn_confirm.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        tv_phone_num.addTextChangedListener(this);
        tv_password.addTextChangedListener(this);
        tv_code.addTextChangedListener(this);
        // Appending an empty string turns whatever getMobile returns into text for setText.
        tv_my_phonenum.setText(UserInfo.getInstance().user.getMobile() + "");
    }

    @Override
    public void onClick(View v) {
        if (v == btn_code) {
            getCode();
        } else if (v == btn_confirm) {
            if(!bTouch) {
                return;
            }

            setPhone();
        }
    }

    //获取验证码
    private void getCode() {
        showLoadingDialog();
        NetWorkRoute.getSMS(this, tv_phone_num.getText().toString().trim(), this);

    }

    private void checkCode(){

    }

    private void checkconfirm(){

    }


    //更改手机号
    private void setPhone() {

        // Hides the soft keyboard before the loading dialog appears and the request goes out.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);

        showLoadingDialog();
        String phoneNum = tv_phone_num.getText().toString().trim();
        String old_pwd = tv_password.getText().toString().trim();
        String code = tv_code.getText().toString().trim();
        Log.e("", "setPhone: send   sddsfdsdfsdf" );
        // Sends the password, new number and SMS code, in that order; the reply reaches onSuccess
        // or onFail.
        NetWorkRoute.setPhoneNum(
                this,
                old_pwd,
                phoneNum,
                code,
                this

        );
    }

    @Override
    public void onSuccess(Object data) {
        hideLoadingDialog();
        // Assumes every result is a BaseModel; appGetYzm marks the SMS code reply, and any other
        // reply means the number was changed.
        if ("appGetYzm".equals(((BaseModel) data).getApiName())) {
            handler.sendEmptyMessage(TIME_LIMIT);
            AlertUtil.showToast(this, "验证码已发送");
        } else {
            AlertUtil.showToast(this, "手机号修改成功");
            finish();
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
        String password = tv_password.getText().toString().trim();
        String code = tv_code.getText().toString().trim();
        setEditableView(btn_confirm, !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code));

        //只在时间等于60的时候控制获取验证码按钮是否可用
        if (time == 60) {
            // During a countdown, time is below 60, so edits leave the code button disabled.
            setEditableView(btn_code, phoneNum.length() == 11);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void setEditableView(Button view, boolean editable) {
        view.setBackgroundResource(editable ? R.drawable.bg_new_red_r : R.drawable.bg_red_white_radiu);
        view.setEnabled(editable);
        // Only the confirm button updates bTouch; toggling the code button leaves it alone.
        if(view == btn_confirm) {
            bTouch = editable;
        }

    }


    protected static final int TIME_LIMIT = 0;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_LIMIT:
                    // Counts down like the binding screen: the label shows 60s down to 1s. The
                    // tick that finds 0 resets time to 60 and re-enables the button only for an
                    // 11-character number.
                    if (time == 0) {
                        time = 60;
                        btn_code.setText("重新获取");
                        setEditableView(btn_code, tv_phone_num.getText().toString().trim().length() == 11);
                    } else {
                        setEditableView(btn_code, false);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick and resets the shared counter for the next instance.
        handler.removeMessages(TIME_LIMIT);
        time = 60;
    }

}
