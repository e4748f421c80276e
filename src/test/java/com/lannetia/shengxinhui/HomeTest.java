/*
 * Robolectric tests that drive the home feed, category and promotion lists, the daily-hot list,
 * the link converter and the share dialogs against the seeded server data in GoodsRoutes. Before
 * each test, login() signs in seeded user 2 and clears the static WeChat client and EventBus that
 * earlier tests left behind. Some tests edit GoodsRoutes.DATA or the server's route map to force
 * empty or failing answers. These objects are static and shared by every test, so each edit is put
 * back in a finally block. The helpers take the next started intent (started, wechat), bind list
 * rows off screen (row, title), fire refresh listeners directly (pull), and read the server's
 * browsing history (history), so each assertion can check what a tap or pull did.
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lannetia.shengxinhui.widget.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannetia.shengxinhui.activity.BeforeLoginActivity;
import com.lannetia.shengxinhui.activity.MrbkActivity;
import com.lannetia.shengxinhui.activity.SecondListActivity;
import com.lannetia.shengxinhui.activity.TurnChainActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.event.FinishHomeLoadMore;
import com.lannetia.shengxinhui.fragment.YouXuanFragment;
import com.lannetia.shengxinhui.tab.TabView;
import com.lannetia.shengxinhui.util.ShareUtil;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.u2351963737.vky.R;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;

import server.GoodsRoutes;

/**
 * Tests run one after another against the same static server data, so a test that changes it
 * restores it before it ends.
 */
public class HomeTest extends AppTestBase {
    /**
     * The one application every screen runs in; clipboard reads, shared preferences and the share
     * SDK's starts all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every product-page URL holds this fragment, built from user 2's seeded token, role 4 and
     * sub-union 100002, which login() sets. Tests append a sku id and match with endsWith or
     * contains.
     */
    private static final String DETAIL = "#/spxq?token=seed-token-2&rolesid=4&subUnionId=100002&sbType=android&skuIds=";

