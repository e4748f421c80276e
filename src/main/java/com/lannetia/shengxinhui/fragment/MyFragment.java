/*
 * Builds the account screen: whenever it is resumed or shown again it requests the ad banner, two
 * entry-visibility flags and, if logged in, the user profile through NetWorkRoute, passing itself
 * as the NetWorkCallBack for all of them. onSuccess tells the replies apart by model type and then
 * fills the banner, shows or hides entries, caches the user in UserInfo and SharedpreferencesUtil,
 * or shows the tutor card. onFail sends the user to login on a 401. Taps go through three
 * listeners, and each one first runs the login check and stops if the user is still logged out.
 * The banner handlers read the first ad stored by onSuccess.
 */
package com.lannetia.shengxinhui.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.EarningsActivity;
import com.lannetia.shengxinhui.activity.FansActivity;
import com.lannetia.shengxinhui.activity.FeedBackActivity;
import com.lannetia.shengxinhui.activity.GoUpTutorActivity;
import com.lannetia.shengxinhui.activity.GoUpgradeActivity;
import com.lannetia.shengxinhui.activity.HistoryListActivity;
import com.lannetia.shengxinhui.activity.MeaasgeAcitity;
import com.lannetia.shengxinhui.activity.MrbkActivity;
import com.lannetia.shengxinhui.activity.MyCollectionActivity;
import com.lannetia.shengxinhui.activity.MyOrderAcitity;
import com.lannetia.shengxinhui.activity.MyXuanPinActivity;
import com.lannetia.shengxinhui.activity.NewSignInActivity;
import com.lannetia.shengxinhui.activity.OnlineServiceActivity;
import com.lannetia.shengxinhui.activity.ProblemActivity;
import com.lannetia.shengxinhui.activity.SecondListActivity;
import com.lannetia.shengxinhui.activity.SettingActivity;
import com.lannetia.shengxinhui.activity.ShareFriendActivity;
import com.lannetia.shengxinhui.activity.SwzqsymxActivity;
import com.lannetia.shengxinhui.activity.TxActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.activity.ZhuLiActivity;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.model.HomeActivityModel;
import com.lannetia.shengxinhui.model.MyADPicModel;
import com.lannetia.shengxinhui.model.MyInfoModel;
import com.lannetia.shengxinhui.model.MyTutorModel;
import com.lannetia.shengxinhui.model.SwShowModel;
import com.lannetia.shengxinhui.model.TurnUrlModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.MyJDUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.lannetia.shengxinhui.util.UserInfo;
import com.lannetia.shengxinhui.widget.CashOutView;
import com.lannetia.shengxinhui.widget.MyTutorView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_my)
public class MyFragment extends BaseFragment implements NetWorkCallBack, View.OnClickListener {

    @ViewInject(R.id.text_title)
    private TextView text_title;

    @ViewInject(R.id.iv_my_head)
    private ImageView ivHead;

    @ViewInject(R.id.layout_my_info_daoshi)
    private RelativeLayout layout_my_info_daoshi;

    @ViewInject(R.id.layout_my_info)
    private RelativeLayout layout_my_info;

    @ViewInject(R.id.text_my_go_login)
    private TextView text_my_go_login;

    @ViewInject(R.id.layout_my_info_dec)
    private LinearLayout layout_my_info_dec;

    @ViewInject(R.id.text_my_info_name)
    private TextView text_my_info_name;

    @ViewInject(R.id.text_my_balance_tips)
    private TextView text_my_balance_tips;

    @ViewInject(R.id.btn_tx)
    Button btn_tx;


    @ViewInject(R.id.tv_balance)
    private TextView tv_balance;

    @ViewInject(R.id.tv_jrsy)
    private TextView tv_jrsy;

    @ViewInject(R.id.img_vip)
    private ImageView img_vip;

    @ViewInject(R.id.tv_byyg)
    private TextView tv_byyg;

    @ViewInject(R.id.tv_invite_code)
    private TextView tv_invite_code;

    @ViewInject(R.id.btn_message)
    private Button btn_message;

    @ViewInject(R.id.tv_copy_code)
    private TextView tv_copy_code;

    @ViewInject(R.id.btn_set)
    private ImageView btn_set;

