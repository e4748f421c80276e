/*
 * Daily check-in screen for a seven-day week. initWidgetActions calls sign(), which checks the
 * user in for today. If that succeeds, signdata() fetches the week as a NewSignModel, finds
 * today's index and calls loadUi, which fills the header and then loadSignUi to style the seven
 * day tiles. Past days that were not signed get a click handler that offers a make-up check-in
 * costing KcidNum; when it succeeds, signdata() runs again and redraws the tiles. The seven tile
 * lists built in initData are parallel, so index i in each refers to the same day.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.model.NewSignModel;
import com.lannetia.shengxinhui.model.SignTodayModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_sign_in)
public class NewSignInActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only in signdata's success callback; loadSignUi and getSignState read it, so they must
     * not run before the first fetch succeeds.
     */
    private NewSignModel newSignModel;
    @ViewInject(R.id.iv_finish_sign)
    private TextView tvFinishSign;
    @ViewInject(R.id.iv_next_sign)
    private TextView tvNextSign;
    @ViewInject(R.id.tv_sgin_total)
    private TextView tvTotal;
    @ViewInject(R.id.tv_sign_ruler)
    private TextView tvRuler;
    @ViewInject(R.id.iv_head_sigin)
    private ImageView ivHead;
    @ViewInject(R.id.activity_new_sign_in_back)
    private ImageView activity_new_sign_in_back;
    @ViewInject(R.id.fl_day_1)
    private FrameLayout flDay1;
    @ViewInject(R.id.tv_day_1)
    private TextView tvDay1;
    @ViewInject(R.id.v_bg_cur_1)
    private View vBgCur1;
    @ViewInject(R.id.v_bg_bu_1)
    private View vBgBu1;
    @ViewInject(R.id.tv_day_1_dec)
    private TextView tvDec1;
    @ViewInject(R.id.fl_day_2)
    private FrameLayout flDay2;
    @ViewInject(R.id.tv_day_2)
    private TextView tvDay2;
    @ViewInject(R.id.v_bg_cur_2)
    private View vBgCur2;
    @ViewInject(R.id.v_bg_bu_2)
    private View vBgBu2;
    @ViewInject(R.id.tv_day_2_dec)
    private TextView tvDec2;
    @ViewInject(R.id.fl_day_3)
    private FrameLayout flDay3;
    @ViewInject(R.id.tv_day_3)
    private TextView tvDay3;
    @ViewInject(R.id.v_bg_cur_3)
    private View vBgCur3;
    @ViewInject(R.id.v_bg_bu_3)
    private View vBgBu3;
    @ViewInject(R.id.tv_day_3_dec)
    private TextView tvDec3;
    @ViewInject(R.id.fl_day_4)
    private FrameLayout flDay4;
    @ViewInject(R.id.tv_day_4)
    private TextView tvDay4;
    @ViewInject(R.id.v_bg_cur_4)
    private View vBgCur4;
    @ViewInject(R.id.v_bg_bu_4)
    private View vBgBu4;
    @ViewInject(R.id.tv_day_4_dec)
    private TextView tvDec4;
    @ViewInject(R.id.fl_day_5)
    private FrameLayout flDay5;
    @ViewInject(R.id.tv_day_5)
    private TextView tvDay5;
    @ViewInject(R.id.v_bg_cur_5)
    private View vBgCur5;
    @ViewInject(R.id.v_bg_bu_5)
    private View vBgBu5;
    @ViewInject(R.id.tv_day_5_dec)
    private TextView tvDec5;
    @ViewInject(R.id.fl_day_6)
    private FrameLayout flDay6;
    @ViewInject(R.id.tv_day_6)
    private TextView tvDay6;
    @ViewInject(R.id.v_bg_cur_6)
    private View vBgCur6;
    @ViewInject(R.id.v_bg_bu_6)
    private View vBgBu6;
    @ViewInject(R.id.tv_day_6_dec)
    private TextView tvDec6;
    @ViewInject(R.id.fl_day_7)
    private FrameLayout flDay7;
    @ViewInject(R.id.tv_day_7)
    private TextView tvDay7;
    @ViewInject(R.id.v_bg_cur_7)
    private View vBgCur7;
    @ViewInject(R.id.v_bg_bu_7)
    private View vBgBu7;
    @ViewInject(R.id.tv_day_7_dec)
    private TextView tvDec7;
    @ViewInject(R.id.ll_sgin_history)
    private LinearLayout ll_sgin_history;

    /**
     * The seven lists below are parallel, with indices 0..6 for day one to day seven; initData
     * fills each one in the same order as the numbered view IDs.
     */
    private ArrayList<View> arrayListBgCur;
    private ArrayList<View> arrayListBgBu;
    private ArrayList<TextView> arrayListDay;
    private ArrayList<TextView> arrayListDec;
    private ArrayList<FrameLayout> arrayListCon;
    /**
     * Day names in the form the server uses; they are matched against getNowDay and sent to
     * repairsign.
     */
    private ArrayList<String> arrayListDayName;

    /**
     * Index of today within the week. It stays at its previous value, 0 at first, when getNowDay
     * matches none of the day names.
     */
    private int nCurDayTag = 0;
    /**
     * Filled from the server's count in loadUi and used only in the make-up log line.
     */
    int TotalNum=0;//总数
    /**
     * Stays 100 until loadUi replaces it with the server's getKcjd value; the make-up dialog reads
     * it when clicked.
     */
    int KcidNum=100;//补签所需要的个数

    @Override
    protected void initData() {
        arrayListCon=new ArrayList<>();
        arrayListCon.add(flDay1);
        arrayListCon.add(flDay2);
        arrayListCon.add(flDay3);
        arrayListCon.add(flDay4);
        arrayListCon.add(flDay5);
        arrayListCon.add(flDay6);
        arrayListCon.add(flDay7);
        arrayListBgCur=new ArrayList<>();
        arrayListBgCur.add(vBgCur1);
        arrayListBgCur.add(vBgCur2);
        arrayListBgCur.add(vBgCur3);
        arrayListBgCur.add(vBgCur4);
        arrayListBgCur.add(vBgCur5);
        arrayListBgCur.add(vBgCur6);
        arrayListBgCur.add(vBgCur7);
        arrayListBgBu=new ArrayList<>();
        arrayListBgBu.add(vBgBu1);
        arrayListBgBu.add(vBgBu2);
        arrayListBgBu.add(vBgBu3);
        arrayListBgBu.add(vBgBu4);
        arrayListBgBu.add(vBgBu5);
        arrayListBgBu.add(vBgBu6);
        arrayListBgBu.add(vBgBu7);
        arrayListDay=new ArrayList<>();
        arrayListDay.add(tvDay1);
        arrayListDay.add(tvDay2);
        arrayListDay.add(tvDay3);
        arrayListDay.add(tvDay4);
        arrayListDay.add(tvDay5);
        arrayListDay.add(tvDay6);
        arrayListDay.add(tvDay7);
        arrayListDec=new ArrayList<>();
        arrayListDec.add(tvDec1);
        arrayListDec.add(tvDec2);
        arrayListDec.add(tvDec3);
        arrayListDec.add(tvDec4);
        arrayListDec.add(tvDec5);
        arrayListDec.add(tvDec6);
        arrayListDec.add(tvDec7);
        // Position i must match the day order of the views above, because signdata tags entry i
        // with name i.
        arrayListDayName=new ArrayList<>(Arrays.asList("第一天","第二天","第三天","第四天","第五天","第六天","第七天"));
        ll_sgin_history.setOnClickListener(this);
        // Set here too, so the back arrow works when the check-in or the week fails to load.
        activity_new_sign_in_back.setOnClickListener(this);

    }

    @Override
    protected void initWidgetActions() {
        // Starts the whole chain: the check-in, then on success the week fetch and the UI fill.
        sign();
    }

    public void loadUi(final NewSignModel newSignModel) {
        // The avatar is loaded only when a stored image path exists; it is appended to a fixed
        // server prefix and cropped to a circle.
        if (!TextUtils.isEmpty(SharedpreferencesUtil.getImageUri(this))) {
            Glide.with(this).
                    load("http://api.backend.example/admin/" + SharedpreferencesUtil.getImageUri(this))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivHead);
        }
        tvFinishSign.setText("已连续签到" + newSignModel.getLxqd() + "天");
        tvNextSign.setText("明日签到可得" + newSignModel.getMrkd() + "金豆");
        tvTotal.setText(newSignModel.getCount()+"");
        // Integer.valueOf throws NumberFormatException if the count is not a decimal integer
        // string.
        TotalNum=Integer.valueOf(newSignModel.getCount());
        // loadSignUi reads the field, not the parameter; both are the same object, because
        // signdata assigns the field before calling loadUi.
        loadSignUi();
        tvRuler.setText("" + newSignModel.getQdgz());
        KcidNum=Integer.valueOf(newSignModel.getKcjd());
        activity_new_sign_in_back.setOnClickListener(this);

    }

    public void loadSignUi() {
        List<NewSignModel.Qdlb> qdlb = newSignModel.getQdlb();
        // getSignState handles only indices 0..6 and the view lists hold seven entries, so a list
        // of more than seven days would run past them.
        for (int i = 0; i < qdlb.size(); i++) {
            String signState=getSignState(i);
            // Only the exact text 已签到 counts as signed; any other value, including an empty
            // string, takes the unsigned branch.
            if (TextUtils.equals("已签到",signState)) {//已签到的
                // Today, once signed, keeps the highlight layer and white text.
                if(i==nCurDayTag){
                    arrayListBgBu.get(i).setVisibility(View.GONE);
                    arrayListBgCur.get(i).setVisibility(View.VISIBLE);
                    arrayListDay.get(i).setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                    arrayListDec.get(i).setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                }else{
                    // A signed day other than today drops the highlight, the Bu layer and any
                    // make-up listener, so a made-up day is not offered again.
                    arrayListBgBu.get(i).setVisibility(View.GONE);
                    arrayListBgCur.get(i).setVisibility(View.GONE);
                    arrayListCon.get(i).setOnClickListener(null);
                    arrayListDay.get(i).setTextColor(getResources().getColor(com.ixmelia.R.color.text_gray_color));
                    arrayListDec.get(i).setTextColor(getResources().getColor(com.ixmelia.R.color.text_gray_color));
                }
            } else {// 未签到
                // Copied into a local because the anonymous listener can capture only an
                // effectively final variable, and i changes as the loop runs.
                int dayIndex = i;
                // Today, not yet signed, is highlighted the same way, but it gets no make-up
                // listener.
                if(i== nCurDayTag){//今天的日期
                    arrayListBgBu.get(i).setVisibility(View.GONE);
                    arrayListBgCur.get(i).setVisibility(View.VISIBLE);
                    arrayListDay.get(i).setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                    arrayListDec.get(i).setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                }else if(i< nCurDayTag){//过去的日期
                    arrayListBgBu.get(i).setVisibility(View.VISIBLE);
                    arrayListBgCur.get(i).setVisibility(View.VISIBLE);
                    arrayListDay.get(i).setTextColor(getResources().getColor(R.color.text_black_color));
                    arrayListDec.get(i).setTextColor(getResources().getColor(R.color.text_black_color));
                    arrayListCon.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The message names the day and the current KcidNum, which is read
                            // when the tile is clicked, after loadUi has set it.
                            AlertUtil.showAlertFramenDialog(NewSignInActivity.this, 0, "补签提示", "补签"+arrayListDayName.get(dayIndex)+"签到记录需要扣除"+KcidNum+"金豆，您是否同意补签？", "取消", "同意", true,
                                    new AlertUtil.AlertDialogBtnClickListener() {
                                        @Override
                                        public void clickPositive() {

                                        }

                                        // The repairsign request is sent from clickNegative;
                                        // clickPositive does nothing.
                                        @Override
                                        public void clickNegative() {
                                            // 调用补签接口
                                            Log.e("RepairSign",TotalNum+"--"+KcidNum+"--"+(dayIndex +1)+"天");
                                            // The day is sent by name, so dayIndex 1 sends 第二天.
                                            NetWorkRoute.repairsign("" + arrayListDayName.get(dayIndex),NewSignInActivity.this,
                                                    new NetWorkCallBack() {
                                                        @Override
                                                        public void onSuccess(Object object) {
                                                            // Refetching the week redraws the tiles; the day now
                                                            // reads as signed, and the else branch above removes
                                                            // its make-up listener.
                                                            signdata();
                                                            AlertUtil.showToast(NewSignInActivity.this, "补签成功！");

                                                        }

                                                        @Override
                                                        public void onFail(String msg, ErrorConnectModel errorConnectModel) {
                                                            // Errors are told apart by the server's exact
                                                            // message text. Too few gold beans opens a dialog
                                                            // whose buttons do nothing, an already-signed day is
                                                            // silently ignored, and any other message is shown
                                                            // as a toast.
                                                            if(errorConnectModel.getMsg().equals("金豆不足，无法补签！")){
                                                                AlertUtil.showAlertFramenDialog(NewSignInActivity.this, 0,
                                                                        "温馨提示", "剩余金豆不足，无法补签！",
                                                                        "取消", "同意", true,
                                                                        new AlertUtil.AlertDialogBtnClickListener() {
                                                                            @Override
                                                                            public void clickPositive() {

                                                                            }

                                                                            @Override
                                                                            public void clickNegative() {

                                                                            }


                                                                        });
                                                            }else if(errorConnectModel.getMsg().equals("该会员已签到！")){

                                                            }else{
                                                                AlertUtil.showToast(NewSignInActivity.this, errorConnectModel.getMsg());
                                                            }

                                                        }
                                                    });
                                        }
                                    });
                        }


                    });
                }else {//未来的日期
                    // Future days get no highlight and black day text with a gray status.
                    arrayListBgBu.get(i).setVisibility(View.GONE);
                    arrayListBgCur.get(i).setVisibility(View.GONE);
                    arrayListDay.get(i).setTextColor(getResources().getColor(R.color.text_black_color));
                    arrayListDec.get(i).setTextColor(getResources().getColor(com.ixmelia.R.color.text_gray_color));
                }

            }
            // The status line always shows the raw state string, whichever branch ran.
            arrayListDec.get(i).setText(signState);
        }
    }

    /**
     * Each entry exposes its state through a getter named for its position, so tag n reads entry n
     * through the nth getter; any tag outside 0..6 returns an empty string.
     */
    private String getSignState(int tag) {
        String state = "";
        switch (tag) {
            case 0:
                state = newSignModel.getQdlb().get(0).getOneDay();
                break;
            case 1:
                state = newSignModel.getQdlb().get(1).getTwoDay();
                break;
            case 2:
                state = newSignModel.getQdlb().get(2).getThreeDay();
                break;
            case 3:
                state = newSignModel.getQdlb().get(3).getFourDay();
                break;
            case 4:
                state = newSignModel.getQdlb().get(4).getFiveDay();
                break;
            case 5:
                state = newSignModel.getQdlb().get(5).getSixDay();
                break;
            case 6:
                state = newSignModel.getQdlb().get(6).getSevenDay();
                break;
        }
        return state;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Handles only the back arrow and the history row; day tiles have their own listeners set
        // in loadSignUi.
        switch (view.getId()) {
            case R.id.activity_new_sign_in_back:
                finish();
                break;
            case R.id.ll_sgin_history:
                intent=new Intent(this,SignHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void sign() {
        showLoadingDialog();
        NetWorkRoute.sign(this, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                hideLoadingDialog();
                SignTodayModel signTodayModel= (SignTodayModel) object;
                // The week is fetched whatever the response text, so an already-signed day still
                // loads the tiles; the reward alert appears only when the data is exactly 签到成功.
                signdata();
                if(signTodayModel.getData()!=null && signTodayModel.getData().equals("签到成功")){

                    AlertUtil.showSignAlert(NewSignInActivity.this);

                }

            }

            @Override
            public void onFail(String msg, ErrorConnectModel errorConnectModel) {
                hideLoadingDialog();
                // On failure only a toast is shown; the week is not fetched, so the tiles stay
                // unstyled.
                AlertUtil.showToast(NewSignInActivity.this, errorConnectModel.getMsg());
            }
        });
    }

    public void signdata() {
        showLoadingDialog();
        NetWorkRoute.getQdld(this, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                hideLoadingDialog();

                // Replaces the model that loadSignUi and getSignState read, so tiles redrawn after
                // a make-up use fresh data.
                newSignModel=(NewSignModel) object;
                for(int i=0;i<newSignModel.getQdlb().size();i++){
                    // Tags entries by position, which assumes the server returns the days in order
                    // and no more than seven of them.
                    newSignModel.getQdlb().get(i).setCurDay(arrayListDayName.get(i));
                    Log.e("NewSignActivity", "onSuccess: "+arrayListDayName.get(i));
                    // Today's index is the last position whose name equals getNowDay.
                    if(TextUtils.equals(newSignModel.getNowDay(),arrayListDayName.get(i))){
                        nCurDayTag=i;
                    }
                }
                loadUi(newSignModel);
            }

            @Override
            public void onFail(String msg, ErrorConnectModel errorConnectModel) {
                // A failed fetch leaves the previous model and tiles in place.
                hideLoadingDialog();
            }
        });
    }
}
