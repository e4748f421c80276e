/*
 * Robolectric tests for the team features: the fans lists with their tabs, sorts, search and
 * per-fan earnings; the invite poster and its QR code; the tutor card; the upgrade ways; creating
 * and applying for group assistants with screenshot uploads; editing an assistant; the selection
 * library; and screens that failed to load. Before each test, login stores one seeded user's
 * referral code, nickname, avatar and role, resets FansActivity's static tab index and search
 * word, and sets the in-memory user. Helpers walk the view tree for views of a type, read fan
 * names on the current pager page, pass picker results to a screen, collect the drawn posters and
 * decode a QR code with ZXing.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lannetia.shengxinhui.activity.CheckPicActivity;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.activity.CreatGroupActivity;
import com.lannetia.shengxinhui.activity.FansActivity;
import com.lannetia.shengxinhui.activity.GoUpTutorActivity;
import com.lannetia.shengxinhui.activity.GoUpgradeActivity;
import com.lannetia.shengxinhui.activity.GroupEditActivity;
import com.lannetia.shengxinhui.activity.MyXuanPinActivity;
import com.lannetia.shengxinhui.activity.OpenZhuLiActivity;
import com.lannetia.shengxinhui.activity.ShareFriendActivity;
import com.lannetia.shengxinhui.activity.SyxqActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.activity.ZhuLiActivity;
import com.lannetia.shengxinhui.model.MyInfoModel;
import com.lannetia.shengxinhui.tab.TabView;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.lannetia.shengxinhui.util.UserInfo;
import com.lannetia.shengxinhui.widget.GroupItemView;
import com.lannetia.shengxinhui.widget.SideViewPager;
import com.lannetia.shengxinhui.widget.XuanPinGoodsItemView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.u2351963737.vky.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class TeamTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        loginSeeded(2);
        SharedpreferencesUtil.setReferralCode(app, "K7M2QX");
        SharedpreferencesUtil.setNickName(app, "创业导师老王");
        SharedpreferencesUtil.setImageUri(app, "uploadfile/head_2.png");
        SharedpreferencesUtil.setRoleID(app, "4");
        // These are static fields, so they outlive one screen. They are reset so that tabs or a
        // search word from an earlier test do not carry over.
        FansActivity.parent_tab_index = 0;
        FansActivity.searchWord = "";
        // Gson parses this lenient JSON, with unquoted keys and single quotes, straight into the
        // user model.
        UserInfo.getInstance().user = new Gson().fromJson("{id:'2',roleId:'4',referralCode:'K7M2QX',nickname:'创业导师老王',imageUri:'uploadfile/head_2.png'}", MyInfoModel.User.class);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The views of a type under root, in layout order. */
    private static <T extends View> List<T> all(View root, Class<T> cls) {
        // Walks depth-first with each parent before its children, so the list follows layout
        // order. root itself is included when it matches.
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), cls));
        return out;
    }

    private static List<String> shown(Activity a, Predicate<String> keep) {
        return texts(a.getWindow().getDecorView()).stream().filter(keep).toList();
    }

    /** The fan names on the current child page (the pager's scroll is not drawn here, so not by visibility). */
    private static List<String> names(Activity a) {
        // Takes the page from the adapter's curfragment and keeps only texts equal to the three
        // seeded fan names, in layout order.
        View page = ((MyTitleFragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.parent_viewpager)).getAdapter()).curfragment.getView();
        return all(page, TextView.class).stream().map(t -> t.getText().toString()).filter(List.of("导师小李", "萌新小张", "小白")::contains).toList();
    }

    private static void waitNames(Activity a, String... n) {
        // If waitFor gives up with an AssertionError, assertEquals runs the comparison once more,
        // so the failure message shows both name lists.
        try {
            waitFor(() -> names(a).equals(List.of(n)));
        } catch (AssertionError e) {
            assertEquals(List.of(n), names(a));
        }
    }

    private String clip() {
        return ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String toastAfter(Runnable r) {
        // Clears recorded toasts first, so the wait matches a toast raised by r and not an earlier
        // one.
        ShadowToast.reset();
        r.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's picker answers with these pictures (real files, as the picker compresses them). */
    private static void pick(Activity a, String... names) throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        for (String n : names) {
            // Each picture gets a temp file, holding its own name as bytes, as its compressed
            // path. Its displayed path is a gallery-style path built from the name, which preview
            // comparisons use.
            File f = File.createTempFile("pic" + n, ".jpg");
            Files.write(f.toPath(), n.getBytes());
            LocalMedia m = new LocalMedia();
            m.setPath("/sdcard/DCIM/" + n + ".jpg");
            m.setCompressPath(f.getPath());
            picked.add(m);
        }
        Intent result = PictureSelector.putIntentResult(picked);
        // The result goes straight to onActivityResult with the picker's request code. Only these
        // two screens are handled, and any other activity would fail the cast.
        if (a instanceof CreatGroupActivity) ((CreatGroupActivity) a).onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, result);
        else ((OpenZhuLiActivity) a).onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, result);
        advance(java.time.Duration.ofMillis(100)); // lays the grid out again
    }

    private static List<Bitmap> posters(Activity a) {
        // Keeps only bitmaps exactly 1080 pixels wide from the banner's image views, which is the
        // width of the poster checked later.
        return all(a.findViewById(R.id.banner_normal), ImageView.class).stream().filter(v -> v.getDrawable() instanceof BitmapDrawable)
                .map(v -> ((BitmapDrawable) v.getDrawable()).getBitmap()).filter(b -> b.getWidth() == 1080).toList();
    }

    private static String qr(Bitmap b) throws Exception {
        // Copies every pixel as ARGB ints, the form RGBLuminanceSource takes, and decodes with a
        // hybrid binarizer. decode throws if no QR code is found.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void fansShowCountsTabsSortsSearchAndSwipeOnToTheNextTab() {
        FansActivity fans = open(FansActivity.class);
        waitForText(fans, "导师小李");
        // The three counts are static views on FansActivity. With three fans they read 3 in all, 1
        // in the first group and 2 in the second.
        assertEquals(List.of("3", "1", "2"), List.of(FansActivity.tv_all_num.getText().toString(), FansActivity.tv_zzfs_num.getText().toString(), FansActivity.tv_ds_num.getText().toString()));
        assertEquals(List.of("小白", "萌新小张", "导师小李"), names(fans)); // 注册时间: newest first
        SideViewPager pager = fans.findViewById(R.id.parent_viewpager);
        // Switching without smooth scroll changes the child tab at once, and waitNames then waits
        // for the new page's order.
        pager.setCurrentItem(1, false);
        waitNames(fans, "导师小李", "萌新小张", "小白"); // 粉丝用户: most fans first
        pager.setCurrentItem(2, false);
        waitNames(fans, "萌新小张", "导师小李", "小白"); // 最近收益: latest earnings first
        fans.onRightSide(); // past the last child tab: 专属, first child tab
        waitNames(fans, "导师小李");
        assertEquals(0, pager.getCurrentItem());
        fans.onRightSide();
        waitNames(fans, "小白", "萌新小张"); // 非专属
        ((EditText) fans.findViewById(R.id.et_search)).setText("小张");
        fans.findViewById(R.id.btn_search).performClick();
        waitNames(fans, "萌新小张");
        assertTrue(texts(fans.getWindow().getDecorView()).containsAll(List.of("138****0004", "粉丝0人")));
    }

    @Test
    public void aFansRowOpensWhatThatFanEarnedMe() {
        FansActivity fans = open(FansActivity.class);
        waitForText(fans, "导师小李");
        // Keeps btn_syxq views for which getGlobalVisibleRect is true, and reduce keeps the last
        // of them.
        all(fans.getWindow().getDecorView(), View.class).stream().filter(v -> v.getId() == R.id.btn_syxq && v.getGlobalVisibleRect(new Rect()))
                .reduce((x, y) -> y).get().performClick(); // 导师小李, the last row
        SyxqActivity detail = next(fans);
        // The fan's id goes to the detail screen as the "id" extra; here 3 is 导师小李.
        assertEquals("3", detail.getIntent().getStringExtra("id"));
        waitForText(detail, "2.10"); // the fan's paid orders by day, newest first
        // Each day row gives date, order count, amount and unit, so two days make eight texts:
        // yesterday one order of 2.10, ten days ago one of 7.70.
        assertEquals(List.of(LocalDate.now().minusDays(1).toString(), "1", "2.10", "元", LocalDate.now().minusDays(10).toString(), "1", "7.70", "元"),
                texts(detail.findViewById(R.id.rv_waterfall)));
    }

    @Test
    public void invitePosterCarriesMyInviteQrAndIsSavedSentAndItsLinkCopied() throws Exception {
        // Storage is granted so the save and share clicks can write the poster.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareFriendActivity share = open(ShareFriendActivity.class);
        waitFor(() -> !posters(share).isEmpty());
        // The first poster's QR code holds the invite url with the referral code stored in login.
        assertEquals("http://app.invite-share.example/#/zhuce?referralCode=K7M2QX", qr(posters(share).get(0)));
        assertEquals("图片已保存", toastAfter(() -> share.findViewById(R.id.btn_share_friend_save).performClick()));
        share.findViewById(R.id.btn_share_friend_wx).performClick();
        // Sharing writes the poster to shareData/share_friend under the external files directory,
        // at its full 1080-pixel width.
        Bitmap sent = BitmapFactory.decodeFile(new File(app.getExternalFilesDir(null), "shareData/share_friend").getPath());
        assertEquals(1080, sent.getWidth());
        assertEquals("复制成功", toastAfter(() -> share.findViewById(R.id.btn_share_friend_link).performClick()));
        assertEquals("http://app.invite-share.example/#/zhuce?referralCode=K7M2QX", clip());
    }

    @Test
    public void myTutorCardShowsTheNearestTutorAboveMe() {
        // Seeded user 5 replaces the login from setup. Its tutor card shows 导师小李.
        loginSeeded(5);
        MainActivity main = open(MainActivity.class);
        ((TabView) main.findViewById(R.id.tabView)).findViewWithTag("3").performClick();
        waitFor(() -> main.findViewById(R.id.layout_my_info_daoshi) != null);
        main.findViewById(R.id.layout_my_info_daoshi).performClick();
        waitForText(main, "微信号：xiaoli_flh");
        assertTrue(texts(main.findViewById(R.id.tutor_view)).containsAll(List.of("我的导师", "导师小李")));
        // all lists parents before children, so taking the last view whose only text is the copy
        // label picks the innermost one, the text view itself.
        assertEquals("复制成功", toastAfter(() -> all(main.findViewById(R.id.tutor_view), View.class).stream()
                .filter(v -> texts(v).equals(List.of("复制微信号"))).reduce((x, y) -> y).get().performClick()));
        assertEquals("xiaoli_flh", clip());
    }

    @Test
    public void upgradeListsItsThreeWaysAndEachOpensItsPlace() {
        MainActivity main = open(MainActivity.class);
        ((TabView) main.findViewById(R.id.tabView)).findViewWithTag("3").performClick();
        GoUpgradeActivity up = open(GoUpgradeActivity.class);
        waitForText(up, "建群升级");
        // Keeping only four-character texts leaves exactly the three way titles, in order.
        assertEquals(List.of("建群升级", "邀请好友", "自购省钱"), shown(up, t -> t.length() == 4));
        RecyclerView rv = up.findViewById(R.id.rv_waterfall);
        rv.getChildAt(0).performClick();
        assertEquals(CreatGroupActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        rv.getChildAt(1).performClick();
        assertEquals(ShareFriendActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        // The third way finishes the upgrade screen and shows fragment "0" on the main screen,
        // hiding "3".
        rv.getChildAt(2).performClick();
        assertTrue(up.isFinishing());
        advance(java.time.Duration.ofMillis(100));
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3").isHidden());
    }

    @Test
    public void aCreatedGroupIsUploadedWithTwoScreenshotsAndJoinsTheAssistantList() throws Exception {
        CreatGroupActivity create = open(CreatGroupActivity.class);
        // The group code SX204 arrives with the screen's data and is written into the first
        // instruction.
        waitForText(create, "SX204");
        assertTrue(texts(create.getWindow().getDecorView()).contains("1.建一个100人以上的群，群名称改成为 \"惠享家福利群\" SX204"));
        create.findViewById(R.id.tv_text3).performClick();
        CheckPicActivity examples = next(create);
        // tv_text3 opens CheckPicActivity with two example pictures.
        assertEquals(2, ((ViewPager) examples.findViewById(R.id.viewPager)).getAdapter().getCount());

        pick(create, "chat");
        ((EditText) create.findViewById(R.id.et_wx_num)).setText("wang_wx");
        create.findViewById(R.id.tv_post).performClick(); // one screenshot: nothing is sent
        advance(java.time.Duration.ofSeconds(1));
        assertFalse(create.isFinishing());
        pick(create, "chat"); // the same again: still one
        pick(create, "members");
        // findFirst picks the delete control of the first picture, chat.
        all(create.findViewById(R.id.recycler), View.class).stream().filter(v -> v.getId() == R.id.ll_del).findFirst().get().performClick();
        assertEquals("/sdcard/DCIM/members.jpg", preview(create, R.id.recycler, 0)); // chat deleted
        pick(create, "chat");
        // With exactly two screenshots, the upload succeeds and the screen finishes.
        assertEquals("上传成功", toastAfter(() -> create.findViewById(R.id.tv_post).performClick()));
        assertTrue(create.isFinishing());

        ZhuLiActivity zhuli = open(ZhuLiActivity.class);
        waitForText(zhuli, "群编号：SX204");
        // The new group joins the assistant list, which then holds four GroupItemView rows.
        assertEquals(4, all(zhuli.getWindow().getDecorView(), GroupItemView.class).size());
    }

    @Test
    public void aRemovedScreenshotIsNotUploaded() throws Exception {
        // The controller is kept so the list can be paused and resumed after the upload.
        ActivityController<ZhuLiActivity> list = Robolectric.buildActivity(ZhuLiActivity.class).setup();
        ZhuLiActivity zhuli = list.get();
        waitForText(zhuli, "申请开通");
        // findFirst picks the outermost view whose only text is 申请开通.
        all(zhuli.getWindow().getDecorView(), View.class).stream().filter(v -> texts(v).equals(List.of("申请开通"))).findFirst().get().performClick();
        OpenZhuLiActivity apply = next(zhuli);
        waitForText(apply, "惠享家福利群SX203");
        // Joining all texts lets contains find the id even when it is split across views.
        assertTrue(String.join("", texts(apply.getWindow().getDecorView())).contains("flh_robot01"));
        ((EditText) apply.findViewById(R.id.et_wx_num)).setText("wang_wx");
        pick(apply, "a", "b");
        all(apply.findViewById(R.id.recycler), View.class).stream().filter(v -> v.getId() == R.id.ll_del).findFirst().get().performClick();
        assertEquals("/sdcard/DCIM/b.jpg", preview(apply, R.id.recycler, 0));
        assertEquals("上传失败", toastAfter(() -> apply.findViewById(R.id.tv_post).performClick())); // only "b" is sent: one screenshot is refused
        pick(apply, "b"); // the same again: still one
        pick(apply, "c");
        assertEquals("上传成功", toastAfter(() -> apply.findViewById(R.id.tv_post).performClick())); // "b" and "c"; with "a" still in, three would be refused
        // Pausing and resuming the list reloads it, and the applied group now shows 审核中.
        list.pause().resume();
        waitForText(zhuli, "审核中");
    }

    @Test
    public void anOpenedAssistantsSettingsAreEditedAndKept() {
        ZhuLiActivity zhuli = open(ZhuLiActivity.class);
        waitForText(zhuli, "编辑");
        all(zhuli.getWindow().getDecorView(), View.class).stream().filter(v -> texts(v).equals(List.of("编辑"))).findFirst().get().performClick();
        GroupEditActivity edit = next(zhuli);
        waitForText(edit, "群助理微信号：flh_robot01");
        assertEquals("小省", ((EditText) edit.findViewById(R.id.ev_group_nickname)).getText().toString());
        assertEquals("复制成功", toastAfter(() -> edit.findViewById(R.id.btn_copy).performClick()));
        assertEquals("flh_robot01", clip());
        ((EditText) edit.findViewById(R.id.ev_group_nickname)).setText("小惠助手");
        edit.findViewById(R.id.btn_switch).performClick(); // selection library off
        assertEquals("提交成功", toastAfter(() -> edit.findViewById(R.id.btn_submit).performClick()));

        // Rebuilding the screen from the same intent loads the saved settings, showing the new
        // nickname was kept.
        GroupEditActivity again = Robolectric.buildActivity(GroupEditActivity.class, edit.getIntent()).setup().get();
        waitFor(() -> ((EditText) again.findViewById(R.id.ev_group_nickname)).getText().toString().equals("小惠助手"));
        // With the selection library switched off, the library screen shows its empty label.
        MyXuanPinActivity library = open(MyXuanPinActivity.class);
        waitForText(library, "暂无选品");
    }

    @Test
    public void teamScreensThatFailedToLoadIgnoreTheirButtons() throws Exception {
        // Storage is granted so that save clicks below are ignored because of the failed load, not
        // because a permission is missing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZhuLiActivity zhuli = open(ZhuLiActivity.class);
        waitForText(zhuli, "编辑");
        all(zhuli.getWindow().getDecorView(), View.class).stream().filter(v -> texts(v).equals(List.of("编辑"))).findFirst().get().performClick();
        // The edit intent is captured while still online, so the edit screen can be opened offline
        // for a real group.
        Intent editing = shadowOf(zhuli).getNextStartedActivity();
        offline();

        GoUpTutorActivity tutor = open(GoUpTutorActivity.class);
        waitForFailure(tutor);
        tutor.findViewById(R.id.tv_tutor_copy).performClick();
        tutor.findViewById(R.id.tv_tutor_add).performClick();

        ShareFriendActivity share = open(ShareFriendActivity.class);
        waitForFailure(share);
        // Clicks every share button: link, save and both send targets.
        for (int id : new int[] {R.id.btn_share_friend_link, R.id.btn_share_friend_save, R.id.btn_share_friend_wx, R.id.btn_share_friend_wxq})
            share.findViewById(id).performClick();

        GroupEditActivity edit = Robolectric.buildActivity(GroupEditActivity.class, editing).setup().get();
        waitForFailure(edit);
        ((EditText) edit.findViewById(R.id.ev_group_nickname)).setText("小惠助手");
        ((EditText) edit.findViewById(R.id.et_hyy)).setText("欢迎");
        edit.findViewById(R.id.btn_submit).performClick();
        edit.findViewById(R.id.btn_copy).performClick();

        CreatGroupActivity create = open(CreatGroupActivity.class);
        waitForFailure(create);
        create.findViewById(R.id.tv_text3).performClick(); // no examples to show
        pick(create, "chat", "members");
        ((EditText) create.findViewById(R.id.et_wx_num)).setText("wang_wx");
        create.findViewById(R.id.tv_post).performClick(); // no group to send them for

        // Checks each of the four screens: not finishing, nothing started, and its loadingDialog
        // field, read by reflection, not left showing.
        for (Activity a : List.of(tutor, share, edit, create)) {
            assertFalse(a.isFinishing());
            assertEquals(null, shadowOf(a).getNextStartedActivity());
            assertFalse(((Dialog) ReflectionHelpers.getField(a, "loadingDialog")).isShowing());
        }
        assertFalse(ShadowToast.showedToast("复制成功") || ShadowToast.showedToast("图片已保存"));
    }

    @Test
    public void selectionLibraryListsGoodsPerGroupOpensAProductAndRemovesIt() {
        loginSeeded(3);
        MyXuanPinActivity library = open(MyXuanPinActivity.class);
        waitForText(library, "惠享家福利群SX301");
        assertTrue(texts(library.getWindow().getDecorView()).containsAll(List.of("(1)", "预计 21:00 推送", "29.9", "¥49.9", "预估佣金¥2.5")));
        // The first goods item opens WebActivity with a url carrying its sku.
        all(library.getWindow().getDecorView(), XuanPinGoodsItemView.class).get(0).performClick();
        Intent web = shadowOf(library).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("skuIds=100012001"));
        // tv_remove takes the product out of the group, and the count drops to (0).
        library.findViewById(R.id.tv_remove).performClick();
        waitForText(library, "(0)");
    }

    @Test
    public void upgradeTutorsWechatIsCopiedAndQrSaved() {
        GoUpTutorActivity tutor = open(GoUpTutorActivity.class);
        waitForText(tutor, "微信号：flh_kefu01");
        // Copying and saving are each checked by the toast raised after the click, and copying
        // also by the clipboard text.
        assertEquals("复制成功", toastAfter(() -> tutor.findViewById(R.id.tv_tutor_copy).performClick()));
        assertEquals("flh_kefu01", clip());
        assertEquals("保存成功", toastAfter(() -> tutor.findViewById(R.id.tv_tutor_add).performClick()));
    }
}
