/*
 * Covers the My tab and the screens reached from it: account figures, invite code, nickname,
 * avatar upload, phone change, Alipay and WeChat binding, settings, feedback and the update
 * download. Most tests start from my(n), which logs a seeded user in on MainActivity and waits for
 * the user model to load; screens reached from there go through open, which builds the started
 * intent into a real activity and records its controller so close destroys it after each test.
 * reloadMy resumes MainActivity and waits for UserInfo's user object to be replaced, which is how
 * tests check that a change made on another screen reached My. Static state in UserInfo,
 * ShadowDialog and ShadowToast is read directly, so the order of clicks and waits inside a test
 * matters.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lannetia.shengxinhui.activity.BeforeLoginActivity;
import com.lannetia.shengxinhui.activity.LoginActivity;
import com.lannetia.shengxinhui.activity.MyNTakePhotoActivity;
import com.lannetia.shengxinhui.activity.MyTakePhotoActivity;
import com.lannetia.shengxinhui.activity.SettingActivity;
import com.lannetia.shengxinhui.activity.UpDateActivity;
import com.lannetia.shengxinhui.event.WxEvent;
import com.lannetia.shengxinhui.model.MyInfoModel;
import com.lannetia.shengxinhui.model.UpDateModel;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.lannetia.shengxinhui.util.UserInfo;
import com.u2351963737.vky.R;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

public class MyTest extends AppTestBase {
    /**
     * Set by my and read by reloadMy and settings, so those two helpers need my to have run
     * earlier in the same test.
     */
    private ActivityController<MainActivity> main;
    /**
     * Every activity built through open is added here for close; screens built directly with
     * Robolectric are not in this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens this test opened, so their EventBus subscriptions end. */
    @After
    public void close() {
        // Each recorded controller is taken through pause, stop and destroy, in the order the
        // screens were opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Seeded user n logged in, on the My tab once wdxx has answered. */
    private MainActivity my(int n) {
        loginSeeded(n);
        // Clearing the cached user lets the wait below tell this load apart from a user left over
        // by an earlier test.
        UserInfo.getInstance().user = null;
        // Resetting dialogs keeps getLatestDialog null until this MainActivity shows its own, so
        // the wait below cannot pass on a stale dialog.
        ShadowDialog.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null); // the role's popup ad
        // A second of virtual time passes before the tab click, as in the tab loop of LaunchTest.
        advance(Duration.ofSeconds(1));
        // Tag "3" selects the tab whose load sets UserInfo's user, which the next wait depends on.
        main.get().findViewById(R.id.tabView).findViewWithTag("3").performClick();
        waitFor(() -> UserInfo.getInstance().user != null);
        return main.get();
    }

    /** My reloads on resume, as after coming back to it. */
    private void reloadMy() {
        // The old reference is kept so the wait passes only once a different object is stored; a
        // reload that stored the same instance would keep waiting.
        MyInfoModel.User before = UserInfo.getInstance().user;
        // Pausing and resuming MainActivity is what makes My reload.
        main.pause().resume();
        waitFor(() -> UserInfo.getInstance().user != before);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from, int click) throws Exception {
        from.findViewById(click).performClick();
        // getNextStartedActivity consumes the intent, so each click is matched to exactly one
        // started screen; the target class comes from the intent's component and the activity is
        // built with that same intent, so its extras reach the new screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
        opened.add(c);
        return c.get();
    }

    private SettingActivity settings() throws Exception {
        return open(main.get(), R.id.btn_set);
    }

    /** A screen this test opened comes back to the front. */
    private void resume(Activity a) {
        // Only controllers recorded by open can be resumed; any other activity is passed over
        // without effect.
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().resume();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitForDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
    }

    /**
     * Compares pixel content with sameAs rather than object identity, and any drawable that is not
     * a BitmapDrawable counts as not shown.
     */
    private static boolean shows(ImageView v, Bitmap b) {
        return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().sameAs(b);
    }

    /**
     * Reads the whole response body at the given URL, so tests can compare what the server holds
     * with a local file.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void myTabShowsTheAccountAndEntriesAndCopiesOrMasksTheInviteCode() {
        MainActivity m = my(2);
        assertEquals("创业导师老王", text(m, R.id.text_my_info_name));
        // from the orders: today's paid ones, and the paid ones not yet settled; 收益 shows the same
        assertEquals(List.of("356.80", "8.80", "21.30"), List.of(text(m, R.id.tv_balance), text(m, R.id.tv_jrsy), text(m, R.id.tv_wjsje)));
        m.findViewById(R.id.ll_showyi).performClick();
        Activity earnings = next(m);
        // The earnings screen loads its own figures, so the test waits for today's amount there
        // before comparing its month estimate with My's.
        waitFor(() -> text(earnings, R.id.tv_jr_ygsr).equals("8.80"));
        assertEquals(text(m, R.id.tv_byyg), text(earnings, R.id.tv_byyg_num));
        // The role badge is checked by decoding the expected mipmap and comparing pixels; user 2
        // gives ic_role_4 and user 5 below gives ic_role_1.
        assertTrue(shows(m.findViewById(R.id.iv_roname), BitmapFactory.decodeResource(m.getResources(), R.mipmap.ic_role_4)));
        assertEquals(View.VISIBLE, m.findViewById(R.id.fl_shiwanzhuanqian).getVisibility());

        // Copying puts the plain code on the clipboard; each checkbox click then flips the label
        // once, masked then plain again.
        m.findViewById(R.id.tv_copy_code).performClick();
        assertEquals("K7M2QX", ((ClipboardManager) m.getSystemService(Activity.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
        m.findViewById(R.id.code_checkbox).performClick();
        assertEquals("邀请码：******", text(m, R.id.tv_invite_code));
        m.findViewById(R.id.code_checkbox).performClick();
        assertEquals("邀请码：K7M2QX", text(m, R.id.tv_invite_code));
    }

    @Test
    public void loggedOutMyOffersLoginAndTheRolePicksBadgeAdAndWithdrawal() {
        // No user is logged in here, so My shows a zero balance and the settings button starts
        // BeforeLoginActivity instead of the settings screen.
        MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        advance(Duration.ofSeconds(1));
        out.findViewById(R.id.tabView).findViewWithTag("3").performClick();
        waitForText(out, "登录/注册");
        assertEquals("0", text(out, R.id.tv_balance));
        out.findViewById(R.id.btn_set).performClick();
        assertEquals(BeforeLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        MainActivity m = my(5);
        assertTrue(shows(m.findViewById(R.id.iv_roname), BitmapFactory.decodeResource(m.getResources(), R.mipmap.ic_role_1)));
        waitFor(() -> m.findViewById(R.id.iv_my_ad_pic).getVisibility() == View.VISIBLE);
        // For this role the withdraw button shows an upgrade prompt dialog rather than opening a
        // screen.
        m.findViewById(R.id.btn_tx).performClick();
        waitForDialog("升级为萌新打开提现权限！");
        // Changing only the stored role id and reloading is enough to hide the ad, so its
        // visibility follows the role read at reload time.
        SharedpreferencesUtil.setRoleID(m, "4"); // a role with no ad, as after an upgrade
        reloadMy();
        waitFor(() -> m.findViewById(R.id.iv_my_ad_pic).getVisibility() == View.GONE);
    }

    @Test
    public void aNewNicknameShowsInSettingsAndOnMy() throws Exception {
        MainActivity m = my(3);
        SettingActivity s = settings();
        assertEquals("导师小李", text(s, R.id.tv_nikename));
        // The nickname editor opens prefilled with the current name, checked before it is
        // overwritten.
        Activity nick = open(s, R.id.tv_edit_name);
        assertEquals("导师小李", text(nick, R.id.edt_nickname));
        type(nick, R.id.edt_nickname, "李老师");
        nick.findViewById(R.id.tv_confirm).performClick();
        waitFor(nick::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        // Settings shows the new name as soon as it returns to the front, while My needs its own
        // reload before it does.
        resume(s);
        assertEquals("李老师", text(s, R.id.tv_nikename));
        reloadMy();
        assertEquals("李老师", text(m, R.id.text_my_info_name));
    }

    /** The album the screen asked for answers with a square picture of that side, written under name. */
    private static File albumAnswers(Activity photo, int side, String name) throws Exception {
        // Consumes the pending for-result request, so it must run right after the click that
        // started the picker. The answer is a solid-colour PNG written to the cache dir and
        // returned as a file Uri with RESULT_OK.
        IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2A9D8F);
        File picked = new File(photo.getCacheDir(), name);
        try (FileOutputStream f = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return picked;
    }

    @Test
    public void anAlbumPictureIsCroppedUploadedServedAndShownAsTheAvatar() throws Exception {
        MainActivity m = my(4);
        Activity photo = open(settings(), R.id.iv_avatar);
        photo.findViewById(R.id.tv_go_album).performClick();
        // peek leaves the album request pending so albumAnswers can consume it.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(photo).peekNextStartedActivityForResult().intent.getAction());
        File picked = albumAnswers(photo, 64, "picked.png");

        // After the album answer the screen starts UCrop; the request code and output Uri are read
        // from that crop intent.
        IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropper's own activity never runs, so the test writes the picked file to the crop
        // output path itself before answering with RESULT_OK.
        Files.copy(picked.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        waitFor(photo::isFinishing);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());

        reloadMy();
        // After the reload the user's image is a relative server path; fetching it from the mall
        // host must return exactly the picked bytes, so the upload stored the file unchanged.
        String served = UserInfo.getInstance().user.getImageUri();
        assertTrue(served.startsWith("uploadfile/"));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetch("http://api.mall.example/mall-admin/" + served));
        ImageView head = m.findViewById(R.id.iv_my_head);
        // The centre pixel of the 64 px picture must show its colour; since the picture is one
        // solid colour, this holds at any scaling the view applies.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(32, 32) == 0xFF2A9D8F);
    }

    @Test
    public void theTakePhotoPickerUploadsAndKeepsTheCompressedPicture() throws Exception {
        loginSeeded(4);
        // A blank user object is set directly because this screen is built on its own without
        // loading My, and only the user's image field is read afterwards.
        UserInfo.getInstance().user = new MyInfoModel().new User();
        MyTakePhotoActivity photo = Robolectric.buildActivity(MyTakePhotoActivity.class).setup().get();
        photo.findViewById(R.id.tv_go_album).performClick();
        albumAnswers(photo, 1200, "large.png");
        waitFor(photo::isFinishing);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        String kept = UserInfo.getInstance().user.getImageUri();
        assertEquals(800, BitmapFactory.decodeFile(kept).getWidth()); // at most 800 px, as the screen asks
        // The server's copy, found through its record for this user's phone, must equal the kept
        // local file byte for byte, so the upload sends the 800 px file rather than the 1200 px
        // original.
        assertArrayEquals(Files.readAllBytes(new File(kept).toPath()), fetch("http://api.mall.example/mall-admin/" + server.user("13800000004").get("imageUri").getAsString()));
    }

    @Test
    public void afterChangingThePhoneTheNewOneLogsIn() throws Exception {
        my(5);
        Activity change = open(settings(), R.id.rl_phone);
        assertEquals("13800000005", text(change, R.id.tv_my_phonenum));
        type(change, R.id.edit_phone_num, "13900000005");
        change.findViewById(R.id.btn_code).performClick();
        waitForToast("验证码已发送");
        type(change, R.id.edit_password, "123456");
        // The code is read from the test server's record of the last code sent to the new number,
        // which the toast wait above ensures exists.
        type(change, R.id.edit_code, server.lastCode("13900000005"));
        change.findViewById(R.id.btn_confirm).performClick();
        waitFor(change::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());

        // Clearing the stored user id means the final check passes only if this login stores id 5
        // again, showing the new number reaches the same account.
        SharedpreferencesUtil.setUserID(change, "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_password).performClick();
        type(login, R.id.edit_phone_pw, "13900000005");
        type(login, R.id.edit_password, "123456");
        login.findViewById(R.id.lo_login_pw).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("5", SharedpreferencesUtil.getUserID(login));
    }

    @Test
    public void aBoundAlipayAccountShowsInSettingsAndOnTheWithdrawal() throws Exception {
        MainActivity m = my(4);
        SettingActivity s = settings();
        assertEquals("未绑定", text(s, R.id.tv_zfb_bind));
        Activity bind = open(s, R.id.rl_zfb);
        type(bind, R.id.edit_name, "张小萌");
        type(bind, R.id.edit_zfb, "zxm@example.com");
        type(bind, R.id.edit_phone_num, "13800000004");
        bind.findViewById(R.id.btn_code).performClick();
        waitForToast("验证码已发送");
        type(bind, R.id.edit_code, server.lastCode("13800000004"));
        bind.findViewById(R.id.btn_confirm).performClick();
        waitForToast("支付宝绑定成功");
        // Once bound, the screen starts MainActivity directly.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        reloadMy();
        assertEquals("已绑定", text(settings(), R.id.tv_zfb_bind));
        // The Alipay entry on the withdrawal screen, reached from My's withdraw button, must show
        // the bound name and account.
        Activity zfb = open(open(m, R.id.btn_tx), R.id.rl_zfb);
        assertEquals(List.of("张小萌", "zxm@example.com"), List.of(text(zfb, R.id.et_name), text(zfb, R.id.et_zfb)));
    }

    @Test
    public void weChatIsUnboundOnConfirmAndBoundWithTheCodeWeChatReturns() throws Exception {
        my(3);
        SettingActivity s = settings();
        assertEquals("已绑定", text(s, R.id.tv_wx_bind));
        s.findViewById(R.id.rl_wx).performClick();
        waitForDialog("是否解除微信绑定？");
        // The dialog's right button confirms the unbind, and the label flips to unbound without
        // any reload.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_con_2_button_right).performClick();
        waitForToast("解绑微信成功！");
        assertEquals("未绑定", text(s, R.id.tv_wx_bind));

        // This second tap starts a bind that completes only when the WxEvent below is posted.
        s.findViewById(R.id.rl_wx).performClick();
        EventBus.getDefault().post(new WxEvent("wx-code-new")); // what WXEntryActivity posts when WeChat answers
        waitForToast("绑定微信成功！");
        assertEquals("已绑定", text(s, R.id.tv_wx_bind));
        reloadMy();
        assertEquals("已绑定", text(settings(), R.id.tv_wx_bind));
    }

    @Test
    public void settingsShowTheAccountTogglePrivacyClearTheCacheAndOpenTheAgreements() throws Exception {
        MainActivity m = my(2);
        File junk = new File(m.getCacheDir(), "junk");
        // A 40 KB file in the cache dir makes the shown size at least 40 kb; clearing must delete
        // it and show 0kb.
        Files.write(junk.toPath(), new byte[40 * 1024]);
        SettingActivity s = settings();
        assertEquals(List.of("创业导师老王", "已绑定", "未绑定", "1.0.0"),
                List.of(text(s, R.id.tv_nikename), text(s, R.id.tv_zfb_bind), text(s, R.id.tv_wx_bind), text(s, R.id.tv_version)));
        assertTrue(Integer.parseInt(text(s, R.id.tv_cache_size).replace("kb", "")) >= 40);
        s.findViewById(R.id.rl_cache).performClick();
        assertEquals("0kb", text(s, R.id.tv_cache_size));
        assertFalse(junk.exists());

        for (int i = 1; i <= 3; i++) { // hidden; then shown and hidden again without a reload between
            s.findViewById(R.id.btn_privacy).performClick();
            int n = i;
            // The same toast text comes back every round, so counting toasts makes each round wait
            // for its own answer.
            waitFor(() -> ShadowToast.shownToastCount() == n);
            assertEquals("订单隐私设置成功！", ShadowToast.getTextOfLatestToast());
            if (i == 1 || i == 3) {
                reloadMy();
                // After rounds 1 and 3 a fresh load must report the orders hidden.
                assertTrue(UserInfo.getInstance().getIsOrderHide());
            }
        }

        String[][] pages = {{"服务协议", "#/fwxy"}, {"隐私协议", "#/ysxy"}};
        int[] links = {R.id.tv_fwxy, R.id.tv_ysxy};
        for (int i = 0; i < 2; i++) {
            // Each agreement link opens a web screen whose title names the page and whose url
            // extra ends in that page's hash route.
            Activity web = open(s, links[i]);
            assertEquals(pages[i][0], text(web, R.id.tv_title));
            assertTrue(web.getIntent().getStringExtra("url").endsWith(pages[i][1]));
        }
        // The about entry is on My, not in settings, so it is opened from main.
        assertEquals("关于商城", text(open(m, R.id.ll_guanyushangcheng), R.id.tv_title));
    }

    @Test
    public void feedbackIsCountedTo200RefusedWhenEmptyAndSent() throws Exception {
        Activity f = open(my(4), R.id.ll_yijianfankui);
        View submit = f.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        // Typing 250 characters still shows 200/200; clearing the text disables submit again, and
        // the 13-character text shows 13/200.
        type(f, R.id.et_feedback, "好".repeat(250));
        assertEquals("200/200", text(f, R.id.tv_num));
        type(f, R.id.et_feedback, "");
        assertEquals("0/200", text(f, R.id.tv_num));
        assertFalse(submit.isEnabled());
        type(f, R.id.et_feedback, "希望多一些家电类目的优惠券");
        assertEquals("13/200", text(f, R.id.tv_num));
        submit.performClick();
        waitFor(f::isFinishing);
        assertEquals("意见反馈已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateDownloadsThePackageWithProgressAndInstallsThatFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An older local version makes MainActivity start the update screen at launch.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        UpDateActivity up = next(m);
        assertEquals(List.of("发现新版本", "修复已知问题，优化使用体验"), List.of(text(up, com.ixmelia.R.id.title), text(up, R.id.version_text)));
        up.findViewById(R.id.btn_update).performClick();
        // The first tap starts the download and relabels the button at once.
        assertEquals("开始体验", text(up, R.id.btn_update));
        NumberProgressBar bar = up.findViewById(R.id.number_progress_bar);
        waitFor(() -> bar.getProgress() == 100);
        // The tap is repeated inside the wait until a dialog appears; with package installs not
        // allowed, that dialog asks for the permission.
        waitFor(() -> {
            up.findViewById(R.id.btn_update).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        waitForDialog("安装应用需要打开安装未知来源应用权限，请去设置中开启权限");

        // Once installs are allowed, the same button starts an install intent for the APK through
        // the app's file provider; the file named by its last path segment in filesDir must equal
        // the served package byte for byte.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        up.findViewById(R.id.btn_update).performClick();
        Intent install = shadowOf(up).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.u2351963737.vky.fileprovider", install.getData().getAuthority());
        File apk = new File(up.getFilesDir(), install.getData().getLastPathSegment());
        assertArrayEquals(fetch("http://api.download.example/admin/uploadfile/app-release.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aFailedUpdateDownloadSaysSoAndCanBeTriedAgain() throws Exception {
        UpDateModel model = new UpDateModel();
        model.setPag_address("uploadfile/app-release.apk");
        // The update screen is built directly, with a model holding only the package address.
        UpDateActivity up = Robolectric.buildActivity(UpDateActivity.class, new Intent().putExtra("data", model)).setup().get();
        offline();
        // While offline the download fails with a toast and the button returns to its first label;
        // after online() a second tap downloads to 100.
        up.findViewById(R.id.btn_update).performClick();
        waitForToast("下载失败，请重试");
        online();
        assertEquals("立即更新", text(up, R.id.btn_update));
        up.findViewById(R.id.btn_update).performClick();
        NumberProgressBar bar = up.findViewById(R.id.number_progress_bar);
        waitFor(() -> bar.getProgress() == 100);
        // Exactly one .apk must remain in filesDir, so the failed attempt leaves no second package
        // beside the good one.
        File[] apks = up.getFilesDir().listFiles((dir, name) -> name.endsWith(".apk"));
        assertEquals(1, apks.length);
        assertArrayEquals(fetch("http://api.download.example/admin/uploadfile/app-release.apk"), Files.readAllBytes(apks[0].toPath()));
    }

    @Test
    public void anAvatarUploadAnsweredWithAnEmptyBodyReportsAFailure() throws Exception {
        loginSeeded(4);
        Activity photo = Robolectric.buildActivity(MyNTakePhotoActivity.class).setup().get();
        File cropped = new File(photo.getCacheDir(), "cropped.png");
        try (FileOutputStream f = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        // A loopback server on a free port answers every request with 200 and no body; the request
        // body is read first so the upload finishes sending before the reply.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        System.setProperty("http.proxyPort", String.valueOf(empty.getAddress().getPort())); // online() puts it back
        try {
            // onActivityResult is called by reflection with the crop request code, skipping the
            // album and cropper so the upload starts straight from the cropped file.
            ReflectionHelpers.callInstanceMethod(photo, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, UCrop.REQUEST_CROP),
                    ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                    ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped))));
            waitFor(photo::isFinishing);
        } finally {
            // Stopping in finally frees the port even when the wait fails.
            empty.stop(0);
        }
        assertEquals("头像上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyANewerServerVersionByItsNumberedPartsOpensTheUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        // Of these local versions only 0.99.99 must start the update screen; a shorter version, a
        // longer one and a higher last part must not.
        String[] local = {"0.99.99", "1", "1.0.0.9", "1.0.1"};
        for (String v : local) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = v;
            ShadowDialog.reset();
            MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Either a started screen or the popup ad dialog ends the wait, so both outcomes can
            // be observed.
            waitFor(() -> shadowOf(m).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
            // The version string is the assertion message, naming the failing case.
            assertEquals(v, v.equals("0.99.99"), shadowOf(m).getNextStartedActivity() != null);
        }
    }

    @Test
    public void refusedEditsSayWhy() throws Exception {
        my(2);
        SettingActivity s = settings();
        Activity nick = open(s, R.id.tv_edit_name);
        // An empty nickname is refused with a toast as soon as confirm is tapped.
        type(nick, R.id.edt_nickname, "");
        nick.findViewById(R.id.tv_confirm).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        Activity change = open(s, R.id.rl_phone);
        // Each row holds the new phone, the login password and the toast expected, all tried with
        // the code 000000.
        String[][] tries = {{"13800000003", "123456", "该手机号已注册"}, {"13900000002", "654321", "登录密码错误"}, {"13900000002", "123456", "验证码错误"}};
        for (String[] t : tries) {
            type(change, R.id.edit_phone_num, t[0]);
            type(change, R.id.edit_password, t[1]);
            type(change, R.id.edit_code, "000000");
            change.findViewById(R.id.btn_confirm).performClick();
            waitForToast(t[2]);
        }

        // A WxEvent with an unrecognised code makes the bind fail with a toast and leaves the
        // label unbound.
        EventBus.getDefault().post(new WxEvent("wx-code-unknown"));
        waitForToast("微信授权失败，请重试");
        assertEquals("未绑定", text(s, R.id.tv_wx_bind));
    }
}
