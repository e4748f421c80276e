/*
 * Turns a list of strings into one single-line TextView per notice inside a ViewFlipper. The
 * flipper changes the shown child every 3000 ms with a 500 ms slide, the new line entering from
 * below while the old one leaves upward. setNoticeList replaces the lines, and the item click
 * listener reports the line currently showing and its index.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Notices rolling upwards one line at a time, every 3 seconds.
 */
public class NoticeView extends ViewFlipper {

    private OnItemClickListener mListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height: the incoming line moves from 1 (one
        // height below) to 0, and the outgoing one from 0 to -1 (one height above).
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float from, float to) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(500);
        return animation;
    }

    public void setNoticeList(List<String> list) {
        stopFlipping();
        // Flipping stops and old lines are removed first, so repeated calls replace the lines
        // instead of appending to them.
        removeAllViews();
        for (String notice : list) {
            TextView tv = new TextView(getContext());
            tv.setText(notice);
            tv.setTextSize(13);
            tv.setTextColor(0xFF333333);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With zero or one line there is nothing to change to, so flipping starts only for two or
        // more.
        if (list.size() > 1) startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard skips an empty flipper; getDisplayedChild is the index into the list
                // last passed to setNoticeList.
                if (getChildCount() > 0) mListener.onItemClick((TextView) getCurrentView(), getDisplayedChild());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int index);
    }
}
