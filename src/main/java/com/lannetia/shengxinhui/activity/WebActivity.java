/*
 * Loads a url in a WebView with JavaScript and DOM storage turned on, and lets the page open a
 * share dialog. openWeb passes the url and title as extras. The activity registers on EventBus
 * before loading, and the dialog then works through events: either a request for read and write
 * storage answered through its listener, or a WxEvent handed to the dialog while it is open.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.SharePermissionEvent;
import com.lannetia.shengxinhui.event.WxEvent;
import com.lannetia.shengxinhui.util.ShareUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页：shows a page in a WebView under a title bar. The page shares through callAndroid, with the
 * share type of its own #/ path (hd, mb, yezq).
 */
@ContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity {
    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.web_view)
    WebView web_view;

    private ShareUtil share;
    private PermissionListener listener;

    public static void openWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        tv_title.setText(getIntent().getStringExtra("title"));
        iv_back.setOnClickListener(v -> finish());
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // outside browser.
        web_view.setWebViewClient(new WebViewClient());
        // Page scripts reach callAndroid as window.android; only methods marked
        // @JavascriptInterface are visible to them.
        web_view.addJavascriptInterface(this, "android");
        // Registered before the page loads, so the dialog's events find a subscriber; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Called by the page, off the UI thread, with the share data its type's parser reads. */
    @JavascriptInterface
    public void callAndroid(String data) {
        // The fragment loses a leading slash and everything from "?" on, so "/mb?id=5" gives "mb".
        String type = Uri.parse(getIntent().getStringExtra("url")).getFragment().replaceAll("^/|\\?.*", "");
        // Dialog work is posted to the UI thread, and each call replaces share with a new dialog.
        runOnUiThread(() -> {
            share = new ShareUtil(this, type, data);
            share.show();
        });
    }

    /**
     * The share dialog asks for storage as on MrbkActivity; WeChat's answer to mb's auth request
     * sends the open dialog's page.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof SharePermissionEvent) {
            listener = ((SharePermissionEvent) event).permissionListener;
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .send();
        } else if (event instanceof WxEvent && share != null && share.isShowing()) {
            // Ignored unless a dialog exists and is showing, so a reply that arrives after it
            // closes does nothing.
            share.sendWxFriendWebPackage(((WxEvent) event).openId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // AndPermission matches the request code and reports to the listener stored by the latest
        // SharePermissionEvent.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to the destroyed activity and keep
        // holding it.
        EventBus.getDefault().unregister(this);
    }
}
