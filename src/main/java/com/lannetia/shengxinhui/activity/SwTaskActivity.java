/*
 * Shows the detail screen for a single item in one of two modes chosen by the "type" extra: a
 * project that the user can accept, or an accepted task with a countdown, an upload step and an
 * outbound link. Every network request passes this activity as its callback, so all responses
 * arrive in onSuccess, which renders them or, after an accept, switches to task mode and fetches
 * again. The fields type, id, idTask, swDetailModel and imagesUris hold the state these steps
 * share. The register call in initWidgetActions pairs with the unregister in onDestroy, and a
 * running countdown is cancelled there too.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.adapter.GridAdapter;
import com.lannetia.shengxinhui.event.SharePermissionEvent;
import com.lannetia.shengxinhui.event.SwRefresh;
import com.lannetia.shengxinhui.model.SwDetailModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.MyJDUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.ShareUtil;

import de.greenrobot.event.EventBus;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sw_task)
public class SwTaskActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener {
    @ViewInject(R.id.btn_close)
    View btn_close;
    @ViewInject(R.id.btn_share)
    View btn_share;
    @ViewInject(R.id.btn_lqrw)
    Button btn_lqrw;
    @ViewInject(R.id.btn_upload)
    Button btn_upload;
    @ViewInject(R.id.btn_qw)
    Button btn_qw;
    @ViewInject(R.id.tl_qw)
    View tl_qw;
    @ViewInject(R.id.rv_pics)
    RecyclerView rv_pics;
    @ViewInject(R.id.cb_agreement)
    CheckBox cb_agreement;
    @ViewInject(R.id.iv_avatar)
    ImageView iv_avatar;

    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_num)
    TextView tv_num;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_cgl)
    TextView tv_cgl;
    @ViewInject(R.id.tv_weysf)
    TextView tv_weysf;
    @ViewInject(R.id.tv_rgjcwd)
    TextView tv_rgjcwd;
    @ViewInject(R.id.tv_jmfxm)
    TextView tv_jmfxm;
    @ViewInject(R.id.tv_tj_text)
    TextView tv_tj_text;
    @ViewInject(R.id.tv_qt_text)
    TextView tv_qt_text;
    @ViewInject(R.id.tv_bz)
    TextView tv_bz;

    @ViewInject(R.id.tv_cgl_bottom)
    TextView tv_cgl_bottom;
    @ViewInject(R.id.tv_count)
    TextView tv_count;
    @ViewInject(R.id.iv_user_agreement)
    TextView iv_user_agreement;

    /**
     * Image URLs for the viewer, kept in the same order as the attachments handed to the grid
     * adapter.
     */
    private ArrayList<String> imagesUris = new ArrayList<>();

    /**
     * Project id, read from the intent only in project mode and sent by both the detail request
     * and the accept request.
     */
    private String id;
    /**
     * The most recent response, null until the first success; the share and link buttons return
     * early while it is null.
     */
    private SwDetailModel swDetailModel;
    /**
     * "project" selects project mode; any other value, or none, selects task mode.
     */
    private String type;
    /**
     * Task id, taken from the intent in task mode or from the accept response.
     */
    private String idTask;

    @Override
    protected void initData() {
        // The same "id" extra fills either id or idTask depending on the mode, so initViewByType
        // must run after this to request with the right one.
        type = getIntent().getStringExtra("type");
        if ("project".equals(type)) {
            id = getIntent().getStringExtra("id");
        } else {
            idTask = getIntent().getStringExtra("id");
        }
    }

    GridAdapter adapter;

    @Override
    protected void initWidgetActions() {
        // Attachment thumbnails are laid out four per row.
        rv_pics.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GridAdapter(this);
        rv_pics.setAdapter(adapter);
        btn_close.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_lqrw.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        btn_qw.setOnClickListener(this);
        iv_user_agreement.setOnClickListener(this);
        // Registration is required for onEvent to receive the share dialog's requests.
        EventBus.getDefault().register(this);
        initViewByType();
        adapter.setOnItemClickListener(new GridAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(GridAdapter.GridViewHolder holder, SwDetailModel.Attaches attach, int position) {
                // The tapped grid position indexes imagesUris directly, and Glide loads each
                // page's URL into the viewer's image view.
                PhotoViewer.INSTANCE.setData(imagesUris)
                        .setCurrentPage(position)
                        .setImgContainer(rv_pics)
                        .setShowImageViewInterface((imageView, s) ->
                                Glide.with(SwTaskActivity.this).load(s).into(imageView)).start(SwTaskActivity.this);
            }
        });
    }
    /**
     * Sets button and section visibility for the current mode and starts its detail request;
     * onSuccess calls it again after an accept so the screen switches to task mode.
     */
    private void initViewByType(){
        if ("project".equals(type)) {
            getProjectInfo();
            btn_share.setVisibility(View.GONE);
            btn_lqrw.setVisibility(View.VISIBLE);
            tl_qw.setVisibility(View.GONE);
        } else {
            getSwTaskInfo();
            btn_share.setVisibility(View.VISIBLE);
            btn_lqrw.setVisibility(View.GONE);
            tl_qw.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object model) {
        hideLoadingDialog();
        swDetailModel = (SwDetailModel) model;
        // The accept response is recognised by its API name. It supplies the new task id, and the
        // mode switch then requests the task details, whose response comes back here and takes the
        // display branch.
        if ("wd/swzq/acceptTask".equals(swDetailModel.getApiName())) {
            Log.e("laile laodi", "onSuccess: getTaskId" + swDetailModel.getTaskId() );
            idTask = swDetailModel.getTaskId();
            type = "task";
            initViewByType();
        } else {
            if ("project".equals(type)) {
                displayProjectUi();
            } else {
                displayTasktUi();
            }
        }
    }

    private void displayProjectUi() {
        List<SwDetailModel.Attaches> attacheses = swDetailModel.getAttaches();
        for (SwDetailModel.Attaches atta : attacheses) {
            // One URL is added per attachment, in grid order, so the grid position passed to the
            // photo viewer picks the matching image; displayTasktUi fills the list the same way.
            imagesUris.add("http://api.sample.example/xyy-admin/" + atta.getAttachUri());
        }
        adapter.addData(swDetailModel.getAttaches());
        tv_name.setText("" + swDetailModel.getTitle());
        tv_num.setText("" + swDetailModel.getAmount());
        // Both labels combine a fixed prefix with values from the model; the duration is reported
        // in hours and the success rate as a percentage.
        tv_time.setText("审核时长" + swDetailModel.getDuration()+"小时");
        tv_cgl.setText("审核成功率" + swDetailModel.getAcceptCount() +"%");
        tv_tj_text.setText("" + swDetailModel.getIntro());
        tv_qt_text.setText( "" + swDetailModel.getConditions());
        tv_bz.setText("" + swDetailModel.getContent());
        tv_cgl_bottom.setText(swDetailModel.getAcceptCount()+"%");
        tv_count.setText(""+swDetailModel.getFinishedCount());
        Glide.with(this).load("http://api.sample.example/xyy-admin/" + swDetailModel.getTitlepic())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5))).into(iv_avatar);
        // The safety tips arrive as comma-separated codes, and each of "1", "2" and "3" marks one
        // view with a check icon. For example "1,3" marks tv_weysf and tv_jmfxm; other codes are
        // ignored, and unlisted views keep their current drawable.
        if (!TextUtils.isEmpty(swDetailModel.getSafetyTips())) {
            String[] tips = swDetailModel.getSafetyTips().split(",");
            Drawable drawable = getResources().getDrawable(R.mipmap.ck_sel_login);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here, or the
            // icon would draw with zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            for (String tip : tips) {
                if (tip.equals("1")) {
                    tv_weysf.setCompoundDrawables(drawable, null, null, null);
                }
                if (tip.equals("2")) {
                    tv_rgjcwd.setCompoundDrawables(drawable, null, null, null);
                }
                if (tip.equals("3")) {
                    tv_jmfxm.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }

    private void displayTasktUi() {
        // The list is emptied first so a second response does not add duplicate URLs that no
        // longer match grid positions.
        imagesUris.clear();
        for (SwDetailModel.Attaches atta : swDetailModel.getAttaches()) {
            imagesUris.add("http://api.sample.example/xyy-admin/" + atta.getAttachUri());
        }
        adapter.addData(swDetailModel.getAttaches());
        tv_name.setText("" + swDetailModel.getTitle());
        tv_num.setText("" + swDetailModel.getAmount());
        long creatTime = strToDateLong(swDetailModel.getCreateTime());
        long currentTiem = System.currentTimeMillis();
        LogUtil.logError("creatTime = " + creatTime);
        LogUtil.logError("currentTiem = " + currentTiem);
        LogUtil.logError("currentTiem - creatTime = " + (currentTiem - creatTime));
        // The remaining time is the creation time plus timeLen seconds, minus now. For example,
        // with timeLen "3600" and creation ten minutes ago, it counts down from 3,000,000 ms, and
        // the first tick shows "00:50:00".
        timer = new CountDownTimer(creatTime + Integer.valueOf(swDetailModel.getTimeLen()) * 1000 - currentTiem, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick, one second apart, rewrites the label with the remaining time
                // formatted by generateTime.
                tv_time.setText("" + generateTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        tv_cgl.setText("审核成功率" + swDetailModel.getAcceptCount() +"%");
        tv_tj_text.setText("" + swDetailModel.getIntro());
        tv_qt_text.setText( "" + swDetailModel.getConditions());
        tv_bz.setText("" + swDetailModel.getContent());
        tv_cgl_bottom.setText(swDetailModel.getAcceptCount()+"%");
        tv_count.setText(""+swDetailModel.getFinishedCount());
        Glide.with(this).load("http://api.sample.example/xyy-admin/" + swDetailModel.getTitlepic())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5))).into(iv_avatar);
        if (!TextUtils.isEmpty(swDetailModel.getSafetyTips())) {
            String[] tips = swDetailModel.getSafetyTips().split(",");
            Drawable drawable = getResources().getDrawable(R.mipmap.ck_sel_login);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            for (String tip : tips) {
                if (tip.equals("1")) {
                    tv_weysf.setCompoundDrawables(drawable, null, null, null);
                }
                if (tip.equals("2")) {
                    tv_rgjcwd.setCompoundDrawables(drawable, null, null, null);
                }
                if (tip.equals("3")) {
                    tv_jmfxm.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }

    private void getProjectInfo() {
        showLoadingDialog();
        NetWorkRoute.getSwMoneyInfo(this, id, this);
    }

    private void getSwTaskInfo() {
        showLoadingDialog();
        NetWorkRoute.getSwTaskInfo(this, idTask, this);
    }

    private void acceptTask() {
        showLoadingDialog();
        // The accepted project is identified by id; the response carries the task id that task
        // mode needs.
        NetWorkRoute.acceptTask(this, id, this);
    }

    @Override
    public void onFail(String errorMsg, ErrorConnectModel errorConnectModel) {
        hideLoadingDialog();
        // The toast text comes from the error model, not from errorMsg.
        AlertUtil.showToast(this, errorConnectModel.getMsg());
    }

    @Override
    public void onClick(View v) {
        if (v == btn_close) {
            finish();
        } else if (v == btn_share) {
            if (swDetailModel == null) {
                return;
            }
            // Shares plain text made of the title and the model's URL on two lines.
            String text = "任务：" + swDetailModel.getTitle() + "\n链接：" + swDetailModel.getUrl();
            new ShareUtil(this, "sw", text).show();
        } else if (v == btn_lqrw) {
            // Accepting, uploading and opening the link each require the agreement checkbox to be
            // ticked first, and each shows the same toast otherwise.
            if (!cb_agreement.isChecked()) {
                AlertUtil.showToast(this, "请同意隐私协议");
                return;
            }
            acceptTask();
        } else if (v == btn_upload) {
            if (cb_agreement.isChecked()) {
                Intent intent = new Intent(this, SwUoloadDataActivity.class);
                intent.putExtra("id", idTask);
                // Request code 100 links this launch to the check in onActivityResult.
                startActivityForResult(intent, 100);
            } else {
                AlertUtil.showToast(this, "请同意隐私协议");
            }
        } else if (v == btn_qw) {
            if (!cb_agreement.isChecked()) {
                AlertUtil.showToast(this, "请同意隐私协议");
                return;
            }
            if (swDetailModel == null) {
                return;
            }
            // Opens the model's URL through MyJDUtil, after the same agreement check and a null
            // guard on the model.
            MyJDUtil.openJDByLink(this, swDetailModel.getUrl());
        } else if (v == iv_user_agreement) {
            WebActivity.openWeb(this, "http://api.sample.example/xyy-admin/uploadfile/fwxyyszc/yinsi.html", "隐私协议");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the upload screen is handled; a "res" extra of "close"
        // ends this screen as well.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String res = bundle.getString("res");
            if ("close".equals(res)) {
                finish();
            }
        }
    }


    /**
     * 时间格式化
     */
    public String generateTime(long time) {
        // The time is split into whole hours, minutes and seconds, truncating any leftover
        // milliseconds. For example 3,725,000 ms gives 3725 s, which prints as "01:02:05"; hours
        // are not wrapped at 24.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ?
                String.format("%02d:%02d:%02d", hours, minutes, seconds) :
                String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public long strToDateLong(String strDate) {
        // The pattern has no zone, so the time is read in the device's default time zone; the
        // result is epoch milliseconds, which the countdown compares with
        // System.currentTimeMillis.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date date = formatter.parse(strDate, pos);
        return date.getTime();
    }

    /**
     * Created only when task details are displayed, so it can still be null in onDestroy.
     */
    CountDownTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logError("onDestroy");
        if (timer != null) {
            // Cancelling stops ticks from writing to the views of a destroyed activity.
            timer.cancel();
        }
        // A refresh event is posted to other subscribers each time this screen is destroyed.
        EventBus.getDefault().post(new SwRefresh());
        EventBus.getDefault().unregister(this);
    }

    /** The share dialog's buttons ask through this event; the task is shared as text, which needs no storage permission. */
    public void onEvent(SharePermissionEvent event) {
        // The listener is told the request succeeded, using request code 100 and an empty list.
        event.permissionListener.onSucceed(100, new ArrayList<>());
    }
}
