/*
 * Robolectric tests for the customer-service, FAQ, splash, rich-text and picture-saving screens.
 * They cover clipboard copies, gallery saves, dial intents, storage permission requests and the
 * logout path when a token has expired. Helpers read the first image in the media store, wait for
 * a toast and read a TextView's text. Some tests go offline to show that a screen which failed to
 * load ignores its buttons. launch runs the splash screen through its agreement dialog, and is
 * called twice to show that the push registration id stays the same on a second launch.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannetia.shengxinhui.activity.BeforeLoginActivity;
import com.lannetia.shengxinhui.activity.MySavePictureActivity;
import com.lannetia.shengxinhui.activity.OnlineServiceActivity;
import com.lannetia.shengxinhui.activity.ProblemActivity;
import com.lannetia.shengxinhui.activity.RichTextDetailsActivity;
import com.lannetia.shengxinhui.activity.SplashActivity;
import com.lannetia.shengxinhui.jpush.PushService;
import com.lannetia.shengxinhui.model.MyInfoModel;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.lannetia.shengxinhui.util.UserInfo;
import com.u2351963737.vky.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

public class ServiceTest extends AppTestBase {
    /**
     * Both storage permissions: granted to the shadow application before saves, or passed as the
     * denied pair to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The first picture in the gallery (Robolectric's media provider), decoded, or null. */
    private static Bitmap galleryPicture(Context c) {
        // Queries only the DATA column of the external images table and decodes the file at the
        // first row's path. Try-with-resources closes the cursor.
        try (Cursor cur = c.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cur.moveToFirst() ? BitmapFactory.decodeFile(cur.getString(0)) : null;
        }
    }

    /**
     * Waits until the latest toast carries this text, for toasts raised after background work.
     */
    private static void toast(String text) { waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    @Test
    public void onlineServiceCopiesTheWeChatIdSavesTheQrAndCallsTheSalesPhone() {
        loginSeeded(2);
        // Gson's fromJson parses leniently, so unquoted keys and single-quoted values are
        // accepted. The user comes from the hyjbxx field.
        UserInfo.getInstance().user = new Gson().fromJson("{hyjbxx:{roleId:'4',imageUri:'uploadfile/head_2.png'}}", MyInfoModel.class).getHyjbxx();
        OnlineServiceActivity a = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        waitForText(a, "微信号：flh_kefu01");
        assertEquals("惠享家官方客服", text(a.getWindow().getDecorView(), R.id.tv_tutor_name));

        a.findViewById(R.id.tv_tutor_copy).performClick();
        assertEquals("flh_kefu01", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The gallery starts empty, so the 96-pixel-wide picture found afterwards comes from the
        // save click.
        assertNull(galleryPicture(a));
        a.findViewById(R.id.tv_tutor_add).performClick();
        toast("保存成功");
        assertEquals(96, galleryPicture(a).getWidth());

        // The title bar's right icon opens the call frame. Clicking fl_call then starts a dial
        // intent and hides the frame again.
        a.findViewById(com.ixmelia.R.id.right_icon_titlePic).performClick();
        waitFor(() -> texts(a.findViewById(R.id.fl_call_frame)).contains("客服热线（每天 9:00-21:00）"));
        a.findViewById(R.id.fl_call).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // Action and data are joined into one string so a single assertion checks both.
        assertEquals(Intent.ACTION_DIAL + " tel:4008001234", dial.getAction() + " " + dial.getData());
        assertEquals(View.GONE, a.findViewById(R.id.fl_call_frame).getVisibility());
    }

    @Test
    public void onlineServiceThatFailedToLoadIgnoresCopySaveAndCall() {
        // Storage is granted first, so an absent gallery picture below comes from the failed load
        // and not from a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        loginSeeded(2);
        offline();
        OnlineServiceActivity a = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        waitForFailure(a);
        a.findViewById(R.id.tv_tutor_copy).performClick();
        a.findViewById(R.id.tv_tutor_add).performClick();
        a.findViewById(com.ixmelia.R.id.right_icon_titlePic).performClick();
        a.findViewById(R.id.fl_call).performClick();
        // Nothing started, neither success toast shown and no picture saved: all four clicks were
        // ignored.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(ShadowToast.showedToast("复制成功") || ShadowToast.showedToast("保存成功"));
        assertNull(galleryPicture(a));
    }

    @Test
    public void faqGroupsExpandToTheirQuestionsAndCollapse() {
        loginSeeded(2);
        ProblemActivity a = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        waitForText(a, "账号与升级");
        // Row 0 is the first group. Clicking its ll_status switches tv_status between 收起 and 展开
        // and shows or hides tv_content, which lists each question with its answer on the next
        // line.
        View first = ((RecyclerView) a.findViewById(R.id.rv_waterfall)).getChildAt(0);
        assertEquals("返利与订单", text(first, R.id.tv_title));
        first.findViewById(R.id.ll_status).performClick();
        assertEquals("收起", text(first, R.id.tv_status));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_content).getVisibility());
        assertTrue(text(first, R.id.tv_content).startsWith("下单后多久能看到订单？\n在京东下单付款后"));
        // A separate holder is opened on group 1 and then rebound to group 2. Binding resets the
        // label and hides the content for a closed group instead of keeping the opened state.
        var reused = a.mAdapter.createViewHolder(a.<RecyclerView>findViewById(R.id.rv_waterfall), 0);
        a.mAdapter.bindViewHolder(reused, 1);
        reused.itemView.findViewById(R.id.ll_status).performClick();
        a.mAdapter.bindViewHolder(reused, 2); // the row of a group just opened, reused for a closed one
        assertEquals(List.of("展开", View.GONE), List.of(text(reused.itemView, R.id.tv_status), reused.itemView.findViewById(R.id.tv_content).getVisibility()));
        first.findViewById(R.id.ll_status).performClick();
        assertEquals("展开", text(first, R.id.tv_status));
        assertEquals(View.GONE, first.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void anExpiredSessionOnTheFaqLogsOutAndOpensLogin() {
        loginSeeded(2);
        // An invalid token makes the FAQ request fail as an expired session. The screen then
        // starts BeforeLoginActivity and clears the stored token to an empty string.
        SharedpreferencesUtil.setToken(RuntimeEnvironment.getApplication(), "expired");
        ProblemActivity a = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        // peek leaves the intent queued for the getNextStartedActivity call below.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(BeforeLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedpreferencesUtil.getToken(a));
    }

    /**
     * Builds the splash screen and waits for its splashModel. It then clicks tv_agrament_next on
     * every showing dialog that has one, and waits until the splash starts another activity.
     */
    private static void launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.splashModel != null);
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.tv_agrament_next) != null) d.findViewById(R.id.tv_agrament_next).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
    }

    @Test
    public void launchStartsPushWithAnIdKeptPerInstallAndItsServiceIsDeclared() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any launch the id is empty. After launch it has 32 characters, and a second
        // launch keeps the same id.
        assertEquals("", JPushInterface.getRegistrationID(app));
        launch();
        String id = JPushInterface.getRegistrationID(app);
        assertEquals(32, id.length());
        launch();
        assertEquals(id, JPushInterface.getRegistrationID(app));
        // resolveService finds PushService only if it is declared in the manifest the test runs
        // with.
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, PushService.class), 0));
    }

    @Test
    public void theShopEntryOnMySaysComingSoon() {
        loginSeeded(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The clock advance lets the main screen finish setting up before tab "3" on tabView is
        // clicked.
        advance(Duration.ofSeconds(1));
        main.findViewById(R.id.tabView).findViewWithTag("3").performClick();
        waitFor(() -> main.findViewById(R.id.ll_shangcheng).isShown());
        main.findViewById(R.id.ll_shangcheng).performClick();
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingAPictureAsksForStorageThenPutsItInTheGallery() {
        // The test does not log in: the screen gets the picture url from its "image" extra.
        String url = "http://api.backend.example/admin/uploadfile/poster.png";
        MySavePictureActivity a = Robolectric.buildActivity(MySavePictureActivity.class, new Intent().putExtra("image", url)).setup().get();
        a.findViewById(R.id.tv_save).performClick();
        // Without the permission, the save click requests it with request code 100. The result is
        // then passed back by hand as denied for both permissions.
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A denied result shows a dialog whose texts include 权限申请失败.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("权限申请失败"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With permissions granted, the click saves, shows the toast and finishes. The file goes
        // into the Boohee folder under the external files directory and also appears in the media
        // store, 96 pixels wide.
        a.findViewById(R.id.tv_save).performClick();
        waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(a.getExternalFilesDir(null), "Boohee").listFiles();
        assertEquals(1, saved.length);
        assertEquals(96, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(96, galleryPicture(a).getWidth());
        // The first broadcast the application sent is a media scanner request.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }

    @Test
    public void richTextDetailShowsTheHtmlAsTextUnderItsTitle() {
        Intent in = new Intent().putExtra("title", "活动规则").putExtra("content", "<p>每日<b>签到</b>得金豆</p><p>连续 7 天额外奖励</p>");
        RichTextDetailsActivity a = Robolectric.buildActivity(RichTextDetailsActivity.class, in).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("活动规则"));
        // Each paragraph becomes a line with a blank line between them and the bold tag dropped.
        // trim removes the trailing newlines.
        assertEquals("每日签到得金豆\n\n连续 7 天额外奖励", text(a.getWindow().getDecorView(), R.id.tv_details).trim());
    }
}
