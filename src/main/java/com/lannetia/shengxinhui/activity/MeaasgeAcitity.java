package com.lannetia.shengxinhui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.fragment.BaseFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.adapter.MyFragmentPagerAdapter;
import com.lannetia.shengxinhui.event.ReadAllMessage;
import com.lannetia.shengxinhui.fragment.MessageListFragment;
import com.lannetia.shengxinhui.model.MessageModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Message centre with three pages of MessageListFragment. Tabs fl_1 to fl_3 and underlines line_1
 * to line_3 map to pages 0 to 2 in that order.
 */
@ContentView(R.layout.activity_message)
public class MeaasgeAcitity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.message_viewpager)
    ViewPager message_viewpager;
    @ViewInject(com.example.yxing.R.id.back)
    View back;
    @ViewInject(R.id.fl_1)
    View fl_1;
    @ViewInject(R.id.fl_2)
    View fl_2;
    @ViewInject(R.id.fl_3)
    View fl_3;
    @ViewInject(R.id.line_1)
    View line_1;
    @ViewInject(R.id.line_2)
    View line_2;
    @ViewInject(R.id.line_3)
    View line_3;
    @ViewInject(R.id.tv_all_read)
    View tv_all_read;
    @ViewInject(R.id.tv_num_2)
    TextView tv_num_2;
    @ViewInject(R.id.tv_num_3)
    TextView tv_num_3;

    /**
     * Kept in step with the pager by onPageSelected. It drives the underline and is posted with
     * ReadAllMessage.
     */
    private int current_index = 0;

    MyFragmentPagerAdapter adapter;
    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        back.setOnClickListener(this);
        fl_1.setOnClickListener(this);
        fl_2.setOnClickListener(this);
        fl_3.setOnClickListener(this);
        tv_all_read.setOnClickListener(this);
        initViewPager();

    }

    /**
     * Counts are fetched again every time this screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUnReadNum();
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == fl_1) {
            message_viewpager.setCurrentItem(0);
        } else if (view == fl_2) {
            message_viewpager.setCurrentItem(1);
        } else if (view == fl_3) {
            message_viewpager.setCurrentItem(2);
        } else if (view == tv_all_read) {
            readAll();
        }
    }

    /**
     * Only indices 0 to 2 have an underline. Any other value leaves the lines as they are.
     */
    private void upDataLine() {
        if (this.current_index == 0) {
            line_1.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.GONE);
            line_3.setVisibility(View.GONE);
        } else if (this.current_index == 1) {
            line_1.setVisibility(View.GONE);
            line_2.setVisibility(View.VISIBLE);
            line_3.setVisibility(View.GONE);
        } else if (this.current_index == 2) {
            line_1.setVisibility(View.GONE);
            line_2.setVisibility(View.GONE);
            line_3.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        message_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_index = position;
                upDataLine();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each fragment gets its page position as "index". The order of the list must match the
        // tab order.
        List<BaseFragment> fragmentList = new ArrayList<>();
        MessageListFragment fragment_0 = new MessageListFragment();
        Bundle bundle_0 = new Bundle();
        bundle_0.putInt("index", 0);
        fragment_0.setArguments(bundle_0);

        MessageListFragment fragment_1 = new MessageListFragment();
        Bundle bundle_1 = new Bundle();
        bundle_1.putInt("index", 1);
        fragment_1.setArguments(bundle_1);

        MessageListFragment fragment_2 = new MessageListFragment();
        Bundle bundle_2 = new Bundle();
        bundle_2.putInt("index", 2);
        fragment_2.setArguments(bundle_2);

        fragmentList.add(fragment_0);
        fragmentList.add(fragment_1);
        fragmentList.add(fragment_2);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 3 with three pages keeps every fragment alive, so switching tabs does not
        // recreate the lists.
        message_viewpager.setOffscreenPageLimit(3);
        message_viewpager.setAdapter(adapter);
        // On a freshly set adapter, moving to page 0 reports no selection, so the underline is
        // drawn directly.
        message_viewpager.setCurrentItem(0);
        upDataLine();

    }

    /**
     * Badges are hidden and the event posted only after the server succeeds. A failure leaves the
     * counts as they are.
     */
    private void readAll() {
        showLoadingDialog();
        NetWorkRoute.setAllReaded(this, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                tv_num_2.setVisibility(View.GONE);
                tv_num_3.setVisibility(View.GONE);
                //通知消息列表已全部已读
                EventBus.getDefault().post(new ReadAllMessage(current_index));
            }

            @Override
            public void onFail(String apiName, ErrorConnectModel errorConnectModel) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * The page 2 badge uses type "1" and the page 3 badge uses type "3", while page 1 has none. A
     * count of zero hides the badge, and a null result leaves it unchanged.
     */
    public void initUnReadNum() {
        NetWorkRoute.getUnReadNum(this, "1", new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                MessageModel model = (MessageModel) data;
                if (model != null) {
                    tv_num_2.setVisibility(model.getCount() == 0 ? View.GONE : View.VISIBLE);
                    tv_num_2.setText("" + model.getCount());
                }
            }

            @Override
            public void onFail(String apiName, ErrorConnectModel errorConnectModel) {

            }
        });
        NetWorkRoute.getUnReadNum(this, "3", new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                MessageModel model = (MessageModel) data;
                if (model != null) {
                    tv_num_3.setVisibility(model.getCount() == 0 ? View.GONE : View.VISIBLE);
                    tv_num_3.setText("" + model.getCount());
                }
            }

            @Override
            public void onFail(String apiName, ErrorConnectModel errorConnectModel) {

            }
        });

    }
}