    @Before
    public void login() {
        // User 2 is why history() reads key "2" and why detail URLs end with "userId=2".
        loginSeeded(2);
        // The role and sub-union id set here must match the "rolesid=4" and "subUnionId=100002" in
        // DETAIL and the "e=100002" in converted links.
        SharedpreferencesUtil.setRoleID(app, "4");
        SharedpreferencesUtil.setSubUnionId(app, "100002");
        // The share dialog's save button writes the poster to shared image storage; without these
        // grants the insert that hotItemShare checks would not happen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(ShareUtil.class, "api", null); // ShareUtil keeps one WeChat client, made with an earlier test's application
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null); // and EventBus the screens of earlier tests
    }

    /**
     * Waits until the activity has queued a start, then pops it. Each call consumes one intent, so
     * a second call returns the next start, and a later getNextStartedActivity() returning null
     * proves nothing more was opened.
     */
    private static Intent started(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** What the WeChat SDK handed to the WeChat app. */
    private Intent wechat() {
        // Reads the application's queue rather than an activity's, and fails if the start went to
        // any package other than the WeChat app's.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        return i;
    }

    /** A row as the list's adapter makes and binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        // Makes a new holder and binds it, so any position works even if it is not laid out on
        // screen. The returned view is not attached to the list, so isShown() on it means nothing,
        // but its click listeners run.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    private static String title(RecyclerView rv, int position) {
        // The title view's id comes from com.ixmelia.R, not from the app's own R.
        return ((TextView) row(rv, position).findViewById(com.ixmelia.R.id.title)).getText().toString();
    }

    /**
     * Walks the tree depth first and clicks every TextView whose whole text matches, not only the
     * first. If nothing matches, nothing happens and no error is raised, so a test relies on the
     * waitFor after it.
     */
    private static void tap(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) root.performClick();
        else if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
    }

    /** What a pull on the list does: the listener the screen gave its refresh layout. */
    private static void pull(SmartRefreshLayout l, boolean more) {
        // Reads SmartRefreshLayout's private listener fields and calls them, with no gesture or
        // animation. true asks for the next page and false reloads from the first. If the screen
        // set no such listener, the cast yields null and the call throws.
        if (more) ((OnLoadMoreListener) ReflectionHelpers.getField(l, "mLoadMoreListener")).onLoadMore(l);
        else ((OnRefreshListener) ReflectionHelpers.getField(l, "mRefreshListener")).onRefresh(l);
    }

    private String clip() {
        // Reads the primary clip's text; it throws if nothing was ever copied.
        return ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getText().toString();
    }

    /** Lets the answers in flight arrive. */
    private static void settle() {
        // A fixed 1.5 s of wall time. It is used where the expected result is that nothing
        // changes, such as an empty page, so there is no condition to wait on.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static List<String> history() {
        // The server's live list for user 2, or an empty list if the user has none. Index 0 is the
        // latest record, as the tests assert after each tap.
        List<JsonObject> mine = GoodsRoutes.HISTORY.getOrDefault("2", List.of());
        synchronized (mine) { // as the server changes it
            // toList() copies the ids while the lock is held, so callers never iterate the
            // server's list.
            return mine.stream().map(h -> h.get("skuId").getAsString()).toList();
        }
    }

    private static <T extends Activity> T open(Class<T> cls, String id, String title, String linkType, String url) {
        // The extras id, title, linkType and url are the ones the list screens read. setup() runs
        // create, start and resume, so the first load is already under way when this returns.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id).putExtra("title", title);
        return Robolectric.buildActivity(cls, i.putExtra("linkType", linkType).putExtra("url", url)).setup().get();
    }

    @Test
    public void homeFeedShowsHeadTickerAndTabsPagesTheWaterfallAndACardOpensTheProductPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "今日必抢");
        waitFor(() -> main.findViewById(R.id.homehead_roll_view).getVisibility() == View.VISIBLE);
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(List.of("食品", "家居", "签到", "恭喜 138****0003 09:12:45 获得佣金  ", "12.80")));
        assertEquals("维达抽纸24包券后29.9", ((TextView) ((ViewGroup) main.findViewById(R.id.text_home_ttxx)).getChildAt(0)).getText());
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals("精选\n为你精选 爆款\n极速推荐 9块9\n便宜好货", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1) + " " + pager.getAdapter().getPageTitle(2));
        RecyclerView rv = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.rv_waterfall);
        // The first page of 精选 holds 10 goods.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshlayout);
        // The second page adds 6 more, 10 + 6 = 16.
        pull(refresh, true);
        waitFor(() -> rv.getAdapter().getItemCount() == 16); // the 16 goods of 精选 (eliteId 1)
        pull(refresh, true);
        settle();
        assertEquals(16, rv.getAdapter().getItemCount()); // an empty page adds nothing
        // A refresh reloads the first page and replaces the 16 rows with its 10, rather than
        // appending to them.
        pull(refresh, false);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        assertTrue(title(rv, 0).endsWith("维达超韧抽纸3层100抽24包"));
        // Opens the product page and makes the server record a browse of sku 100012001 for user 2.
        row(rv, 0).performClick();
        Intent web = started(main);
        assertEquals("详情", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith(DETAIL + "100012001&userId=2"));
        waitFor(() -> history().contains("100012001"));
        // Tapping another good puts 100012002 at the front of the history.
        row(rv, 1).performClick();
        waitFor(() -> history().get(0).equals("100012002"));
        // Tapping the first good again moves its record back to the front instead of adding a
        // second one, as the count below checks.
        row(rv, 0).performClick();
        waitFor(() -> history().get(0).equals("100012001"));
        assertEquals(1, history().stream().filter("100012001"::equals).count()); // one record a good a day

        pager.setCurrentItem(1, false); // 爆款: its goods 1, 3 and 5 have no coupon
        RecyclerView hot = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.rv_waterfall);
        waitFor(() -> hot.getAdapter().getItemCount() == 8);
        // Five 150-pixel scrolls bring position 7 into layout; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        for (int i = 0; i < 5; i++) hot.scrollBy(0, 150);
        assertTrue(hot.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.fl_quan).isShown()); // its 3元 coupon, on the card of goods 1
    }

    @Test
    public void theRollWithNoOrdersShowsAnEmptyStrip() {
        // The roll's orders are swapped for an empty array before the screen loads, and the
        // original element is put back in finally.
        JsonObject roll = ReflectionHelpers.<JsonObject>getStaticField(GoodsRoutes.class, "DATA").getAsJsonObject("roll");
        JsonElement orders = roll.get("orders");
        roll.add("orders", new JsonArray());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager strip = main.findViewById(R.id.home_cts);
            waitFor(() -> strip.getAdapter() != null);
            settle();
            // With no orders the strip stays visible but holds no text.
            assertTrue(strip.isShown() && texts(strip).isEmpty());
        } finally {
            roll.add("orders", orders);
        }
    }

    /** Counts the home pages' posts that their load has ended. */
    public static class Finished {
        public int n;

        public void onEvent(FinishHomeLoadMore e) { n++; }
    }

    @Test
    public void aFailedLoadAShorterGridAFourthTabAndAFailedPageLeaveTheHomeWorking() {
        // The server's route map. Removing a key makes that request fail until the same object is
        // put back.
        Map<String, Object> routes = ReflectionHelpers.getField(server, "routes");
        JsonObject home = ReflectionHelpers.<JsonObject>getStaticField(GoodsRoutes.class, "DATA").getAsJsonObject("home");
        JsonArray cnxh = home.getAsJsonArray("cnxh"), jgq = home.getAsJsonArray("jgq");
        // sysp stays null until the page route is taken, so the finally block only restores what
        // was actually removed.
        Object sy = routes.remove("sy"), sysp = null;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle(); // the home's data failed
            main.findViewById(R.id.zone_4).performClick(); // an ad zone with no data opens nothing
            SmartRefreshLayout refresh = main.findViewById(R.id.refreshlayout);
            routes.put("sy", sy);
            pull(refresh, false); // a pull loads it again
            waitForText(main, "今日必抢");
            // Nothing was started while the home data had failed, including by the ad-zone tap.
            assertEquals(null, shadowOf(main).getNextStartedActivity());

            // Adds a fourth entry to cnxh for a fourth tab, and cuts jgq to its first two entries
            // for a shorter grid; copies are used so the originals can be restored.
            JsonArray four = cnxh.deepCopy(), two = new JsonArray();
            four.add(JsonParser.parseString("{\"id\": \"c3\", \"title\": \"新品\", \"link_type\": \"1\", \"url\": \"3\"}"));
            two.add(jgq.get(0));
            two.add(jgq.get(1));
            home.add("cnxh", four);
            home.add("jgq", two);
            pull(refresh, false);
            waitFor(() -> ((TextView) main.findViewById(R.id.tv_jgq_8)).getText().length() == 0); // the grid's later rows are emptied
            // An emptied grid row opens nothing when tapped.
            main.findViewById(R.id.ll_jgq_8).performClick();
            assertEquals(null, shadowOf(main).getNextStartedActivity());
            TabLayout tabs = main.findViewById(R.id.home_list_tab);
            // The fourth tab only exists after the refresh with the longer cnxh. Selecting it and
            // then tab 0 must not break the screen.
            waitFor(() -> tabs.getTabAt(3) != null);
            tabs.selectTab(tabs.getTabAt(3)); // the fourth tab has no subtitle
            tabs.selectTab(tabs.getTabAt(0));

            ViewPager pager = main.findViewById(R.id.viewpager);
            RecyclerView rv = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.rv_waterfall);
            waitFor(() -> rv.getAdapter().getItemCount() == 10);
            settle();
            Finished finished = new Finished();
            EventBus.getDefault().register(finished);
            // With the page route gone, the next load-more fails.
            sysp = routes.remove("sysp");
            pull(refresh, true);
            waitFor(() -> finished.n > 0); // a failed page stops the indicator
            routes.put("sysp", sysp);
            // With the route back, the failed page is requested again and brings the count from 10
            // to 16.
            pull(refresh, true);
            waitFor(() -> rv.getAdapter().getItemCount() == 16); // and is the one asked for next
        } finally {
            // putIfAbsent restores a route only when the test stopped before putting it back
            // itself.
            routes.putIfAbsent("sy", sy);
            if (sysp != null) routes.putIfAbsent("sysp", sysp);
            home.add("cnxh", cnxh);
            home.add("jgq", jgq);
        }
    }

    @Test
    public void promotionsFollowTheirLinkTypeAndNeedALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "今日必抢");
        int[] rows = {R.id.ll_jgq_1, R.id.ll_jgq_2, R.id.ll_jgq_3, R.id.ll_jgq_4, R.id.ll_jgq_5, R.id.ll_jgq_6, R.id.ll_jgq_7, R.id.ll_jgq_8};
        // Each expected value is the started screen's simple class name, its title, and its id if
        // it has one, otherwise its url. For example, row 2 starts MrbkActivity with title 今日必抢
        // and id m2, giving "MrbkActivity 今日必抢 m2". Missing extras print as "null", hence
        // "NewSignInActivity null null".
        String[] expect = {"NewSignInActivity null null", "MrbkActivity 今日必抢 m2", "WebActivity 京东 https://pro.m.jd.example/seckill.html",
                "WebActivity 京东 https://u.jd.example/jdc?e=100002&to=https%3A%2F%2Fa.jd.example%2Fcoupons.html",
                "WebActivity 品牌闪购 https://app.store.example/#/mb?token=seed-token-2&url=brand-1&subUnionId=100002",
                "SecondListActivity 超市 m5", "WebActivity 年货节 全场低至5折 https://app.store.example/#/hd?token=seed-token-2&url=21", "SecondListActivity 家电 m6"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent in = started(main);
            // The regex drops everything up to the last dot, so "…activity.MrbkActivity" becomes
            // "MrbkActivity".
            String seen = in.getComponent().getClassName().replaceAll(".*\\.", "") + " " + in.getStringExtra("title") + " "
                    + (in.hasExtra("id") ? in.getStringExtra("id") : in.getStringExtra("url"));
            // startsWith allows urls that carry more parameters after the expected part.
            assertTrue(seen, seen.startsWith(expect[i]));
        }
        main.findViewById(R.id.zone_4).performClick(); // ad zone D: 领券中心, link type 9
        assertTrue(started(main).getStringExtra("url").startsWith("https://u.jd.example/jdc?e=100002&to="));
        // The banner's first child is the ViewPager whose page 0 is clicked.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_normal)).getChildAt(0);
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick(); // 每日爆款, link type 7
        MrbkActivity mrbk = next(main);
        waitForText(mrbk, "维达超韧抽纸3层100抽24包，限时秒杀，手慢无！");

        // An empty token counts as logged out. The same row then opens BeforeLoginActivity, and
        // only that is queued.
        SharedpreferencesUtil.setToken(app, "");
        main.findViewById(R.id.ll_jgq_2).performClick();
        assertEquals(BeforeLoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void categoryListSortsAndFiltersAndPromotionListShowsItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "数码");
        // The tap is limited to layout_home_jx so that only the category entry labelled 数码 is
        // clicked.
        tap(main.findViewById(R.id.layout_home_jx), "数码");
        SecondListActivity list = next(main);
        RecyclerView rv = list.findViewById(R.id.rv_waterfall);
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        assertTrue(texts(list.getWindow().getDecorView()).contains("数码"));
        tap(list.findViewById(R.id.goods_list_sort_tab), "佣金"); // sort 3: commission high to low
        waitFor(() -> title(rv, 0).endsWith("绿联USB-C扩展坞六合一"));
        // The filter cuts the list from 6 goods to 4.
        tap(list.findViewById(R.id.goods_list_sort_tab), "☐ 京东自营"); // owner 1
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertTrue(title(rv, 0).endsWith("小米Redmi Buds 5 降噪耳机"));
        tap(list.findViewById(R.id.goods_list_sort_tab), "佣金↓"); // sort 4: low to high
        waitFor(() -> title(rv, 0).endsWith("闪迪128GB高速U盘"));
        row(rv, 0).performClick();
        assertTrue(started(list).getStringExtra("url").contains(DETAIL + "100012011"));

        // A promotion list opened with link type 3 and an empty url shows its 5 goods and hides
        // the sort bar.
        SecondListActivity promo = open(SecondListActivity.class, "m5", "超市", "3", "");
        RecyclerView prv = promo.findViewById(R.id.rv_waterfall);
        waitFor(() -> prv.getAdapter().getItemCount() == 5);
        assertTrue(title(prv, 1).endsWith("金龙鱼东北大米5kg"));
        assertFalse(promo.findViewById(R.id.goods_list_sort_tab).isShown());
    }

    @Test
    public void headlineDealOpensItsConvertedJdLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the headline view holds two children before tapping it.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.text_home_ttxx)).getChildCount() == 2);
        main.findViewById(R.id.text_home_ttxx).performClick();
        Intent web = started(main);
        assertEquals("京东", web.getStringExtra("title"));
        // The tapped headline opens a converted link whose "e" parameter is the sub-union id set
        // in login().
        assertEquals("https://u.jd.example/jdc?e=100002&to=https%3A%2F%2Fitem.jd.example%2F100012001.html", web.getStringExtra("url"));
    }

    @Test
    public void youXuanSortsPagesToTheEndAndATapRecordsHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabView) main.findViewById(R.id.tabView)).findViewWithTag("1").performClick();
        waitForText(main, "券额");
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof YouXuanFragment).findFirst().get().getView();
        RecyclerView rv = tab.findViewById(R.id.rv_waterfall);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        tap(tab, "佣金");
        waitFor(() -> title(rv, 0).equals("富安娜纯棉四件套1.8m"));
        tap(tab, "☐ 只看有券");
        settle();
        SmartRefreshLayout refresh = tab.findViewById(R.id.mRefreshLayout);
        // Each n is the count after one more page. 20 comes after the second page; the third page
        // brings the 21st good, and the fourth is empty, so the count stays at 21.
        for (int n : new int[] {20, 21, 21}) {
            pull(refresh, true);
            waitFor(() -> rv.getAdapter().getItemCount() == n); // 21 goods have a coupon; the fourth page is empty
        }
        // Unlike the daily-hot list, this list keeps load-more enabled after an empty page.
        assertTrue((boolean) ReflectionHelpers.getField(refresh, "mEnableLoadMore"));
        row(rv, 0).performClick();
        assertTrue(started(main).getStringExtra("url").contains(DETAIL + "100012021&userId=2"));
        waitFor(() -> history().get(0).equals("100012021"));
    }

    @Test
    public void dailyHotItemsShowTheTappedPromotionCopyPicturesAndSoldOut() {
        // Link type 7 with id m1 opens the daily-hot list directly, without going through the home
        // screen.
        MrbkActivity mrbk = open(MrbkActivity.class, "m1", "每日爆款", "7", "mrbk");
        RecyclerView rv = mrbk.findViewById(R.id.rv_waterfall);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = mrbk.findViewById(R.id.mRefreshLayout);
        assertTrue((boolean) ReflectionHelpers.getField(refresh, "mEnableLoadMore"));
        pull(refresh, true);
        // The second page adds 2 goods, 10 + 2 = 12, and is the last one.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertFalse((boolean) ReflectionHelpers.getField(refresh, "mEnableLoadMore")); // hasNextPage false

        View first = row(rv, 0);
        // A long press copies the item's text to the clipboard and shows a toast.
        first.findViewById(R.id.tv_text).performLongClick();
        assertEquals("维达超韧抽纸3层100抽24包，限时秒杀，手慢无！", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("预估佣金\u00A52.5", ((TextView) first.findViewById(R.id.commission)).getText().toString());
        RecyclerView pics = first.findViewById(R.id.rv_mrbk_pics);
        assertEquals(3, pics.getAdapter().getItemCount());
        // Tapping a picture opens a dialog.
        row(pics, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the photo viewer
        first.findViewById(R.id.ll_goods).performClick();
        assertTrue(started(mrbk).getStringExtra("url").contains(DETAIL + "100012001"));

        // A sold-out good shows a dialog instead of opening its page.
        row(rv, 3).findViewById(R.id.ll_goods).performClick(); // 百草味芒果干 is sold out
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("好货已经抢光了～～"));
        assertEquals(null, shadowOf(mrbk).getNextStartedActivity());
    }

    @Test
    public void turnChainConvertsCopiesSharesBuysAndShowsTheTutorial() {
        TurnChainActivity turn = Robolectric.buildActivity(TurnChainActivity.class).setup().get();
        TextView input = turn.findViewById(R.id.et_turn_info);
        // Text with no product link only gives a toast.
        input.setText("好物推荐");
        turn.findViewById(R.id.btn_turn).performClick();
        waitFor(() -> "未识别到京东商品，请检查链接".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("快看 https://item.jd.com/100012010.html");
        turn.findViewById(R.id.btn_turn).performClick();
        waitForText(turn, "转链成功");
        String shortUrl = "https://u.jd.example/jdc?e=100002&to=https%3A%2F%2Fitem.jd.example%2F100012010.html";
        String text = "罗技M331静音无线鼠标\n京东价：¥99.00\n券后价：¥79.00\n领券抢购：" + shortUrl;
        // The converted text replaces the input: title, list price, coupon price and the short
        // link, joined by newlines.
        assertEquals(text, input.getText().toString());
        assertEquals("4.5", ((TextView) turn.findViewById(R.id.tv_commission)).getText().toString());
        turn.findViewById(R.id.btn_copy).performClick();
        assertEquals(text, clip());
        turn.findViewById(R.id.btn_turn).performClick(); // 立即分享: WeChat text to a friend
        assertEquals(text, wechat().getExtras().getString("_wxtextobject_text"));
        turn.findViewById(R.id.btn_buy).performClick();
        assertEquals(shortUrl, started(turn).getStringExtra("url"));
        tap(turn.findViewById(R.id.nav), "教程");
        // The tutorial screen adds one view per picture, 3 in the seeded data.
        Activity teach = next(turn);
        waitFor(() -> ((ViewGroup) teach.findViewById(R.id.layout)).getChildCount() == 3);
        JsonObject second = ReflectionHelpers.<JsonObject>getStaticField(GoodsRoutes.class, "DATA").getAsJsonArray("teach").get(1).getAsJsonObject();
        second.addProperty("attachUri", "uploadfile/zljc_gone"); // a picture whose file is gone is passed over
        try {
            tap(turn.findViewById(R.id.nav), "教程");
            Activity again = next(turn);
            waitFor(() -> ((ViewGroup) again.findViewById(R.id.layout)).getChildCount() == 2);
            // When one picture's file is missing, the screen shows 2 pictures and its loading
            // dialog is still dismissed.
            assertFalse(ReflectionHelpers.<Dialog>getField(again, "loadingDialog").isShowing());
        } finally {
            // Puts back the picture path so later tests see all 3 pictures.
            second.addProperty("attachUri", "uploadfile/zljc_2.png");
        }
    }

    @Test
    public void hotItemShareCopiesSavesAndSendsThePosterToWechat() {
        MrbkActivity mrbk = open(MrbkActivity.class, "m1", "每日爆款", "7", "mrbk");
        RecyclerView rv = mrbk.findViewById(R.id.rv_waterfall);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        row(rv, 0).findViewById(R.id.iv_share).performClick();
        // The share dialog is a ShareUtil itself, and it fills in its prices after loading.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareUtil);
        Dialog share = ShadowDialog.getLatestDialog();
        waitFor(() -> texts(share.getWindow().getDecorView()).contains("券后价¥"));
        assertEquals("29.90", ((TextView) share.findViewById(R.id.tv_share_price)).getText().toString());
        share.findViewById(R.id.ll_share_copy).performClick();
        // The copied text is the title, the list price 59.90, the coupon price 29.90 and the
        // converted link, each on its own line.
        assertEquals("维达超韧抽纸3层100抽24包\n京东价：59.90\n券后价：29.90\n领券抢购：https://u.jd.example/jdc?e=100002&to=https%3A%2F%2Fitem.jd.example%2F100012001.html", clip());
        share.findViewById(R.id.ll_share_down).performClick();
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // Saving inserts into the media store's images collection.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream().anyMatch(i -> i.getUri().toString().contains("images")));
        share.findViewById(R.id.ll_share_wx_friend).performClick();
        Intent friend = wechat();
        // Scene 0 is WeChat's chat session and scene 1 its timeline, as the WeChat SDK numbers
        // them.
        assertEquals(0, friend.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        share.findViewById(R.id.ll_share_quan).performClick();
        assertEquals(1, wechat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    /** A page in WebActivity calls the app's share bridge as its script does, off the UI thread; the dialog it opens. */
    private static ShareUtil pageShares(String url, String data) throws Exception {
        // The page's script calls the "android" bridge from its own thread. The call here is made
        // on a new thread and joined, so the bridge must pass the dialog work to the UI thread
        // before the wait below can succeed.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("android");
        Thread page = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, "callAndroid", ReflectionHelpers.ClassParameter.from(String.class, data)));
        page.start();
        page.join();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareUtil);
        ShareUtil share = (ShareUtil) ShadowDialog.getLatestDialog();
        // The view_share area stays hidden when a page shares.
        assertFalse(share.findViewById(R.id.view_share).isShown());
        return share;
    }

    @Test
    public void anActivityPageSharesItsTextAndPicture() throws Exception {
        // For an activity page, the copied text is h_name, copy and h_url joined by newlines, and
        // attach_uri is the picture sent.
        ShareUtil share = pageShares("https://app.store.example/#/hd?token=seed-token-2&url=21",
                "{\"action\":\"share\",\"content\":{\"attach_uri\":\"uploadfile/hd_21.png\",\"h_name\":\"年货节\",\"copy\":\"全场低至5折\",\"h_url\":\"http://app.mall.example/#/hd?url=21\"}}");
        share.findViewById(R.id.ll_share_copy).performClick();
        assertEquals("年货节\n全场低至5折\nhttp://app.mall.example/#/hd?url=21", clip());
        share.findViewById(R.id.ll_share_quan).performClick();
        Intent sent = wechat();
        assertEquals(1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // The picture was written to a non-empty file before the SDK was handed its path.
        assertTrue(new File(sent.getStringExtra("_wximageobject_imagePath")).length() > 0);
    }

    @Test
    public void aTemplatePageSharesItsPageOnceWechatAnswersTheAuth() throws Exception {
        // A template page shares shareUrl. The first timeline share asks WeChat for authorization
        // with the scope checked below.
        ShareUtil share = pageShares("https://app.store.example/#/mb?token=seed-token-2&url=brand-1",
                "{\"action\":\"share\",\"content\":{\"shareUrl\":\"http://app.mall.example/#/mb?url=brand-1\",\"mdImg\":\"http://img.jd.example/mb.jpg\",\"tlTitle\":\"品牌闪购\",\"mdTitle\":\"大牌低至3折\"}}");
        share.findViewById(R.id.ll_share_copy).performClick();
        assertEquals("品牌闪购\n大牌低至3折\nhttp://app.mall.example/#/mb?url=brand-1", clip());
        share.findViewById(R.id.ll_share_quan).performClick();
        assertEquals("snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact", wechat().getStringExtra("_wxapi_sendauth_req_scope"));
        // Once the code answers, the page goes to the timeline with the open id the server gave
        // for that code.
        weChatAnswers("wx-code-2");
        Intent sent = wechat();
        assertEquals(List.of(1, "http://app.mall.example/#/mb?url=brand-1", "openid-wx-code-2"), List.of(sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1),
                sent.getStringExtra("_wxwebpageobject_webpageUrl"), sent.getStringExtra("_wxapi_sendmessagetowx_req_use_open_id")));
    }

    @Test
    public void aParentingArticleSharesItsPage() throws Exception {
        // The article's data is an escaped, quoted JSON string followed by "--" and the page URL.
        // The shared and copied link is that trailing URL, not shareUrl "s". The copy reads title,
        // ftitle and URL, one per line.
        ShareUtil share = pageShares("https://app.guide-app.example/#/yezq?token=seed-token-2&id=3&subUnionId=100002&sbType=android",
                "\"{\\\"action\\\":\\\"share\\\",\\\"content\\\":{\\\"shareUrl\\\":\\\"s\\\",\\\"imgUrl\\\":\\\"http://img.jd.example/yezq.jpg\\\",\\\"title\\\":\\\"宝宝辅食指南\\\",\\\"ftitle\\\":\\\"6月龄起步\\\"}}\"--http://app.mall.example/#/yezq?id=3");
        share.findViewById(R.id.ll_share_copy).performClick();
        assertEquals("宝宝辅食指南\n6月龄起步\nhttp://app.mall.example/#/yezq?id=3", clip());
        share.findViewById(R.id.ll_share_wx_friend).performClick();
        Intent sent = wechat();
        assertEquals(List.of(0, "http://app.mall.example/#/yezq?id=3"), List.of(sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1), sent.getStringExtra("_wxwebpageobject_webpageUrl")));
    }

    @Test
    public void aParentingArticleWhosePictureIsMissingSharesItsPageWithoutIt() throws Exception {
        // When the picture cannot be fetched, the page link is still sent to the timeline.
        ShareUtil share = pageShares("https://app.guide-app.example/#/yezq?token=seed-token-2&id=4&subUnionId=100002&sbType=android",
                "\"{\\\"action\\\":\\\"share\\\",\\\"content\\\":{\\\"shareUrl\\\":\\\"s\\\",\\\"imgUrl\\\":\\\"http://img.jd.example/yezq-gone\\\",\\\"title\\\":\\\"辅食添加顺序\\\",\\\"ftitle\\\":\\\"先菜后肉\\\"}}\"--http://app.mall.example/#/yezq?id=4");
        share.findViewById(R.id.ll_share_quan).performClick();
        Intent sent = wechat();
        assertEquals(List.of(1, "http://app.mall.example/#/yezq?id=4"), List.of(sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1), sent.getStringExtra("_wxwebpageobject_webpageUrl")));
    }
}
