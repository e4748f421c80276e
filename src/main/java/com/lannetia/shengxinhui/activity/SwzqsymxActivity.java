/*
 * Hub screen with two pages, a SwParentFragment with type 0 and a SwParentFragment1 with type 1,
 * switched either by the tv_all and tv_locals headers or by swiping, with changeTab keeping the
 * headers' color and weight in step. At start it requests the member's profile and the notice
 * list, and both replies reach the same onSuccess, which tells them apart by type. The back,
 * message, notice-row and tv_wdjd views either finish the screen or open another one.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.fragment.BaseFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.fragment.SwParentFragment;
import com.lannetia.shengxinhui.fragment.SwParentFragment1;
import com.lannetia.shengxinhui.model.MyInfoModel;
import com.lannetia.shengxinhui.model.SwGongGaoModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.NoticeView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_swzqsymx)
public class SwzqsymxActivity extends BaseActivity implements View.OnClickListener,
        NetWorkCallBack {
    @ViewInject(R.id.tv_all)
    TextView tv_all;
    @ViewInject(R.id.tv_locals)
    TextView tv_locals;

    @ViewInject(R.id.tv_account)
    TextView tv_account;

    @ViewInject(R.id.tv_nikename)
    TextView tv_nikename;

    @ViewInject(R.id.notice_view)
    NoticeView notice_view;

    @ViewInject(R.id.tv_wdjd)
    TextView tv_wdjd;

    @ViewInject(R.id.iv_avatar)
    ImageView iv_avatar;

    @ViewInject(R.id.sw_viewpager)
    ViewPager sw_viewpager;

    @ViewInject(R.id.iv_nav_back)
    ImageView btn_back;

    @ViewInject(R.id.btn_message)
    ImageView btn_message;

    @ViewInject(R.id.ll_gonggao)
    View ll_gonggao;

    String[] tabs = {"全国", "局部"};
    public MyTitleFragmentPagerAdapter adapter;

    @Override
    protected void initData() {
    }


    @Override
    protected void initWidgetActions() {
        ll_gonggao.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_message.setOnClickListener(this);
        tv_wdjd.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_locals.setOnClickListener(this);
        List<BaseFragment> list = new ArrayList<>();

        SwParentFragment fragment1 = new SwParentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 0);
        fragment1.setArguments(bundle1);
        list.add(fragment1);

        SwParentFragment1 fragment2 = new SwParentFragment1();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        fragment2.setArguments(bundle2);
        list.add(fragment2);

        adapter = new MyTitleFragmentPagerAdapter(getSupportFragmentManager(), list, tabs);

        LogUtil.logError("adapter =" + adapter.getCount());
        // With two pages, a limit of 2 keeps both fragments alive.
        sw_viewpager.setOffscreenPageLimit(2);
        sw_viewpager.setAdapter(adapter);
        // The page-change listener fires only on later changes, so the first header is styled
        // here.
        changeTab(0);
        // Only this request shows the loading dialog, though both replies hide it.
        getMyInfo();

        getGongGaoListData();
        sw_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The message button and the notice row open the same screen.
        if (btn_back == v) {
            finish();
        } else if (btn_message == v) {
            startActivity(new Intent(this, SwGongGaoActivity.class));
        } else if (tv_all == v) {
            sw_viewpager.setCurrentItem(0);
        } else if (tv_locals == v) {
            sw_viewpager.setCurrentItem(1);
        } else if (tv_wdjd == v) {
            startActivity(new Intent(this, SwWdjdActivity.class));
        } else if (ll_gonggao == v) {
            startActivity(new Intent(this, SwGongGaoActivity.class));
        }
    }

    /**
     * Index 0 makes tv_all red and bold and tv_locals gray and regular; any other index swaps the
     * two styles.
     */
    private void changeTab(int index) {
        if (index == 0) {
            tv_all.setTextColor(getResources().getColor(com.ixmelia.R.color.text_red_color));
            tv_locals.setTextColor(getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_all.setTypeface(Typeface.DEFAULT_BOLD);
            tv_locals.setTypeface(Typeface.DEFAULT);

        } else {
            tv_all.setTextColor(getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_locals.setTextColor(getResources().getColor(com.ixmelia.R.color.text_red_color));
            tv_all.setTypeface(Typeface.DEFAULT);
            tv_locals.setTypeface(Typeface.DEFAULT_BOLD);

        }
    }

    private void getMyInfo() {
        showLoadingDialog();
        NetWorkRoute.getSwMemberInfo(this, this);
    }

    @Override
    public void onSuccess(Object response) {
        hideLoadingDialog();
        // A notice reply fills the scrolling notice view with each item's title, in list order.
        if (response instanceof SwGongGaoModel) {
            List<SwGongGaoModel.Data> list = ((SwGongGaoModel) response).getData();
            List<String> titles = new ArrayList<>();
            for (SwGongGaoModel.Data data : list) {
                titles.add(data.getTitle());
            }
            notice_view.setNoticeList(titles);
        } else {
            // Any other reply is cast to MyInfoModel.User, so a reply of a different type would
            // throw ClassCastException.
            MyInfoModel.User model = (MyInfoModel.User) response;
            // Nickname and mobile are written only when non-empty, so otherwise the layout's own
            // text stays.
            if (model.getNickname() != null && !TextUtils.isEmpty(model.getNickname())) {
                tv_nikename.setText(model.getNickname() + "");
            }
            if (model.getMobile() != null && !TextUtils.isEmpty(model.getMobile())) {
                tv_account.setText("账号：" + model.getMobile());
            }
            if (!TextUtils.isEmpty(model.getImageUri())) {
                // The image path is appended to the server base address, and the image is drawn
                // cropped to a circle.
                Glide.with(this).load("http://api.app.example/xyy-admin/" +
                        model
                                .getImageUri()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into
                        (iv_avatar);
            }
        }
    }

    private void getGongGaoListData() {
        NetWorkRoute.getSwGongGaoList(this, this);
    }

    @Override
    public void onFail(String response, ErrorConnectModel error) {
        // A failure only closes the dialog; nothing is shown to the user.
        hideLoadingDialog();
    }
}
