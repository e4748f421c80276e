/*
 * Shows the user's online service contact. When the widgets are set up it wires the buttons and
 * then requests the data, and onSuccess fills the views from the returned MyTutorModel. That model
 * is kept in dataM, which the copy, save-image and call handlers read, so each of them returns
 * early until a response has arrived. A call panel is opened by the header's right icon and hidden
 * again by a tap on the background or after dialing.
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
import com.ixmelia.lib.widget.MainHeadTitleView;
import com.lannetia.shengxinhui.model.MyTutorModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.UserInfo;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_online_service)
public class OnlineServiceActivity extends BaseActivity implements NetWorkCallBack {
    @ViewInject(R.id.nav)
    MainHeadTitleView mainHeadTitleView;
    @ViewInject(R.id.tv_tutor_copy)
    TextView tvCopy;
    @ViewInject(R.id.tv_tutor_add)
    TextView tvAdd;
    @ViewInject(R.id.tv_tutor_name)
    TextView tvName;
    @ViewInject(R.id.iv_tutor_head)
    ImageView ivHead;
    @ViewInject(R.id.tv_turor_wx)
    TextView tvWx;
    @ViewInject(R.id.iv_tutor_scan)
    ImageView ivScan;
    @ViewInject(R.id.bg_layout)
    View bg;
    @ViewInject(R.id.fl_call_frame)
    View viewCall;
    @ViewInject(R.id.fl_call)
    View btnCall;
    @ViewInject(R.id.tv_call_remark)
    TextView tvCallRemark;
    Context mContext;

    /**
     * Set only by onSuccess and stays null if the request fails, which is why every click handler
     * checks it first.
     */
    MyTutorModel dataM;

    @Override
    protected void initData() {

    }
    /**
     * This activity is both the context and the callback, and onSuccess and onFail each hide the
     * dialog shown here.
     */
    private void getOnlineService() {
        showLoadingDialog();
        NetWorkRoute.getOnlineService(this,this);
    }

    @Override
    public void onSuccess(Object data) {
        hideLoadingDialog();
        dataM=(MyTutorModel)data;
        // The avatar comes from the logged-in user's image path rather than from the response,
        // joined to the admin base address and cropped to a circle.
        Glide.with(this).load("http://api.backend.example/admin/"+ UserInfo.getInstance().user.getImageUri()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        tvName.setText(UserInfo.getInstance().getRoleName());
        tvWx.setText("微信号："+dataM.getWxNumber());

        Glide.with(this).load("http://api.backend.example/admin/"+dataM.getErwm()).into(ivScan);
        // Replaces the role name set just above, so the name view ends up showing the model's
        // title.
        tvName.setText(dataM.getFtitle());
        tvCallRemark.setText(dataM.getSaleRemarks());
    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        hideLoadingDialog();
        // The toast shows the error model's message; the msg argument is not used.
        AlertUtil.showToast(this,errorConnectModel.getMsg());
    }

    @Override
    protected void initWidgetActions() {
        // Stored before the listeners are created because the copy and save handlers use it as
        // their context.
        mContext=this;
        mainHeadTitleView.setRightIcon(R.mipmap.ic_phone_service);
        mainHeadTitleView.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewCall.setVisibility(View.VISIBLE);
            }
        });
        // Wraps the layout text so the underline covers the whole copy label, from index 0 to its
        // length.
        SpannableString spannableString=new SpannableString(tvCopy.getText());
        spannableString.setSpan(new UnderlineSpan(),0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCopy.setText(spannableString);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataM == null) return; // not loaded yet, or the request failed
                MyCommonUtils.copySucces(mContext,dataM.getWxNumber());
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataM == null) return;
                MyCommonUtils.saveImgToLocal(mContext,"http://api.backend.example/admin/"+dataM.getErwm());
            }
        });
        Context context=this;
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataM == null) return;
                MyCommonUtils.callPhone(context,dataM.getSaleTel());
                // The panel is closed only when data exists; with dataM still null the tap does
                // nothing and the panel stays open.
                viewCall.setVisibility(View.GONE);
            }
        });
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewCall.setVisibility(View.GONE);
            }
        });
        // Runs last, so the listeners are in place before any response can fill the views.
        getOnlineService();
    }


}
