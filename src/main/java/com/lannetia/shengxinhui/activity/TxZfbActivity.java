/*
 * Withdrawal form for shop or trial earnings. The balance and the type arrive as intent extras.
 * The user enters an account name, a Zfb account and an amount, and the post button sends them
 * through NetWorkRoute.shopTxZfb. One completion flag per field is kept up to date by text
 * watchers and by the fill-all action, and cheakButton turns the three flags into bIsCanTouch and
 * the button's opacity. The activity is its own click listener and network callback: a
 * LoginSMSModel reply ends it with RESULT_OK, while a failure shows the server message.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.listener.MyTextWatcher;
import com.lannetia.shengxinhui.model.LoginSMSModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.UserInfo;

import java.util.StringTokenizer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tx_zfb)
public class TxZfbActivity extends BaseActivity implements View.OnClickListener , NetWorkCallBack {
    private static final String Zero = "0";
    private static final String Period = ".";
    private static final int DEFAULT_DECIMAL_DIGITS = 2;
    @ViewInject(R.id.iv_tx_icon)
    ImageView ivTxIcon;
    @ViewInject(R.id.tv_tx_value)
    TextView tvTxValue;
    @ViewInject(R.id.tv_tx_dec)
    TextView tvTxDec;
    @ViewInject(R.id.tv_ktx_price)
    TextView tvKtx;
    @ViewInject(R.id.tv_all_ktx)
    TextView tvAll;
    @ViewInject(R.id.et_price)
    EditText edPrice;
    @ViewInject(R.id.btn_post)
    Button btnPost;
    @ViewInject(R.id.et_name)
    EditText edName;
    @ViewInject(R.id.et_zfb)
    EditText edZfb;
    /**
     * bIsCanTouch records whether all three flags were set at the last cheakButton call; the post
     * click checks only this flag, not the fields themselves.
     */
    Boolean bIsCanTouch = false;
    Boolean bFinashName = false;
    Boolean bIsFinashZFB = false;
    Boolean bFinashPrice = false;
    String sType,sValue,sDec;
    public static final int RESULT_CLOSE = 100;
    /**
     * bIsAll and allValue remember a fill-all: allValue is the whole-unit part written into the
     * amount field, and any edit that makes the field differ from it undoes the fill.
     */
    Boolean bIsAll = false;
    String allValue = "";
    @Override
    protected void initData() {
        // Both extras are read as strings; sType is dereferenced in initWidgetActions, so the type
        // extra must be present.
        sType = getIntent().getStringExtra("type");
        sValue = getIntent().getStringExtra("value");
    }

    @Override
    protected void initWidgetActions() {
        // Type "0" selects the shop icon and shop-earnings label; any other value gets the
        // trial-play ones.
        if (sType.equals("0")){
            ivTxIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_cash_shop));
            tvTxDec.setText("商城收益（元）");
        }else{
            ivTxIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_cash_sw));
            tvTxDec.setText("试玩收益（元）");
        }
        tvTxValue.setText(sValue);
        // The withdrawable label starts at the full balance, and only the fill-all action lowers
        // it to the leftover fraction.
        tvKtx.setText(sValue);
        tvAll.setOnClickListener(this);
        btnPost.setOnClickListener(this);

        // Prefilling happens before addTextWatcher, so these setText calls fire no watcher and the
        // name and account flags must be set by hand.
        if (UserInfo.getInstance().isBindZfb()){
            edName.setText(""+UserInfo.getInstance().user.getZfbName());
            edZfb.setText(""+UserInfo.getInstance().user.getZfbNumber());
            bFinashName = true;
            bIsFinashZFB = true;
        }

        cheakButton();
        addTextWatcher();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvAll.getId()){
            String balance = sValue;
            // A balance whose text starts with "0", such as "0.85", is under one unit and is
            // refused; the check is on the text, not on a parsed number.
            if (balance.startsWith("0")){
                AlertUtil.showToast(TxZfbActivity.this , "当前余额不足1元！");
                return;
            }

            // The amount field gets only the whole part and the label shows what stays behind,
            // e.g. "12.34" fills "12" and shows "0.34". setText runs the price watcher before
            // bIsAll and allValue are set here, so that watcher call sees the previous fill-all
            // state.
            if (balance.contains(".")){
                StringTokenizer stringTokenizer = new StringTokenizer(balance, ".");
                String sleft = stringTokenizer.nextToken();
                String sright = stringTokenizer.nextToken();
                edPrice.setText(sleft);
                allValue = sleft;
                tvKtx.setText("0."+sright);
            }

            bIsAll = true;
            bFinashPrice = true;
            cheakButton();
        }else if (v.getId() == btnPost.getId()){
            Log.e("1111", "bIsCanTouch: bIsCanTouch"+bIsCanTouch );
            // Clicks while the form is incomplete are ignored; the dimmed button stays clickable
            // and is only made translucent.
            if (bIsCanTouch){
                showLoadingDialog();
                // The raw field text is sent, so the amount is whatever the price watcher left in
                // the field; both callbacks hide the loading dialog.
                NetWorkRoute.shopTxZfb(this ,edName.getText().toString() , edZfb.getText().toString(), edPrice.getText().toString() , sType,this);
            }else {
                return;
            }
        }
    }

    /**
     * Alpha 255 shows the button fully opaque when ready, and 100 dims it otherwise.
     */
    private void cheakButton(){
        if (bFinashName && bIsFinashZFB && bFinashPrice){
            bIsCanTouch = true;
            btnPost.getBackground().setAlpha(255);
        }else {
            bIsCanTouch = false;
            // The amount stays filled while its field holds text, typed before the other fields too.
            bFinashPrice = edPrice.getText().length() > 0;
            btnPost.getBackground().setAlpha(100);
        }
    }

    public void addTextWatcher(){
        edName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edName.getText().toString().length() > 0){
                    bFinashName = true;
                }else {
                    bFinashName = false;
                }
                cheakButton();
            }
        });

        edZfb.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edZfb.getText().toString().length() > 0){
                    bIsFinashZFB = true;
                }else {
                    bIsFinashZFB = false;
                }
                cheakButton();
            }
        });

        // Runs on every amount edit, including its own replacements: changing s inside
        // afterTextChanged calls this method again, so the rules below repeat until the text stops
        // changing.
        edPrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edPrice.getText().toString().length() > 0){
                    bFinashPrice = true;
                }else {
                    bFinashPrice = false;
                }

                if (bIsAll){
                    // Typing anything other than the filled whole part restores the full balance
                    // in the label and forgets the fill.
                    if (!edPrice.getText().toString().equals(allValue)){
                        tvKtx.setText(sValue);
                        allValue = "";
                        bIsAll = false;
                    }
                }

                try {
                    String temp = s.toString();
                    if(temp.trim().equals(".")){
                        s.replace(0, s.length(), "0");
                    }
                    // 含有小数点时去掉最后一个字符
                    if(temp.contains(".")){
                        // With a point present the last character is dropped and the watcher runs
                        // again on the shorter text, e.g. "1.5" becomes "1." and then "1", so the
                        // field ends with no point.
                        s.replace(0, s.length(), temp.substring(0, s.length() - 1));
                    }
                    // 如果第一个字符是0且后面跟随的不是小数点就置0
                    if (temp.startsWith("0")) {
                        // A leading zero followed by a digit collapses the whole field to "0",
                        // e.g. "05" becomes "0".
                        if ((temp.trim().length() > 1) && (!temp.substring(1, 2).equals("."))) {
                            s.replace(0, s.length(), "0");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                cheakButton();
            }
        });
    }

    @Override
    public void onSuccess(Object o) {
        hideLoadingDialog();
        // Only a LoginSMSModel reply counts as success; any other object just hides the dialog and
        // leaves the form open.
        if (o instanceof LoginSMSModel){
            Intent intent = new Intent();
            setResult(RESULT_OK,intent.putExtra("res","close"));
            finish();
        }
    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        hideLoadingDialog();
        // The toast shows the error model's message, not msg.
        AlertUtil.showToast(TxZfbActivity.this , errorConnectModel.getMsg());
    }
}
