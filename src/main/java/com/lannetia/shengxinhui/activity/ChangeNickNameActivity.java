/*
 * Screen that edits the user's nickname. It prefills the field from the UserInfo singleton and
 * sends the new name to the server on confirm. On success it writes the same text back into
 * UserInfo before closing.
 */
package com.lannetia.shengxinhui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.UserInfo;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_nickname)
public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener, TextWatcher, NetWorkCallBack {

    @ViewInject(R.id.edt_nickname)
    private EditText edt_nickname;

    @ViewInject(R.id.tv_confirm)
    private View tv_confirm;

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        edt_nickname.addTextChangedListener(this);
        edt_nickname.setText(UserInfo.getInstance().user.getNickname());
        tv_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only an empty field is rejected; the text is sent untrimmed, so leading or trailing
        // spaces are kept.
        if (TextUtils.isEmpty(edt_nickname.getText().toString())) {
            AlertUtil.showToast(this, "昵称不能为空");
            return;
        }
        NetWorkRoute.setNickName(this, edt_nickname.getText().toString(), this);
    }

    /**
     * Toggles a button's background drawable and enabled state together.
     */
    private void setEditableView(Button view, boolean editable) {
        view.setBackgroundResource(editable ? R.drawable.btn_my_lingqu : R.drawable.bg_red_white_radiu);
        view.setEnabled(editable);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onSuccess(Object data) {
        hideLoadingDialog();
        // Updates the cached user only after the server accepts, reading the field again; the
        // local copy matches what was sent unless the field changed in between.
        UserInfo.getInstance().user.setNickname(edt_nickname.getText().toString());
        AlertUtil.showToast(this, "昵称修改成功");
        finish();

    }

    @Override
    public void onFail(String error, ErrorConnectModel model) {
        hideLoadingDialog();
        AlertUtil.showToast(this, model.getMsg());
    }
}