    @ViewInject(R.id.btn_go_up)
    private Button btn_go_up;

    @ViewInject(R.id.iv_roname)
    private ImageView iv_roname;

    @ViewInject(R.id.iv_my_ad_pic)
    ImageView iv_my_ad_pic;

    @ViewInject(R.id.tv_wjsje)
    private TextView tv_wjsje;

    @ViewInject(R.id.code_checkbox)
    CheckBox code_checkbox;

    @ViewInject(R.id.cash_view)
    private CashOutView cash_view;

    @ViewInject(R.id.layout_my_head)
    private FrameLayout layout_my_head;

    /**
     * Injected from the same id as ivHead, so both fields refer to one view; initWidgetActions
     * attaches the login-checked listener to it.
     */
    @ViewInject(R.id.iv_my_head)
    private ImageView iv_my_head;

    @ViewInject(R.id.rl_all_order)
    View rl_all_order;

    @ViewInject(R.id.rl_my_order_dfk)
    View rl_my_order_dfk;

    @ViewInject(R.id.rl_my_order_yfk)
    View rl_my_order_yfk;

    @ViewInject(R.id.rl_my_order_ywc)
    View rl_my_order_ywc;

    @ViewInject(R.id.rl_my_order_yjs)
    View rl_my_order_yjs;

    @ViewInject(R.id.rl_my_order_wx)
    View rl_my_order_wx;

    @ViewInject(R.id.tutor_view)
    private MyTutorView tutor_view;

    @ViewInject(R.id.layout_goup)
    private FrameLayout layout_goup;

    @ViewInject(R.id.ll_showyi)
    View ll_showyi;

    @ViewInject(R.id.ll_fensi)
    View ll_fensi;

    @ViewInject(R.id.ll_yaoqing)
    View ll_yaoqing;

    @ViewInject(R.id.ll_qiandao)
    View ll_qiandao;

    /**
     * The "wd/showSp" visibility reply shows or hides this entry; tapping it only shows a toast.
     */
    @ViewInject(R.id.ll_shangcheng)
    View ll_shangcheng;

    @ViewInject(R.id.rl_yemx)
    View rl_yemx;

    @ViewInject(R.id.ll_zaixiankefu)
    View ll_zaixiankefu;

    @ViewInject(R.id.ll_liulanjilu)
    View ll_liulanjilu;

    @ViewInject(R.id.ll_changjianwenti)
    View ll_changjianwenti;

    @ViewInject(R.id.ll_wodeshoucang)
    View ll_wodeshoucang;

    @ViewInject(R.id.ll_zhinengzhuli)
    View ll_zhinengzhuli;

    @ViewInject(R.id.ll_guanyushangcheng)
    View ll_guanyushangcheng;

    /**
     * Bound to the fl_shiwanzhuanqian id; any visibility reply whose apiName is not "wd/showSp"
     * shows or hides it.
     */
    @ViewInject(R.id.fl_shiwanzhuanqian)
    View ll_shiwanzuanqian;

    @ViewInject(R.id.ll_xuanpinweihu)
    View ll_xuanpinweihu;

    @ViewInject(R.id.ll_yijianfankui)
    View ll_yijianfankui;

    /**
     * Set only in onSuccess when a MyADPicModel arrives, so it stays null until the first banner
     * reply; every ad handler below reads element 0 of its wdggt list.
     */
    MyADPicModel myADPicModel;

    /**
     * Holds the latest tutor reply, stored before it is handed to tutor_view.
     */
    MyTutorModel tutorModel;

