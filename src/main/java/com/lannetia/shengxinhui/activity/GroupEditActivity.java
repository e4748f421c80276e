/*
 * Lets the user edit a group's assistant settings: a nickname, a welcome text and an on/off
 * switch. The group passed in the intent extra "data" supplies the id, number and name shown at
 * the top. initData shows a loader and requests the current settings; onSuccess stores that reply
 * in dataModel and fills the form from it. Text watchers on both fields enable the submit button
 * only while both are non-empty. One onSuccess serves both the load and the save, telling them
 * apart by the reply's api name, and the screen closes after a save.
 */
package com.lannetia.shengxinhui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.model.GroupModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.SwitchCopyiOSButton;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_edit_group)
public class GroupEditActivity extends BaseActivity implements View.OnClickListener, TextWatcher, NetWorkCallBack {
    @ViewInject(R.id.ev_group_nickname)
    EditText ev_group_nickname;
    @ViewInject(R.id.et_hyy)
    EditText et_hyy;
    @ViewInject(R.id.btn_submit)
    TextView btn_submit;
    @ViewInject(R.id.btn_copy)
    TextView btn_copy;
    @ViewInject(R.id.tv_wx)
    TextView tv_wx;
    @ViewInject(R.id.tv_group_name)
    TextView tv_group_name;
    @ViewInject(R.id.tv_group_num)
    TextView tv_group_num;
    @ViewInject(R.id.btn_switch)
    SwitchCopyiOSButton btn_switch;
    /**
     * Read from the intent in initData and used at once without a null check, so the "data" extra
     * must be present or the screen fails on data.getId().
     */
    GroupModel.Data data;
    /**
     * Holds the server's settings reply; the switch listener changes its sku_open in place, so
     * submit sends the value the user toggled rather than a separate field.
     */
    GroupModel dataModel;
    @Override
    protected void initData() {
        showLoadingDialog();
        data = (GroupModel.Data) getIntent().getSerializableExtra("data");
        NetWorkRoute.getQInfo(GroupEditActivity.this, data.getId(), this);
    }

    @Override
    protected void initWidgetActions() {
        btn_submit.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        ev_group_nickname.addTextChangedListener(this);
        et_hyy.addTextChangedListener(this);
        // Concatenating with an empty string turns the group number and name into text for
        // setText, whatever their type.
        tv_group_num.setText(data.getGroup_no() + "");
        tv_group_name.setText(data.getGroup_name() + "");
    }

    String id;

    @Override
    public void onClick(View v) {
        // dataModel is null until getQInfo has succeeded and only set in onSuccess; both buttons
        // need it.
        if (dataModel == null) return;
        if (btn_submit == v) {
            submit();
        } else if (btn_copy == v) {
            MyCommonUtils.copySucces(GroupEditActivity.this, dataModel.getRobot_weixin());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates the submit button on every change in either field, including the setText
        // calls made by updataUi.
        upDataSubmitBtnStatus();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void upDataSubmitBtnStatus() {
        String qunzx = ev_group_nickname.getText().toString();
        String huanyin = et_hyy.getText().toString();
        // The check is on the untrimmed text, while submit sends trimmed text.
        if (TextUtils.isEmpty(qunzx) || TextUtils.isEmpty(huanyin)) {
            btn_submit.setBackgroundResource(R.drawable.bg_red_white_radiu);
            btn_submit.setEnabled(false);
        } else {
            btn_submit.setBackgroundResource(R.drawable.bg_new_red_r);
            btn_submit.setEnabled(true);
        }
    }

    private void submit() {
        showLoadingDialog();
        // The switch state is not read from btn_switch; it comes from dataModel's sku_open, which
        // the switch listener keeps toggling.
        NetWorkRoute.editGroup(GroupEditActivity.this, data.getId(), ev_group_nickname.getText().toString().trim(), et_hyy.getText().toString().trim(), dataModel.getSku_open(), this);
    }

    @Override
    public void onSuccess(Object obj) {
        hideLoadingDialog();
        GroupModel result = (GroupModel) obj;
        // Only the settings-load reply has this api name; any other successful reply is treated as
        // a finished save and closes the screen.
        if (result.getApiName().equals("wd/znzl/getQInfo")) {
            dataModel = result;
            updataUi();
        } else {
            AlertUtil.showToast(GroupEditActivity.this, "提交成功");
            finish();
        }
    }

    private void updataUi() {
        // The switch starts on only for exactly "1"; null or any other value starts it off.
        btn_switch.setChecked((dataModel.getSku_open() != null && dataModel.getSku_open().equals("1")));
        btn_switch.setmOnCheckedChangeListener(new SwitchCopyiOSButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                // Ignores isChecked and flips the stored flag: "1" becomes "0", and "0", null or
                // anything else becomes "1".
                dataModel.setSku_open("1".equals(dataModel.getSku_open()) ? "0" : "1");
            }
        });
        tv_wx.setText("群助理微信号：" + dataModel.getRobot_weixin());
        // Null or empty server values become empty text; each setText also fires onTextChanged, so
        // the submit button state follows the loaded values.
        ev_group_nickname.setText(TextUtils.isEmpty(dataModel.getRobot_nickname()) ? "" : dataModel.getRobot_nickname());
        et_hyy.setText(TextUtils.isEmpty(dataModel.getRobot_welcome())?"":dataModel.getRobot_welcome());
    }

    @Override
    public void onFail(String apiName, ErrorConnectModel errorConnectModel) {
        // Both requests end here on failure; after a failed load dataModel stays null, so onClick
        // ignores both buttons.
        hideLoadingDialog();
        AlertUtil.showToast(GroupEditActivity.this, errorConnectModel.getMsg());
    }
}
