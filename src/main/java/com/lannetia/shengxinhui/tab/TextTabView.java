/*
 * Builds a row of equally weighted text tabs from a string array and tracks which one is
 * highlighted. initView inflates the container and caches the gray and red colors. initTab adds
 * one TextView per string and highlights default_index through changeStyle. onClick finds the
 * tapped child by identity, restyles it and reports its index to the registered
 * TabOnClickListener. isSignleClick and the handler together drop further taps for 200 ms.
 */
package com.lannetia.shengxinhui.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmelia.R;

import org.xutils.common.util.LogUtil;

public class TextTabView extends BaseTab implements View.OnClickListener{
    public static boolean isLocal = true;
    private LinearLayout layout;
    private TabOnClickListener lisetener;
    private Activity mContext;
    public String[] list;
    private int textSize = 14;
    private int textColor, textSelectColor;
    private int default_index = 0;
    boolean isOnClock = false;
    /**
     * True while taps are accepted; isSignleClick clears it and the delayed handler message sets
     * it back.
     */
    boolean isSignleClick = true;

    // re-enables clicks after the debounce delay
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isSignleClick = true;
        }
    };

    public TextTabView(Context context) {
        super(context);
        initView(context);

    }

    public TextTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The cast means this view must be created with an Activity context; any other Context
        // throws ClassCastException here.
        mContext = (Activity) context;
        textColor = mContext.getResources().getColor(R.color.text_gray_color);
        textSelectColor = mContext.getResources().getColor(R.color.text_red_color);
        LayoutInflater.from(context).inflate(com.u2351963737.vky.R.layout.tab_view, this, true);
        layout = findViewById(com.u2351963737.vky.R.id.layout);
        findViewById(com.u2351963737.vky.R.id.line).setVisibility(View.GONE);
    }

    /**
     * Call the size and color setters first, since each item copies textSize and textColor when
     * created. onClick and changeStyle map child index i to list[i], so the layout is expected to
     * hold only these tabs.
     */
    public void initTab(String[] list) {

        this.list = list;
        for (int i = 0; i < list.length; i++) {

            TextView item = (TextView) LayoutInflater.from(mContext).inflate(com.u2351963737.vky.R.layout.item_text, null);
            item.setText(list[i]);
            item.setOnClickListener(this);
            LogUtil.d("item "+list[i]);
            // Weight 1 on every item splits the layout's space equally, so four tabs each get a
            // quarter.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            item.setLayoutParams(lp);
            item.setTextColor(textColor);
            item.setTextSize(textSize);
            item.setGravity(Gravity.CENTER);
            layout.addView(item);
        }
        // Starts with tab 0 selected; with an empty array the loop in changeStyle does nothing.
        changeStyle(default_index);
    }

    public void setTabOnClickListener(TabOnClickListener lisetener) {
        this.lisetener = lisetener;
    }


    /**
     * An accepted tap restyles the tabs and reports the index; taps within 200 ms of the last
     * accepted one are ignored, with no restyle and no callback. position stays 0 if v is not
     * found among the first list.length children.
     */
    @Override
    public void onClick(View v) {

        TextView textView = (TextView) v;
        int position = 0;

        if (isSignleClick()) {
            for (int i = 0; i < list.length; i++) {
                TextView item = (TextView) layout.getChildAt(i);
                item.setTextColor(textColor);
                if (textView == item) {
                    item.setTextColor(textSelectColor);
                    changeStyle(i);
                    position = i;
                }
            }

            if (lisetener != null) lisetener.onTabClickCallBack(position);
        }
    }

    /**
     * Index showId becomes bold with textSelectColor and the rest normal with textColor; an index
     * outside 0..length-1 leaves every tab unselected.
     */
    public void changeStyle(int showId) {

        for (int i = 0; i < list.length; i++) {
            TextView item = (TextView) layout.getChildAt(i);
            item.setTypeface(showId == i ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            item.setTextColor(showId == i ? textSelectColor : textColor);
        }
    }

    /**
     * Returns true at most once per 200 ms window: the first call clears the flag and posts
     * message 0 delayed, and handling that message sets the flag back.
     */
    private boolean isSignleClick() {
        if (isSignleClick) {
            isSignleClick = !isSignleClick;
            handler.sendEmptyMessageDelayed(0, 200);
            return true;
        }
        return false;
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public interface TabOnClickListener {
        void onTabClickCallBack(int position);
    }

    public void onDestroy() {

    }

}
