/*
 * Lets the user enter or scan a referral code and passes it on to registration. Typing toggles a
 * clear icon. The scan button asks for camera permission and launches a scanner activity. A scan
 * result that comes back is cut to its last six characters, put in the field and looked up on the
 * server, and onSuccess fills in the referrer's avatar and name from that answer. The next button
 * saves whatever the field holds through SharedpreferencesUtil and opens RegisterActivity, which
 * reads that value back when it submits the registration.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.listener.MyTextWatcher;
import com.lannetia.shengxinhui.model.ReferenceInfoModle;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.yxing.ScanCodeConfig;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_references)
public class ReferencesActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener {

    @ViewInject(R.id.iv_nav_back)
    private ImageView ivBack;
    @ViewInject(R.id.edit_references)
    private EditText etCode;
    @ViewInject(R.id.iv_references_input_delete)
    private ImageView ivDelete;
    @ViewInject(R.id.iv_references_input_soma)
    private ImageView ivSCan;
    @ViewInject(R.id.fl_references_next)
    private FrameLayout conNext;
    @ViewInject(R.id.lo_references_info)
    private RelativeLayout conInfo;
    @ViewInject(R.id.iv_reference_head)
    private ImageView ivHead;
    @ViewInject(R.id.tv_references_name)
    private TextView tvName;

    /**
     * Holds the code taken from a scan result and is set only in onActivityResult; the next button
     * reads the field itself, so edits typed after a scan take effect.
     */
    private String sCode = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        ivBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivSCan.setOnClickListener(this);
        conNext.setOnClickListener(this);
        addTextWatcher();

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ivBack.getId()){
            finish();
        }else if(v.getId() == ivDelete.getId()){
            etCode.setText("");
        }else if(v.getId() == ivSCan.getId()){
            // Style -1 is passed straight to ScanCodeConfig.setStyle, and the scanner's result
            // comes back through onActivityResult.
            startScan(-1, MyScanCodeActivity.class);
        }else if(v.getId() == conNext.getId()){
            // Stores the field exactly as typed, even when it is empty; RegisterActivity replaces
            // an empty stored code with a fixed default before registering.
            SharedpreferencesUtil.setReferralCode(ReferencesActivity.this , etCode.getText().toString());
            startActivity(new Intent(this , RegisterActivity.class));
        }
    }

     public void addTextWatcher(){
        etCode.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear icon; once the field is emptied the icon is
                // hidden and the hint is set again from R.string.company.
                if(etCode.getText().toString().length()>0){
                    ivDelete.setVisibility(View.VISIBLE);
                }else{
                    ivDelete.setVisibility(View.GONE);
                    etCode.setHint(getResources().getString(R.string.company));
                }
            }
        });
    }

    @Override
    public void onSuccess(Object responseInfo) {
        // Closes the dialog opened by getReferencesInfo before the response type is checked, so it
        // closes for any response.
        hideLoadingDialog();
        if(responseInfo instanceof ReferenceInfoModle){
            ReferenceInfoModle model = (ReferenceInfoModle)responseInfo;
            Log.e("References" , "onSuccess: "+model.getNickname() );
            // The info panel becomes visible as soon as a ReferenceInfoModle arrives, even if its
            // image or name is blank.
            conInfo.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(model.getImage_uri())){
                // The avatar is center-cropped and then given rounded corners of 5 pixels; with no
                // image URI the previous image stays in place.
                Glide.with(this).load(model.getImage_uri())
                        .apply(new RequestOptions()
                                .transforms(new CenterCrop(), new RoundedCorners(5)))
                        .into(ivHead);
            }
            String name = "";
            if(!TextUtils.isEmpty(model.getNickname()+"")){
                name = model.getNickname()+"";
            }
            tvName.setText(name);
        }
    }

    @Override
    public void onFail(String result, ErrorConnectModel errorConnectModel) {
        // Only closes the loading dialog; the info panel keeps whatever it showed before.
        hideLoadingDialog();
    }

    /**
     * 查询分销商信息
     */
    private void getReferencesInfo(){
        // Shows the dialog first. This activity is the callback, so its onSuccess or onFail hides
        // the dialog again.
        showLoadingDialog();
        NetWorkRoute.getReferencesInfo(this , etCode.getText().toString() , this);
    }

    private void startScan(final int style, final Class mClass) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one combined Permission for the camera request. The scanner
        // starts only if that permission is granted; a denial or an error does nothing.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(Permission permission) {
                if (permission.granted) {
                    ScanCodeConfig.create(ReferencesActivity.this)
                            // 设置扫码类型
                            .setStyle(style)
                            // 是否播放扫码声音
                            .setPlayAudio(true)
                            // 构造配置参数
                            .buidler()
                            .start(mClass);
                }
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 that carries an Intent is handled; any other
        // result leaves the field untouched.
        if (resultCode == RESULT_OK && requestCode== 1 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String codeUrl = bundle.getString("code");
                Log.e("onActivityResult" , "onActivityResult: "+ String.format("%s%s", "结果： ", codeUrl));
                if (codeUrl == null) {
                    return;
                }
                // 取扫码结果的后六位作为推荐码
                sCode = codeUrl.substring(Math.max(0, codeUrl.length()-6) , codeUrl.length());
                // Empty only when the scan returned an empty string; otherwise the code is shown
                // in the field and looked up at once.
                if(!sCode.isEmpty()){
                    etCode.setText(sCode);
                    getReferencesInfo();
                }
            }
        }
    }
}
