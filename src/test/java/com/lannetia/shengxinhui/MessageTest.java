/*
 * Exercises the message centre: the row lists of its three tabs with unread dots, the unread
 * badges on the tab titles, opening a message, reading all and deleting all, plus direct
 * NetWorkRoute calls for counts, deletes and paging. Each screen test logs a seeded user in, opens
 * MeaasgeAcitity and reads its state back as plain strings through rows and badge, so assertions
 * compare lists of titles rather than views. The lists and badges fill in after setup and after
 * each action, so checks on them sit inside waitFor conditions rather than right after a click.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.MeaasgeAcitity;
import com.lannetia.shengxinhui.activity.MessageDetailActivity;
import com.lannetia.shengxinhui.model.MessageModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.u2351963737.vky.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class MessageTest extends AppTestBase {

    /**
     * Returns only once tab 0 shows at least one row, so callers start from a loaded screen; the
     * controller itself is returned so a test can pause and resume it.
     */
    private static ActivityController<MeaasgeAcitity> open(int user) {
        loginSeeded(user);
        ActivityController<MeaasgeAcitity> c = Robolectric.buildActivity(MeaasgeAcitity.class).setup();
        waitFor(() -> !rows(c.get(), 0).isEmpty());
        return c;
    }

    /**
     * Tabs are matched by the "index" argument each fragment carries, not by their order in the
     * fragment manager; a missing tab fails the test instead of returning null.
     */
    private static View tab(MeaasgeAcitity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("index") == index) return f.getView();
        throw new AssertionError("no tab " + index);
    }

    /** The titles of a tab's rows, "•" marking an unread dot. */
    private static List<String> rows(MeaasgeAcitity a, int index) {
        // Only child views attached to the RecyclerView are read, so the list holds the rows laid
        // out, not all adapter data. For example a row titled A with its point view visible yields
        // "A•".
        RecyclerView rv = tab(a, index).findViewById(R.id.rv_waterfall);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tv_title)).getText() + (row.findViewById(R.id.point).getVisibility() == View.VISIBLE ? "•" : ""));
        }
        return out;
    }

    /** Taps a tab title; the pager turns to it (its smooth scroll is not drawn here) and its underline shows. */
    private static void show(MeaasgeAcitity a, int title, int line) {
        a.findViewById(title).performClick();
        assertEquals(View.VISIBLE, a.findViewById(line).getVisibility());
    }

    /**
     * A hidden badge reads as the empty string, so a cleared badge compares equal to "".
     */
    private static String badge(MeaasgeAcitity a, int id) {
        TextView t = a.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    /**
     * Turns a callback request into a plain return value: success yields the model and failure
     * yields the error's message string, so a test tells them apart by type. The one-slot array
     * lets the anonymous callback store the answer, and the wait ends once either branch has
     * stored a non-null value.
     */
    private static Object call(Consumer<NetWorkCallBack> request) {
        Object[] out = {null};
        request.accept(new NetWorkCallBack() {
            public void onSuccess(Object o) { out[0] = o; }
            public void onFail(String api, ErrorConnectModel e) { out[0] = e.getMsg(); }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void homeMessageButtonOpensTheCentreWithAnnouncementsReadAndNoticesNewestFirstWithUnreadBadges() {
        loginSeeded(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_message).performClick();
        MeaasgeAcitity a = next(main);
        // Waiting on both badges and the first tab together means all three initial loads have
        // answered before any list is compared.
        waitFor(() -> badge(a, R.id.tv_num_2).equals("2") && badge(a, R.id.tv_num_3).equals("1") && !rows(a, 0).isEmpty());
        assertEquals(List.of("新版本上线公告", "春节期间提现到账说明"), rows(a, 0));
        // The announcement tab hides its delete-all control, while tab 2 shows it, as checked at
        // the end.
        assertEquals(View.GONE, tab(a, 0).findViewById(R.id.all_delete).getVisibility());
        show(a, R.id.fl_2, R.id.line_2);
        assertEquals(List.of("账号安全提醒•", "粉丝加入提醒•", "提现成功"), rows(a, 1));
        show(a, R.id.fl_3, R.id.line_3);
        assertEquals(List.of("订单奖励到账•", "团队奖励到账"), rows(a, 2));
        assertEquals(View.VISIBLE, tab(a, 2).findViewById(R.id.all_delete).getVisibility());
    }

    @Test
    public void openingAMessageShowsItMarksItReadAndTheBadgeFalls() {
        ActivityController<MeaasgeAcitity> c = open(3);
        MeaasgeAcitity a = c.get();
        // User 3 has a single unread row in tab 1, matching the badge value "1".
        waitFor(() -> badge(a, R.id.tv_num_2).equals("1") && rows(a, 1).equals(List.of("升级成功•")));
        show(a, R.id.fl_2, R.id.line_2);
        ((RecyclerView) tab(a, 1).findViewById(R.id.rv_waterfall)).getChildAt(0).performClick();
        MessageDetailActivity detail = next(a);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("系统通知-详情", "升级成功", "恭喜您升级为导师，可享受更高的返利比例。")));
        assertEquals(List.of("升级成功"), rows(a, 1));
        // Pausing and resuming the screen is what refreshes the badges, so the tab 1 badge is
        // checked for emptiness only after this, while tab 2's stays at "1".
        c.pause().resume();
        waitFor(() -> badge(a, R.id.tv_num_2).isEmpty());
        assertEquals("1", badge(a, R.id.tv_num_3));
        // A new screen for the same user still shows the row read, so the read state lasts beyond
        // the first screen.
        MeaasgeAcitity again = open(3).get();
        waitFor(() -> rows(again, 1).equals(List.of("升级成功")));
    }

    @Test
    public void readingAllClearsTheBadgesAndReloadsEveryTab() {
        MeaasgeAcitity a = open(4).get();
        waitFor(() -> badge(a, R.id.tv_num_2).equals("1") && rows(a, 2).equals(List.of("邀请奖励到账•")));
        // One tap reads everything; the waits then expect both tabs to reload without dots and
        // both badges to clear.
        a.findViewById(R.id.tv_all_read).performClick();
        waitFor(() -> rows(a, 1).equals(List.of("绑定支付宝提醒")) && rows(a, 2).equals(List.of("邀请奖励到账")));
        waitFor(() -> (badge(a, R.id.tv_num_2) + badge(a, R.id.tv_num_3)).isEmpty());
    }

    @Test
    public void deletingAllEmptiesThatTabOnly() {
        MeaasgeAcitity a = open(5).get();
        show(a, R.id.fl_2, R.id.line_2);
        waitFor(() -> rows(a, 1).equals(List.of("欢迎加入本平台•")));
        // Delete-all first shows a confirmation dialog, taken as the latest one; only its ok
        // button performs the delete.
        tab(a, 1).findViewById(R.id.all_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("是否确认删除消息？"));
        confirm.findViewById(R.id.ok).performClick();
        waitFor(() -> rows(a, 1).isEmpty() && badge(a, R.id.tv_num_2).isEmpty());
        assertEquals(View.VISIBLE, tab(a, 1).findViewById(R.id.no_data).getVisibility());
        // Tab 2 keeps its unread row and badge after reopening, showing the delete was limited to
        // tab 1's type.
        MeaasgeAcitity again = open(5).get();
        waitFor(() -> rows(again, 2).equals(List.of("新人奖励到账•")) && badge(again, R.id.tv_num_3).equals("1")
                && tab(again, 1).findViewById(R.id.no_data).getVisibility() == View.VISIBLE); // tab 1's own answer, empty
        assertEquals(List.of(), rows(again, 1));
    }

    @Test
    public void countsAndDeletesGoByTypeAndListsPage() {
        Context app = RuntimeEnvironment.getApplication();
        loginSeeded(2);
        // For user 2, types "1" and "3" return counts 2 and 1, matching the badges seen in the
        // first test, while type "2" is refused with an error message and deleteAllMessage refuses
        // "0" the same way.
        assertEquals(2, ((MessageModel) call(cb -> NetWorkRoute.getUnReadNum(app, "1", cb))).getCount());
        assertEquals(1, ((MessageModel) call(cb -> NetWorkRoute.getUnReadNum(app, "3", cb))).getCount());
        assertEquals("消息类型错误", call(cb -> NetWorkRoute.getUnReadNum(app, "2", cb)));
        assertEquals("消息类型错误", call(cb -> NetWorkRoute.deleteAllMessage(app, "0", cb)));
        // With page size 2, page 1 returns two items and reports a next page, page 2 returns one
        // item and none after, so this user's list holds three; the last item matches the bottom
        // row of tab 1.
        MessageModel first = (MessageModel) call(cb -> NetWorkRoute.getXttzList(app, 1, 2, cb));
        MessageModel last = (MessageModel) call(cb -> NetWorkRoute.getXttzList(app, 2, 2, cb));
        assertEquals(List.of(2, true, 1, false), List.of(first.getList().size(), first.isHasNextPage(), last.getList().size(), last.isHasNextPage()));
        assertEquals("提现成功", last.getList().get(0).getTitle());
    }
}
