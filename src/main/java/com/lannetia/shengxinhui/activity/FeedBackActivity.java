/*
 * Collects free-text feedback and keeps a live character counter and the submit button's look in
 * step with the text. The text is sent through NetWorkRoute.sendFeedback with this activity as the
 * callback, and a loading dialog covers the request. On success a toast is shown and the screen
 * closes; on failure the server's message is shown and the typed text stays in place.
 */
package com.lannetia.shengxinhui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈
 */
@ContentView(R.layout.activity_feedback)
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TextWatcher, NetWorkCallBack {
    @ViewInject(R.id.et_feedback)
    EditText et_feedback;
    @ViewInject(R.id.tv_num)
    TextView tv_num;
    @ViewInject(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        et_feedback.addTextChangedListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. Empty text disables and restyles the button, and the counter shows
        // the current length over 200; for example, 12 characters give "12/200".
        setEditableView(btn_submit, s.toString().length() != 0);
        tv_num.setText(s.toString().length() + "/200");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 提交意见反馈
     */
    @Override
    public void onClick(View v) {
        // Only btn_submit is registered with this listener, so no view check is made; the text is
        // sent exactly as typed.
        showLoadingDialog();
        NetWorkRoute.sendFeedback(this, et_feedback.getText().toString(), this);
    }

    /**
     * 根据是否有输入来更改按钮样式
     *
     * @param btn    需要更改样式的button控件
     * @param enable true:可点击、false:不可点击
     */
    private void setEditableView(Button btn, boolean enable) {
        // One flag picks both the background and the enabled state, so a greyed button also cannot
        // reach onClick.
        int drawbleId = enable ? R.drawable.bg_new_red_r : R.drawable.bg_red_white_radiu;
        btn.setBackgroundResource(drawbleId);
        btn.setEnabled(enable);
    }

    @Override
    public void onSuccess(Object object) {
        hideLoadingDialog();
        AlertUtil.showToast(this, "意见反馈已提交");
        finish();
    }

    @Override
    public void onFail(String msg, ErrorConnectModel error) {
        hideLoadingDialog();
        AlertUtil.showToast(this, error.getMsg());
    }
}
