/*
 * Shows the user's tutor contact: an avatar, a name, a WeChat number and a QR image fetched from
 * the server. initWidgetActions wires the copy and save actions first and then starts the request.
 * onSuccess stores the reply in dataM and fills the views using Glide and plain text. Both click
 * handlers read dataM, so they do nothing until a request has succeeded.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.model.MyTutorModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.UserInfo;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的导师
 */
@ContentView(R.layout.activity_goup_tutor)
public class GoUpTutorActivity extends BaseActivity implements NetWorkCallBack {

    @ViewInject(R.id.iv_tutor_head)
    ImageView ivHead;
    @ViewInject(R.id.iv_tutor_scan)
    ImageView ivScan;
    @ViewInject(R.id.tv_tutor_name)
    TextView tvName;
    @ViewInject(R.id.tv_turor_wx)
    TextView tvWx;
    @ViewInject(R.id.tv_tutor_copy)
    TextView tvCopy;
    @ViewInject(R.id.tv_tutor_add)
    TextView tvAdd;
    MyTutorModel dataM;
    Context mContext;

    private void getOnlineService() {
        showLoadingDialog();
        NetWorkRoute.getOnlineService(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(Object object) {
        hideLoadingDialog();
        // The callback result is cast to MyTutorModel; dataM is what the copy and save buttons
        // read later.
        dataM = (MyTutorModel) object;
        // The avatar comes from the logged-in user's image in UserInfo, not from the tutor reply,
        // and is cropped to a circle.
        Glide.with(this).load("http://api.demo-server.example/static/" + UserInfo.getInstance().user.getImageUri())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        tvName.setText(UserInfo.getInstance().getRoleName());//设置名称
        tvWx.setText("微信号：" + dataM.getWxNumber());
        Glide.with(this).load("http://api.demo-server.example/static/" + dataM.getErwm()).into(ivScan);
        // Runs after the role name is set, so the name view ends up showing the reply's ftitle.
        tvName.setText(dataM.getFtitle());
    }

    @Override
    public void onFail(String msg, ErrorConnectModel error) {
        hideLoadingDialog();
        AlertUtil.showToast(this, error.getMsg());

    }

    @Override
    protected void initWidgetActions() {
        mContext = this;
        SpannableString spanString = new SpannableString("复制微信号");
        UnderlineSpan span = new UnderlineSpan();
        // The underline spans the whole label, from 0 to its length.
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCopy.setText(spanString);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataM == null) return; // not loaded yet, or the request failed
                MyCommonUtils.copySucces(mContext, dataM.getWxNumber());
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataM == null) return;
                // The QR image path from the reply is joined to the same static base that is used
                // to display it.
                MyCommonUtils.saveImgToLocal(mContext, "http://api.demo-server.example/static/" + dataM.getErwm());
            }
        });
        // Started last, once both handlers are in place.
        getOnlineService();
    }
}
