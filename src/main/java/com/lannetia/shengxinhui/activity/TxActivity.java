/*
 * Shows a page whose description text is fetched with NetWorkRoute.shopTxwa when the screen
 * starts. The type and value intent extras are kept and passed on when the user taps rl_zfb, which
 * opens TxZfbActivity for a result. If that screen returns OK with res equal to close, this
 * activity finishes too.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.model.TxModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//提现页面
@ContentView(R.layout.activity_tx)
public class TxActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_zfb)
    View rl_zfb;
    @ViewInject(R.id.tv_tx_dec)
    TextView tv_tx_dec;

    String sDec;
    String sType;
    String sValue;

    @Override
    protected void initData() {
        sType = getIntent().getStringExtra("type");
        sValue = getIntent().getStringExtra("value");

        showLoadingDialog();
        final Context con = this;
            NetWorkRoute.shopTxwa(this, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object o) {
                    hideLoadingDialog();
                    TxModel txModel = (TxModel) o;
                    // Concatenating with an empty string turns the returned value into text, and a
                    // null value becomes the word null.
                    tv_tx_dec.setText(""+txModel.getTxwa());
                }

                @Override
                public void onFail(String msg, ErrorConnectModel model) {
                    hideLoadingDialog();
                    AlertUtil.showToast(con,model.getMsg());
                }
            });

    }

    @Override
    protected void initWidgetActions() {
            rl_zfb.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(rl_zfb == v){
            //显示修改ID
            Intent it = new Intent(this, TxZfbActivity.class);
            it.putExtra("type",sType);
            it.putExtra("value",sValue);
            // Request code 100 is what onActivityResult checks, so both must change together.
            startActivityForResult(it, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == RESULT_OK){
            String sRes = data.getExtras().getString("res");
            // Comparing from the literal side means a missing res extra does not match and leaves
            // this screen open.
            if("close".equals(sRes)){
                finish();
            }
        }
    }
}