    /**
     * A fragment switched with FragmentTransaction hide/show is not resumed again, so this repeats
     * the onResume refresh each time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: lai le ma " + hidden);
        if (!hidden) {
            getAds();
            getSW();
            getSP();
            // Logged-in users get a profile request; otherwise the screen is reset to logged-out
            // placeholders at once, with no request.
            if (LoginUtil.isLogin(mContext)) {
                getUserInfoByNet();
            } else {
                setUnLoginUi();
            }
        }
    }

    @Override
    public void onResume() {
        // The four requests share this fragment as their callback, so onSuccess tells the replies
        // apart by model type, not by the order they arrive in.
        super.onResume();
        getAds();
        getSW();
        getSP();

        if (LoginUtil.isLogin(mContext)) {
            getUserInfoByNet();
        } else {
            setUnLoginUi();
        }
    }

    @Override
    protected void initView(View rootView) {
        // Makes this fragment the click listener of the head image.
        ivHead.setOnClickListener(this);
    }

    @Override
    protected void initWidgetActions() {
        // Checking the box replaces the code inside the current label text with six asterisks, so
        // "prefix ABC123" becomes "prefix ******". Unchecking rebuilds the label from the prefix
        // and the code. The code comes from UserInfo.getInstance().user, which is filled from the
        // profile reply.
        code_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_invite_code.setText(tv_invite_code.getText().toString().replace(UserInfo.getInstance().user.getReferralCode(), "******"));
                } else {
                    tv_invite_code.setText("邀请码：" + UserInfo.getInstance().user.getReferralCode());
                }
            }
        });
        // The six order rows share one listener, and it tells them apart by each view's tag.
        rl_all_order.setOnClickListener(onOrderClickListener);
        rl_my_order_dfk.setOnClickListener(onOrderClickListener);
        rl_my_order_yfk.setOnClickListener(onOrderClickListener);
        rl_my_order_ywc.setOnClickListener(onOrderClickListener);
        rl_my_order_yjs.setOnClickListener(onOrderClickListener);
        rl_my_order_wx.setOnClickListener(onOrderClickListener);
        // The copy-code and upgrade buttons are handled by the fragment's own onClick; every other
        // entry below uses onCheckLoginClickListener.
        btn_go_up.setOnClickListener(this);
        tv_copy_code.setOnClickListener(this);
        rl_yemx.setOnClickListener(onCheckLoginClickListener);
        text_my_go_login.setOnClickListener(onCheckLoginClickListener);
        iv_my_head.setOnClickListener(onCheckLoginClickListener);
        btn_tx.setOnClickListener(onCheckLoginClickListener);
        btn_set.setOnClickListener(onCheckLoginClickListener);
        btn_message.setOnClickListener(onCheckLoginClickListener);
        layout_my_info_daoshi.setOnClickListener(onCheckLoginClickListener);
        layout_goup.setOnClickListener(onCheckLoginClickListener);
        iv_my_ad_pic.setOnClickListener(onCheckLoginClickListener);
        ll_showyi.setOnClickListener(onCheckLoginClickListener);
        ll_fensi.setOnClickListener(onCheckLoginClickListener);
        ll_yaoqing.setOnClickListener(onCheckLoginClickListener);
        ll_qiandao.setOnClickListener(onCheckLoginClickListener);
        ll_shangcheng.setOnClickListener(onCheckLoginClickListener);
        ll_zaixiankefu.setOnClickListener(onCheckLoginClickListener);
        ll_liulanjilu.setOnClickListener(onCheckLoginClickListener);
        ll_changjianwenti.setOnClickListener(onCheckLoginClickListener);
        ll_wodeshoucang.setOnClickListener(onCheckLoginClickListener);
        ll_zhinengzhuli.setOnClickListener(onCheckLoginClickListener);
        ll_guanyushangcheng.setOnClickListener(onCheckLoginClickListener);
        ll_shiwanzuanqian.setOnClickListener(onCheckLoginClickListener);
        ll_xuanpinweihu.setOnClickListener(onCheckLoginClickListener);
        ll_yijianfankui.setOnClickListener(onCheckLoginClickListener);
    }

    /**
     * checkLoginAndGoLogin runs first, and isLogin is then checked again, so a logged-out tap gets
     * the login prompt and goes no further. After that the view is matched by identity. The head,
     * upgrade-layout and balance-detail branches do nothing past the login check.
     */
    View.OnClickListener onCheckLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginUtil.checkLoginAndGoLogin(mContext);
            if (!LoginUtil.isLogin(mContext)) {
                return;
            }

