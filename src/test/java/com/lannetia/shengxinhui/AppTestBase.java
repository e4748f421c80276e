package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.u2351963737.vky.R;
import com.u2351963737.vky.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Server;

/** Starts the replacement server in-process, points the app's HTTP at it, and drives screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Until online(), each request of the app fails as with no network: its proxy is a closed port. */
    protected static void offline() {
        System.setProperty("http.proxyPort", "1");
    }

    @After
    public void online() {
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Requests still on their way when a test ends are cancelled, so their answers don't reach the next test. */
    @After
    public void dropRequests() {
        com.android.volley.RequestQueue queue = ReflectionHelpers.getStaticField(com.ixmelia.lib.util.volley.VolleyUtil.class, "queue");
        if (queue == null) return;
        queue.cancelAll(request -> true);
        queue.stop();
        ReflectionHelpers.setStaticField(com.ixmelia.lib.util.volley.VolleyUtil.class, "queue", null);
    }

    /** Waits for the 网络异常 alert that a failed request opens over this screen. */
    protected static void waitForFailure(Activity a) {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == a && texts(d.getWindow().getDecorView()).contains("网络异常")));
    }

    /** Logs seeded user n (users.json) in as login does, and skips the first-launch guide. */
    protected static void loginSeeded(int n) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        SharedpreferencesUtil.setToken(c, "seed-token-" + n);
        SharedpreferencesUtil.setUserID(c, String.valueOf(n));
        SharedpreferencesUtil.setIsFistOpen(c, 1);
    }

    /** Runs the main looper, its clock and the app's background work until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            advance(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("screen did not settle");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets the app's clock run on (delays, countdowns). */
    protected static void advance(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Waits for a text to be shown in the activity's window. */
    protected static void waitForText(Activity a, String text) {
        try {
            waitFor(() -> texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(a.getWindow().getDecorView()));
        }
    }

    /** The activity started next by this one, created and resumed. */
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown dialog that holds this view, or null. */
    protected static Dialog shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /** Taps the picture at this position of a grid: the picture the photo viewer opens on, as Glide was asked for it (null for none). */
    protected static Object preview(Activity a, int grid, int position) {
        advance(Duration.ofSeconds(1)); // the grid's animations
        ((RecyclerView) a.findViewById(grid)).findViewHolderForAdapterPosition(position).itemView.performClick();
        advance(Duration.ofMillis(100));
        ViewGroup pager = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return pager.getChildCount() == 0 ? null : ReflectionHelpers.getField(pager.getChildAt(0).getTag(R.id.glide_custom_view_target_tag), "model");
    }

    /** The texts that are shown under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** WeChat's answer to the SendAuth request, sent to the app's callback screen as WeChat does. */
    protected static void weChatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.openId = "openid-" + code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=WX_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }
}
