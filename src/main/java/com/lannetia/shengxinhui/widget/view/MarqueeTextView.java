/*
 * Shows a vertically sliding ticker of order rows inside a ViewFlipper. The constructors inflate
 * the layout, set the bottom-in and top-out slide animations and start flipping while the flipper
 * is still empty. setTextArraysAndClickListener then sets the flip interval from the model and
 * adds one row per order. releaseResources clears the rows but keeps the flipper running, and
 * rollstop and rollstart pause and resume it.
 */
package com.lannetia.shengxinhui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.model.RollModel;

import java.util.List;

public class MarqueeTextView extends LinearLayout {

    private Context mContext;

    private View marqueeTextView;

    private ViewFlipper viewFlipper;

    private List<RollModel.Data> textArrays;
    private MarqueeTextViewClickListener marqueeTextViewClickListener;
    View view;
    int index = 0;

    public MarqueeTextView(Context context) {
        super(context);
        mContext = context;
        initBasicView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initBasicView();
    }

    public void setTextArraysAndClickListener(
            RollModel rollModel,
            MarqueeTextViewClickListener marqueeTextViewClickListener) {
        textArrays = rollModel.getOrders();
        this.marqueeTextViewClickListener = marqueeTextViewClickListener;
        // Frequency is taken as seconds and turned into milliseconds, so a frequency of 3 gives
        // 3000 ms between flips.
        viewFlipper.setFlipInterval(rollModel.getFrequency() * 1000);
        // Rows are inserted at indices 0 to n-1, so calling this again without releaseResources
        // puts the new rows in front of the old ones instead of replacing them.
        initMarqueeTextView(textArrays, marqueeTextViewClickListener);
    }

    public void initBasicView() {
        // Inflated with no parent, so the layout params passed to addView below decide its size.
        marqueeTextView = LayoutInflater.from(mContext).inflate(R.layout.marquee_textview_layout, null);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(marqueeTextView, layoutParams);

        viewFlipper = marqueeTextView.findViewById(R.id.viewFlipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.slide_in_bottom));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.slide_out_top));
        viewFlipper.startFlipping();
    }

    public void initMarqueeTextView(List<RollModel.Data> textArrays,
                                    MarqueeTextViewClickListener marqueeTextViewClickListener) {
        // An empty list leaves the flipper unchanged, and a null list would throw here.
        if (textArrays.size() == 0) {
            return;
        }

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < textArrays.size(); i++) {
            View view = View.inflate(mContext, R.layout.cts_item, null);
            TextView title = view.findViewById(R.id.cts_item_title);
            TextView actualFee = view.findViewById(R.id.cts_item_actualFee);
            // substring(11, 19) keeps the eight characters after position 10, such as HH:mm:ss
            // from a yyyy-MM-dd HH:mm:ss string. Shorter strings throw.
            title.setText("恭喜 " + textArrays.get(i).getMobile() + " " + textArrays.get(i).getModifyTime().substring(11, 19) + "获得佣金  ");
            actualFee.setText(textArrays.get(i).getActualFee() + "");
            viewFlipper.addView(view, i, layoutParams);

        }
    }

    public void releaseResources() {
        if (marqueeTextView != null && viewFlipper != null) {
            // Stopping and starting again restarts the flip timer, so rows added later keep
            // rolling.
            viewFlipper.removeAllViews();
            viewFlipper.stopFlipping();
            viewFlipper.startFlipping();
        }
    }

    public void rollstop() {
        viewFlipper.stopFlipping();
    }

    public void rollstart() {
        viewFlipper.startFlipping();
    }

}