            if (v == iv_my_head) {
                // nothing to do for the head image
            } else if (v == btn_message) {
                Intent intent = new Intent(mContext, MeaasgeAcitity.class);
                startActivity(intent);
            } else if (v == btn_set) {
                Intent intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
            } else if (v == layout_my_info_daoshi) {
                // Only starts the request; the card appears when the MyTutorModel reply reaches
                // onSuccess.
                getMyTutor();
            } else if (v == layout_goup) {
                // nothing to do for the upgrade layout
            } else if (v == btn_tx) {
                // The dialog helper takes an Activity, so mContext is cast. The role id compared
                // here is the one onSuccess saved from the latest profile reply.
                Activity activity = (Activity) mContext;
                if (TextUtils.equals("1", SharedpreferencesUtil.getRoleID(mContext))) {
                    // The upgrade screen is opened from clickNegative; clickPositive has an empty
                    // body.
                    AlertUtil.showAlertFramenDialog(activity, 0, "温馨提示", "升级为萌新打开提现权限！", "取消", "去升级", false, new AlertUtil.AlertDialogBtnClickListener() {
                        @Override
                        public void clickPositive() {

                        }

                        @Override
                        public void clickNegative() {
                            startActivity(new Intent(mContext, GoUpgradeActivity.class));
                        }
                    });
                } else {
                    // Roles other than "1" go straight to TxActivity with type "0" and the balance
                    // from the cached user.
                    Intent intent = new Intent(mContext, TxActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("value", UserInfo.getInstance().user.getBalance());
                    mContext.startActivity(intent);

                }
            } else if (v == rl_yemx) {

            } else if (v == ll_showyi) {
                startActivity(new Intent(mContext, EarningsActivity.class));
            } else if (v == ll_fensi) {
                startActivity(new Intent(mContext, FansActivity.class));
            } else if (v == ll_yaoqing) {
                startActivity(new Intent(mContext, ShareFriendActivity.class));
            } else if (v == ll_qiandao) {
                startActivity(new Intent(mContext, NewSignInActivity.class));
            } else if (v == ll_shangcheng) {
                AlertUtil.showToast(mContext, "敬请期待！");
            } else if (v == ll_zaixiankefu) {
                startActivity(new Intent(mContext, OnlineServiceActivity.class));
            } else if (v == ll_liulanjilu) {
                startActivity(new Intent(mContext, HistoryListActivity.class));
            } else if (v == ll_changjianwenti) {
                startActivity(new Intent(mContext, ProblemActivity.class));
            } else if (v == ll_wodeshoucang) {
                startActivity(new Intent(mContext, MyCollectionActivity.class));
            } else if (v == ll_zhinengzhuli) {
                startActivity(new Intent(mContext, ZhuLiActivity.class));
            } else if (v == ll_guanyushangcheng) {
                // Opens a fixed web page with its own title, with no ad data involved.
                WebActivity.openWeb(mContext, "http://app.mall.example/#/gysc","关于商城");

            } else if (v == ll_shiwanzuanqian) {
                startActivity(new Intent(mContext, SwzqsymxActivity.class));
            } else if (v == ll_xuanpinweihu) {
                startActivity(new Intent(mContext, MyXuanPinActivity.class));
            } else if (v == ll_yijianfankui) {
                startActivity(new Intent(mContext, FeedBackActivity.class));
            } else if (v == iv_my_ad_pic) {
                // Chooses the target by the first ad's link_type: 2 goes to goHd, 6 to
                // goSecondWeb, 7 to goSecondBaokuan, 9 to goNativeWeb and 10 to goMb. Any other
                // value, such as 3, falls through to the goSecond list screen.
                if (myADPicModel.getWdggt().get(0).getLink_type() == 2) {
                    goHd();
                } else if (myADPicModel.getWdggt().get(0).getLink_type() == 6) {
                    goSecondWeb();
                } else if (myADPicModel.getWdggt().get(0).getLink_type() == 7) {
                    goSecondBaokuan();
                } else if (myADPicModel.getWdggt().get(0).getLink_type() == 9) {
                    goNativeWeb();
                } else if (myADPicModel.getWdggt().get(0).getLink_type() == 10) {
                    goMb();
                } else {
                    goSecond();
                }
            }

        }
    };


    /**
     * Each row's tag must hold an integer string, because parseInt turns it into the "index" extra
     * for MyOrderAcitity; a tag of "2" is sent as index 2.
     */
    View.OnClickListener onOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginUtil.checkLoginAndGoLogin(mContext);
            if (!LoginUtil.isLogin(mContext)) {
                return;
            }
            int index = Integer.parseInt(v.getTag().toString());
            LogUtil.logError("index = " + index);
            Intent intent = new Intent(mContext, MyOrderAcitity.class);
            intent.putExtra("index", index);
            startActivity(intent);
        }
    };

    /**
     * Left empty because the data is loaded in onResume and onHiddenChanged.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void refreshData() {

    }

    /**
     * Handles only the two views set up in initWidgetActions, after the same login check the other
     * listeners run.
     */
    @Override
    public void onClick(View v) {
        LoginUtil.checkLoginAndGoLogin(mContext);
        if (!LoginUtil.isLogin(mContext)) {
            return;
        }
        if (v == tv_copy_code) {
            // Puts the cached user's referral code on the system clipboard and confirms with a
            // toast.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(UserInfo.getInstance().user.getReferralCode());
            AlertUtil.showToast(mContext, "邀请码已复制");
        } else if (v == btn_go_up) {
            // Role "1" is sent to GoUpgradeActivity and every other role to GoUpTutorActivity,
            // based on the role id saved by onSuccess.
            if (SharedpreferencesUtil.getRoleID(mContext).equals("1")) {
                startActivity(new Intent(mContext, GoUpgradeActivity.class));
            } else {
                startActivity(new Intent(mContext, GoUpTutorActivity.class));
            }
        }
    }


    @Override
    public void onSuccess(Object data) {
        // The loading dialog is dismissed whatever kind of reply arrives.
        hideLoadingDialog();
        if (data instanceof MyInfoModel) {
            MyInfoModel model = (MyInfoModel) data;
            // Stores both the full model and its user part in the singleton and saves the role id,
            // so later role checks in the tap handlers use the latest value; rendering then reads
            // from UserInfo.
            UserInfo.getInstance().userModel = model;
            UserInfo.getInstance().user = model.getHyjbxx();
            SharedpreferencesUtil.setRoleID(mContext, model.getHyjbxx().getRoleId());
            displayMyInfo(UserInfo.getInstance().user);
        } else if (data instanceof MyADPicModel) {
            myADPicModel = (MyADPicModel) data;
            // The banner is shown only when the list has at least one ad, and only the first ad is
            // used. Its image path is appended to the fixed image base URL and drawn
            // center-cropped with 10-pixel rounded corners. An empty or missing list hides the
            // banner.
            if (myADPicModel.getWdggt() != null && myADPicModel.getWdggt().size() >= 1) {
                iv_my_ad_pic.setVisibility(View.VISIBLE);
                MyADPicModel.AdInfo adInfo = myADPicModel.getWdggt().get(0);
                String url = "http://api.mall.example/mall-admin/" + adInfo.getAttach_uri();
                Glide.with(mContext).load(url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(iv_my_ad_pic);
            } else {
                iv_my_ad_pic.setVisibility(View.GONE);
            }
        } else if (data instanceof MyTutorModel) {
            tutorModel = (MyTutorModel) data;
            // The view is made visible before its data is set.
            tutor_view.showView(true);
            tutor_view.setData(tutorModel);
        } else if (data instanceof SwShowModel) {
            SwShowModel swShowModel = (SwShowModel) data;
            // Both visibility requests reply with SwShowModel. apiName "wd/showSp" drives the shop
            // entry and any other name drives the other entry. A show value of "0" hides the
            // entry; any other value, including null, shows it.
            if (TextUtils.equals("wd/showSp", swShowModel.getApiName())) {
                if (TextUtils.equals("0", swShowModel.getShow())) {
                    ll_shangcheng.setVisibility(View.GONE);
                } else {
                    ll_shangcheng.setVisibility(View.VISIBLE);
                }
            } else {
                if (TextUtils.equals("0", swShowModel.getShow())) {
                    ll_shiwanzuanqian.setVisibility(View.GONE);
                } else {
                    ll_shiwanzuanqian.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFail(String url, ErrorConnectModel error) {
        // Only a 401 gets a reaction, which is the login screen; any other failure just dismisses
        // the dialog.
        hideLoadingDialog();
        if (error.getCode() == 401) {
            Log.e(TAG, "onFail: " + error.getCode());
            LoginUtil.goLogin(mContext);
        }
    }

    /**
     * Passes the first ad's id, title, link type as a string (for example "3") and url to
     * SecondListActivity.
     */
    private void goSecond() {
        Intent intent = new Intent(mContext, SecondListActivity.class);
        intent.putExtra("id", myADPicModel.getWdggt().get(0).getId());
        intent.putExtra("title", myADPicModel.getWdggt().get(0).getTitle());
        intent.putExtra("linkType", myADPicModel.getWdggt().get(0).getLink_type() + "");
        intent.putExtra("url", myADPicModel.getWdggt().get(0).getUrl());
        mContext.startActivity(intent);
    }

    /**
     * Sends the same four extras as goSecond, but to MrbkActivity.
     */
    private void goSecondBaokuan() {
        Intent intent = new Intent(mContext, MrbkActivity.class);
        intent.putExtra("id", myADPicModel.getWdggt().get(0).getId());
        intent.putExtra("title", myADPicModel.getWdggt().get(0).getTitle());
        intent.putExtra("linkType", myADPicModel.getWdggt().get(0).getLink_type() + "");
        intent.putExtra("url", myADPicModel.getWdggt().get(0).getUrl());
        mContext.startActivity(intent);
    }

    /**
     * Hands the first ad's url directly to MyJDUtil.openJDByLink, with no request first.
     */
    private void goSecondWeb() {
        MyJDUtil.openJDByLink(mContext, myADPicModel.getWdggt().get(0).getUrl());
    }

    private void goMb() {
        // The web page URL carries the saved token, the ad url, the sub-union id and an "android"
        // sbType marker as query parameters.
        String url = "https://app.mall.example/#/mb?token=" + SharedpreferencesUtil.getToken(mContext) + "&url=" + myADPicModel.getWdggt().get(0).getUrl() + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext)+"&sbType=android";
        WebActivity.openWeb(mContext, url, myADPicModel.getWdggt().get(0).getTitle());
    }

    private void goHd() {
        // Shows the loading indicator before the request; both callbacks post false, so it clears
        // on success and on failure.
        EventBus.getDefault().post(new ShowLoadingEvent(true));
        NetWorkRoute.getHomeActivity(mContext, myADPicModel.getWdggt().get(0).getUrl(), new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));

                HomeActivityModel model = (HomeActivityModel) data;
                // Built like goMb's URL but on the hd route and without sbType. The page title
                // comes from the HomeActivityModel reply, not from the ad.
                String url = "https://app.mall.example/#/hd?token=" + SharedpreferencesUtil.getToken(mContext) + "&url=" + myADPicModel.getWdggt().get(0).getUrl() + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext);
                WebActivity.openWeb(mContext, url, model.getH_title());
            }

            @Override
            public void onFail(String url, ErrorConnectModel error) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                AlertUtil.showToast(mContext, error.getMsg());
            }
        });
    }

    private void goNativeWeb() {
        // Resolves the ad url through getUrlZL into a TurnUrlModel link, posting loading events
        // around the request as goHd does.
        EventBus.getDefault().post(new ShowLoadingEvent(true));
        NetWorkRoute.getUrlZL(mContext, myADPicModel.getWdggt().get(0).getUrl(), new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                TurnUrlModel model = (TurnUrlModel) data;
                // Three-way fallback: open the link in the app found by cheakJDPackage; otherwise
                // launch a mini program through IWXAPI if cheakWXPackage finds the client;
                // otherwise hand the link to openJDByLink.
                if (MyJDUtil.getInstance().cheakJDPackage(mContext)) {
                    MyJDUtil.getInstance().openJDAPP(mContext, model.getLink_url());
                } else {
                    if (MyJDUtil.getInstance().cheakWXPackage(mContext)) {
                        //拉起京东小程序操作
                        String wxAppId = "YOUR_WX_APP_ID";
                        String appId = "YOUR_MINI_PROGRAM_ID";//目标小程序的原始ID
                        // Uri.encode keeps the link's own "?" and "&" from breaking the spreadUrl
                        // query parameter in the mini-program path.
                        String path = "pages/union/proxy/proxy?spreadUrl=" + Uri.encode(model.getLink_url()) + "&EA_PTAG=4100363252";    //拉起的小程序页面的可带参路径

                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, wxAppId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = appId;
                        req.path = path;
                        // Requests the release build of the mini program.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                    } else {
                        MyJDUtil.getInstance().openJDByLink(mContext, model.getLink_url());
                    }
                }
            }

            @Override
            public void onFail(String url, ErrorConnectModel error) {
                // Shows the server's error message after clearing the loading indicator.
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                AlertUtil.showToast(mContext, error.getMsg());
            }
        });
    }

    private void getAds() {
        // Each of these wrappers passes this fragment as the callback, so every result lands in
        // onSuccess or onFail above.
        NetWorkRoute.getMyADPic(mContext, this);
    }

    private void getSW() {
        NetWorkRoute.getMySW(mContext, this);
    }

    private void getSP() {
        NetWorkRoute.getMyShop(mContext, this);
    }

    private void getUserInfoByNet() {
        NetWorkRoute.getMyInfo(mContext, this);
    }

    private void getMyTutor() {
        // Called only from the tutor-layout tap; its reply shows tutor_view.
        NetWorkRoute.getMyTutor(mContext, this);
    }

    private void displayMyInfo(MyInfoModel.User user) {
        // Saves the nickname and image uri before drawing. The avatar is loaded circle-cropped
        // only when an image uri is present; otherwise the current image stays.
        SharedpreferencesUtil.setNickName(mContext, user.getNickname());
        SharedpreferencesUtil.setImageUri(mContext, user.getImageUri());
        if (!TextUtils.isEmpty(user.getImageUri())) {
            String url = "http://api.mall.example/mall-admin/" + user.getImageUri();
            Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        }
        layout_my_info_daoshi.setVisibility(View.VISIBLE);
        text_my_go_login.setVisibility(View.GONE);

        layout_my_info_dec.setVisibility(View.VISIBLE);
        // An empty nickname falls back to a fixed placeholder label.
        text_my_info_name.setText(TextUtils.isEmpty(user.getNickname()) ? "暂无名称" : user.getNickname() + "");

        // The four figures come from the cached userModel, not from the user parameter.
        tv_balance.setText("" + UserInfo.getInstance().userModel.getWdye());

        tv_byyg.setText("" + UserInfo.getInstance().userModel.getByyg());

        tv_jrsy.setText("" + UserInfo.getInstance().userModel.getJrsy());

        tv_wjsje.setText("" + UserInfo.getInstance().userModel.getWjs());

        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_role_1);
        list.add(R.mipmap.ic_role_2);
        list.add(R.mipmap.ic_role_3);
        list.add(R.mipmap.ic_role_4);
        list.add(R.mipmap.ic_role_5);
        // roleId is 1-based against the five badge icons, so it must lie between 1 and 5; for
        // example "3" selects list index 2, which is ic_role_3.
        int index = Integer.parseInt(user.getRoleId());
        iv_roname.setImageBitmap(BitmapFactory.decodeResource(getResources(), list.get(index - 1)));

        // Keeps whatever masking code_checkbox currently selects, using the same replacement as
        // its listener.
        if (code_checkbox.isChecked()) {
            tv_invite_code.setText(tv_invite_code.getText().toString().replace(UserInfo.getInstance().user.getReferralCode(), "******"));
        } else {
            tv_invite_code.setText("邀请码：" + user.getReferralCode());
        }
        // The withdraw button's logged-in background; setUnLoginUi swaps in a different one.
        btn_tx.setBackgroundResource(R.drawable.ic_item_bg_jd);
    }

    private void setUnLoginUi() {
        // Resets the avatar to the default image and hides the tutor and profile sections while
        // showing the login prompt.
        ivHead.setImageDrawable(getResources().getDrawable(R.mipmap.img_my_head_none));
        layout_my_info_daoshi.setVisibility(View.GONE);
        text_my_go_login.setVisibility(View.VISIBLE);

        layout_my_info_dec.setVisibility(View.GONE);

        // Resets balance, expected earnings and today's earnings to "0".
        tv_balance.setText("0");
        tv_byyg.setText("0");
        tv_jrsy.setText("0");
        btn_tx.setBackgroundResource(R.drawable.bg_red_white_radiu);

    }

}
