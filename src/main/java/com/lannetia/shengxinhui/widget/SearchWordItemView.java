/*
 * A chip built in code: a padded word label styled by SEARCH_WORD_STYLE, with a small × label
 * pinned to the top-right corner. The whole frame takes the click. Whether the × is visible
 * decides the callback: delete with the word's id, or search with its text. showClose and
 * hideClose switch between those modes, and setData and the listener must both be set before the
 * first tap.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.util.PhoneUtil;
import com.lannetia.shengxinhui.model.SearchWordModel;

/**
 * One search word chip. A tap searches the word; while the close mark shows, a tap deletes it.
 */
public class SearchWordItemView extends FrameLayout {

    public enum SEARCH_WORD_STYLE {GRAY, RED}

    private TextView mText, mClose;
    private SearchWordModel.Word mWord;
    private OnSearchWordItemOnClickListener mListener;

    public SearchWordItemView(Context context, SEARCH_WORD_STYLE style) {
        super(context);
        int pad = PhoneUtil.dip2px(context, 6);
        setPadding(pad, pad, pad, pad);
        mText = new TextView(context);
        mText.setTextSize(14);
        mText.setSingleLine();
        mText.setPadding(PhoneUtil.dip2px(context, 15), pad, PhoneUtil.dip2px(context, 15), pad);
        // Only RED gets the alternate color and background; GRAY, and a null style, take the else
        // branch.
        if (style == SEARCH_WORD_STYLE.RED) {
            mText.setTextColor(0xFFFF3030);
            mText.setBackgroundResource(R.drawable.bg_red_white_radiu);
        } else {
            mText.setTextColor(0xFF333333);
            mText.setBackgroundResource(R.drawable.bg_view_grayf2f2f2_r4dp);
        }
        addView(mText);
        mClose = new TextView(context);
        mClose.setText("×");
        mClose.setTextColor(0xFF999999);
        // Hidden at first, so a new chip searches on tap until showClose is called.
        mClose.setVisibility(GONE);
        addView(mClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility of the × is the only mode flag; no separate delete state is kept.
                if (mClose.getVisibility() == VISIBLE) {
                    // Sends the id of the Word stored by setData, along with this view, to the
                    // listener.
                    mListener.onClickDeleteItem(SearchWordItemView.this, mWord.getId());
                } else {
                    mListener.onClickItem(SearchWordItemView.this, mWord.getContents());
                }
            }
        });
    }

    public void setData(SearchWordModel.Word word) {
        mWord = word;
        mText.setText(word.getContents());
    }

    public void showClose() {
        mClose.setVisibility(VISIBLE);
    }

    public void hideClose() {
        mClose.setVisibility(GONE);
    }

    public void setOnSearchWordItemOnClickListener(OnSearchWordItemOnClickListener listener) {
        mListener = listener;
    }

    public interface OnSearchWordItemOnClickListener {
        void onClickItem(SearchWordItemView searchWordItemView, String keyWord);

        void onClickDeleteItem(SearchWordItemView searchWordItemView, String id);
    }
}
