/*
 * Builds the home page header: a picture banner whose pages open different screens or links by
 * link type, a row of category labels, a scrolling notice list, and an auto-advancing pager of
 * rolling orders. setData stores the SYDataModel, fills the banner, labels and notices, and hands
 * the model to mHomeMainAds and mJgq. The banner and notice click handlers read the stored model
 * only when clicked, so setData must run before any click. setRollData fills the rolling pager on
 * its own and starts a Handler that advances it every Frequency seconds; setISRoll pauses or
 * resumes that timer. Every banner, label and notice click checks login first and stops if the
 * user is not logged in.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.MrbkActivity;
import com.lannetia.shengxinhui.activity.SecondListActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.adapter.AutoPollAdapter;
import com.lannetia.shengxinhui.adapter.RecyAdapter;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.model.HomeActivityModel;
import com.lannetia.shengxinhui.model.RollModel;
import com.lannetia.shengxinhui.model.SYDataModel;
import com.lannetia.shengxinhui.model.TurnUrlModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.MyJDUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadView extends LinearLayout {
    private MZBannerView mNormalBanner;
    private LinearLayout mLayoutJX;
    private NoticeView textTtxx;
    private View conNotice;
    private HomeMainAds mHomeMainAds;
    /**
     * Model from the last setData call. Click handlers look items up in it by position at click
     * time, so they always use the current lists.
     */
    private SYDataModel dataModel;
    private JgqView mJgq;
    private ViewPager home_cts;
    private RecyAdapter recyAdapter;
    private ImageView home_rollimg;
    private LinearLayout homehead_roll_view;
    private int oldItem = 0;
    /**
     * Seconds between automatic pager advances, taken from the last RollModel and multiplied by
     * 1000 for Handler delays. For example, 3 gives a 3000 ms delay.
     */
    private int Frequency = 0;
    /**
     * Number of orders in the last RollModel. The handler stops advancing once the pager index is
     * no longer below it.
     */
    private int datasize = 0;
    Context mContext;

    public HomeHeadView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HomeHeadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initView();
    }
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_home_head, this, true);
        mNormalBanner=findViewById(R.id.banner_normal);
        home_cts=findViewById(R.id.home_cts);
        home_rollimg=findViewById(R.id.home_rollimg);
        homehead_roll_view=findViewById(R.id.homehead_roll_view);
        mNormalBanner.setIndicatorRes(R.mipmap.ic_indicator_normal,R.mipmap.ic_indicator_selecte);
        //点击事件
        mNormalBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, final int position) {
                Log.e("11", "onPageClick: "+dataModel.getLbxx().get(position).getLink_type()+"position:"+position);

                // After checkLoginAndGoLogin runs, isLogin decides whether to continue, and the
                // click ends here when the user is not logged in.
                LoginUtil.checkLoginAndGoLogin(mContext);
                if(!LoginUtil.isLogin(mContext)){
                    return;
                }

                // Link type 2 requests activity info, then opens a web page. Type 6 opens the url
                // through MyJDUtil.openJDByLink. Type 7 opens MrbkActivity. Type 9 converts the
                // url, then opens it in an installed app or a mini program. Type 10 opens a web
                // page directly. Every other type opens SecondListActivity with the same four
                // extras as type 7.
                if(dataModel.getLbxx().get(position).getLink_type()==2){
                    // A loading indicator is shown through EventBus before the request. Both
                    // onSuccess and onFail post false, so each path hides it again.
                    EventBus.getDefault().post(new ShowLoadingEvent(true));
                    NetWorkRoute.getHomeActivity(mContext, dataModel.getLbxx().get(position).getUrl(), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            HomeActivityModel model = (HomeActivityModel) object;
                            // Only the page title comes from the response. The query is built from
                            // the stored token, the banner url and the sub-union id, each passed
                            // through Uri.encode so characters such as & or # inside them cannot
                            // split the query string.
                            WebActivity.openWeb(mContext,"https://app.mall.example/#/hd?token="+Uri.encode(SharedpreferencesUtil.getToken(mContext))+"&url="+Uri.encode(dataModel.getLbxx().get(position).getUrl())+"&subUnionId="+Uri.encode(SharedpreferencesUtil.getSubUnionId(mContext)),model.getH_title());
                        }
                        @Override
                        public void onFail(String error, ErrorConnectModel errorConnectModel) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            AlertUtil.showToast(mContext,errorConnectModel.getMsg());
                        }
                    });
                }else if(dataModel.getLbxx().get(position).getLink_type()==6){
                    MyJDUtil.openJDByLink(mContext,dataModel.getLbxx().get(position).getUrl());
                }else if(dataModel.getLbxx().get(position).getLink_type()==7){
                    Intent intent=new Intent(mContext, MrbkActivity.class);
                    intent.putExtra("id", dataModel.getLbxx().get(position).getId());
                    intent.putExtra("title", dataModel.getLbxx().get(position).getTitle());
                    // linkType is sent as a String built by concatenation, not as an int extra, so
                    // the receiving screen has to read it as a string.
                    intent.putExtra("linkType", ""+dataModel.getLbxx().get(position).getLink_type());
                    intent.putExtra("url", dataModel.getLbxx().get(position).getUrl());
                    mContext.startActivity(intent);
                }else if(dataModel.getLbxx().get(position).getLink_type()==9){         //转链接
                    EventBus.getDefault().post(new ShowLoadingEvent(true));
                    NetWorkRoute.getUrlZL(mContext, dataModel.getLbxx().get(position).getUrl(), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            TurnUrlModel model = (TurnUrlModel) object;
                            // The converted link is opened in this order: first the app found by
                            // cheakJDPackage, then a mini program launch when cheakWXPackage
                            // succeeds, and otherwise openJDByLink.
                            if (MyJDUtil.getInstance().cheakJDPackage(mContext)) {
                                MyJDUtil.getInstance().openJDAPP(mContext,model.getLink_url());
                            }else if (MyJDUtil.getInstance().cheakWXPackage(mContext)) {
                                // The converted link is encoded again because it becomes a query
                                // parameter inside the mini program path.
                                String jd_link = "pages/union/proxy/proxy?spreadUrl=" + Uri.encode(model.getLink_url()) + "&EA_PTAG=4100363252";
                                IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "gh_45b306365c3d";
                                req.path = jd_link;
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                wxApi.sendReq(req);
                            }
                            else {
                                MyJDUtil.getInstance().openJDByLink(mContext,model.getLink_url());
                            }
                        }
                        @Override
                        public void onFail(String error, ErrorConnectModel errorConnectModel) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            // A fixed message is shown here, while the type 2 failure path shows
                            // the server's message from errorConnectModel.
                            AlertUtil.showToast(mContext,"转链失败！");
                        }
                    });
                }
                else if(dataModel.getLbxx().get(position).getLink_type()==10){         //跳转WebView
                    // No request is made first, unlike type 2. The banner's own title is used, and
                    // the query carries an extra sbType parameter.
                    WebActivity.openWeb(mContext,"https://app.mall.example/#/mb?token="+Uri.encode(SharedpreferencesUtil.getToken(mContext))+"&url="+Uri.encode(dataModel.getLbxx().get(position).getUrl())+"&subUnionId="+Uri.encode(SharedpreferencesUtil.getSubUnionId(mContext))+"&sbType=android", dataModel.getLbxx().get(position).getTitle() );
                }else{
                    Intent intent=new Intent(mContext, SecondListActivity.class);
                    intent.putExtra("id", dataModel.getLbxx().get(position).getId());
                    intent.putExtra("title", dataModel.getLbxx().get(position).getTitle());
                    intent.putExtra("linkType", ""+dataModel.getLbxx().get(position).getLink_type());
                    intent.putExtra("url", dataModel.getLbxx().get(position).getUrl());
                    mContext.startActivity(intent);
                }
            }
        });
        mLayoutJX=findViewById(R.id.layout_home_jx);
        textTtxx=findViewById(R.id.text_home_ttxx);
        mHomeMainAds=findViewById(R.id.item_home_main_ad_s);
        conNotice=findViewById(R.id.con_notice);
        mJgq=findViewById(R.id.item_home_jgq);
    }

    public void setData(SYDataModel dataModel) {
        this.dataModel=dataModel;
        // createViewHolder returns a new BannerPaddingViewHolder on each call, so each holder
        // keeps its own mImageView.
        mNormalBanner.setPages(dataModel.getLbxx(), new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });
        // LoadJxList and LoadTtxx both read the field dataModel, so it has to be assigned above
        // before they run.
        LoadJxList();
        LoadTtxx();
        mHomeMainAds.setData(dataModel);
        mNormalBanner.start();
        mJgq.setData(dataModel);
    }

    public void setRollData(RollModel model){

        // The image path from the model is appended to a fixed server prefix. CenterCrop runs
        // before RoundedCorners(10), so the corners are rounded on the already cropped image.
        Glide.with(mContext).load("http://api.mall.example/admin/"+model.getAttachUri())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                .into(home_rollimg);
        Frequency=model.getFrequency();
        datasize=model.getOrders().size();
        // The handler is created, and its first tick scheduled, only on the first call. Later
        // calls just update Frequency and datasize, which the running handler reads on its next
        // tick, so no second chain of messages is started.
        if(bannerHandler==null){
            bannerHandler=new BannerHandler();
            bannerHandler.sendEmptyMessageDelayed(9, Frequency*1000);
        }
        AutoPollAdapter mAdapter = new AutoPollAdapter(mContext, home_cts, model.getOrders());
        home_cts.setAdapter(mAdapter);
        // Resetting to the first page happens only when there is more than one order.
        if(datasize>1){
            home_cts.setCurrentItem(0);
        }
    }

    public void setRollView(boolean show){
        if(show){
            homehead_roll_view.setVisibility(VISIBLE);
        }else {
            homehead_roll_view.setVisibility(GONE);
        }
    }

    private class BannerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 9 is handled. Each tick moves home_cts forward one page and posts
            // the next tick while the current index is still below datasize. Once it is not,
            // nothing is posted and advancing stops until setISRoll(true) posts a new message.
            if (msg.what == 9) {
                if(home_cts!=null) {
                    if (home_cts.getCurrentItem() < datasize) {
                        home_cts.setCurrentItem(home_cts.getCurrentItem() + 1);
                        sendEmptyMessageDelayed(9, Frequency * 1000);
                    }
                }
            }
        }
    }
    /**
     * Null until setRollData first runs. setISRoll does nothing while it is null.
     */
    private HomeHeadView.BannerHandler bannerHandler;
    /**
     * Binds one banner page: createView inflates the item layout and keeps its ImageView, and
     * onBind loads that page's image into it, using the same prefix and transforms as the rolling
     * image.
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<SYDataModel.Lbxx> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }
        @Override
        public void onBind(Context context, int position, SYDataModel.Lbxx data) {
            // 数据绑定
            Glide.with(context).load("http://api.mall.example/admin/"+data.getAttach_uri())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(mImageView);
        }
    }

    /**
     * true schedules one tick after Frequency seconds, and false removes every pending message,
     * which ends the chain. Because each tick reposts itself, calling true twice without false in
     * between leaves two chains running, and the pager then advances twice per period.
     */
    public void setISRoll(boolean roll){
       if(bannerHandler==null){
           return;
       }
        if(roll){
            bannerHandler.sendEmptyMessageDelayed(9, Frequency*1000);
        }else {
            bannerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Rebuilds the category row from dataModel.getFlxx(). Old labels are removed, one clickable
     * label is added per entry, and a last label holding only spaces is appended after them.
     */
    public void LoadJxList() {
        if (mLayoutJX != null) {
            mLayoutJX.removeAllViews();
        }

        for (int i=0;i<dataModel.getFlxx().size();i++){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_jx, mLayoutJX,false);
            TextView mTextTitle = view.findViewById(R.id.text_home_item_jx);
            // id and title are copied into locals so each click listener captures its own entry's
            // values rather than the loop index.
            String id = dataModel.getFlxx().get(i).getId();
            String title = dataModel.getFlxx().get(i).getAlias_name();
            mTextTitle.setText(title);
            mTextTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginUtil.checkLoginAndGoLogin(mContext);
                    if(!LoginUtil.isLogin(mContext)){
                        return;
                    }
                    Intent intent=new Intent(mContext, SecondListActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);
                }
            });
            mLayoutJX.addView(view);
        }
        // The trailing blank label gets no click listener.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_jx, mLayoutJX,false);
        TextView mTextTitle = view.findViewById(R.id.text_home_item_jx);
        mTextTitle.setText("  ");
        mLayoutJX.addView(view);
    }

    public void LoadTtxx() {
        // When there is no model or no notices, both the notice text and its container are hidden,
        // and the method returns before a list or listener is set.
        if(dataModel==null || dataModel.getTtxx()==null || dataModel.getTtxx().size()==0){
            textTtxx.setVisibility(GONE);
            conNotice.setVisibility(GONE);
            return;
        }
        List<String> noticeList = new ArrayList<>();
        for (SYDataModel.Ttxx ttxx: dataModel.getTtxx()) {
            noticeList.add(ttxx.getTitle());
        }
        textTtxx.setNoticeList(noticeList);
        textTtxx.setOnItemClickListener(new NoticeView.OnItemClickListener() {
            @Override
            public void onItemClick(TextView textView, final int index) {
                LoginUtil.checkLoginAndGoLogin(mContext);
                if(!LoginUtil.isLogin(mContext)){
                    return;
                }
                // The index from the notice view maps straight back into getTtxx(). This works
                // because noticeList was built from that list in the same order.
                final SYDataModel.Ttxx item = dataModel.getTtxx().get(index);
                // Every branch converts the notice link with getUrlZL first; the branch only
                // decides how the converted link is opened, with the same priority as banner type
                // 9. Here only the hide event is posted from the callbacks, with no show event
                // before the request.
                if (MyJDUtil.getInstance().cheakJDPackage(mContext)) {
                    NetWorkRoute.getUrlZL(mContext, item.getLink_url(), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            TurnUrlModel model = (TurnUrlModel) object;
                            MyJDUtil.getInstance().openJDAPP(mContext,model.getLink_url());
                        }
                        @Override
                        public void onFail(String error, ErrorConnectModel errorConnectModel) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            AlertUtil.showToast(mContext,"转链失败！");
                        }
                    });
                } else if (MyJDUtil.getInstance().cheakWXPackage(mContext)) {
                    NetWorkRoute.getUrlZL(mContext, item.getLink_url(), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            TurnUrlModel model = (TurnUrlModel) object;
                            String jd_link = "pages/union/proxy/proxy?spreadUrl=" + Uri.encode(model.getLink_url()) + "&EA_PTAG=4100363252";
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "gh_45b306365c3d";
                            req.path = jd_link;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            wxApi.sendReq(req);
                        }
                        @Override
                        public void onFail(String error, ErrorConnectModel errorConnectModel) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            AlertUtil.showToast(mContext,"转链失败！");
                        }
                    });
                } else {
                    NetWorkRoute.getUrlZL(mContext, item.getLink_url(), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            TurnUrlModel model = (TurnUrlModel) object;
                            MyJDUtil.getInstance().openJDByLink(mContext,model.getLink_url());
                        }
                        @Override
                        public void onFail(String error, ErrorConnectModel errorConnectModel) {
                            EventBus.getDefault().post(new ShowLoadingEvent(false));
                            AlertUtil.showToast(mContext,"转链失败！");
                        }
                    });

                }
            }
        });
        // Both views are made visible again because an earlier call with no notices may have
        // hidden them.
        textTtxx.setVisibility(VISIBLE);
        conNotice.setVisibility(VISIBLE);
    }

    public void LoadSygg() {

    }
}
