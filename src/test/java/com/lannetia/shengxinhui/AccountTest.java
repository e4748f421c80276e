/*
 * Drives the login, registration, password reset, WeChat login, inviter-code and logout screens
 * end to end under Robolectric, against the in-process server from AppTestBase. SMS codes and user
 * records are read straight from that server. Helpers type into fields, request and read codes,
 * and follow the activity each screen starts. Assertions check toasts, button alpha, stored
 * session fields and server-side records. Seeded users are reached by phones ending in their id;
 * for example, 13800000002 logs in as user 2.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannetia.shengxinhui.activity.BeforeLoginActivity;
import com.lannetia.shengxinhui.activity.FeedBackActivity;
import com.lannetia.shengxinhui.activity.ForgetActivity;
import com.lannetia.shengxinhui.activity.LoginActivity;
import com.lannetia.shengxinhui.activity.MyScanCodeActivity;
import com.lannetia.shengxinhui.activity.ReferencesActivity;
import com.lannetia.shengxinhui.activity.RegisterActivity;
import com.lannetia.shengxinhui.activity.SettingActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.tab.TabView;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.u2351963737.vky.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTestBase {

    /**
     * setText fires the field's text watchers just as typing does, which is what drives the
     * buttons' alpha below.
     */
    private static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Waits because toasts follow server answers that arrive asynchronously.
     */
    private static void toast(String text) { waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    /** Taps get-code for the typed phone and reads the SMS the server sent. */
    private static String code(Activity a, String phone) {
        a.findViewById(R.id.iv_login_get_code).performClick();
        // The label turning into a countdown is taken as the sign the server sent the code, so
        // lastCode is not read too early.
        waitFor(() -> text(a, R.id.iv_login_get_code).startsWith("重新获取("));
        return server.lastCode(phone);
    }

    private static void passwordLogin(LoginActivity login, String phone, String password) {
        // Switches to the password form before filling it.
        login.findViewById(R.id.tv_login_password).performClick();
        type(login, R.id.edit_phone_pw, phone);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.lo_login_pw).performClick();
    }

    /** Opens the main screen that login started, and checks who is logged in. */
    private static void mainOpensAs(Activity login, String userId) {
        // peek leaves the intent in place for next() below to consume.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof MainActivity);
        assertEquals(userId, SharedpreferencesUtil.getUserID(login));
    }

    @Test
    public void hubButtonsWaitForTheAgreementWhoseLinksOpenAnyway() {
        BeforeLoginActivity hub = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        // Before the agreement box is ticked, each of the three buttons only shows a toast and
        // starts nothing.
        for (int id : new int[]{R.id.lo_login_phone, R.id.lo_login_register, R.id.lo_login_wechat}) {
            hub.findViewById(id).performClick();
            assertEquals("请同意协议!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(hub).getNextStartedActivity());
        }
        // The privacy link opens even without agreement.
        hub.findViewById(R.id.iv_privacy_agreement).performClick();
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私协议", web.getStringExtra("title"));
        hub.findViewById(R.id.cb_login_agreement).performClick();
        hub.findViewById(R.id.lo_login_phone).performClick();
        assertTrue(next(hub) instanceof LoginActivity);
        hub.findViewById(R.id.lo_login_register).performClick();
        assertTrue(next(hub) instanceof ReferencesActivity);
    }

    @Test
    public void smsCodeLoginStoresTheSessionSendsThePushIdAndOpensMain() {
        // Initialised so that a registration id exists for the app to send after login.
        JPushInterface.init(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, "13800000002");
        type(login, R.id.edit_sms_code, code(login, "13800000002"));
        login.findViewById(R.id.lo_login_sms).performClick();
        mainOpensAs(login, "2");
        String token = SharedpreferencesUtil.getToken(login);
        // Only checks that a real token was stored rather than an empty one.
        assertTrue(token.length() > 20);
        // The four stored profile fields are joined into one string and compared at once.
        assertEquals("4 K7M2QX 创业导师老王 uploadfile/head_2.png", SharedpreferencesUtil.getRoleID(login) + " "
                + SharedpreferencesUtil.getReferralCode(login) + " " + SharedpreferencesUtil.getNickName(login) + " " + SharedpreferencesUtil.getImageUri(login));
        String pushId = JPushInterface.getRegistrationID(login);
        // Waited for because the push id reaches the server in a later request than the login.
        waitFor(() -> server.user("13800000002").has("registrationId"));
        assertEquals(pushId, server.user("13800000002").get("registrationId").getAsString());
    }

    @Test
    public void loginFormGatesItsButtonsCountsDownAndShowsAWrongCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A ten-digit number: the get-code tap sends nothing, and the label is unchanged a second
        // later.
        type(login, R.id.edit_phone, "1380000000");
        login.findViewById(R.id.iv_login_get_code).performClick();
        advance(Duration.ofSeconds(1));
        assertEquals("获取验证码", text(login, R.id.iv_login_get_code));
        type(login, R.id.edit_phone, "13800000003");
        String code = code(login, "13800000003");
        // While counting down, the tap is ignored: 30 s later the server still holds the same
        // code, so no second SMS was sent.
        login.findViewById(R.id.iv_login_get_code).performClick(); // ignored while counting down
        advance(Duration.ofSeconds(30));
        assertEquals(code, server.lastCode("13800000003"));
        // A further 30 s ends the countdown, and the label drops its count.
        advance(Duration.ofSeconds(30));
        assertEquals("重新获取", text(login, R.id.iv_login_get_code));

        // The SMS button stays dimmed at 0.2 with three digits and turns fully opaque at four. The
        // password button does the same at five and six characters.
        type(login, R.id.edit_sms_code, "000");
        assertEquals(0.2f, login.findViewById(R.id.iv_sms_login_bg).getAlpha(), 0);
        type(login, R.id.edit_sms_code, "0000");
        assertEquals(1f, login.findViewById(R.id.iv_sms_login_bg).getAlpha(), 0);
        // 0000 is not the code sent, so the error appears both as a toast and in the field under
        // the code.
        login.findViewById(R.id.lo_login_sms).performClick();
        toast("验证码错误");
        assertEquals("验证码错误", text(login, R.id.iv_login_smscode_error));

        login.findViewById(R.id.tv_login_password).performClick();
        type(login, R.id.edit_phone_pw, "13800000003");
        type(login, R.id.edit_password, "12345");
        assertEquals(0.2f, login.findViewById(R.id.iv_pw_login_bg).getAlpha(), 0);
        type(login, R.id.edit_password, "123456");
        assertEquals(1f, login.findViewById(R.id.iv_pw_login_bg).getAlpha(), 0);
    }

    @Test
    public void passwordLoginOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(login, "13800000005", "123456");
        mainOpensAs(login, "5");
    }

    @Test
    public void weChatAnswerLogsTheHubIn() {
        BeforeLoginActivity hub = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        hub.findViewById(R.id.cb_login_agreement).performClick();
        hub.findViewById(R.id.lo_login_wechat).performClick();
        // An unbound code only gets a toast; wx-code-3 is bound to user 3 on the server, whose
        // referral code is checked after login.
        weChatAnswers("wx-code-new");
        toast("该微信未绑定账号，请先用手机号登录");
        weChatAnswers("wx-code-3");
        mainOpensAs(hub, "3");
        assertEquals("P3R8TW", SharedpreferencesUtil.getReferralCode(hub));
    }

    @Test
    public void scannedInviterCodeShowsTheInviterAndNextOpensRegistration() {
        // Granted up front so the scan can start without a real permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ReferencesActivity refs = Robolectric.buildActivity(ReferencesActivity.class).setup().get();
        refs.findViewById(R.id.iv_references_input_soma).performClick();
        // The scanner is started only after the permission answer arrives, so the test waits for
        // it.
        waitFor(() -> shadowOf(refs).peekNextStartedActivityForResult() != null); // after the permission answer
        ShadowActivity.IntentForResult scan = shadowOf(refs).getNextStartedActivityForResult();
        MyScanCodeActivity scanner = Robolectric.buildActivity(MyScanCodeActivity.class, scan.intent).setup().get();
        ViewGroup content = scanner.findViewById(android.R.id.content);
        // The last child of the scanner's content frame is a bar holding a text field and a
        // confirm button.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ((EditText) bar.getChildAt(0)).setText("https://app.shop.example/#/invite?code=K7M2QX");
        bar.getChildAt(1).performClick();
        // Results between separately built activities are delivered by hand.
        shadowOf(refs).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("K7M2QX", text(refs, R.id.edit_references));
        // The inviter's name comes from the server for the scanned code.
        waitForText(refs, "创业导师老王");
        refs.findViewById(R.id.fl_references_next).performClick();
        assertTrue(next(refs) instanceof RegisterActivity);
        // The code is saved for the registration screen to use.
        assertEquals("K7M2QX", SharedpreferencesUtil.getReferralCode(refs));
    }

    @Test
    public void registeringWithATypedInviterCodeMakesAUserWhoCanLogIn() {
        ReferencesActivity refs = Robolectric.buildActivity(ReferencesActivity.class).setup().get();
        type(refs, R.id.edit_references, "P3R8TW");
        refs.findViewById(R.id.fl_references_next).performClick();
        RegisterActivity register = next(refs);
        type(register, R.id.edit_phone_pw, "13900000007");
        type(register, R.id.edit_sms_code, code(register, "13900000007"));
        type(register, R.id.edit_password, "abc123");
        register.findViewById(R.id.lo_login_pw).performClick();
        toast("注册成功");
        LoginActivity login = next(register);
        // P3R8TW belongs to user 3, so the new user's parent is 3.
        assertEquals("3", server.user("13900000007").get("parentId").getAsString());
        passwordLogin(login, "13900000007", "abc123");
        // The new user's id is assigned by the server, so it is read from there.
        mainOpensAs(login, server.user("13900000007").get("id").getAsString());
    }

    @Test
    public void registerRefusesATakenPhoneAndForgetTwoDifferentPasswords() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_phone_pw, "13800000001");
        // 13800000001 is already a seeded user, so registration is refused and no screen opens.
        type(register, R.id.edit_sms_code, code(register, "13800000001"));
        type(register, R.id.edit_password, "abc123");
        register.findViewById(R.id.lo_login_pw).performClick();
        toast("该手机号已注册");
        assertNull(shadowOf(register).getNextStartedActivity());

        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.edit_phone_pw, "13800000001");
        // The mismatch is caught on the device: the code here is never checked, and the toast is
        // there with no waiting.
        type(forget, R.id.edit_sms_code, "123456");
        type(forget, R.id.edit_password, "abc123");
        type(forget, R.id.edit_password_again, "abc124");
        forget.findViewById(R.id.lo_login_pw).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_forget_password).performClick();
        ForgetActivity forget = next(login);
        type(forget, R.id.edit_phone_pw, "13800000004");
        type(forget, R.id.edit_sms_code, code(forget, "13800000004"));
        type(forget, R.id.edit_password, "newpass1");
        type(forget, R.id.edit_password_again, "newpass1");
        forget.findViewById(R.id.lo_login_pw).performClick();
        // Success opens a one-button dialog; tapping its button finishes the screen.
        waitFor(() -> shown(R.id.tv_one_button) != null);
        Dialog done = shown(R.id.tv_one_button);
        assertTrue(texts(done.getWindow().getDecorView()).contains("修改成功"));
        done.findViewById(R.id.tv_one_button).performClick();
        assertTrue(forget.isFinishing());

        // The old password is refused after the reset, and the new one logs in.
        passwordLogin(login, "13800000004", "123456");
        toast("账号或密码错误");
        passwordLogin(login, "13800000004", "newpass1");
        mainOpensAs(login, "4");
    }

    @Test
    public void logOutClearsTheSessionAndMyTabOffersLogin() {
        loginSeeded(2);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabView) home.findViewById(R.id.tabView)).findViewWithTag("3").performClick();
        waitForText(home, "创业导师老王");
        home.findViewById(R.id.btn_set).performClick();
        SettingActivity settings = next(home);
        settings.findViewById(R.id.tv_loginout).performClick();
        waitFor(settings::isFinishing);
        // Both token and user id are empty, so their joined string is empty.
        assertEquals("", SharedpreferencesUtil.getToken(settings) + SharedpreferencesUtil.getUserID(settings));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabView) main.findViewById(R.id.tabView)).findViewWithTag("3").performClick();
        waitForText(main, "登录/注册");
        // The old token is put back to show that logout also ended it on the server, not only on
        // the device.
        SharedpreferencesUtil.setToken(main, "seed-token-2"); // the token from before, ended on the server
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(feedback, R.id.et_feedback, "退出后旧令牌还能用吗");
        feedback.findViewById(R.id.btn_submit).performClick();
        toast("登录已失效，请重新登录");
    }

    @Test
    public void aCode401LogsOutAndOpensTheHub() {
        loginSeeded(2);
        // An ended token makes the server answer with code 401, whatever the request.
        SharedpreferencesUtil.setToken(RuntimeEnvironment.getApplication(), "expired-token");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(feedback, R.id.et_feedback, "商品详情页加载有点慢");
        feedback.findViewById(R.id.btn_submit).performClick();
        toast("登录已失效，请重新登录");
        assertEquals("", SharedpreferencesUtil.getToken(feedback));
        assertTrue(feedback.isFinishing());
        assertTrue(next(feedback) instanceof BeforeLoginActivity);
    }
}
