/*
 * Custom LinearLayout that inflates a block of six ad images, sizes each image from the screen
 * width, fills the images from an SYDataModel and turns a tap into navigation. The constructors
 * run initView, which computes width and span and then calls adapterUI, so all sizing uses those
 * two values. Taps do nothing until setData has run, because onClick returns while data is null.
 * On a tap, the first ad of the matching slot list is copied into the id, title, linkType and url
 * fields. Its link type then picks one of the go methods, which read those fields to start an
 * activity, open a web page, or ask the server first and then open a page or another app.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.lannetia.shengxinhui.activity.MrbkActivity;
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

/**
 * Registers itself as the click listener of all six images; the slot lists A to F of the data feed
 * zone_1 to zone_6 in that order, both for images and for taps.
 */
public class HomeMainAds extends LinearLayout implements View.OnClickListener {

    /**
     * Latest model from setData; it stays null until then, which makes onClick ignore every tap.
     */
    SYDataModel data;
    /**
     * Content width in pixels, 92% of the display width, set once in initView.
     */
    int width = 0;
    /**
     * Gap in pixels between neighbouring images, about 2.9% of width.
     */
    int span = 0;
    Context mContext;
    /**
     * id, title, linkType and url hold the ad from the last tap; onClick writes them just before
     * dispatching and the go methods read them, so they must be set first.
     */
    private String id;
    private String title;
    private String linkType;
    private String url;

    /**
     * Container of the six images; its layout params must be FrameLayout params, as adapterUI
     * casts to that type and would throw otherwise.
     */
    LinearLayout zone_layout;

    /**
     * zone_1 to zone_6 are sized by adapterUI from fractions of width and span; their params must
     * be LinearLayout params for the casts there.
     */
    ImageView zone_1;
    ImageView zone_2;
    ImageView zone_3;
    ImageView zone_4;
    ImageView zone_5;
    ImageView zone_6;

