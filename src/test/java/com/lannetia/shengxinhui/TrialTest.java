/*
 * Runs the trial-task screens end to end under Robolectric, each test logged in as a seeded user:
 * the home lists by area and difficulty, announcements, taking a task, opening and sharing it,
 * uploading proof, and the progress and earnings screens. Private helpers build activities from
 * intents with string extras, walk view trees for views or visible text, and wait on the screens'
 * asynchronous loads. Tests that need a taken task call accept first and then open later screens,
 * which show that task. Static state that outlives a test is reset where it matters: the picker's
 * click guard, the share client and the device clock.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lannetia.shengxinhui.activity.SwGongGaoActivity;
import com.lannetia.shengxinhui.activity.SwGongGaoDetailActivity;
import com.lannetia.shengxinhui.activity.SwSymxActivity;
import com.lannetia.shengxinhui.activity.SwTaskActivity;
import com.lannetia.shengxinhui.activity.SwUoloadDataActivity;
import com.lannetia.shengxinhui.activity.SwWdjdActivity;
import com.lannetia.shengxinhui.activity.SwzqsymxActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.util.ShareUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.u2351963737.vky.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each test first calls loginSeeded with a number, and its expected names, phone numbers and task
 * states follow the data seeded for that user.
 */
public class TrialTest extends AppTestBase {
    /**
     * Needed for intents started outside an activity, such as the one the share dialog sends to
     * WeChat.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Depth-first, root before children and children in layout order, so get(0) is the first match
     * as laid out; the root itself counts when it matches, and View.class returns every view.
     */
    private static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), cls));
        return out;
    }

    /**
     * Reads the whole window from the decor view, so dialogs' text inside the window and every tab
     * page that is attached are included.
     */
    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Rethrows with the visible texts so a failure shows what the screen had instead.
     */
    private static void waitShown(Activity a, String text) {
        try {
            waitForText(a, text);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + shown(a));
        }
    }

    /**
     * Resetting first keeps a toast from an earlier step from satisfying the wait; only the latest
     * toast's text is returned.
     */
    private static String toastAfter(Runnable r) {
        ShadowToast.reset();
        r.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Extras are key and value pairs, so "type", "project", "id", "101" gives two extras; an odd
     * count would read past the array. setup drives the activity through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Accepts a project on its screen as the logged-in user; the screen turns into the task. */
    private static SwTaskActivity accept(String projectId) {
        // A non-empty tv_cgl is the sign that the project has loaded; clicking earlier would act
        // on an empty screen.
        SwTaskActivity t = open(SwTaskActivity.class, "type", "project", "id", projectId);
        waitFor(() -> ((TextView) t.findViewById(R.id.tv_cgl)).length() > 0);
        ((CheckBox) t.findViewById(R.id.cb_agreement)).setChecked(true);
        t.findViewById(R.id.btn_lqrw).performClick();
        // Accepting is done only when the share button appears and the countdown reads as
        // hh:mm:ss, so callers can rely on both.
        waitFor(() -> t.findViewById(R.id.btn_share).isShown() && ((TextView) t.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        return t;
    }

    /** Answers the upload screen's picker with pictures proof{from} to proof{to - 1} (real files, as the picker compresses them). */
    @SuppressWarnings("unchecked")
    private static void pick(Activity a, int from, int to) throws Exception {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L); // the picker's double-click guard, kept across screens
        RecyclerView rv = a.findViewById(R.id.recycler);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // The holder is built for the view type of the last position and bound there, which is
        // where the grid puts its add tile.
        RecyclerView.ViewHolder add = ad.createViewHolder(rv, ad.getItemViewType(ad.getItemCount() - 1));
        ad.bindViewHolder(add, ad.getItemCount() - 1); // the add tile, last in the grid
        add.itemView.findViewById(R.id.fiv).performClick();
        // The picker's request must be taken before answering it, as receiveResult matches on the
        // same intent.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = from; i < to; i++) {
            // Real temp files are written because the compress path is what the screen reads; each
            // index gets its own path, so picking the same index twice gives equal paths.
            File f = File.createTempFile("proof", ".jpg");
            Files.write(f.toPath(), ("proof" + i).getBytes());
            LocalMedia m = new LocalMedia();
            m.setPath("/sdcard/DCIM/proof" + i + ".jpg");
            m.setCompressPath(f.getPath());
            picked.add(m);
        }
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Lets the work posted by the result run before the caller inspects the grid.
        advance(java.time.Duration.ofMillis(100));
    }

    /** My progress, on the tab of that index: the titles shown there. */
    private static List<String> progress(SwWdjdActivity p, int tab, String expect) {
        ((ViewPager) p.findViewById(R.id.parent_viewpager)).setCurrentItem(tab, false);
        // setCurrentItem with no smooth scroll switches at once; the wait covers the tab's own
        // load.
        waitShown(p, expect);
        return shown(p);
    }

    @Before
    public void deviceClock() {
        SystemClock.setCurrentTimeMillis(new Date().getTime()); // the app reads the time as on a device, where the server's createTime is
    }

    @Test
    public void browseShowsMyHeaderTheNoticesAndTasksByAreaAndDifficulty() {
        loginSeeded(2);
        SwzqsymxActivity home = open(SwzqsymxActivity.class);
        waitShown(home, "下载注册京东极速版");
        List<String> t = shown(home);
        assertTrue(t.containsAll(List.of("创业导师老王", "账号：13800000002", "试玩任务审核时间调整", "开通信用卡并首刷", "试玩消消乐闯关")));
        // Only rows actually on screen are counted, so of the three easy tasks just the two that
        // can still be taken show a button.
        assertEquals(2, all(home.getWindow().getDecorView(), View.class).stream().filter(v -> v.getId() == R.id.btn_status && v.isShown() && v.getGlobalVisibleRect(new Rect())).count()); // 103 is sold out
        ((ViewPager) home.findViewById(R.id.sw_list_viewpager)).setCurrentItem(2, false); // 中等
        waitFor(() -> !shown(home).contains("下载注册京东极速版") && shown(home).contains("试玩消消乐闯关")); // 中等's own list, by request
        home.findViewById(R.id.tv_locals).performClick();
        ViewPager areas = home.findViewById(R.id.sw_viewpager);
        // Clicking the area label moves the area pager to page 1.
        assertEquals(1, areas.getCurrentItem());
        waitFor(() -> { areas.computeScroll(); return areas.getScrollX() == areas.getWidth() && !shown(home).contains("试玩消消乐闯关"); }); // the pager's smooth scroll is not drawn here
        assertTrue(shown(home).containsAll(List.of("本地生活平台首单", "试玩区域：浙江杭州", "试玩区域：广东深圳")));
        // both are taken: each shows the taken mark in place of the button
        assertEquals(2, all(home.getWindow().getDecorView(), ImageView.class).stream().filter(v -> v.getId() == R.id.iv_status && v.isShown() && v.getGlobalVisibleRect(new Rect()) && v.getDrawable() != null).count());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReusedFromASoldOutTaskShowsATakenTaskAsTaken() {
        // The user takes 101 first, so the home list shows it as taken.
        loginSeeded(1);
        accept("101").finish();
        SwzqsymxActivity home = open(SwzqsymxActivity.class);
        waitShown(home, "下载注册京东极速版");
        RecyclerView rv = all(home.getWindow().getDecorView(), RecyclerView.class).stream().filter(r -> r.isShown() && texts(r).contains("下载注册京东极速版")).findFirst().get();
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // One holder is bound to a sold-out row and then to the taken row, checking that the
        // second bind replaces the first row's status image rather than keeping it.
        RecyclerView.ViewHolder reused = ad.createViewHolder(rv, ad.getItemViewType(0));
        ad.bindViewHolder(reused, 0); // 开通信用卡并首刷, sold out
        ad.bindViewHolder(reused, 2);
        assertEquals("下载注册京东极速版", ((TextView) reused.itemView.findViewById(R.id.tv_name)).getText().toString());
        // The drawable is compared by resource id, since the same mark can be drawn from other
        // sources.
        assertEquals(R.mipmap.ic_sw_status_ylj, shadowOf(((ImageView) reused.itemView.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void announcementsListAndOneIsReadInFull() {
        loginSeeded(2);
        SwzqsymxActivity home = open(SwzqsymxActivity.class);
        home.findViewById(R.id.btn_message).performClick();
        SwGongGaoActivity list = next(home);
        waitShown(list, "试玩任务审核时间调整");
        assertTrue(shown(list).containsAll(List.of("节假日审核顺延至次日", "2024-06-01 09:00:00", "阅读全文")));
        // Taps the first notice's read-in-full link.
        list.findViewById(R.id.rl_ydqw).performClick();
        SwGongGaoDetailActivity detail = next(list);
        assertTrue(shown(detail).containsAll(List.of("试玩任务审核时间调整", "节假日审核顺延至次日")));
        assertEquals("节假日期间提交的试玩任务，审核顺延至次日完成。", ((TextView) detail.findViewById(R.id.tv_text)).getText().toString().trim());
        // Scrolling to position 1 binds the second notice, which was not laid out before.
        all(list.getWindow().getDecorView(), RecyclerView.class).get(0).scrollToPosition(1);
        waitShown(list, "新手试玩指南");
        assertTrue(shown(list).contains("三步完成试玩领奖励"));
    }

    @Test
    public void aTaskIsAcceptedOnlyWithTheAgreementAndThenCountsDown() {
        loginSeeded(3);
        SwTaskActivity t = open(SwTaskActivity.class, "type", "project", "id", "102");
        waitShown(t, "审核时长48小时");
        assertTrue(shown(t).toString(), shown(t).containsAll(List.of("试玩消消乐闯关", "8.80", "审核成功率88%")));
        assertEquals("356", ((TextView) t.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("试玩消消乐达到第20关", ((TextView) t.findViewById(R.id.tv_tj_text)).getText().toString());
        // Without the agreement box ticked, the take button only toasts and the task is not taken.
        assertEquals("请同意隐私协议", toastAfter(() -> t.findViewById(R.id.btn_lqrw).performClick()));
        assertFalse(t.findViewById(R.id.btn_share).isShown());
        SwTaskActivity task = accept("102");
        assertFalse(task.findViewById(R.id.btn_lqrw).isShown());
        TextView left = task.findViewById(R.id.tv_time);
        // The countdown starts a few seconds under 24 hours, so it reads 23:59:xx; after 61
        // seconds more it must read 23:58:xx.
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("23:59:"));
        advance(java.time.Duration.ofSeconds(61));
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("23:58:"));
        // once per user; a sold-out project can't be taken
        SwTaskActivity again = open(SwTaskActivity.class, "type", "project", "id", "102");
        ((CheckBox) again.findViewById(R.id.cb_agreement)).setChecked(true);
        // A second take of the same project by the same user is refused by toast.
        assertEquals("您已领取过该任务", toastAfter(() -> again.findViewById(R.id.btn_lqrw).performClick()));
        SwTaskActivity soldOut = open(SwTaskActivity.class, "type", "project", "id", "103");
        ((CheckBox) soldOut.findViewById(R.id.cb_agreement)).setChecked(true);
        // Project 103 is sold out, so taking it is refused even with the box ticked.
        assertEquals("任务已抢光", toastAfter(() -> soldOut.findViewById(R.id.btn_lqrw).performClick()));
    }

    @Test
    public void anAcceptedTaskOpensItsLinkAndIsSharedToWechat() {
        loginSeeded(4);
        ReflectionHelpers.setStaticField(ShareUtil.class, "api", null); // one WeChat client per ShareUtil class, made with an earlier test's application
        SwTaskActivity task = accept("201");
        task.findViewById(R.id.btn_qw).performClick();
        // The go button opens the task's link in WebActivity, passed as the url extra.
        Intent web = shadowOf(task).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.shop.example/sz/coupon", web.getStringExtra("url"));
        task.findViewById(R.id.btn_share).performClick();
        ShareUtil share = (ShareUtil) ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_share_quan).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent wx = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // Scene 1 is the WeChat timeline target of the ll_share_quan choice.
        assertEquals(1, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // The shared text joins the task name and its link on two lines.
        assertEquals("任务：到店扫码领取优惠券\n链接：https://h5.shop.example/sz/coupon", wx.getStringExtra("_wxtextobject_text"));
    }

    @Test
    public void aTaskThatFailsToLoadSaysWhyAndItsShareAndGoWaitForIt() {
        loginSeeded(5);
        // An unknown id loads nothing, and the failure is reported by toast.
        SwTaskActivity task = open(SwTaskActivity.class, "type", "task", "id", "9999");
        waitFor(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) task.findViewById(R.id.cb_agreement)).setChecked(true);
        task.findViewById(R.id.btn_share).performClick();
        task.findViewById(R.id.btn_qw).performClick();
        // With no task loaded, the go and share buttons open nothing, even with the box ticked.
        assertEquals(null, shadowOf(task).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareUtil);
    }

    @Test
    public void myProgressStartsATaskTakesItsProofAndShowsItUnderReview() throws Exception {
        loginSeeded(5);
        accept("101").finish();
        SwWdjdActivity p = open(SwWdjdActivity.class);
        waitShown(p, "下载注册京东极速版");
        // A freshly taken task is listed with a go-to-complete button.
        assertTrue(shown(p).contains("去完成"));
        p.findViewById(R.id.btn_status).performClick();
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        SwTaskActivity task = next(p);
        // Opened from progress, the task screen gets type task rather than project.
        assertEquals("task", task.getIntent().getStringExtra("type"));
        waitShown(task, "下载注册京东极速版");
        // The second picture of the task's example grid shows the server's image path.
        assertEquals("http://api.sample.example/xyy-admin/uploadfile/sw_101_b.png", preview(task, R.id.rv_pics, 1));
        SwWdjdActivity p2 = open(SwWdjdActivity.class);
        // Tab 1 of progress lists tasks awaiting proof, with an upload button.
        assertTrue(progress(p2, 1, "下载注册京东极速版").contains("上传资料"));
        // Only the button on the visible tab is clicked, as other tabs' rows are also in the tree.
        all(p2.findViewById(R.id.parent_viewpager), View.class).stream().filter(v -> v.getId() == R.id.btn_status && v.getGlobalVisibleRect(new Rect())).findFirst().get().performClick();
        SwUoloadDataActivity up = next(p2);
        ((EditText) up.findViewById(R.id.et_name)).setText("小白");
        ((EditText) up.findViewById(R.id.et_mobile)).setText("13800000005");
        ((EditText) up.findViewById(R.id.et_code)).setText(code(up, "13800000005"));
        pick(up, 0, 2);
        // Deleting the first picture shifts proof1 to position 0, as the next line checks.
        all(up.findViewById(R.id.recycler), View.class).stream().filter(v -> v.getId() == R.id.ll_del).findFirst().get().performClick();
        assertEquals("/sdcard/DCIM/proof1.jpg", preview(up, R.id.recycler, 0)); // proof0 deleted
        assertEquals("上传成功", toastAfter(() -> up.findViewById(R.id.btn_upload).performClick()));
        // A successful upload closes the upload screen.
        assertTrue(up.isFinishing());
        SwWdjdActivity p3 = open(SwWdjdActivity.class);
        // After upload the task moves to tab 2, under review.
        progress(p3, 2, "下载注册京东极速版"); // 待审核
    }

    /**
     * Clicking tv_code sends a code by toast; the real value is read back from the test server for
     * that phone.
     */
    private static String code(SwUoloadDataActivity up, String phone) {
        assertEquals("验证码已发送", toastAfter(() -> up.findViewById(R.id.tv_code).performClick()));
        // The returned code is the last one the server sent to that number.
        return server.lastCode(phone);
    }

    @Test
    public void proofTakesNinePicturesAtMostAndAWrongCodeIsRefusedThenTheTaskCloses() throws Exception {
        loginSeeded(3);
        SwTaskActivity task = accept("101");
        task.findViewById(R.id.btn_upload).performClick();
        ShadowActivity.IntentForResult req = shadowOf(task).getNextStartedActivityForResult();
        // The task screen asks for the upload result with request code 100, which is how it learns
        // the upload succeeded.
        assertEquals(100, req.requestCode);
        SwUoloadDataActivity up = Robolectric.buildActivity(SwUoloadDataActivity.class, req.intent).setup().get();
        ((EditText) up.findViewById(R.id.et_name)).setText("导师小李");
        ((EditText) up.findViewById(R.id.et_mobile)).setText("13800000003");
        String code = code(up, "13800000003");
        // The send button stays disabled while its countdown runs.
        assertFalse(up.findViewById(R.id.tv_code).isEnabled()); // no second code while it counts down
        ((EditText) up.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        // Upload stays disabled until at least one picture is picked.
        assertFalse(up.findViewById(R.id.btn_upload).isEnabled()); // no pictures yet
        pick(up, 0, 4);
        // Picks 0 to 3 give four pictures, proof3 again adds none, and 4 to 8 add five, nine in
        // all.
        pick(up, 3, 4); // proof3 again: kept once
        pick(up, 4, 9);
        RecyclerView grid = up.findViewById(R.id.recycler);
        // At nine pictures the add tile is gone, so the grid holds exactly nine items.
        assertEquals(9, grid.getAdapter().getItemCount()); // nine pictures, no add tile left
        // First and last items share one view type, confirming no add tile remains at the end.
        assertEquals(grid.getAdapter().getItemViewType(0), grid.getAdapter().getItemViewType(8));
        assertEquals("验证码错误", toastAfter(() -> up.findViewById(R.id.btn_upload).performClick()));
        // A wrong code leaves the screen open so the user can retry.
        assertFalse(up.isFinishing());
        ((EditText) up.findViewById(R.id.et_code)).setText(code);
        assertEquals("上传成功", toastAfter(() -> up.findViewById(R.id.btn_upload).performClick()));
        // The upload result is handed back to the task screen by hand, which then closes itself.
        shadowOf(task).receiveResult(req.intent, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
        assertTrue(task.isFinishing());
    }

    @Test
    public void myProgressShowsAwardedAndFailedTasksWithTheReasonAndTheEarnings() {
        loginSeeded(2);
        SwWdjdActivity p = open(SwWdjdActivity.class);
        // Tab 3 lists awarded tasks.
        assertTrue(progress(p, 3, "本地生活平台首单").contains("本地生活平台首单"));
        List<String> failed = progress(p, 4, "到店扫码领取优惠券");
        // Tab 4 lists failed tasks with the reason and the task's area.
        assertTrue(failed.containsAll(List.of("失败原因：", "截图不清晰，请重新领取", "试玩区域：广东深圳")));
        SwSymxActivity earnings = open(SwSymxActivity.class);
        waitShown(earnings, "本地生活平台首单");
        // The earnings screen lists the awarded task with its credited amount.
        assertTrue(shown(earnings).containsAll(List.of("2024-05-12 15:20:00", "+12.00")));
    }
}
