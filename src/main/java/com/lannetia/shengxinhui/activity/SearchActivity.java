/*
 * Search entry screen that lists the user's search history and hot words as tappable chips, and
 * opens SearchSecondActivity for a chosen or typed keyword. Each onResume requests both lists
 * through NetWorkRoute. Every response comes back to onSuccess, which tells the responses apart by
 * model type and, for history, by API name. History chips can be removed one at a time or all at
 * once. An edit mode started by tv_delete shows close icons on the history chips until tv_finish
 * hides them.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.widget.FlowLayout;
import com.lannetia.shengxinhui.model.SearchHotModel;
import com.lannetia.shengxinhui.model.SearchWordModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.widget.SearchWordItemView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener {

    @ViewInject(com.example.yxing.R.id.back)
    View back;
    @ViewInject(R.id.btn_search)
    View btn_search;
    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.ll_histroy)
    View ll_histroy;
    @ViewInject(R.id.ll_hot)
    View ll_hot;
    @ViewInject(R.id.history_flowlayout)
    FlowLayout history_flowlayout;
    @ViewInject(R.id.hot_flowlayout)
    FlowLayout hot_flowlayout;

    @ViewInject(R.id.tv_delete)
    View tv_delete;
    @ViewInject(R.id.ll_delete)
    View ll_delete;
    @ViewInject(R.id.tv_all_delete)
    View tv_all_delete;
    @ViewInject(R.id.tv_finish)
    View tv_finish;

    /**
     * The history chip whose delete was requested last. The "wd/sslsDelete" response removes this
     * view, so only the most recent pending delete is tracked.
     */
    SearchWordItemView searchWordItemViewDelete;

    /**
     * Sample strings that label the chips built by test().
     */
    String[] texts = {"good", "bad", "understand", "it is a good day !", "how are you", "ok", "fine", "name","momo","brimwick","brim","flowlayout demo","soso"};

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        tv_delete.setOnClickListener(this);
        tv_all_delete.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        back.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                boolean result = false;
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchAndAddHistory();
                        result = true;
                        break;
                }
                return result;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getSearchHistoryWords();
        getSearchHots();
    }

    @Override
    public void onFail(String result, ErrorConnectModel errorConnectModel) {

    }

    private void getSearchHistoryWords() {
        NetWorkRoute.getSearchHistoryWords(this, this);
    }

    private void getSearchHots() {
        NetWorkRoute.getSearchHotWords(this, this);
    }

    private void deleteSearchHistoryWords(String id) {
        // Builds a one-element array from the id. For example, id "12" gives [{'id': 12}], which
        // JSONArray serializes again as [{"id":12}] before it is sent.
        String deleteStr = "[{'id': "+id+"}]";
        JSONArray array=null;
        try {
         array = new JSONArray(deleteStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkRoute.deleteSearchHistoryWrod(this, array.toString(), this);
    }

    private void deleteAllSearchHistoryWords() {
        NetWorkRoute.deleteAllSearchHistoryWrod(this, this);
    }

    private void search(String keyWord){
        // The keyword goes to SearchSecondActivity as the "word" extra; this method records no
        // history itself.
        Intent intent = new Intent(this, SearchSecondActivity.class);
        intent.putExtra("word", keyWord);
        startActivity(intent);
    }

    private void searchAndAddHistory() {
        String keyWords = et_search.getText().toString();
        // Empty input stops with a toast. Text made only of spaces is not empty and is searched.
        if (TextUtils.isEmpty(keyWords)) {
            AlertUtil.showToast(this, "搜索内容不能为空");
            return;
        }
        search(keyWords);
    }

    /**
     * 显示历史搜索记录
     *
     * @param words
     */
    private void displayHistory(List<SearchWordModel.Word> words) {
        // Existing chips are cleared first, so each history response replaces the list instead of
        // adding to it.
        ll_histroy.setVisibility(View.VISIBLE);
        history_flowlayout.removeAllViews();
        for (SearchWordModel.Word word : words) {
            final SearchWordItemView searchWordItemView = new SearchWordItemView(this, SearchWordItemView.SEARCH_WORD_STYLE.GRAY);
            searchWordItemView.setData(word);
            // Tapping a chip searches its word. Tapping its close icon remembers the chip and asks
            // the server to delete that entry by id.
            searchWordItemView.setOnSearchWordItemOnClickListener(new SearchWordItemView.OnSearchWordItemOnClickListener() {
                @Override
                public void onClickItem(SearchWordItemView searchWordItemView, String keyWord) {
                    search(keyWord);
                }

                @Override
                public void onClickDeleteItem(SearchWordItemView searchWordItemView, String id) {
                    SearchActivity.this.searchWordItemViewDelete = searchWordItemView;
                    deleteSearchHistoryWords(id);
                }
            });
            history_flowlayout.addView(searchWordItemView);
        }
    }

    private void test() {
        // Adds one 30 dp tall chip with red text and a random word from texts to the history
        // layout, then logs the child count.
        int padding = PhoneUtil.dip2px(this, 30);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, padding);
        params.setMargins(PhoneUtil.dip2px(this, 10), 0, PhoneUtil.dip2px(this, 10), 0);
        TextView tv = new TextView(this);
        tv.setPadding(PhoneUtil.dip2px(this, 15), 0, PhoneUtil.dip2px(this, 15), 0);
        tv.setTextColor(Color.parseColor("#FF3030"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(texts[(int) (Math.random()*texts.length)]);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setBackgroundResource(R.drawable.bg_red_white_radiu);
        history_flowlayout.addView(tv, params);
        LogUtil.logError("history_flowlayout = "+history_flowlayout.getChildCount());
    }

    /**
     * 显示搜索热词
     *
     * @param hotWords
     */
    private void displayHots(List<SearchHotModel.Word> hotWords) {
        ll_hot.setVisibility(View.VISIBLE);
        hot_flowlayout.removeAllViews();
        for (SearchHotModel.Word hotWord : hotWords) {
            // Hot words carry their text in tname, so each one is copied into a
            // SearchWordModel.Word to reuse the chip view; delete taps on these red chips do
            // nothing.
            SearchWordModel.Word word = new SearchWordModel.Word();
            word.setContents(hotWord.getTname());
            SearchWordItemView item = new SearchWordItemView(this, SearchWordItemView.SEARCH_WORD_STYLE.RED);
            item.setData(word);
            item.setOnSearchWordItemOnClickListener(new SearchWordItemView.OnSearchWordItemOnClickListener() {
                @Override
                public void onClickItem(SearchWordItemView searchWordItemView, String keyWord) {
                    search(keyWord);
                }

                @Override
                public void onClickDeleteItem(SearchWordItemView searchWordItemView, String id) {

                }
            });
            hot_flowlayout.addView(item);
        }
    }

    @Override
    public void onSuccess(Object responseInfo) {
        // History responses share one model type and are told apart by API name. An add reloads
        // the list, a list response displays it, a delete removes the remembered chip, and a
        // delete-all clears the layout.
        if (responseInfo instanceof SearchWordModel) {
            SearchWordModel model = (SearchWordModel) responseInfo;
            String apiName = model.getApiName();
            if ("wd/sslsAdd".equals(apiName)) {
                getSearchHistoryWords();
                Log.e("Vesko网络请求结果", "添加历史");
            } else if ("wd/ssls".equals(apiName)) {
                    displayHistory(model.getData());
                Log.e("Vesko网络请求结果", "获取历史");
            } else if ("wd/sslsDelete".equals(apiName)) {
                history_flowlayout.removeView(searchWordItemViewDelete);
                Log.e("Vesko网络请求结果", "删除历史");
            } else if ("wd/sslsDeleteAll".equals(apiName)) {
                history_flowlayout.removeAllViews();
                Log.e("Vesko网络请求结果", "全部删除");
            }
        }
        else if (responseInfo instanceof SearchHotModel) {
            SearchHotModel model = (SearchHotModel) responseInfo;
            // Hot-word responses need no API-name check, and each one redraws the hot list.
            displayHots(model.getData());
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so only the injected fields match.
        if (v == btn_search) {
            searchAndAddHistory();
        } else if (v == back) {
            finish();
        } else if (v == tv_delete) {
            showDelete(true);
        } else if (v == tv_all_delete) {
            deleteAllSearchHistoryWords();
        } else if (v == tv_finish) {
            showDelete(false);
        }
    }

    private void showDelete(boolean isDelete){
        if(isDelete){
            ll_delete.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
            // Casts each child to SearchWordItemView, so every view in the history layout must be
            // one for edit mode to work.
            for (int i=0;i<history_flowlayout.getChildCount();i++){
                ((SearchWordItemView)history_flowlayout.getChildAt(i)).showClose();
            }
        }else {
            ll_delete.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            for (int i=0;i<history_flowlayout.getChildCount();i++){
                ((SearchWordItemView)history_flowlayout.getChildAt(i)).hideClose();
            }
        }
    }
}
