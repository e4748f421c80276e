/*
 * Hosts four tab fragments in one container and switches between them by string tags "0" to "3".
 * Tags come from TabView clicks or from ChangTagEvent posts on EventBus. changeTabs keeps
 * currentFragment and currentTag as the single record of what is shown. Widget setup also runs a
 * version check that opens the update screen when the server is newer, and otherwise shows an ad
 * alert. The back key is handed to the visible fragment.
 */
package com.lannetia.shengxinhui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.fragment.BaseFragment;
import com.ixmelia.lib.util.AppUtil;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.util.StatusBarUtil;
import com.lannetia.shengxinhui.activity.UpDateActivity;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.ChangTagEvent;
import com.lannetia.shengxinhui.event.HiddenMainTabEvent;
import com.lannetia.shengxinhui.fragment.GuideFragment;
import com.lannetia.shengxinhui.fragment.HomeFragment;
import com.lannetia.shengxinhui.fragment.MyFragment;
import com.lannetia.shengxinhui.fragment.YouXuanFragment;
import com.lannetia.shengxinhui.model.AdModel;
import com.lannetia.shengxinhui.model.UpDateModel;
import com.lannetia.shengxinhui.tab.TabView;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @ViewInject(R.id.tabView)
    TabView tabView;
    /**
     * Only checked for emptiness in initData, where it is seeded with "0" together with oldTag.
     */
    private String currentFragmentTag = "";
    /**
     * Set together with currentTag only after a transaction has been committed, so the two always
     * describe the same visible fragment.
     */
    private BaseFragment currentFragment;
    private String currentTag;
    /**
     * Static and assigned in initData; the network callbacks and the status bar calls in
     * changeTabs go through it.
     */
    public static Context mContext;
    private String oldTag = "";
    private int currentItem = 0;
    int num = 0;

    @Override
    protected void initData() {
        // Must be assigned before changeTabs, which casts mContext to Activity for tags "1" and
        // "2".
        mContext = this;

        if (currentFragmentTag == null || currentFragmentTag.equals("") ) {
            currentFragmentTag = "0";
            oldTag = "0";
        }
        // Prevents the same subscriber from being registered twice if this setup runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // currentFragment is still null here, so changeTabs takes its replace branch and shows the
        // home fragment.
        changeTabs("0");
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initWidgetActions() {
        tabView.setTabOnClickListener(new TabView.TabOnClickListener() {
            @Override
            public void onTabClickCallBack(String tag) {
                changeTabs(tag);
            }
        });

        // Failure is ignored, so neither the update screen nor the ad appears when the check
        // fails.
        NetWorkRoute.upDateVersion(mContext, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                UpDateModel model = (UpDateModel) object;
                if (cheakUpdate(AppUtil.getVersionName(mContext), model.getVersions())) {
                    Intent intent = new Intent(mContext, UpDateActivity.class);
                    intent.putExtra("data", model);
                    mContext.startActivity(intent);
                } else initAd();
            }

            @Override
            public void onFail(String errMessage, ErrorConnectModel errModel) {

            }
        });
    }

    /**
     * Only reached when cheakUpdate finds no newer server version.
     */
    private void initAd() {
        NetWorkRoute.getAdData(this, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                AdModel model = (AdModel) object;
                AlertUtil.showADAlert(MainActivity.this, model);
            }

            @Override
            public void onFail(String errMessage, ErrorConnectModel errModel) {

            }
        });
    }


    /**
     * Selects the status bar style by tag, then switches fragments. Tags outside "0" to "3" leave
     * the status bar unchanged. Choosing the tag that is already current does nothing.
     */
    public void changeTabs(String tag) {

        oldTag = tag;

        if (tag.equals("0")) {
            StatusBarUtil.setTranslucentStatus(this);
        } else if (tag.equals("1")) {
            //设置状态栏为白色
            StatusBarUtil.setStatusBarWhite((Activity) mContext, true, com.just.agentweb.R.color.white);

        } else if (tag.equals("2")) {
            //设置状态栏为白色
            StatusBarUtil.setStatusBarWhite((Activity) mContext, true, com.just.agentweb.R.color.white);

        } else if (tag.equals("3")) {
            StatusBarUtil.setTranslucentStatus(this);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment fragment = null;
        // Reuses a fragment already added under this tag by hiding the current one and showing it,
        // so the fragment's state survives tab switches. commitAllowingStateLoss lets the switch
        // go through even after state has been saved.
        if (currentFragment != null && !currentTag.equals(tag)) {
            fragment = (BaseFragment) fm.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
                currentTag = tag;
                currentFragment = fragment;
            } else {
                fragment = instanceFragment(Integer.valueOf(tag));
                if (fragment != null) {
                    // Adding the fragment under its tag lets findFragmentByTag find it next time.
                    // executePendingTransactions applies the add immediately.
                    transaction.hide(currentFragment).add(R.id.containers, fragment, tag).commitAllowingStateLoss();
                    fm.executePendingTransactions();
                    currentTag = tag;
                    currentFragment = fragment;
                }
            }
        } else if (currentFragment == null
                && (currentTag == null || !currentTag.equals(tag))) {
            fragment = instanceFragment(Integer.valueOf(tag));
            if (fragment != null) {
                transaction.replace(R.id.containers, fragment, tag);
                transaction.addToBackStack(null);
                transaction.commit();
                fm.executePendingTransactions();
                currentTag = tag;
                currentFragment = fragment;
            }
        }
    }

    /**
     * EventBus delivers posted events to this method by its onEvent name. The event's tag is
     * turned into its string form, so a tag of 2 becomes "2", and the same tag is passed on to
     * restyle the tab bar.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof ChangTagEvent) {
            ChangTagEvent tagEvent = (ChangTagEvent) event;
            changeTabs(tagEvent.tag + "");
            tabView.changeStyle(tagEvent.tag);
        }  else if (event instanceof HiddenMainTabEvent) {
            if (((HiddenMainTabEvent) event).hidden) {
                tabView.setVisibility(View.GONE);
            } else {
                tabView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back press and passes it to the visible fragment, so the activity's
        // default back handling never runs for it. Held-key repeats fall through to super. This
        // relies on currentFragment having been set by initData.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            currentFragment.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabView.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true only if the component that cls resolves to is the base activity of one of up to
     * 10 running tasks, and false when the intent resolves to nothing.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName component = intent.resolveActivity(getPackageManager());
        if (component != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
            //遍历
            for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
                if (taskInfo.baseActivity.equals(component)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Any position other than 1, 2 or 3 yields a HomeFragment.
     */
    private BaseFragment instanceFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new YouXuanFragment();
            case 2:
                return new GuideFragment();
            case 3:
                return new MyFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Compares dot-separated numeric parts, treating missing or empty parts as 0. For local "1.2"
     * and server "1.2.1": parts 1=1 and 2=2 tie, then 0<1 gives true. For local "1.10" and server
     * "1.9", 9<10 gives false. Local parts beyond the server's length are never compared. A
     * non-numeric part throws NumberFormatException.
     */
    private boolean cheakUpdate(String localVersions, String serverVersions) {
        String[] local = localVersions.split("\\.");
        String[] server = serverVersions.split("\\.");

        for (int i = 0; i < server.length; i++) {

            int lo = 0, se = 0;

            if (i < local.length && !TextUtils.isEmpty(local[i]))
                lo = Integer.parseInt(local[i]);

            if (i < server.length && !TextUtils.isEmpty(server[i]))
                se = Integer.parseInt(server[i]);

            if (se != lo) return se > lo;
        }
        return false;
    }

}
