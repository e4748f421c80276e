/*
 * Shows up to ten tappable tiles, each an icon and a title, from a list of SYDataModel.Jgq
 * entries, and routes each tap by the entry's link type. setData stores the list, and loadUI draws
 * it into three parallel view lists built by initView and initList. loadUI attaches this view as
 * click listener only to filled rows. onClick records the tapped row in curIndex, and the go*
 * helpers read the entry through that shared index. They either start an activity directly or call
 * the server first and act in the response callback, posting ShowLoadingEvent(true) before the
 * request and ShowLoadingEvent(false) in both callbacks.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.MrbkActivity;
import com.lannetia.shengxinhui.activity.NewSignInActivity;
import com.lannetia.shengxinhui.activity.SecondListActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.model.HomeActivityModel;
import com.lannetia.shengxinhui.model.SYDataModel;
import com.lannetia.shengxinhui.model.TurnUrlModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.MyJDUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class JgqView extends LinearLayout implements View.OnClickListener {

    Context mContext;
    /**
     * Index of the tile tapped last. onClick sets it and every go* helper reads it, including
     * inside network callbacks, where it is read when the response arrives.
     */
    int curIndex = 0;
    /**
     * Entries from the last setData call, null until then. onClick never sees null because row
     * listeners are attached only in loadUI.
     */
    List<SYDataModel.Jgq> dataList;

    public JgqView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public JgqView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        initList();
    }

    private ImageView img_1;
    private ImageView img_2;
    private ImageView img_3;
    private ImageView img_4;
    private ImageView img_5;
    private ImageView img_6;
    private ImageView img_7;
    private ImageView img_8;
    private ImageView img_9;
    private ImageView img_10;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    private TextView tv_8;
    private TextView tv_9;
    private TextView tv_10;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private LinearLayout ll_4;
    private LinearLayout ll_5;
    private LinearLayout ll_6;
    private LinearLayout ll_7;
    private LinearLayout ll_8;
    private LinearLayout ll_9;
    private LinearLayout ll_10;

    /**
     * Inflates view_jgq attached to this layout, so the found views are children of this view,
     * then looks up the ten rows with their icons and titles. The findViewById calls must run
     * before initList, or it would store nulls.
     */
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_jgq, this, true);


        ll_1 = findViewById(R.id.ll_jgq_1);
        ll_2 = findViewById(R.id.ll_jgq_2);
        ll_3 = findViewById(R.id.ll_jgq_3);
        ll_4 = findViewById(R.id.ll_jgq_4);
        ll_5 = findViewById(R.id.ll_jgq_5);
        ll_6 = findViewById(R.id.ll_jgq_6);
        ll_7 = findViewById(R.id.ll_jgq_7);
        ll_8 = findViewById(R.id.ll_jgq_8);
        ll_9 = findViewById(R.id.ll_jgq_9);
        ll_10 = findViewById(R.id.ll_jgq_10);
        img_1 = findViewById(R.id.iv_jgq_1);
        img_2 = findViewById(R.id.iv_jgq_2);
        img_3 = findViewById(R.id.iv_jgq_3);
        img_4 = findViewById(R.id.iv_jgq_4);
        img_5 = findViewById(R.id.iv_jgq_5);
        img_6 = findViewById(R.id.iv_jgq_6);
        img_7 = findViewById(R.id.iv_jgq_7);
        img_8 = findViewById(R.id.iv_jgq_8);
        img_9 = findViewById(R.id.iv_jgq_9);
        img_10 = findViewById(R.id.iv_jgq_10);
        tv_1 = findViewById(R.id.tv_jgq_1);
        tv_2 = findViewById(R.id.tv_jgq_2);
        tv_3 = findViewById(R.id.tv_jgq_3);
        tv_4 = findViewById(R.id.tv_jgq_4);
        tv_5 = findViewById(R.id.tv_jgq_5);
        tv_6 = findViewById(R.id.tv_jgq_6);
        tv_7 = findViewById(R.id.tv_jgq_7);
        tv_8 = findViewById(R.id.tv_jgq_8);
        tv_9 = findViewById(R.id.tv_jgq_9);
        tv_10 = findViewById(R.id.tv_jgq_10);

        initList();
    }

    /**
     * Parallel lists: position i in each holds the row, icon and title with suffix i+1, so one
     * index addresses all three parts of a tile.
     */
    private List<LinearLayout> arrLLList = new ArrayList<>();
    private List<ImageView> arrIVList = new ArrayList<>();
    private List<TextView> arrTVList = new ArrayList<>();

    public void initList() {
        arrLLList.add(ll_1);
        arrLLList.add(ll_2);
        arrLLList.add(ll_3);
        arrLLList.add(ll_4);
        arrLLList.add(ll_5);
        arrLLList.add(ll_6);
        arrLLList.add(ll_7);
        arrLLList.add(ll_8);
        arrLLList.add(ll_9);
        arrLLList.add(ll_10);

        arrIVList.add(img_1);
        arrIVList.add(img_2);
        arrIVList.add(img_3);
        arrIVList.add(img_4);
        arrIVList.add(img_5);
        arrIVList.add(img_6);
        arrIVList.add(img_7);
        arrIVList.add(img_8);
        arrIVList.add(img_9);
        arrIVList.add(img_10);

        arrTVList.add(tv_1);
        arrTVList.add(tv_2);
        arrTVList.add(tv_3);
        arrTVList.add(tv_4);
        arrTVList.add(tv_5);
        arrTVList.add(tv_6);
        arrTVList.add(tv_7);
        arrTVList.add(tv_8);
        arrTVList.add(tv_9);
        arrTVList.add(tv_10);
    }

    @Override
    public void onClick(View v) {
        // The login check runs first, and the tap goes on only if isLogin then reports true;
        // otherwise nothing else happens.
        LoginUtil.checkLoginAndGoLogin(mContext);
        if (!LoginUtil.isLogin(mContext)) return;
        // Finds the tapped row by identity and dispatches on its link type: 2 activity page via
        // server, 6 link through MyJDUtil, 7 MrbkActivity, 9 link resolved via server, 10 web
        // page, 11 sign-in screen, any other value SecondListActivity.
        for (int i = 0; i < 10; i++) {
            if (arrLLList.get(i) == v) {
                curIndex = i;
                if (dataList.get(i).getLink_type() == 2) {
                    goHd();
                } else if (dataList.get(i).getLink_type() == 6) {
                    goSecondWeb();
                } else if (dataList.get(i).getLink_type() == 7) {
                    goSecondBaokuan();
                } else if (dataList.get(i).getLink_type() == 9) {
                    goNativeWeb();
                } else if (dataList.get(i).getLink_type() == 10) {
                    goMb();
                } else if (dataList.get(i).getLink_type() == 11) {
                    mContext.startActivity(new Intent(mContext, NewSignInActivity.class));
                } else {
                    goSecond();
                }
            }
        }
    }

    /**
     * Opens SecondListActivity with the tile's id, title, url and link type. The link type is sent
     * as a string, so type 3 arrives as the extra "3".
     */
    private void goSecond() {
        Intent intent = new Intent(mContext, SecondListActivity.class);
        intent.putExtra("id", dataList.get(curIndex).getId());
        intent.putExtra("title", dataList.get(curIndex).getTitle());
        intent.putExtra("linkType", dataList.get(curIndex).getLink_type() + "");
        intent.putExtra("url", dataList.get(curIndex).getUrl());
        mContext.startActivity(intent);
    }

    /**
     * Same extras as goSecond, but for MrbkActivity; linkType is always "7" here since only that
     * type reaches this method.
     */
    private void goSecondBaokuan() {
        Intent intent = new Intent(mContext, MrbkActivity.class);
        intent.putExtra("id", dataList.get(curIndex).getId());
        intent.putExtra("title", dataList.get(curIndex).getTitle());
        intent.putExtra("linkType", dataList.get(curIndex).getLink_type() + "");
        intent.putExtra("url", dataList.get(curIndex).getUrl());
        mContext.startActivity(intent);
    }

    private void goSecondWeb() {
        MyJDUtil.openJDByLink(mContext, dataList.get(curIndex).getUrl());
    }

    /**
     * Opens a WebActivity page whose query carries the stored token and subUnionId plus the tile
     * url, with the tile's title. Uri.encode escapes the nested url so its own ?, = and & do not
     * split the outer query, e.g. "a?b=1" becomes "a%3Fb%3D1".
     */
    private void goMb() {
        WebActivity.openWeb(mContext, "https://app.store.example/#/mb" + "?token=" + SharedpreferencesUtil.getToken(mContext) + "&url="
                        + Uri.encode(dataList.get(curIndex).getUrl()) + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext)
                        + "&sbType=android",
                dataList.get(curIndex).getTitle());
    }

    /**
     * Fetches details for the tile url before opening the page. Whichever callback runs switches
     * the loading indicator off first, so it does not stay up after a response or failure.
     */
    private void goHd() {
        EventBus.getDefault().post(new ShowLoadingEvent(true));

        NetWorkRoute.getHomeActivity(mContext, dataList.get(curIndex).getUrl(),
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new ShowLoadingEvent(false));

                        // Unlike goMb, the page title comes from the response's h_title, not the
                        // tile. The tile url is reread through curIndex at response time.
                        HomeActivityModel resData = (HomeActivityModel) data;
                        WebActivity.openWeb(mContext, "https://app.store.example/#/hd" + "?token=" + SharedpreferencesUtil.getToken(mContext) + "&url="
                                        + Uri.encode(dataList.get(curIndex).getUrl()) + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext)
                                        + "&sbType=android",
                                resData.getH_title());
                    }

                    @Override
                    public void onFail(String response, ErrorConnectModel errModel) {
                        EventBus.getDefault().post(new ShowLoadingEvent(false));

                        AlertUtil.showToast(mContext, errModel.getMsg());
                    }
                });
    }

    /**
     * Asks the server to turn the tile url into a link_url, then opens it by the first route
     * available. openJDAPP runs when cheakJDPackage reports true, else a WeChat mini program
     * launch when cheakWXPackage reports true, else openJDByLink.
     */
    private void goNativeWeb() {
        EventBus.getDefault().post(new ShowLoadingEvent(true));
        NetWorkRoute.getUrlZL(mContext, dataList.get(curIndex).getUrl(),
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new ShowLoadingEvent(false));

                        TurnUrlModel resData = (TurnUrlModel) data;
                        if (MyJDUtil.getInstance().cheakJDPackage(mContext)) {
                            MyJDUtil.getInstance().openJDAPP(mContext, resData.getLink_url());
                        } else {
                            if (MyJDUtil.getInstance().cheakWXPackage(mContext)) {
                                // The resolved link is encoded into the spreadUrl parameter of the
                                // mini program path, so its own query characters stay inside that
                                // one parameter.
                                String url = "pages/union/proxy/proxy?spreadUrl=" + Uri.encode(resData.getLink_url()) + "&EA_PTAG=4100363252";
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "gh_45b306365c3d"; // 填小程序原始id
                                req.path = url;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                api.sendReq(req);
                            } else {
                                MyJDUtil.getInstance().openJDByLink(mContext, resData.getLink_url());
                            }
                        }
                    }

                    @Override
                    public void onFail(String response, ErrorConnectModel errModel) {
                        EventBus.getDefault().post(new ShowLoadingEvent(false));

                        AlertUtil.showToast(mContext, errModel.getMsg());
                    }
                });
    }

    /**
     * Binds entry i to row i: an icon loaded by Glide from a fixed base plus attach_uri and
     * cropped to a circle, the title text, and this view as click listener.
     */
    public void loadUI() {
        for (int i = 0; i < dataList.size(); i++) {
            Glide.with(this).load("http://api.store.example/xyy-admin/" + dataList.get(i).getAttach_uri()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(arrIVList.get(i));
            arrTVList.get(i).setText(dataList.get(i).getTitle());

            arrLLList.get(i).setOnClickListener(this);
        }
        // Rows an earlier, longer list filled are emptied and lose their listener.
        for (int i = dataList.size(); i < 10; i++) {
            // Clearing through Glide cancels any load still pending for that icon, so it cannot
            // repaint an emptied row. With an empty list, all ten rows are cleared and no row
            // responds to taps.
            Glide.with(this).clear(arrIVList.get(i));
            arrTVList.get(i).setText("");
            arrLLList.get(i).setOnClickListener(null);
        }
    }

    /**
     * Replaces the stored list instead of merging it and redraws at once, so a later call with
     * fewer entries empties the surplus rows.
     */
    public void setData(SYDataModel model) {
        dataList = model.getJgq();

        loadUI();
    }
}
