/*
 * Exercises the 学习 tab's four guide pages (newbie lessons, academy courses, parenting articles and
 * materials) and the screens they open, as seeded users whose role decides what is unlocked. login
 * copies the user's profile fields from the test server into shared preferences. guide opens the
 * main screen on that tab and page and waits for its rows. rows, column and rebound read or rebind
 * the page's RecyclerView directly. call wraps a NetWorkRoute request in a callback and blocks
 * until it answers, so that routes can be checked without the UI.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixmelia.lib.adapter.PtrrvAdapter;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.GoUpTutorActivity;
import com.lannetia.shengxinhui.activity.GoUpgradeActivity;
import com.lannetia.shengxinhui.activity.ImageListActivity;
import com.lannetia.shengxinhui.activity.MyNewPlayerActivity;
import com.lannetia.shengxinhui.activity.MyParentingActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.fragment.GuideFragment;
import com.lannetia.shengxinhui.model.GuideMateriaModel;
import com.lannetia.shengxinhui.model.GuideNewbieModel;
import com.lannetia.shengxinhui.model.GuideParentingModel;
import com.lannetia.shengxinhui.model.MyParentingModel;
import com.lannetia.shengxinhui.tab.TabView;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.lannetia.shengxinhui.widget.view.MyVideoView;
import com.u2351963737.vky.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A tall screen lets every row of a page lay out. rows() only sees attached children, so on a
 * short screen the lower rows would be missing.
 */
@Config(qualifiers = "h1600dp")
public class GuideTest extends AppTestBase {
    private static Context app() { return RuntimeEnvironment.getApplication(); }

    /** Logs seeded user n in and stores what the login screen stores. */
    private static void login(int n) {
        loginSeeded(n);
        // The account is the fixed prefix followed by n, so n must be a single digit.
        JsonObject u = server.user("1380000000" + n);
        SharedpreferencesUtil.setRoleID(app(), u.get("roleId").getAsString());
        SharedpreferencesUtil.setSubUnionId(app(), u.get("subUnionId").getAsString());
        SharedpreferencesUtil.setReferralCode(app(), u.get("referralCode").getAsString());
        SharedpreferencesUtil.setNickName(app(), u.get("nickname").getAsString());
        SharedpreferencesUtil.setImageUri(app(), u.get("imageUri").getAsString());
    }

