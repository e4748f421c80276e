/*
 * Runs the launch screen: it requests an optional ad and a login, makes a user who is not logged
 * in accept an agreement, and after a 2-second delay either shows the ad splash or moves straight
 * on. onSuccess sets bAd and adTime, and showSplash reads them when the delay ends, so the ad
 * appears only if its reply arrived before then. jumpPage starts push and the other SDK, opens the
 * guide or the main screen, and finishes this activity. After a tap on the ad, bGoBrown moves that
 * jump from the dismiss callback to onResume.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.jkyeo.splashview.SplashView;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.MainActivity;
import com.lannetia.shengxinhui.model.SplashModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.MyJDUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.PermissionTool;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

public class SplashActivity extends Activity implements NetWorkCallBack {

    private ServiceConnection connection;
    /**
     * Parallel to deniedHints: hint i describes permission i, and requestPermission narrows both
     * arrays to the denied entries.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private String[] deniedHints = {"请允许程序写入外部存储","请允许程序访问电话状态"};
    private PermissionTool permissionTool;

    private Long startTime;

    /**
     * Replaced by the server's imgTime whenever that value is a non-empty whole number.
     */
    private int adTime = 6;  // 广告默认显示秒数

    /**
     * Set only by onSuccess when the reply has at least one ad entry; onFail clears it.
     */
    private boolean bAd = false;      // 广告
    /**
     * True once the ad image was tapped and a VIEW intent launched; it blocks the jump on dismiss
     * and triggers it in onResume instead.
     */
    private boolean bGoBrown = false; // 去浏览器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this flag the launch only brought an existing task forward, so this extra splash
        // instance closes at once instead of running the flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.launch_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startTime = SystemClock.currentThreadTimeMillis();


        //广告位
        NetWorkRoute.getQdgg(this,this);
        // Both requests report to this activity, so a failure of either one reaches onFail and
        // clears bAd.
        NetWorkRoute.mbLogin(this,this);

        // Without a login the timer starts only after the agreement is accepted; declining
        // finishes the activity without calling jumpPage.
        if (!LoginUtil.isLogin(this)){
            AlertUtil.showAgramentAlert(SplashActivity.this, new AlertUtil.AlertDialogBtnClickListener() {
                @Override
                public void clickPositive() {
                    showTime();
                }

                @Override
                public void clickNegative() {
                    finish();
                }
            });
        }else{
            showTime();
        }
        WindowManager wm = getWindowManager();
        LogUtil.logError("-----------------w:"+wm.getDefaultDisplay().getWidth()+"-------h:"+wm.getDefaultDisplay().getHeight());

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        LogUtil.logError("----------------2-w:"+outMetrics.widthPixels+"-------2h:"+outMetrics.heightPixels);
    }

    public SplashModel splashModel;

    private void showTime() {
        // The 2000 ms wait gives the ad request time to answer; bAd's value when the runnable
        // fires decides which path is taken.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showSplash();
            }
        }, 2000);
    }

    private void showSplash() {
        if (bAd) {
            // Shows the ad for adTime seconds, which is 6 unless onSuccess read a numeric imgTime.
            SplashView.showSplashView(this, adTime, R.mipmap.bg_splash, new SplashView.OnSplashViewActionListener() {
                @Override
                public void onSplashImageClick(String actionUrl) {
                    Log.d("SplashView", "img clicked. actionUrl: " + actionUrl);
                    bGoBrown = true;
                    Intent intent = new Intent();
                    // Opens actionUrl in whichever app handles VIEW for that URI.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(actionUrl);
                    intent.setData(content_url);
                    startActivity(intent);

                }
                @Override
                public void onSplashViewDismiss(boolean initiativeDismiss) {
                    Log.d("SplashView", "dismissed, initiativeDismiss: " + initiativeDismiss);
                    // After a tap this dismissal is ignored, and onResume performs the jump when
                    // the user returns.
                    if (!bGoBrown) {
                        jumpPage();
                    }
                }
            });
        } else {
            jumpPage();
        }
    }

    private void jumpPage() {
        // 极光推送
        JPushInterface.init(this);
        //京东
        MyJDUtil.getInstance().initJDKeplerApi(getApplication());
        Class classJump = null;
        // Any value other than 1 sends the user to GuideActivity instead of MainActivity.
        if (SharedpreferencesUtil.getIsFistOpen(this) != 1) {
            // 启动第一次
            classJump = GuideActivity.class;
        } else {
            classJump = MainActivity.class;
        }
        startActivity(new Intent(SplashActivity.this, classJump));
        // Zero animations replace the splash with no visible transition.
        overridePendingTransition(0, 0);
        SplashActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        if (null != connection) {
            unbindService(connection);
        }
        super.onDestroy();
    }

    private void requestPermission() {
        permissionTool = new PermissionTool(this);
        if (permissionTool.isAllPermissionGranted(permissions)){
            showTime();
        }else{
            // Hints are filtered before permissions is overwritten, so getDeniedHint still gets
            // the full list that deniedHints lines up with.
            deniedHints = permissionTool.getDeniedHint(permissions,deniedHints);
            permissions = permissionTool.getDeniedPermissions(permissions);
            // Request code 0 sends the answer to onRequestPermissionsResult.
            permissionTool.requestNecessaryPermissions(this,permissions,0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0){
            if (permissionTool.isAllPermissionGranted(grantResults)){
                showTime();
            }else{
                // The denial dialog's callback also calls showTime, so the flow still reaches the
                // splash after a refusal.
                PermissionTool.showDeniedDialog(this,this,
                        permissionTool.getDeniedHintStr(permissions,deniedHints), new PermissionTool.CallBackListener() {
                            @Override
                            public void callBack() {
                                showTime();
                            }
                        });
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0){
            // A result for request code 0 runs the permission check again.
            requestPermission();
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof SplashModel) {
            splashModel = (SplashModel)o;
            // A missing or empty list leaves bAd false, so showSplash goes straight to jumpPage.
            if (splashModel.getData() == null || splashModel.getData().isEmpty()) return; // no ad

            // Only the first entry is used. For example, imgTime "3" sets adTime to 3, while
            // "3.5", an empty string or null keep the current value.
            if (!TextUtils.isEmpty(splashModel.getData().get(0).getImgTime()) && TextUtils.isDigitsOnly(splashModel.getData().get(0).getImgTime())) {
                adTime = Integer.parseInt(splashModel.getData().get(0).getImgTime());
            }

            bAd = true;

            // Stores the first entry's image address (a fixed prefix plus imgId), link and remark
            // with SplashView for showSplash to display.
            SplashView.updateSplashData(this,
                    "http://api.app.example/admin/"+splashModel.getData().get(0).getImgId(),
                    splashModel.getData().get(0).getLinkUrl(),
                    splashModel.getData().get(0).getRemark());
        }
    }

    @Override
    public void onFail(String reason, ErrorConnectModel errorModel) {
        bAd = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the page opened by an ad tap goes on to the next screen.
        if (bGoBrown) {
            jumpPage();
        }
    }

}
