/*
 * Shows the user's earnings summary. One request, sent with a loading dialog once the widgets are
 * wired, fills nine figures from a ShouYiModel in onSuccess and keeps that model for later taps.
 * Info icons open an alert with the model's explanation text for their figure, the three rows open
 * detail screens, and back closes the screen. If the request fails, the model stays null and the
 * icons do nothing.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.model.ShouYiModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_earnings)
public class EarningsActivity extends BaseActivity implements View.OnClickListener, NetWorkCallBack {
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.tv_ljsy_num)
    private TextView tv_ljsy_num;
    @ViewInject(R.id.rl_symx)
    private RelativeLayout rl_symx;
    @ViewInject(R.id.tv_zhye_num)
    private TextView tv_zhye_num;
    @ViewInject(R.id.rl_txjl)
    private RelativeLayout rl_txjl;
    @ViewInject(R.id.tv_byyg_num)
    private TextView tv_byyg_num;
    @ViewInject(R.id.rl_ygsymx)
    private RelativeLayout rl_ygsymx;
    @ViewInject(R.id.tv_syyg_num)
    private TextView tv_syyg_num;
    @ViewInject(R.id.iv_byyg)
    private ImageView iv_byyg;
    @ViewInject(R.id.iv_syyg)
    private ImageView iv_syyg;
    @ViewInject(R.id.iv_sywc)
    private ImageView iv_sywc;
    @ViewInject(R.id.tv_sywc_num)
    private TextView tv_sywc_num;
    @ViewInject(R.id.tv_jr_dds)
    private TextView tv_jr_dds;
    @ViewInject(R.id.tv_jr_ygsr)
    private TextView tv_jr_ygsr;
    @ViewInject(R.id.tv_zr_dds)
    private TextView tv_zr_dds;
    @ViewInject(R.id.tv_zr_ygsr)
    private TextView tv_zr_ygsr;
    @ViewInject(R.id.iv_jr_dds)
    private ImageView iv_jr_dds;
    @ViewInject(R.id.iv_jr_ygsr)
    private ImageView iv_jr_ygsr;
    @ViewInject(R.id.iv_zr_dds)
    private ImageView iv_zr_dds;
    @ViewInject(R.id.iv_zr_ygsr)
    private ImageView iv_zr_ygsr;
    /**
     * Null until onSuccess; onClick checks it before any info alert reads its text.
     */
    private ShouYiModel shouYiModel;
    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        iv_back.setOnClickListener(this);
        iv_byyg.setOnClickListener(this);
        iv_syyg.setOnClickListener(this);
        iv_sywc.setOnClickListener(this);
        iv_jr_dds.setOnClickListener(this);
        iv_jr_ygsr.setOnClickListener(this);
        iv_zr_dds.setOnClickListener(this);
        iv_zr_ygsr.setOnClickListener(this);
        rl_symx.setOnClickListener(this);
        rl_txjl.setOnClickListener(this);
        rl_ygsymx.setOnClickListener(this);
        // Requested last, after every listener is set.
        getShouYiDatas();
    }

    @Override
    public void onClick(View view) {
        // Back is tested first so it works before the data arrives; iv_back is also an ImageView,
        // so the null check below would otherwise swallow it.
        if(view == iv_back){
            finish();
        }else if(shouYiModel == null && view instanceof ImageView){
            // No figures yet (still loading, or the request failed): the info icons have no text.
        }else if(view == iv_byyg){
            // Each icon shows its figure's title with the matching explanation text from the
            // model, and the same dismiss label.
            AlertUtil.showShouYiTextAlert(this,"本月预估",shouYiModel.getByygText(),"我知道了");
        }else if(view == iv_syyg){
            AlertUtil.showShouYiTextAlert(this,"上月预估",shouYiModel.getSyygText(),"我知道了");
        }else if(view == iv_sywc){
            AlertUtil.showShouYiTextAlert(this,"上月完成",shouYiModel.getSywcText(),"我知道了");
        }else if(view == iv_jr_dds){
            AlertUtil.showShouYiTextAlert(this,"今日订单",shouYiModel.getJrddsText(),"我知道了");
        }else if(view == iv_jr_ygsr){
            AlertUtil.showShouYiTextAlert(this,"今日预估收入",shouYiModel.getJrsyText(),"我知道了");
        }else if(view == iv_zr_dds){
            AlertUtil.showShouYiTextAlert(this,"昨日订单",shouYiModel.getZrddsText(),"我知道了");
        }else if(view == iv_zr_ygsr){
            AlertUtil.showShouYiTextAlert(this,"昨日预估收入",shouYiModel.getZrsrText(),"我知道了");
        }else if(view == rl_symx){
            startActivity(new Intent(this,SymxActivity.class));
        }else if(view== rl_txjl){
            startActivity(new Intent(this,TxjlActivity.class));
        }else if(view== rl_ygsymx){
            startActivity(new Intent(this,YgsymxActivity.class));
        }
    }

    @Override
    public void onSuccess(Object object) {
        hideLoadingDialog();
        shouYiModel = (ShouYiModel) object;
        // The +"" concatenation hands setText a String, so a numeric getter value is shown as text
        // and not taken as a resource id by setText(int).
        tv_ljsy_num.setText(shouYiModel.getProfit()+"");
        tv_zhye_num.setText(shouYiModel.getBalance()+"");
        tv_byyg_num.setText(shouYiModel.getByyg()+"");
        tv_syyg_num.setText(shouYiModel.getSyyg()+"");
        tv_sywc_num.setText(shouYiModel.getSywc()+"");
        tv_jr_dds.setText(shouYiModel.getJrdds()+"");
        tv_jr_ygsr.setText(shouYiModel.getJrsy()+"");
        tv_zr_dds.setText(shouYiModel.getZrdds()+"");
        tv_zr_ygsr.setText(shouYiModel.getZrsr()+"");
    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        // Only the dialog is hidden; no message is shown, and the figures are left as they were.
        hideLoadingDialog();
    }
    private void getShouYiDatas(){
        // The dialog is hidden again in both onSuccess and onFail.
        showLoadingDialog();
        NetWorkRoute.getShowYi(this,this);
    }
}
