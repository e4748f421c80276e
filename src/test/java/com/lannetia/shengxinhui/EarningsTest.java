/*
 * Drives the check-in, earnings, withdrawal and order screens through Robolectric against the
 * local test server, each time logged in as a numbered seeded user, and checks what each screen
 * shows once its answer has arrived. The helpers open an activity or the My tab for a user, then
 * read either the decor view's texts or the dialogs that are showing. The list helpers reach into
 * the pager's current fragment to count its adapter rows and to trigger its next page. The last
 * three tests skip the UI and post form fields straight to the server routes with the seed token.
 */
package com.lannetia.shengxinhui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.lannetia.shengxinhui.activity.EarningsActivity;
import com.lannetia.shengxinhui.activity.NewSignInActivity;
import com.lannetia.shengxinhui.activity.SignInActivity;
import com.lannetia.shengxinhui.activity.SymxActivity;
import com.lannetia.shengxinhui.activity.TxZfbActivity;
import com.lannetia.shengxinhui.activity.TxjlActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.activity.YgsymxActivity;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.tab.TabView;
import com.lannetia.shengxinhui.util.UserInfo;
import com.lannetia.shengxinhui.widget.MyLineChart;
import com.u2351963737.vky.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public class EarningsTest extends AppTestBase {

    /** The My tab of seeded user n, once it has loaded the user. */
    private static MainActivity my(int n) {
        // Logs in before the activity is built, so that the activity's first requests go out as
        // user n.
        loginSeeded(n);
        // Clearing the cached user lets the wait below pass only once the My tab has fetched this
        // user, and not on a user left over from an earlier login.
        UserInfo.getInstance().user = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the main screen's posted startup work a second of clock time before the tab is
        // switched.
        advance(Duration.ofSeconds(1));
        ((TabView) main.findViewById(R.id.tabView)).findViewWithTag("3").performClick();
        waitFor(() -> UserInfo.getInstance().user != null);
        return main;
    }

    /**
     * Builds the activity with no extras, and runs its create, start and resume steps for the
     * given user.
     */
    private static <T extends Activity> T open(Class<T> cls, int user) {
        loginSeeded(user);
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static List<String> shown(Activity a) { return texts(a.getWindow().getDecorView()); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static boolean dialogSays(String text) {
        // ShadowDialog also keeps dialogs that are already dismissed, so isShowing is checked
        // before the text is matched exactly against the dialog's view texts.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text));
    }

    /** The clickable row that shows this text. */
    private static View row(Activity a, String text) {
        // Climbs from the matching text view to the nearest ancestor that has a click listener,
        // which is the tappable row around it.
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        // A match must be a shown TextView with exactly this text and a non-empty on-screen
        // rectangle, so copies on off-screen pager pages are passed over. The search is depth
        // first and the first match wins.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text) && v.getGlobalVisibleRect(new Rect())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The list the pager shows, its rows, and a pull to load its next page. */
    private static BaseLazyListFragment<?, ?> list(ViewPager p) { return (BaseLazyListFragment<?, ?>) ((MyTitleFragmentPagerAdapter) p.getAdapter()).curfragment; }

    /**
     * Counts the items in the adapter of the fragment that the pager adapter holds as current.
     * Off-screen rows count too.
     */
    private static int rows(ViewPager p) { return list(p).mAdapter.getItemCount(); }

    /**
     * Calls the fragment's load-more handler directly with its refresh layout, as a pull-up on the
     * list would.
     */
    private static void more(ViewPager p) { list(p).onLoadMore(list(p).mRefreshLayout); }

    /**
     * Sets the text straight on the view, with no key events.
     */
    private static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    /** A route called as the app does, by seeded user n: the answer's body. */
    private static JsonObject call(int n, String path, String... kv) throws Exception {
        // Every route lives under /admin/ on the test server's port. The token header carries user
        // n's seed token, and setDoOutput turns the request into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/admin/" + path).openConnection();
        c.setRequestProperty("token", "seed-token-" + n);
        c.setDoOutput(true);
        StringBuilder b = new StringBuilder();
        // kv is read as name and value pairs. Each value is URL-encoded and each pair ends with
        // '&', so ("page", "1") adds "page=1&", and no pairs send an empty body.
        for (int i = 0; i < kv.length; i += 2) b.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        c.getOutputStream().write(b.toString().getBytes(UTF_8));
        // The body is parsed as a JSON object. Callers read its "data" or "msg" field.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), UTF_8)).getAsJsonObject();
    }

    @Test
    public void checkInShowsTheRewardOnceAndTheSevenDayStreak() {
        // Seeded user 3 already has a six-day run, so opening the screen checks in the seventh
        // day: the reward dialog (the one with a close view) appears, 135 beans are shown, and
        // tomorrow's reward is 35.
        Activity sign = open(NewSignInActivity.class, 3);
        waitForText(sign, "已连续签到7天");
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.close) != null).count());
        assertTrue(shown(sign).containsAll(List.of("明日签到可得35金豆", "135")));
        // Each of the seven day cells must read 已签到.
        assertEquals(7, shown(sign).stream().filter("已签到"::equals).count());
        assertTrue(text(sign, R.id.tv_sign_ruler).contains("每次扣除20金豆"));

        // A second visit on the same day must not raise a second reward dialog, so the count of
        // dialogs with a close view, taken over both activities, stays 1.
        Activity again = open(NewSignInActivity.class, 3);
        waitForText(again, "已连续签到7天");
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.close) != null).count());
    }

    @Test
    public void aMissedDayIsMadeUpWithBeansUnlessTooFewAreLeft() {
        // User 2 has a one-day run and 40 beans, with day four missed. Making it up costs 20, so
        // the total goes 40 → 20 and the run becomes 4 days.
        Activity sign = open(NewSignInActivity.class, 2);
        waitForText(sign, "已连续签到1天");
        assertEquals("40", text(sign, R.id.tv_sgin_total));
        assertEquals("补签", text(sign, R.id.tv_day_4_dec));
        sign.findViewById(R.id.fl_day_4).performClick();
        waitFor(() -> dialogSays("补签第四天签到记录需要扣除20金豆，您是否同意补签？"));
        // The confirm dialog's right-hand button accepts the make-up.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_con_2_button_right).performClick();
        waitForText(sign, "已连续签到4天");
        assertEquals("补签成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(sign, R.id.tv_sgin_total));
        assertEquals("已签到", text(sign, R.id.tv_day_4_dec));
        assertFalse(sign.findViewById(R.id.v_bg_bu_4).isShown()); // made up: no 补签 layer, and no second offer
        sign.findViewById(R.id.fl_day_4).performClick();
        advance(Duration.ofSeconds(1));
        assertFalse(dialogSays("补签第四天签到记录需要扣除20金豆，您是否同意补签？"));

        // User 4 has only 10 beans, below the cost of 20, so the server refuses and the total
        // stays 10.
        Activity poor = open(NewSignInActivity.class, 4);
        waitForText(poor, "已连续签到1天");
        poor.findViewById(R.id.fl_day_2).performClick();
        // The confirm dialog is taken at once as the latest dialog, so it must open on the click
        // itself, before any answer arrives.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_con_2_button_right).performClick();
        waitFor(() -> dialogSays("剩余金豆不足，无法补签！"));
        assertEquals("10", text(poor, R.id.tv_sgin_total));
    }

    @Test
    public void theHistoryListsTheBeansOfEachCheckIn() {
        Activity sign = open(NewSignInActivity.class, 5);
        waitForText(sign, "已连续签到1天");
        sign.findViewById(R.id.ll_sgin_history).performClick();
        Activity history = next(sign);
        waitForText(history, "签到领豆");
        assertEquals("1", text(history, R.id.Sgin_count)); // 累计签到: one check-in, not the 5 beans it brought
        // A history row dated today must appear, as an ISO date at the start of its text.
        assertTrue(shown(history).stream().anyMatch(t -> t.startsWith(LocalDate.now().toString())));
        assertEquals("5", text(history, R.id.Sgin_num));
    }

    @Test
    public void theOldCalendarChecksInToday() {
        // On the older calendar, user 1 starts at 0 beans. One tap on the sign button brings 5
        // beans and hides the button.
        SignInActivity calendar = open(SignInActivity.class, 1);
        waitForText(calendar, "总金豆：0");
        calendar.findViewById(R.id.iv_sign).performClick();
        waitForText(calendar, "总金豆：5");
        assertEquals("5", text(calendar, R.id.tv_sign_dou));
        assertFalse(calendar.findViewById(R.id.iv_sign).isShown());
    }

    @Test
    public void theEarningsOverviewAndItsExplanations() {
        MainActivity main = my(2);
        main.findViewById(R.id.ll_showyi).performClick();
        Activity earnings = next(main);
        // User 2's overview shows 53.4, with a total balance of 356.8.
        waitForText(earnings, "53.4");
        assertEquals("356.8", text(earnings, R.id.tv_zhye_num));
        // These are today's order count and estimated income, then yesterday's, in that order.
        assertEquals(List.of("2", "8.80", "1", "12.50"), List.of(text(earnings, R.id.tv_jr_dds), text(earnings, R.id.tv_jr_ygsr), text(earnings, R.id.tv_zr_dds), text(earnings, R.id.tv_zr_ygsr)));
        earnings.findViewById(R.id.iv_syyg).performClick();
        // Each info icon opens a dialog with its explanation text.
        waitFor(() -> dialogSays("上个自然月内所有已付款订单的预估收益之和，含尚未完成的订单。"));
        earnings.findViewById(R.id.iv_sywc).performClick();
        waitFor(() -> dialogSays("上个自然月内已完成（确认收货）订单的收益之和，将在本月结算。"));
    }

    @Test
    public void earningsAndCheckInThatFailedToLoadStayAsTheyAreAndGoBack() {
        // Offline before opening, so that both the earnings request and the check-in request fail.
        offline();
        Activity earnings = open(EarningsActivity.class, 2);
        waitForFailure(earnings);
        // Snapshot of the shown texts. Tapping the info icons after the failure must leave them
        // unchanged.
        List<String> before = shown(earnings);
        for (int id : new int[] {R.id.iv_byyg, R.id.iv_syyg, R.id.iv_sywc, R.id.iv_jr_dds, R.id.iv_jr_ygsr, R.id.iv_zr_dds, R.id.iv_zr_ygsr})
            earnings.findViewById(id).performClick(); // no figures, so no explanations
        assertEquals(before, shown(earnings));
        // The failed earnings screen stays open. The failed check-in screen below can still be
        // left with its back button.
        assertFalse(earnings.isFinishing());

        Activity sign = open(NewSignInActivity.class, 2);
        waitForFailure(sign);
        sign.findViewById(R.id.activity_new_sign_in_back).performClick();
        assertTrue(sign.isFinishing());
    }

    @Test
    public void settledAndInvalidEarningsByMonth() {
        SymxActivity symx = open(SymxActivity.class, 2);
        // The seeded settled earnings fall 55 days back and 20 days back. The older one is used as
        // the month to pick.
        LocalDate month = LocalDate.now().minusDays(55);
        waitForText(symx, month.toString());
        // The first page lists the settled days with their amounts.
        assertTrue(shown(symx).containsAll(List.of(LocalDate.now().minusDays(20).toString(), "18.00", "25.50", "9.90")));
        ViewPager pages = symx.findViewById(R.id.symx_viewpager);
        // The second page holds the invalid earnings, with 6.00 and 4.00.
        pages.setCurrentItem(1, false);
        waitForText(symx, "6.00");
        assertTrue(shown(symx).contains("4.00"));
        pages.setCurrentItem(0, false);
        int[] loads = {0}; // coming back, the list loads again: that answer comes before a month is picked
        list(pages).mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { loads[0]++; }
        });
        // Waiting for that reload keeps its late answer from overwriting the list filtered by the
        // picked month.
        waitFor(() -> loads[0] > 0);
        pickMonth(symx, month);
        // 18.00 belongs to the 20-days-back entry, so its disappearing shows that the month filter
        // took effect.
        waitFor(() -> !shown(symx).contains("18.00"));
        // The month label is the first seven characters of the ISO date, which are year and month.
        assertTrue(shown(symx).containsAll(List.of(month.toString().substring(0, 7), month.toString(), "25.50")));

        SymxActivity five = open(SymxActivity.class, 5); // 11 settled days, 10 a page
        ViewPager days = five.findViewById(R.id.symx_viewpager);
        waitFor(() -> rows(days) == 10);
        more(days);
        waitFor(() -> rows(days) == 11);
        pickMonth(five, LocalDate.now().minusDays(100)); // a month picked after loading more lists from its first page
        waitFor(() -> rows(days) == 1);
    }

    /**
     * Opens the time picker dialog, sets its first two wheels to the year and the month, then
     * confirms with tv_finish. The month is passed zero-based, so March is sent as 2.
     */
    private static void pickMonth(Activity symx, LocalDate month) {
        symx.findViewById(R.id.tv_symx_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        int[] picked = {month.getYear(), month.getMonthValue() - 1};
        for (int i = 0; i < 2; i++) {
            NumberPicker w = (NumberPicker) wheels.getChildAt(i);
            // The wheel's change listener is called by hand, because NumberPicker.setValue does
            // not notify it.
            shadowOf(w).getOnValueChangeListener().onValueChange(w, w.getValue(), picked[i]);
        }
        picker.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void estimatedEarningsChartOverADateRange() {
        // The server's route table is read by reflection. Removing the ygsymx route makes the
        // first screen's request fail, and the finally block restores it for the later opens.
        Map<String, Object> routes = ReflectionHelpers.getField(server, "routes");
        Object answer = routes.remove("wd/shouyi/ygsymx");
        try {
            YgsymxActivity failed = open(YgsymxActivity.class, 2);
            // Waits one and a half seconds of wall-clock time, which gives the failing request
            // time to come back.
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end); // its answer fails
            failed.findViewById(R.id.iv_ygsr).performClick(); // an explanation with nothing loaded opens nothing
            failed.findViewById(R.id.iv_dds).performClick();
            // Neither icon may open an explanation dialog (one with 我知道了 on it) while nothing is
            // loaded.
            assertFalse(dialogSays("我知道了"));
        } finally {
            routes.put("wd/shouyi/ygsymx", answer);
        }
        YgsymxActivity ygsymx = open(YgsymxActivity.class, 2);
        // The default range shows 21.30 and 3 orders, and the chart holds seven days.
        waitForText(ygsymx, "21.30");
        assertEquals("3", text(ygsymx, R.id.tv_dds));
        MyLineChart chart = ygsymx.findViewById(R.id.my_line_chart);
        assertEquals(7, chart.days.length);
        // The range from four days back to one day back covers 4 days inclusive, so the chart
        // shrinks to 4 points, with 12.50 and 1 order.
        type(ygsymx, R.id.tv_picker_star_time, LocalDate.now().minusDays(4).toString());
        type(ygsymx, R.id.tv_picker_end_time, LocalDate.now().minusDays(1).toString());
        ygsymx.findViewById(R.id.tv_piker_search).performClick();
        waitForText(ygsymx, "12.50");
        assertEquals("1", text(ygsymx, R.id.tv_dds));
        assertEquals(4, chart.days.length);

        // Another screen with the same date-field ids is opened on top. The picker of the ygsymx
        // screen must still write into its own start field.
        MainActivity main = my(2);
        main.findViewById(R.id.rl_my_order_yfk).performClick();
        next(main); // the orders, another screen with date fields
        ygsymx.findViewById(R.id.tv_picker_star_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick(); // the picker, on today
        assertEquals(LocalDate.now().toString(), text(ygsymx, R.id.tv_picker_star_time));
    }

    @Test
    public void withdrawToAlipayLowersTheBalanceAndClosesBothScreens() {
        // User 5 lacks withdrawal rights: tapping withdraw shows the upgrade dialog and starts no
        // activity.
        MainActivity small = my(5);
        small.findViewById(R.id.btn_tx).performClick();
        waitFor(() -> dialogSays("升级为萌新打开提现权限！"));
        assertEquals(null, shadowOf(small).getNextStartedActivity());

        MainActivity main = my(3);
        main.findViewById(R.id.btn_tx).performClick();
        Activity tx = next(main);
        waitForText(tx, "提现金额为整数元");
        tx.findViewById(R.id.rl_zfb).performClick();
        // peek leaves the started intent in place, so next() can still open the Alipay screen, and
        // the intent is kept for handing the result back later.
        Intent asked = shadowOf(tx).peekNextStartedActivityForResult().intent;
        Activity zfb = next(tx);
        // The available balance is 88.00. 100 is refused as too much, then 50 goes through,
        // leaving 88 − 50 = 38.00 on the My tab.
        assertEquals("88.00", text(zfb, R.id.tv_tx_value));
        type(zfb, R.id.et_name, "李小明");
        type(zfb, R.id.et_zfb, "13800000003");
        type(zfb, R.id.et_price, "100");
        zfb.findViewById(R.id.btn_post).performClick();
        waitFor(() -> "提现金额不能大于可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        type(zfb, R.id.et_price, "50");
        zfb.findViewById(R.id.btn_post).performClick();
        waitFor(zfb::isFinishing);
        // Robolectric does not route the result between activities, so the Alipay screen's result
        // code and data are delivered to the withdrawal screen by hand, and that screen then
        // finishes.
        shadowOf(tx).receiveResult(asked, shadowOf(zfb).getResultCode(), shadowOf(zfb).getResultIntent());
        assertTrue(tx.isFinishing());
        waitForText(my(3), "38.00");
    }

    @Test
    public void withdrawalRecordsShowTheNewOneAndARejectionsReason() {
        my(4);
        // The Alipay screen is built directly, with type "0" and user 4's current balance as
        // extras.
        Intent intent = new Intent().putExtra("type", "0").putExtra("value", UserInfo.getInstance().user.getBalance());
        TxZfbActivity zfb = Robolectric.buildActivity(TxZfbActivity.class, intent).setup().get();
        type(zfb, R.id.et_price, "10"); // the amount first, then the account
        type(zfb, R.id.et_name, "张萌");
        type(zfb, R.id.et_zfb, "13800000004");
        zfb.findViewById(R.id.btn_post).performClick();
        waitFor(zfb::isFinishing);

        TxjlActivity records = open(TxjlActivity.class, 4);
        waitForText(records, "审核中");
        List<String> t = shown(records);
        // Status texts in list order: the new request, still 审核中, comes first, then the seeded
        // rejected one and the seeded approved one.
        assertEquals(List.of("审核中", "未通过", "已通过"), t.stream().filter(s -> s.matches("审核中|未通过|已通过")).toList());
        assertTrue(t.stream().anyMatch(s -> s.startsWith(LocalDate.now().toString())));
        // Trial withdrawals are not in this list. withdrawalRules finds user 4's one trial record
        // under moneyType 1.
        assertFalse(t.contains("试玩提现"));
        // Tapping the rejected row shows its rejection reason in a dialog.
        row(records, "未通过").performClick();
        waitFor(() -> dialogSays("支付宝账号与实名信息不一致"));
    }

    @Test
    public void myOrdersAndMyFansOrdersByStatusAndDate() {
        MainActivity main = my(2);
        main.findViewById(R.id.rl_my_order_yfk).performClick();
        Activity orders = next(main);
        // User 2's paid-orders tab lists ...512 and ...513 but not ...514.
        waitForText(orders, "订单号：230601884512");
        assertTrue(shown(orders).containsAll(List.of("订单号：230601884513", "已付款")));
        assertFalse(shown(orders).contains("订单号：230601884514"));
        ((ViewPager) orders.findViewById(R.id.child_viewpager)).setCurrentItem(5, false);
        waitForText(orders, "订单号：230404330915");
        assertTrue(shown(orders).containsAll(List.of("订单号：230529660127", "无效")));

        ((ViewPager) orders.findViewById(R.id.parent_viewpager)).setCurrentItem(1, false);
        waitForText(orders, "订单号：230522884106");
        // A range of only yesterday removes ...106 and keeps ...031.
        type(orders, R.id.tv_picker_star_time, LocalDate.now().minusDays(1).toString());
        type(orders, R.id.tv_picker_end_time, LocalDate.now().minusDays(1).toString());
        orders.findViewById(R.id.tv_piker_search).performClick();
        waitFor(() -> !shown(orders).contains("订单号：230522884106"));
        assertTrue(shown(orders).contains("订单号：230601995031"));
        // The row's copy button puts the bare order number on the clipboard and shows a toast.
        find(orders.getWindow().getDecorView(), "复制").performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("230601995031", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Tapping the row opens WebActivity, with the goods' skuIds in its url extra.
        row(orders, "订单号：230601995031").performClick();
        Intent web = shadowOf(orders).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("skuIds=100016034400"));

        MainActivity five = my(5); // 11 orders, 10 a page
        five.findViewById(R.id.rl_all_order).performClick();
        Activity mine = next(five);
        ViewPager all = mine.findViewById(R.id.child_viewpager);
        waitFor(() -> rows(all) == 10);
        more(all);
        waitFor(() -> rows(all) == 11);
        // Leaving tab 0 for tab 3 and coming back reloads the list from page 1, so 11 rows drop
        // back to 10.
        all.setCurrentItem(3, false);
        all.setCurrentItem(0, false); // back on the tab, it loads again from the first page
        waitFor(() -> rows(all) == 10);
        more(all);
        waitFor(() -> rows(all) == 11);
        type(mine, R.id.tv_picker_star_time, LocalDate.now().minusDays(100).toString());
        type(mine, R.id.tv_picker_end_time, LocalDate.now().minusDays(100).toString());
        mine.findViewById(R.id.tv_piker_search).performClick(); // a range picked after loading more lists from its first page
        waitFor(() -> rows(all) == 1);
    }

    @Test
    public void checkInRules() throws Exception {
        // The first call checks user 5 in, so the second must answer 今日已签到.
        call(5, "wd/qdld/qdld");
        assertEquals("今日已签到", call(5, "wd/qdld/qdld").get("data").getAsString());
        // Each case gives the user, the day to make up and the expected message: a day not yet
        // past is refused, and so is a day that is already checked in.
        for (String[] c : new String[][] {{"5", "第一天", "只能补签本周期内已过去的日期"}, {"5", "第三天", "只能补签本周期内已过去的日期"}, {"3", "第一天", "该会员已签到！"}})
            assertEquals(c[2], call(Integer.parseInt(c[0]), "wd/qdld/bq", "day", c[1]).get("msg").getAsString());
    }

    @Test
    public void withdrawalRules() throws Exception {
        // User 5 lacks the rights, 1.5 is not a whole amount, and 1289 exceeds user 1's
        // withdrawable balance.
        assertEquals("升级为萌新打开提现权限！", call(5, "wd/tx/tx", "money", "1", "type", "0").get("msg").getAsString());
        assertEquals("请输入正确的提现金额", call(1, "wd/tx/tx", "money", "1.5", "type", "0").get("msg").getAsString());
        assertEquals("提现金额不能大于可提现余额", call(1, "wd/tx/tx", "money", "1289", "type", "0").get("msg").getAsString());
        // moneyType 1 lists user 4's trial withdrawals, and there is exactly one.
        JsonObject trial = call(4, "wd/shouyi/txjl", "moneyType", "1", "page", "1", "limit", "10");
        assertEquals(1, trial.getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void orderAndEarningsListParameters() throws Exception {
        // A page size of 2 returns two settled orders with hasNextPage set, and the first one has
        // a fixed order id.
        JsonObject settled = call(2, "wd/dd/wddd", "type", "0", "payMonth", "1", "page", "1", "limit", "2").getAsJsonObject("data");
        assertEquals(2, settled.getAsJsonArray("list").size());
        assertTrue(settled.get("hasNextPage").getAsBoolean());
        assertEquals("230512553870", settled.getAsJsonArray("list").get(0).getAsJsonObject().get("orderId").getAsString());
    }
}
