/*
 * Builds, in code, a full-size overlay holding a centered card, and starts hidden. setData fills
 * the name, the number from getWxNumber and the QR image from a MyTutorModel, and keeps the model
 * so the copy button can read the number. showView switches the overlay between visible and gone.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixmelia.lib.util.PhoneUtil;
import com.lannetia.shengxinhui.model.MyTutorModel;
import com.lannetia.shengxinhui.util.MyCommonUtils;

/**
 * Pop-up card over the "my" page with the tutor's name, WeChat number and WeChat QR code.
 * A tap outside the card closes it.
 */
public class MyTutorView extends FrameLayout {

    private ImageView ivCode;
    private TextView tvName, tvWx;
    private MyTutorModel model;

    public MyTutorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(0xFFFFFFFF);
        int pad = PhoneUtil.dip2px(context, 20);
        card.setPadding(pad, pad, pad, pad);
        // A clickable card consumes its own taps, so taps on its blank area never reach the
        // overlay's close listener.
        card.setClickable(true);
        // Fixed 280dp width, height wrapping the contents, centered in the frame.
        addView(card, new LayoutParams(PhoneUtil.dip2px(context, 280), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView title = addText(card, 17, 0xFF333333);
        title.setText("我的导师");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        ivCode = new ImageView(context);
        int size = PhoneUtil.dip2px(context, 160);
        // A fixed 160dp square, so the card's size does not depend on the loaded picture.
        card.addView(ivCode, new LinearLayout.LayoutParams(size, size));
        tvName = addText(card, 15, 0xFF333333);
        tvWx = addText(card, 14, 0xFF666666);
        TextView btnCopy = addText(card, 15, 0xFFFFFFFF);
        btnCopy.setText("复制微信号");
        btnCopy.setBackgroundColor(0xFFFF3030);
        btnCopy.setPadding(pad, pad / 2, pad, pad / 2);
        btnCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model stored by setData, so setData must have run before this button
                // is tapped.
                MyCommonUtils.copySucces(getContext(), model.getWxNumber());
            }
        });
        // Only taps that reach the overlay outside the card land here and hide it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showView(false);
            }
        });
        // Starts gone until showView(true) is called.
        showView(false);
    }

    private TextView addText(LinearLayout card, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(color);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 10dp top margin spaces every row of the card, the title included.
        lp.topMargin = PhoneUtil.dip2px(getContext(), 10);
        card.addView(tv, lp);
        return tv;
    }

    public void showView(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setData(MyTutorModel model) {
        this.model = model;
        tvName.setText(model.getFtitle());
        tvWx.setText("微信号：" + model.getWxNumber());
        // The path from getErwm is appended to a fixed server prefix to form the image URL; Glide
        // loads it into ivCode asynchronously.
        Glide.with(getContext()).load("http://api.backend.example/admin/" + model.getErwm()).into(ivCode);
    }
}
