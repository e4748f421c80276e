/*
 * Converts text entered by the user into a promotion link through NetWorkRoute.getSYZL, then lets
 * the user copy, share or open the result. The screen has two states held in nTap: 0 shows the
 * input panel and a convert button, and 1 shows the result panel, the commission and a share
 * button. loadUI redraws everything from that field, so nTap must be changed before it is called.
 * bIsCanTouch gates the main button and is set both by loadUI and by the text watcher. The
 * activity is its own click and network callback, and the TurnUrlModel kept in model after a
 * success feeds the buy button.
 */
package com.lannetia.shengxinhui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.widget.MainHeadTitleView;
import com.lannetia.shengxinhui.listener.MyTextWatcher;
import com.lannetia.shengxinhui.model.TurnUrlModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.MyJDUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.ShareUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_turn_chain)
public class TurnChainActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener {

    private int nTap = 0;//0:待转链 1：转链成功
    /**
     * Stays false until the input has text or a conversion has succeeded; while it is false, the
     * main button ignores clicks.
     */
    private boolean bIsCanTouch = false;
    @ViewInject(R.id.nav)
    MainHeadTitleView mMainHead;
    @ViewInject(R.id.iv_turn_icon)
    ImageView ivTurnIcon;
    @ViewInject(R.id.tv_turn_dec)
    TextView tvTurnIconDec;
    @ViewInject(R.id.rl_turn_before)
    RelativeLayout rlBefore;
    @ViewInject(R.id.rl_turn_finash)
    RelativeLayout rlFinash;
    @ViewInject(R.id.et_turn_info)
    EditText etInfo;
    @ViewInject(R.id.btn_turn)
    Button btnTurn;
    @ViewInject(R.id.ll_turn_delete)
    LinearLayout llDelete;
    @ViewInject(R.id.btn_copy)
    Button btnCopy;
    @ViewInject(R.id.btn_buy)
    Button btnBuy;
    @ViewInject(R.id.tv_commission)
    TextView tvCommission;

    private void loadUI() {
        // State 0 dims the button to alpha 100 but leaves bIsCanTouch alone, so whether the button
        // accepts clicks still depends on the text watcher.
        if (nTap == 0) {
            ivTurnIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_turn_link_red));
            tvTurnIconDec.setText("待转链");
            tvTurnIconDec.setTextColor(getResources().getColor(R.color.purple_500));
            etInfo.setFocusable(true);
            rlBefore.setVisibility(View.VISIBLE);
            rlFinash.setVisibility(View.GONE);
            btnTurn.getBackground().setAlpha(100);
            btnTurn.setText("转换成我的推广链接");

        } else {
            ivTurnIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_turn_link));
            tvTurnIconDec.setText("转链成功");
            tvTurnIconDec.setTextColor(getResources().getColor(R.color.black_balance));
            etInfo.clearFocus();
            rlBefore.setVisibility(View.GONE);
            rlFinash.setVisibility(View.VISIBLE);
            bIsCanTouch = true;
            btnTurn.getBackground().setAlpha(255);
            btnTurn.setText("立即分享");
        }
    }

    public void addTextWatcher() {
        etInfo.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from code, so it also fires when
                // onSuccess writes the result and when the delete button clears the field.
                if (etInfo.getText().length() > 0) {
                    btnTurn.getBackground().setAlpha(255);
                    bIsCanTouch = true;
                } else {
                    btnTurn.getBackground().setAlpha(100);
                    bIsCanTouch = false;
                }
            }

        });
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initWidgetActions() {
        mMainHead.setRightText("教程");
        final Context c = this;
        mMainHead.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(c, TurnTeachActivity.class));
            }
        });
        loadUI();
        addTextWatcher();
        btnTurn.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        llDelete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (btnTurn.getId() == v.getId()) {
            if (!bIsCanTouch)
                return;
            // State 0 sends the input for conversion; state 1 shares whatever the field shows now,
            // which after a success is the converted text.
            if (nTap == 0) {
                showLoadingDialog();
                urlBefore = etInfo.getText().toString();
                NetWorkRoute.getSYZL(this, etInfo.getText().toString(), this);
            } else {
                ShareUtil share = new ShareUtil(this, "", "");
                share.sendWxFriendText(etInfo.getText().toString(), 0);
            }
        } else if (btnCopy.getId() == v.getId()) {
            //复制
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(etInfo.getText());
            AlertUtil.showToast(this, "复制成功");
        } else if (btnBuy.getId() == v.getId()) {
            // Opening tries three routes in order: the app checked by cheakJDPackage, then a
            // WeChat mini program if cheakWXPackage passes, then a plain link. model is only
            // assigned in onSuccess, so all three routes need a successful conversion first.
            if (MyJDUtil.getInstance().cheakJDPackage(this)) {
                MyJDUtil.getInstance().openJDAPP(this, model.getShortURL());//京东shortURL
            } else {
                if (MyJDUtil.getInstance().cheakWXPackage(this)) {
                    // Uri.encode escapes the short URL so that its own ? and & characters stay
                    // inside the spreadUrl value instead of splitting the query.
                    String path = "pages/union/proxy/proxy?spreadUrl=" + Uri.encode(model.getShortURL()) + "&EA_PTAG=4100363252";
                     IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");//WX_APPID

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "gh_45b306365c3d"; // 填小程序原始id
                    req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                } else {
                    MyJDUtil.getInstance().openJDByLink(this, model.getShortURL());//京东shortURL
                }


            }
        } else if (llDelete.getId() == v.getId()) {
            // Clearing the text first makes the watcher disable the button, and loadUI then
            // returns the screen to the input state.
            etInfo.setText("");
            nTap = 0;
            loadUI();
        }
    }

    @Override
    public void onSuccess(Object o) {
        hideLoadingDialog();
        // loadUI runs before setText, so the watcher then sets bIsCanTouch from the returned show
        // text; an empty show text leaves the share button disabled.
        nTap = 1;
        loadUI();
        model = (TurnUrlModel) o;
        etInfo.setText(model.getShowText());
        tvCommission.setText(String.valueOf(model.getCommission()));
    }

    @Override
    public void onFail(String msg, ErrorConnectModel model) {
        hideLoadingDialog();
        // This model is the error parameter, which hides the field of the same name, so the toast
        // shows the server message and nothing from the last conversion.
        AlertUtil.showToast(this, model.getMsg());
    }

    TurnUrlModel model;
    private String urlBefore = "";//转链之前
}
