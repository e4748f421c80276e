/*
 * Runs the daily sign-in screen. initData registers for EventBus events and fetches the sign list,
 * and onSuccess stores the model, writes the total and passes the model to the SignDate widget.
 * Tapping the sign button only calls signDate.sign(). The outcome comes back as events, which
 * either toggle the loading dialog or show the new counts and swap the sign button for the signed
 * view. Registering in initData is paired with unregistering in onDestroy.
 */
package com.lannetia.shengxinhui.activity;

import android.view.View;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.event.SignEvent;
import com.lannetia.shengxinhui.model.SignModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.SignDate;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sign_in)
public class SignInActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener{

    @ViewInject(R.id.iv_sign)
    private View sign;
    @ViewInject(R.id.ll_got_sign)
    private View signed;
    @ViewInject(R.id.signDate)
    private SignDate signDate;
    @ViewInject(R.id.tv_all_dou)
    private TextView tv_all_dou;
    @ViewInject(R.id.tv_sign_dou)
    private TextView tv_sign_dou;
    SignModel model;
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getSignList();
    }


    @Override
    protected void initWidgetActions() {
        sign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_sign){
            signDate.sign();
        }
    }
    @Override
    public void onSuccess(Object o) {
        hideLoadingDialog();
        model = (SignModel) o;
        loadUI();
    }

    @Override
    public void onFail(String errorMsg, ErrorConnectModel model) {

        hideLoadingDialog();
        // model here is the callback parameter, not the field, so the toast shows the failure's
        // message.
        AlertUtil.showToast(this,model.getMsg());
    }
    //获取签到列表
    private void getSignList(){
        showLoadingDialog();
        NetWorkRoute.getSignList(this,this);

    }
    private void loadUI(){
        tv_all_dou.setText("总金豆："+model.getCount());
        signDate.updateUI(model);
    }
    /**
     * greenrobot EventBus 2 delivers posted events to public methods named onEvent. Both event
     * types arrive here and are told apart with instanceof.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof ShowLoadingEvent) {
            if (((ShowLoadingEvent) event).bShow)
                showLoadingDialog();
            else
                hideLoadingDialog();
        } else if (event instanceof SignEvent) {
            SignEvent signEvent = (SignEvent)event;
            if(signEvent.bSign){
                tv_sign_dou.setText(""+signEvent.signCount);
                tv_all_dou.setText("总金豆："+signEvent.allCount);
                sign.setVisibility(View.GONE);
                signed.setVisibility(View.VISIBLE);
            }else {
                // When bSign is false, the sign button is shown again and the signed view hidden,
                // with the counts left as they are.
                sign.setVisibility(View.VISIBLE);
                signed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