    public HomeMainAds(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public HomeMainAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    /**
     * Inflates the layout into this view, looks up the images and sizes them; it must run before
     * setData or any tap, as both use the views found here. adapterUI comes last because it needs
     * width and span.
     */
    public void initView() {

        LayoutInflater.from(mContext).inflate(R.layout.view_home_mainads, this, true);
        // Example: a 1080 px display gives width 993 (993.6 truncated) and span 28 (993 ×
        // 0.0289855 = 28.78, truncated).
        width = (int) (PhoneUtil.getDisplayWidth(mContext) * 0.92);
        LogUtil.logError("width = " + width);
        span = (int) (width * 0.0289855);

        zone_layout = findViewById(R.id.zone_layout);
        zone_1 = findViewById(R.id.zone_1);
        zone_2 = findViewById(R.id.zone_2);
        zone_3 = findViewById(R.id.zone_3);
        zone_4 = findViewById(R.id.zone_4);
        zone_5 = findViewById(R.id.zone_5);
        zone_6 = findViewById(R.id.zone_6);

        // Each image sends its taps to the same onClick, which tells the zones apart by view id.
        zone_1.setOnClickListener(this::onClick);
        zone_2.setOnClickListener(this::onClick);
        zone_3.setOnClickListener(this::onClick);
        zone_4.setOnClickListener(this::onClick);
        zone_5.setOnClickListener(this::onClick);
        zone_6.setOnClickListener(this::onClick);

        adapterUI();
    }

    /**
     * 适配
     */
    private void adapterUI() {
        // Side margins of 4% each plus the 92% width fill the display: with 1080 px, 43 + 993 + 43
        // = 1079.
        FrameLayout.LayoutParams zone_layoutParams = (FrameLayout.LayoutParams) zone_layout.getLayoutParams();
        zone_layoutParams.leftMargin = (int) (PhoneUtil.getDisplayWidth(mContext) * 0.04);
        zone_layoutParams.rightMargin = (int) (PhoneUtil.getDisplayWidth(mContext) * 0.04);
        zone_layout.setLayoutParams(zone_layoutParams);

        LinearLayout.LayoutParams zone_1_layoutParams = (LinearLayout.LayoutParams) zone_1.getLayoutParams();
        // Each height is the width times a fixed aspect ratio; with width 993, zone_1 is 313 ×
        // 430.
        zone_1_layoutParams.width = (int) (width * 0.315942);
        zone_1_layoutParams.height = (int) (zone_1_layoutParams.width * 1.3761467889);
        zone_1.setLayoutParams(zone_1_layoutParams);

        LinearLayout.LayoutParams zone_2_layoutParams = (LinearLayout.LayoutParams) zone_2.getLayoutParams();
        // With width 993, zone_2 is 310 × 200, and it and zone_3 each get span as their left
        // margin.
        zone_2_layoutParams.width = (int) (width * 0.31304347);
        zone_2_layoutParams.height = (int) (zone_2_layoutParams.width * 0.64814481);
        zone_2_layoutParams.leftMargin = span;
        zone_2.setLayoutParams(zone_2_layoutParams);

        LinearLayout.LayoutParams zone_3_layoutParams = (LinearLayout.LayoutParams) zone_3.getLayoutParams();
        zone_3_layoutParams.width = (int) (width * 0.31304347);
        zone_3_layoutParams.height = (int) (zone_3_layoutParams.width * 0.64814);
        zone_3_layoutParams.leftMargin = span;
        zone_3.setLayoutParams(zone_3_layoutParams);

        LinearLayout.LayoutParams zone_4_layoutParams = (LinearLayout.LayoutParams) zone_4.getLayoutParams();
        // With width 993, zone_4 is 650 × 201. zone_2 + span + zone_3 = 648 is two pixels short of
        // its width, and zone_2's height + span + its height = 429 is one short of zone_1's 430.
        zone_4_layoutParams.width = (int) (width * 0.65507246);
        zone_4_layoutParams.height = (int) (zone_4_layoutParams.width * 0.3097345);
        zone_4_layoutParams.leftMargin = span;
        zone_4_layoutParams.topMargin = span;
        zone_4.setLayoutParams(zone_4_layoutParams);

        LinearLayout.LayoutParams zone_5_layoutParams = (LinearLayout.LayoutParams) zone_5.getLayoutParams();
        // With width 993, zone_5 and zone_6 are each 483 × 201, and 483 + 28 + 483 = 994 is one
        // pixel over width.
        zone_5_layoutParams.width = (int) (width * 0.4869565);
        zone_5_layoutParams.height = (int) (zone_5_layoutParams.width * 0.416666);
        zone_5_layoutParams.topMargin = span;
        zone_5.setLayoutParams(zone_5_layoutParams);

        LinearLayout.LayoutParams zone_6_layoutParams = (LinearLayout.LayoutParams) zone_6.getLayoutParams();
        zone_6_layoutParams.width = (int) (width * 0.4869565);
        zone_6_layoutParams.height = (int) (zone_6_layoutParams.width * 0.416666);
        zone_6_layoutParams.topMargin = span;
        zone_6_layoutParams.leftMargin = span;
        zone_6.setLayoutParams(zone_6_layoutParams);
    }


    /**
     * Keeps the model for onClick and loads the first image of each slot list into its zone with
     * Glide, prefixing attach_uri with the server path. A null or empty list leaves that zone's
     * image as it was, so a later call does not clear images set by an earlier one. data itself
     * must not be null, since its getters are called at once.
     */
    public void setData(SYDataModel data) {
        this.data = data;

        if (data.getSyggA() != null && data.getSyggA().size() > 0) {
            Glide.with(mContext).load("http://api.mall.example/admin/" + data.getSyggA().get(0).getAttach_uri()).into(zone_1);
        }

        if (data.getSyggB() != null && data.getSyggB().size() > 0) {
            Glide.with(mContext).load("http://api.mall.example/admin/" + data.getSyggB().get(0).getAttach_uri()).into(zone_2);
        }

        if (data.getSyggC() != null && data.getSyggC().size() > 0) {
            Glide.with(mContext).load("http://api.mall.example/admin/" + data.getSyggC().get(0).getAttach_uri()).into(zone_3);
        }

        if (data.getSyggD() != null && data.getSyggD().size() > 0) {
            Glide.with(mContext).load("http://api.mall.example/admin/" + data.getSyggD().get(0).getAttach_uri()).into(zone_4);
        }

        if (data.getSyggE() != null && data.getSyggE().size() > 0) {
            Glide.with(mContext).load("http://api.mall.example/admin/" + data.getSyggE().get(0).getAttach_uri()).into(zone_5);
        }

        if (data.getSyggF() != null && data.getSyggF().size() > 0) {
            Glide.with(mContext).load("http://api.mall.example/admin/" + data.getSyggF().get(0).getAttach_uri()).into(zone_6);
        }
    }

    @Override
    public void onClick(View view) {
        // A user who is not logged in is sent to log in and the tap is dropped; nothing stores it
        // to repeat after login.
        LoginUtil.checkLoginAndGoLogin(mContext);
        if (!LoginUtil.isLogin(mContext)) {
            return;
        }
        // A zone does nothing before the data arrives or while its slot has no ad.
        if (data == null) {
            return;
        }
        // A zone whose list is null or empty falls through every branch, so its tap does nothing.
        // Only the first ad of a list is used, as in setData.
        if (view.getId() == zone_1.getId() && data.getSyggA() != null && data.getSyggA().size() > 0) {
            title = data.getSyggA().get(0).getTitle();
            id = data.getSyggA().get(0).getId();
            // linkType is kept as text for the intent extras, while the branch below compares the
            // int value.
            linkType = data.getSyggA().get(0).getLink_type()+"";
            url = data.getSyggA().get(0).getUrl();
            // Link type 2 goes to goHd, 6 to goSecondWeb, 7 to goSecondBaokuan, 9 to goNativeWeb
            // and 10 to goMb; any other value, such as 5, goes to goSecond. The same table repeats
            // for zones 2 to 6.
            if (data.getSyggA().get(0).getLink_type() == 2) {
                goHd();
            } else if (data.getSyggA().get(0).getLink_type() == 6) {
                goSecondWeb();
            } else if (data.getSyggA().get(0).getLink_type() == 7) {
                goSecondBaokuan();
            } else if (data.getSyggA().get(0).getLink_type() == 9) {
                goNativeWeb();
            } else if (data.getSyggA().get(0).getLink_type() == 10) {
                goMb();
            } else {
                goSecond();
            }

        } else if (view.getId() == zone_2.getId() && data.getSyggB() != null && data.getSyggB().size() > 0) {
            // Same steps as zone_1, read from the B list.
            title = data.getSyggB().get(0).getTitle();
            id = data.getSyggB().get(0).getId();
            linkType = data.getSyggB().get(0).getLink_type() + "";
            url = data.getSyggB().get(0).getUrl();
            if (data.getSyggB().get(0).getLink_type() == 2) {
                goHd();
            } else if (data.getSyggB().get(0).getLink_type() == 6) {
                goSecondWeb();
            } else if (data.getSyggB().get(0).getLink_type() == 7) {
                goSecondBaokuan();
            } else if (data.getSyggB().get(0).getLink_type() == 9) {
                goNativeWeb();
            } else if (data.getSyggB().get(0).getLink_type() == 10) {
                goMb();
            } else {
                goSecond();
            }
        } else if (view.getId() == zone_3.getId() && data.getSyggC() != null && data.getSyggC().size() > 0) {
            // Same steps, read from the C list.
            title = data.getSyggC().get(0).getTitle();
            id = data.getSyggC().get(0).getId();
            linkType = data.getSyggC().get(0).getLink_type()+"";
            url = data.getSyggC().get(0).getUrl();
            if (data.getSyggC().get(0).getLink_type() == 2) {
                goHd();
            } else if (data.getSyggC().get(0).getLink_type() == 6) {
                goSecondWeb();
            } else if (data.getSyggC().get(0).getLink_type() == 7) {
                goSecondBaokuan();
            }else if (data.getSyggC().get(0).getLink_type() == 9) {
                goNativeWeb();
            } else if (data.getSyggC().get(0).getLink_type() == 10) {
                goMb();
            } else {
                goSecond();
            }
        } else if (view.getId() == zone_4.getId() && data.getSyggD() != null && data.getSyggD().size() > 0) {
            // Same steps, read from the D list.
            title = data.getSyggD().get(0).getTitle();
            id = data.getSyggD().get(0).getId();
            linkType = data.getSyggD().get(0).getLink_type()+"";
            url = data.getSyggD().get(0).getUrl();
            if (data.getSyggD().get(0).getLink_type() == 2) {
                goHd();
            } else if (data.getSyggD().get(0).getLink_type() == 6) {
                goSecondWeb();
            } else if (data.getSyggD().get(0).getLink_type() == 7) {
                goSecondBaokuan();
            }else if (data.getSyggD().get(0).getLink_type() == 9) {
                goNativeWeb();
            } else if (data.getSyggD().get(0).getLink_type() == 10) {
                goMb();
            } else {
                goSecond();
            }
        } else if (view.getId() == zone_5.getId() && data.getSyggE() != null && data.getSyggE().size() > 0) {
            // Same steps, read from the E list.
            title = data.getSyggE().get(0).getTitle();
            id = data.getSyggE().get(0).getId();
            linkType = data.getSyggE().get(0).getLink_type()+"";
            url = data.getSyggE().get(0).getUrl();
            if (data.getSyggE().get(0).getLink_type() == 2) {
                goHd();
            } else if (data.getSyggE().get(0).getLink_type() == 6) {
                goSecondWeb();
            } else if (data.getSyggE().get(0).getLink_type() == 7) {
                goSecondBaokuan();
            }else if (data.getSyggE().get(0).getLink_type() == 9) {
                goNativeWeb();
            } else if (data.getSyggE().get(0).getLink_type() == 10) {
                goMb();
            } else {
                goSecond();
            }
        } else if (view.getId() == zone_6.getId() && data.getSyggF() != null && data.getSyggF().size() > 0) {
            // Same steps, read from the F list.
            title = data.getSyggF().get(0).getTitle();
            id = data.getSyggF().get(0).getId();
            linkType = data.getSyggF().get(0).getLink_type()+"";
            url = data.getSyggF().get(0).getUrl();
            if (data.getSyggF().get(0).getLink_type() == 2) {
                goHd();
            } else if (data.getSyggF().get(0).getLink_type() == 6) {
                goSecondWeb();
            } else if (data.getSyggF().get(0).getLink_type() == 7) {
                goSecondBaokuan();
            }else if (data.getSyggF().get(0).getLink_type() == 9) {
                goNativeWeb();
            } else if (data.getSyggF().get(0).getLink_type() == 10) {
                goMb();
            } else {
                goSecond();
            }
        }
    }

    /**
     * Opens SecondListActivity with the last tapped ad's id, title, linkType and url as string
     * extras; this is the fallback for unlisted link types.
     */
    private void goSecond() {
        Intent intent = new Intent(mContext, SecondListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("linkType", "" + linkType);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /**
     * Same extras as goSecond, but opens MrbkActivity; used for link type 7.
     */
    private void goSecondBaokuan() {
        Intent intent = new Intent(mContext, MrbkActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("linkType", "" + linkType);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /**
     * Hands url straight to MyJDUtil.openJDByLink, without a server request first.
     */
    private void goSecondWeb() {
        MyJDUtil.openJDByLink(mContext, url);
    }

    /**
     * Opens a web page whose query carries the saved token, the tapped url, the sub union id and a
     * platform marker. Uri.encode keeps characters such as & and ? inside url from splitting the
     * outer query.
     */
    private void goMb() {
        WebActivity.openWeb(mContext, "https://app.mall.example/#/mb?token=" + SharedpreferencesUtil.getToken(mContext) + "&url=" + Uri.encode(url) + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext)+"&sbType=android", title);

    }

    /**
     * Shows the loading indicator through EventBus, asks the server about url, then hides the
     * indicator in both callbacks, on success and on failure alike.
     */
    private void goHd() {
        EventBus.getDefault().post(new ShowLoadingEvent(true));
        NetWorkRoute.getHomeActivity(mContext, url, new NetWorkCallBack() {

            @Override
            public void onSuccess(Object model) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                // The response must be a HomeActivityModel or the cast throws. Only its h_title is
                // used, as the page title; the page address is built from url as in goMb, but
                // without the platform marker.
                HomeActivityModel activityModel = (HomeActivityModel) model;
                WebActivity.openWeb(mContext, "https://app.mall.example/#/hd?token=" + SharedpreferencesUtil.getToken(mContext) + "&url=" + Uri.encode(url) + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext), activityModel.getH_title());
            }

            @Override
            public void onFail(String apiName, ErrorConnectModel error) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                // The server's error message is shown as a toast and no page opens.
                AlertUtil.showToast(mContext, error.getMsg());
            }
        });
    }
    /**
     * Like goHd, asks the server to turn url into a link, then opens it in the first way that
     * applies: the app checked by cheakJDPackage, then a mini program through the WX open SDK when
     * cheakWXPackage is true, and otherwise MyJDUtil.openJDByLink.
     */
    private void goNativeWeb() {
        EventBus.getDefault().post(new ShowLoadingEvent(true));
        NetWorkRoute.getUrlZL(mContext, url, new NetWorkCallBack() {

            @Override
            public void onSuccess(Object model) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                TurnUrlModel turnUrlModel = (TurnUrlModel) model;
                // 判断是否安装了京东 有APP则跳转APP
                if (MyJDUtil.getInstance().cheakJDPackage(mContext)) {
                    MyJDUtil.getInstance().openJDAPP(mContext, turnUrlModel.getLink_url());
                }else  if (MyJDUtil.getInstance().cheakWXPackage(mContext)){// 判断是否安装微信 有则跳转小程序
                    // The link from the response is encoded so that it stays a single query value
                    // inside the mini program path.
                    String path = "pages/union/proxy/proxy?spreadUrl="+Uri.encode(turnUrlModel.getLink_url())+"&EA_PTAG=4100363252";
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // 填小程序原始id
                    req.userName = "gh_45b306365c3d";
                    // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.path = path;
                    // 可选打开 开发版，体验版和正式版
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    // sendReq only hands the request to the other app; its result is not checked.
                    api.sendReq(req);
                }else {
                    MyJDUtil.getInstance().openJDByLink(mContext, turnUrlModel.getLink_url());
                }
            }

            @Override
            public void onFail(String apiName, ErrorConnectModel error) {
                // Failure hides the indicator and shows the error message; no app is opened.
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                AlertUtil.showToast(mContext, error.getMsg());
            }
        });
    }
}