    /** The main screen on its 学习 tab, turned to guide page `page`, once its rows are shown. */
    private static MainActivity guide(int user, int page) {
        login(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabView) main.findViewById(R.id.tabView)).findViewWithTag("2").performClick();
        ((ViewPager) main.findViewById(R.id.viewpager1)).setCurrentItem(page);
        waitFor(() -> !rows(page).isEmpty());
        return main;
    }

    private static List<View> rows(int page) {
        // GuideFragment.adapter is static. A page's fragment has no view until it is created, and
        // then rows() returns an empty list, so the wait in guide() keeps polling.
        View v = GuideFragment.adapter.getItem(page).getView();
        List<View> out = new ArrayList<>();
        RecyclerView rv = v == null ? null : v.findViewById(R.id.rv_waterfall);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** One holder of the list bound to the item at position a, then reused for the one at b. */
    @SuppressWarnings("unchecked")
    private static View rebound(RecyclerView rv, int a, int b) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // A fresh holder of a's view type is bound to a and then to b. Anything the bind of b
        // fails to reset keeps a's state, and the tests look for exactly that.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(a));
        ad.bindViewHolder(h, a);
        ad.bindViewHolder(h, b);
        return h.itemView;
    }

    private static List<String> column(int page, int id) {
        List<String> out = new ArrayList<>();
        // Reads the text of the view with the given id in each attached row, in child order.
        for (View row : rows(page)) out.add(text(row, id));
        return out;
    }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    private static Intent started(MainActivity main, Class<?> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // checked only once.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The picture the photo viewer shows, or null while it is not shown or not drawn. */
    private static ImageView viewer() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The photo viewer is taken to be a showing dialog whose content root is a ViewPager.
            // It counts as shown once the first page's image has a drawable.
            View c = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            if (d.isShowing() && c instanceof ViewPager && ((ViewPager) c).getChildCount() > 0) {
                ImageView iv = (ImageView) ((ViewPager) c).getChildAt(0);
                if (iv.getDrawable() != null) return iv;
            }
        }
        return null;
    }

    private static Object call(Consumer<NetWorkCallBack> request) {
        // A one-slot array lets the callback hand back its result. Success stores the model and
        // failure stores the error message, so callers cast the result or compare it with a
        // string.
        Object[] out = {null};
        request.accept(new NetWorkCallBack() {
            public void onSuccess(Object o) { out[0] = o; }
            public void onFail(String api, ErrorConnectModel e) { out[0] = e.getMsg(); }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void newbieLessonsPlayAVideoWithSeekAndRotateShowAPictureAndOfferTheUpgrade() throws Exception {
        // User 4's newbie page has a video lesson followed by a picture lesson.
        MainActivity main = guide(4, 0);
        assertEquals(List.of("NO.1  三分钟了解本平台", "NO.2  领券下单全图解"), column(0, R.id.tv_title));
        View video = rows(0).get(0), picture = rows(0).get(1);
        // The video row shows its play button and no upgrade button, and the picture row hides the
        // video image.
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE), List.of(video.findViewById(R.id.btn_play).getVisibility(),
                video.findViewById(R.id.btn_update).getVisibility(), picture.findViewById(R.id.iv_video).getVisibility()));

        video.findViewById(R.id.iv_video).performClick();
        MyNewPlayerActivity player = next(main);
        String url = "http://api.guide-app.example/xyy-admin/uploadfile/guide/xs1.mp4";
        MyVideoView view = player.findViewById(R.id.mvv_vidoe);
        assertEquals(url, shadowOf(view).getVideoPath());
        // The URL is registered with ShadowMediaPlayer at 62,000 ms so that prepare() succeeds.
        // The prepared listener is then called by hand, and 62 s is shown as 00:01:02.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(62_000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(url);
        mp.prepare();
        shadowOf(view).getOnPreparedListener().onPrepared(mp);
        assertEquals("00:01:02", text(player.getWindow().getDecorView(), R.id.tv_end_time));
        SeekBar bar = player.findViewById(R.id.tv_progess);
        // A seek to 30,000 ms is shown as 00:00:30 once 600 ms of clock time have let the progress
        // update run.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30_000, true);
        advance(Duration.ofMillis(600));
        assertEquals("00:00:30", text(player.getWindow().getDecorView(), R.id.tv_start_time));
        // Two taps on the video area end with a request for landscape orientation.
        player.findViewById(R.id.rl_video_layout).performClick();
        player.findViewById(R.id.rl_video_layout).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        assertEquals("查看图解", text(picture, R.id.tv_type));
        picture.findViewById(R.id.tv_type).performClick();
        waitFor(() -> viewer() != null);
        // The picture row's upgrade button opens GoUpgradeActivity.
        picture.findViewById(R.id.btn_update).performClick();
        started(main, GoUpgradeActivity.class);
    }

    @Test
    public void academyCoursesAboveMyRoleAreLockedAndAnOpenOneCountsAReadAndOpens() {
        MainActivity main = guide(4, 1);
        List<View> rows = rows(1);
        // Read counts in row order. With user 4's role, the first two courses are open and the
        // last three show a lock.
        assertEquals(List.of("已有128人学习", "已有56人学习", "已有31人学习", "已有12人学习", "已有3人学习"), column(1, R.id.tv_lean_num));
        List<Integer> locks = new ArrayList<>();
        for (View row : rows) locks.add(row.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE), locks);

        // A locked course opens the 去升级 dialog, and its right-hand button leads to
        // GoUpTutorActivity.
        rows.get(2).performClick();
        Dialog lock = ShadowDialog.getLatestDialog();
        waitFor(() -> texts(lock.getWindow().getDecorView()).containsAll(List.of("温馨提示", "升级为导师解锁打开权限！", "去升级")));
        lock.findViewById(R.id.tv_con_2_button_right).performClick();
        started(main, GoUpTutorActivity.class);

        rows.get(0).performClick();
        // The count goes 128 → 129 on the tap itself, before the image course opens with its two
        // pictures.
        assertEquals("已有129人学习", text(rows.get(0), R.id.tv_lean_num));
        ImageListActivity images = next(main);
        waitFor(() -> ((ViewGroup) images.findViewById(R.id.layout)).getChildCount() == 2);
        assertTrue(texts(images.getWindow().getDecorView()).contains("选品技巧入门"));
        rows.get(1).performClick();
        // The second course is a video, so the player is started with its url extra.
        assertEquals("http://api.guide-app.example/xyy-admin/uploadfile/guide/c2.mp4", started(main, MyNewPlayerActivity.class).getStringExtra("url"));

        guide(4, 1);
        // Reopening the page reloads the counts from the server: both reads were stored, including
        // 56 → 57 for the video course.
        waitFor(() -> column(1, R.id.tv_lean_num).subList(0, 2).equals(List.of("已有129人学习", "已有57人学习")));
    }

    @Test
    public void parentingArticleOpensItsPageAndItsGoodsListOpensByIntent() {
        // User 3's parenting page. Tapping the first article's image opens WebActivity with the
        // article title, and the page address carries the user's token, the article id and the
        // sub-union id.
        MainActivity main = guide(3, 2);
        assertEquals(List.of("NO.1  宝宝第一口奶怎么选", "NO.2  出门带娃必备清单"), column(2, R.id.tv_title));
        assertEquals("新手爸妈的牛奶选购指南", text(rows(2).get(0), R.id.tv_description));
        rows(2).get(0).findViewById(R.id.iv_video).performClick();
        Intent web = started(main, WebActivity.class);
        assertEquals("https://app.guide-app.example/#/yezq?token=seed-token-3&id=p1&subUnionId=100003&sbType=android", web.getStringExtra("url"));
        assertEquals("宝宝第一口奶怎么选", web.getStringExtra("title"));

        // The goods list is opened directly, with the article's title and id as extras.
        Intent open = new Intent(app(), MyParentingActivity.class).putExtra("title", "出门带娃必备清单").putExtra("id", "p2");
        MyParentingActivity goods = Robolectric.buildActivity(MyParentingActivity.class, open).setup().get();
        waitForText(goods, "3M防霾口罩KN95 50只");
        List<String> shown = texts(goods.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("出门带娃必备清单", "京东  乐扣乐扣保温杯500ml", "京东  妙洁一次性保鲜袋中号300只")));
    }

    @Test
    public void aLessonPictureOrAGuideThatFailsLeavesNothingLoading() {
        login(3);
        // Three picture paths; the middle one does not exist, so only two images are added to the
        // layout.
        ArrayList<String> pictures = new ArrayList<>(List.of("uploadfile/guide/c1-1.png", "uploadfile/guide/c1-gone", "uploadfile/guide/c1-2.png"));
        ImageListActivity images = Robolectric.buildActivity(ImageListActivity.class, new Intent(app(), ImageListActivity.class)
                .putExtra("title", "选品技巧入门").putStringArrayListExtra("images", pictures)).setup().get();
        waitFor(() -> ((ViewGroup) images.findViewById(R.id.layout)).getChildCount() == 2); // the missing one is passed over
        // The private loadingDialog, read by reflection, must be dismissed even though one picture
        // failed.
        assertFalse(ReflectionHelpers.<Dialog>getField(images, "loadingDialog").isShowing());

        // p9 is an unknown article: a toast names the failure and the goods list stays empty.
        Intent open = new Intent(app(), MyParentingActivity.class).putExtra("title", "已下架的攻略").putExtra("id", "p9");
        MyParentingActivity goods = Robolectric.buildActivity(MyParentingActivity.class, open).setup().get();
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(goods.mAdapter.list.isEmpty());
    }

    @Test
    public void materialsFilterByTabCopyLikeOnceAndMakeAPosterToSaveAndView() {
        // User 2's materials page shows three items. The tv_xrfq tab filters them down to two.
        MainActivity main = guide(2, 3);
        assertEquals(List.of("每日一省", "618海报", "新人福利"), column(3, R.id.tv_title));
        GuideFragment.adapter.getItem(3).getView().findViewById(R.id.tv_xrfq).performClick();
        waitFor(() -> column(3, R.id.tv_title).equals(List.of("每日一省", "新人福利")));
        View row = rows(3).get(0);

        // Copying puts the material's text on the clipboard. A like raises the count 8 → 9, and a
        // second like is refused with a toast.
        row.findViewById(R.id.ll_download_text).performClick();
        assertEquals("今天你省钱了吗？维达抽纸券后29.9元。", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("文案已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("8", text(row, R.id.tv_num));
        row.findViewById(R.id.iv_goode).performClick();
        waitFor(() -> text(row, R.id.tv_num).equals("9"));
        row.findViewById(R.id.iv_goode).performClick();
        waitFor(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));

        // Storage permissions are granted so the save can go ahead. The fake cursor answers any
        // query with the path of the first file in the Boohee folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(main.getExternalFilesDir(null), "Boohee");
        shadowOf(main.getContentResolver()).setCursor(new BaseCursor() {
            public int getColumnIndexOrThrow(String column) { return 0; }
            public boolean moveToFirst() { return true; }
            public String getString(int i) { return dir.listFiles()[0].getPath(); }
            public void close() { }
        });
        // The save tap is repeated on each poll until the saved toast appears. Exactly one insert
        // must reach the content resolver.
        waitFor(() -> {
            row.findViewById(R.id.ll_save_pic).performClick();
            return "图片已保存".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(1, shadowOf(main.getContentResolver()).getInsertStatements().size());
        Bitmap poster = BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
        // The poster is 1080 × 1920.
        assertEquals(List.of(1080, 1920), List.of(poster.getWidth(), poster.getHeight()));
        boolean qr = false;
        // Scans the 200 × 200 box at x 860–1059 and y 1550–1749 for any pixel whose red channel is
        // below 0x40 (the masked value below 0x400000), that is, a dark pixel where the QR code is
        // drawn.
        for (int x = 860; x < 1060; x++) for (int y = 1550; y < 1750; y++) qr |= (poster.getPixel(x, y) & 0xFF0000) < 0x400000;
        assertTrue("the invite QR code is on the poster", qr);

        // Tapping the material's picture opens the photo viewer.
        row.findViewById(R.id.iv_pic).performClick();
        waitFor(() -> viewer() != null);
    }

    @Test
    public void lessonsGoByRoleCoursesAboveMyRoleAreRefusedAndMaterialsFilterAndPage() {
        login(5);
        List<String> titles = new ArrayList<>();
        ((GuideNewbieModel) call(cb -> NetWorkRoute.getGuideNewbie(app(), cb))).getData().forEach(d -> titles.add(d.getTitle()));
        SharedpreferencesUtil.setRoleID(app(), "5");
        ((GuideNewbieModel) call(cb -> NetWorkRoute.getGuideNewbie(app(), cb))).getData().forEach(d -> titles.add(d.getTitle()));
        assertEquals(List.of("三分钟了解本平台", "领券下单全图解", "新人必读：返利何时到账", "三分钟了解本平台", "导师带队第一课"), titles);
        // Failures come back as message strings: a course above the role, a missing material, and
        // a missing article.
        assertEquals("升级后才能学习该课程", call(cb -> NetWorkRoute.updateRead(app(), "c2", cb)));
        assertEquals("素材不存在", call(cb -> NetWorkRoute.guideMateriaLike(app(), "s9", cb)));
        assertEquals("文章不存在", call(cb -> NetWorkRoute.getGuideParentingInfo("p9", app(), cb)));

        // Category "2" holds only the 618 poster. With no category and 2 a page, page 1 is full
        // with more to come, and page 2 holds 新人福利 as the last item.
        GuideMateriaModel posters = (GuideMateriaModel) call(cb -> NetWorkRoute.getGuideMateria(app(), 1, 10, "2", cb));
        GuideMateriaModel first = (GuideMateriaModel) call(cb -> NetWorkRoute.getGuideMateria(app(), 1, 2, "", cb));
        GuideMateriaModel last = (GuideMateriaModel) call(cb -> NetWorkRoute.getGuideMateria(app(), 2, 2, "", cb));
        assertEquals(List.of(1, "618海报", 2, true, "新人福利", false), List.of(posters.getList().size(), posters.getList().get(0).getTitle(),
                first.getList().size(), first.getHasNextPage(), last.getList().get(0).getTitle(), last.getHasNextPage()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reusedRowsShowTheirOwnPictureCouponAndTapAndAnEmptyRoleIsAskedToUpgrade() {
        MainActivity main = guide(5, 0); // role 1: a video, a picture, and 新人必读 without a picture
        RecyclerView newbie = GuideFragment.adapter.getItem(0).getView().findViewById(R.id.rv_waterfall);
        // The row at position 2 has no picture. Rebinding the holder to position 0 must show the
        // video image again.
        assertEquals(View.VISIBLE, rebound(newbie, 2, 0).findViewById(R.id.iv_video).getVisibility());
        ((PtrrvAdapter<?, GuideNewbieModel.Data>) newbie.getAdapter()).list.add(new Gson().fromJson(
                "{\"type\": 3, \"title\": \"返利图文\", \"image_url\": \"uploadfile/guide/xs2.png\"}", GuideNewbieModel.Data.class));
        rebound(newbie, 0, 3).findViewById(R.id.iv_video).performClick(); // a type 3 lesson's picture plays no video
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ViewPager pager = main.findViewById(R.id.viewpager1);
        pager.setCurrentItem(2);
        waitFor(() -> !rows(2).isEmpty());
        // The parenting page gets a type 3 article at position 2 in the same way.
        RecyclerView parenting = GuideFragment.adapter.getItem(2).getView().findViewById(R.id.rv_waterfall);
        ((PtrrvAdapter<?, GuideParentingModel.Data>) parenting.getAdapter()).list.add(new Gson().fromJson(
                "{\"id\": \"p3\", \"type\": 3, \"titles\": \"辅食添加时间表\", \"imgUrl\": \"uploadfile/guide/p1.png\"}", GuideParentingModel.Data.class));
        rebound(parenting, 0, 2).findViewById(R.id.iv_video).performClick(); // nor opens 宝宝第一口奶怎么选
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        Intent open = new Intent(app(), MyParentingActivity.class).putExtra("title", "出门带娃必备清单").putExtra("id", "p2");
        MyParentingActivity goods = Robolectric.buildActivity(MyParentingActivity.class, open).setup().get();
        // Waits for the three goods, then empties the first one's coupon list so that its holder
        // hides the coupon view.
        waitFor(() -> goods.mAdapter.list.size() == 3);
        ((MyParentingModel.Data) goods.mAdapter.list.get(0)).getCouponInfo().getCouponList().clear();
        // Rebinding that holder to the second goods must show the coupon view again.
        assertEquals(View.VISIBLE, rebound(goods.findViewById(R.id.rv_waterfall), 0, 1).findViewById(R.id.ll_quan).getVisibility()); // its 3元 coupon

        // With an empty role, even the second course prompts for the 萌新 upgrade.
        SharedpreferencesUtil.setRoleID(app(), "");
        pager.setCurrentItem(1);
        waitFor(() -> rows(1).size() == 5);
        rows(1).get(1).performClick(); // 社群运营进阶 needs role 2
        Dialog lock = ShadowDialog.getLatestDialog();
        waitFor(() -> texts(lock.getWindow().getDecorView()).contains("升级为萌新解锁打开权限！"));
    }
}
