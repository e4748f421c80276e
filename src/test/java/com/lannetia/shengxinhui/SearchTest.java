/*
 * Robolectric tests that drive the search, favourites and browsing-history screens through their
 * views for a seeded user, and assert on the rows their adapters hold after each click. Small
 * helpers turn adapter rows into sku or field lists, read the words in a flow layout, submit a
 * search and return the screen it starts, wait for a RecyclerView row to be bound, and hold a
 * finger on a view. Each test first logs in with loginSeeded and then polls with waitFor, because
 * lists fill only after the screen is set up. The expected orders and counts come from the seeded
 * data for that user.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.HistoryListActivity;
import com.lannetia.shengxinhui.activity.MyCollectionActivity;
import com.lannetia.shengxinhui.activity.SearchActivity;
import com.lannetia.shengxinhui.activity.SearchSecondActivity;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.u2351963737.vky.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import server.GoodsRoutes;

public class SearchTest extends AppTestBase {

    /**
     * Maps each adapter row through f and keeps the list order, so one assertion can compare a
     * whole column of rows.
     */
    private static List<String> rows(List<NewGoodsModel.Data> list, Function<NewGoodsModel.Data, String> f) {
        return list.stream().map(f).toList();
    }

    private static List<String> skus(List<NewGoodsModel.Data> list) {
        return rows(list, NewGoodsModel.Data::getSkuId);
    }

    /**
     * Collects the texts under the flow layout with this id and drops every "×" label, so only the
     * words themselves are compared.
     */
    private static List<String> words(SearchActivity a, int id) {
        return texts(a.findViewById(id)).stream().filter(t -> !t.equals("×")).toList();
    }

    /**
     * Types the word into the screen's et_search, clicks its btn_search and returns the activity
     * the click started. The starting screen must have both views.
     */
    private static SearchSecondActivity search(Activity from, String word) {
        ((EditText) from.findViewById(R.id.et_search)).setText(word);
        from.findViewById(R.id.btn_search).performClick();
        return next(from);
    }

    /**
     * Waits until a holder is bound for position i before reading it. A position that is not yet
     * laid out has a null holder, and reading its itemView would throw.
     */
    private static View row(RecyclerView rv, int i) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void press(View v) {
        // The down event at time 0 and the up event at 1000 ms surround a one-second clock
        // advance, which is past the long-press timeout. The last 100 ms lets callbacks posted on
        // release run.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        advance(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(Duration.ofMillis(100));
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a second call for the
     * same start returns null.
     */
    private static String opened(Activity a) {
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void searchShowsHotWordsThenResultsSortedPagedAndSearchesAgain() {
        loginSeeded(5);
        SearchActivity start = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Eight hot words are expected for the seeded data, but only the first four are checked
        // for order.
        waitFor(() -> words(start, R.id.hot_flowlayout).size() == 8);
        assertEquals(List.of("口红", "充电宝", "抽纸", "耳机"), words(start, R.id.hot_flowlayout).subList(0, 4));
        SearchSecondActivity results = search(start, "充电");
        waitFor(() -> results.mAdapter.list.size() == 2);
        assertEquals(List.of("100012012", "100012008"), skus(results.mAdapter.list)); // by 30-day sales
        waitForText(results, "倍思20000毫安充电宝");
        // The sort tab's first child holds the sort buttons. Child 2 is clicked twice to reverse
        // its direction.
        ViewGroup sorts = (ViewGroup) ((ViewGroup) results.findViewById(R.id.goods_list_sort_tab)).getChildAt(0);
        // Keeps the current first row so the next wait can detect a new answer by identity rather
        // than by content.
        Object first = results.mAdapter.list.get(0);
        sorts.getChildAt(2).performClick(); // 佣金 high to low, then low to high
        waitFor(() -> results.mAdapter.list.get(0) != first); // its own answer, before the next one is asked for
        sorts.getChildAt(2).performClick();
        waitFor(() -> skus(results.mAdapter.list).equals(List.of("100012008", "100012012")));

        // A search from the results screen reloads this same activity, so results.mAdapter is
        // checked again instead of a new screen.
        EditText et = results.findViewById(R.id.et_search);
        et.setText("口红");
        results.findViewById(R.id.btn_search).performClick();
        waitFor(() -> skus(results.mAdapter.list).equals(List.of("100012015")));
        et.setText("");
        results.findViewById(R.id.btn_search).performClick(); // an empty word in place lists the catalogue, paged
        // The catalogue comes in pages of ten: 10 rows, then 20 after one onLoadMore, then 24
        // after the second, because the last page holds only four.
        waitFor(() -> results.mAdapter.list.size() == 10);
        // onLoadMore is called directly with the screen's refresh layout instead of through a
        // scroll gesture.
        results.onLoadMore(results.mRefreshLayout);
        waitFor(() -> results.mAdapter.list.size() == 20);
        results.onLoadMore(results.mRefreshLayout);
        waitFor(() -> results.mAdapter.list.size() == 24);
        assertEquals("100012021", results.mAdapter.list.get(23).getSkuId()); // still by commission, low to high

        et.setText("耳机");
        // An IME search action, unlike the button above, starts a new SearchSecondActivity, which
        // next returns.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchSecondActivity again = next(results);
        waitFor(() -> skus(again.mAdapter.list).equals(List.of("100012007")));
    }

    @Test
    public void aSearchIsAddedToTheHistoryWhichDeletesOneWordOrAll() {
        loginSeeded(2);
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity start = c.get();
        // The seeded history for this user holds these two words in this order.
        waitFor(() -> words(start, R.id.history_flowlayout).equals(List.of("抽纸", "耳机")));
        SearchSecondActivity results = search(start, "保温杯");
        waitFor(() -> results.mAdapter.list.size() == 1);
        ((EditText) results.findViewById(R.id.et_search)).setText("耳机"); // searched again in place: it moves to the front
        results.findViewById(R.id.btn_search).performClick();
        waitFor(() -> skus(results.mAdapter.list).equals(List.of("100012007")));
        // Pausing and resuming the first screen makes it show the history again. 耳机 moves to the
        // front and appears only once, and 保温杯 follows it. So 抽纸, 耳机 becomes 耳机, 保温杯, 抽纸.
        c.pause().resume();
        waitFor(() -> words(start, R.id.history_flowlayout).equals(List.of("耳机", "保温杯", "抽纸")));

        // tv_delete turns on per-word deletion. Clicking child 1 then removes 保温杯, as the next
        // wait shows.
        start.findViewById(R.id.tv_delete).performClick();
        ((ViewGroup) start.findViewById(R.id.history_flowlayout)).getChildAt(1).performClick();
        waitFor(() -> words(start, R.id.history_flowlayout).equals(List.of("耳机", "抽纸")));
        start.findViewById(R.id.tv_all_delete).performClick();
        waitFor(() -> words(start, R.id.history_flowlayout).isEmpty());
        // A fresh screen shows that clearing the history was stored. Waiting for the hot words
        // shows the screen has loaded, and the extra second gives the history time to appear
        // before it is checked to be empty.
        SearchActivity later = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> !words(later, R.id.hot_flowlayout).isEmpty());
        advance(Duration.ofSeconds(1));
        assertTrue(words(later, R.id.history_flowlayout).isEmpty());
    }

    @Test
    public void favouritesListOpenDeleteChosenAndSelectAllDeletesAll() {
        loginSeeded(3);
        AtomicBoolean added = new AtomicBoolean();
        // Adds a favourite through the network route directly. The flag is set only on success, so
        // a failure shows up as waitFor never seeing true.
        NetWorkRoute.addCollectData(RuntimeEnvironment.getApplication(), "100012024", new NetWorkCallBack() {
            public void onSuccess(Object o) { added.set(true); }
            public void onFail(String api, ErrorConnectModel e) { }
        });
        waitFor(added::get);
        MyCollectionActivity fav = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitFor(() -> fav.mAdapter.list.size() == 3);
        // The newly added item comes first, ahead of the two seeded favourites.
        assertEquals(List.of("100012024", "100012022", "100012019"), skus(fav.mAdapter.list));
        waitForText(fav, "3M防霾口罩KN95 50只");
        row(fav.mPtrrv, 0).performClick();
        // Clicking a row opens a page whose "url" extra carries that row's sku.
        assertTrue(opened(fav).contains("skuIds=100012024"));

        // tv_delete toggles manage mode. Its label reads 完成 while managing and goes back to 管理
        // after a delete.
        TextView manage = fav.findViewById(R.id.tv_delete);
        manage.performClick();
        assertEquals("完成", manage.getText().toString());
        // Checking row 1 marks 100012022, and tv_num counts one checked row.
        row(fav.mPtrrv, 1).findViewById(R.id.cb_delete).performClick();
        assertEquals("1", ((TextView) fav.findViewById(R.id.tv_num)).getText().toString());
        fav.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> skus(fav.mAdapter.list).equals(List.of("100012024", "100012019")));
        assertEquals("管理", manage.getText().toString());

        manage.performClick();
        // cb_all checks both remaining rows (2). Unchecking row 1, 100012019, leaves only
        // 100012024 to delete.
        fav.findViewById(R.id.cb_all).performClick();
        assertEquals("2", ((TextView) fav.findViewById(R.id.tv_num)).getText().toString());
        row(fav.mPtrrv, 1).findViewById(R.id.cb_delete).performClick(); // select all, then leave one out
        fav.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> skus(fav.mAdapter.list).equals(List.of("100012019")));
        manage.performClick();
        fav.findViewById(R.id.cb_all).performClick();
        fav.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> fav.mAdapter.list.isEmpty());
        // A fresh screen with no favourites shows the empty label.
        MyCollectionActivity later = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitForText(later, "暂无收藏");
    }

    @Test
    public void openedGoodsJoinTheHistoryGroupedByDayWhichDeletesChosenAndAll() {
        loginSeeded(4);
        // A "word" extra makes the results screen run that search without going through the first
        // search screen.
        SearchSecondActivity results = Robolectric.buildActivity(SearchSecondActivity.class, new Intent().putExtra("word", "面霜")).setup().get();
        waitFor(() -> results.mAdapter.list.size() == 1);
        row(results.mPtrrv, 0).performClick();
        assertTrue(opened(results).contains("skuIds=100012018"));
        // Reads the stored history under key "4", matching loginSeeded(4). Opening the product
        // brings it to four entries.
        waitFor(() -> GoodsRoutes.HISTORY.get("4").size() == 4);

        HistoryListActivity h = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        waitFor(() -> h.mAdapter.list.size() == 4);
        // Rows are newest first, and titleTime holds the day each row was viewed: one today, two
        // yesterday, one three days ago.
        String today = LocalDate.now().toString(), day1 = LocalDate.now().minusDays(1).toString(), day3 = LocalDate.now().minusDays(3).toString();
        assertEquals(List.of("100012018", "100012016", "100012003", "100012020"), skus(h.mAdapter.list));
        assertEquals(List.of(today, day1, day1, day3), rows(h.mAdapter.list, NewGoodsModel.Data::getTitleTime));
        assertEquals(List.of("1", "0", "1", "1"), rows(h.mAdapter.list, NewGoodsModel.Data::get_sendStatus)); // each day's last row
        // One holder is bound first to a row without a coupon and then to one with a coupon. This
        // shows that a reused view turns ll_quan visible again instead of keeping it hidden.
        var reused = h.mAdapter.createViewHolder(h.mPtrrv, 0);
        h.mAdapter.bindViewHolder(reused, 2); // 100012003 has no coupon
        h.mAdapter.bindViewHolder(reused, 3);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.ll_quan).getVisibility()); // 100012020's 10元 coupon
        row(h.mPtrrv, 1).performClick();
        assertTrue(opened(h).contains("skuIds=100012016"));
        press(row(h.mPtrrv, 1)); // a long press asks to delete the row, and its release opens nothing
        assertEquals(null, shadowOf(h).getNextStartedActivity());
        // Confirms the delete prompt that the long press raised, using its ok button.
        shown(R.id.ok).findViewById(R.id.ok).performClick();
        waitFor(() -> skus(h.mAdapter.list).equals(List.of("100012018", "100012003", "100012020")));

        h.findViewById(R.id.tv_delete).performClick();
        // cb_all checks all three rows. Unchecking row 1, 100012003, means 100012018 and 100012020
        // are deleted.
        h.findViewById(R.id.cb_all).performClick();
        assertEquals("3", ((TextView) h.findViewById(R.id.tv_num)).getText().toString());
        row(h.mPtrrv, 1).findViewById(R.id.cb_delete).performClick(); // select all, then leave one out
        h.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> skus(h.mAdapter.list).equals(List.of("100012003")));
        h.findViewById(R.id.tv_delete).performClick();
        h.findViewById(R.id.cb_all).performClick();
        h.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> h.mAdapter.list.isEmpty());
        waitForText(Robolectric.buildActivity(HistoryListActivity.class).setup().get(), "暂无浏览记录");
    }

    @Test
    public void anEmptyWordIsRefusedAndNeverJoinsTheHistory() {
        loginSeeded(1);
        SearchActivity start = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Clicking search with the box empty shows the toast and starts nothing.
        start.findViewById(R.id.btn_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        // A whitespace-only word passed straight to the results screen lists the first catalogue
        // page of ten, like an empty word. The check on a later screen shows it is not added to
        // the history.
        SearchSecondActivity results = Robolectric.buildActivity(SearchSecondActivity.class, new Intent().putExtra("word", "  ")).setup().get();
        waitFor(() -> results.mAdapter.list.size() == 10);
        SearchActivity later = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> !words(later, R.id.hot_flowlayout).isEmpty());
        advance(Duration.ofSeconds(1));
        assertTrue(words(later, R.id.history_flowlayout).isEmpty());
    }
}
