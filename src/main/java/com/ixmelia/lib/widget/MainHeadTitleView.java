/*
 * Builds a title bar by inflating a fixed layout into this container and caching its left icon,
 * center title, right icon, right text and red dot views. Each constructor sets the fields before
 * calling initView, which reads them, so the back button, extra height view and title follow the
 * XML attributes at creation. The public setters then change text, icons, visibility and click
 * handlers on the cached views.
 */
package com.ixmelia.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmelia.R;

/**
 * 顶部标题栏 Toolbar
 */

public class MainHeadTitleView extends LinearLayout {

    private String mTitleName;
    private boolean isBack;
    /**
     * When true, initView shows the view with id longview; only the attribute constructor can set
     * this flag.
     */
    private boolean long_height;

    private Context mContext;

    private TextView centerText, rightText;
    private ImageView leftIcon, rightIconPic;
    private View red_point;

    public MainHeadTitleView(Context context) {
        super(context);
        mContext = context;
        // The code-only constructor gives no title and leaves long_height false, so the bar starts
        // without a back icon and keeps the layout's own title text.
        isBack = false;
        initView();
    }

    public MainHeadTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolBar);
        isBack = typedArray.getBoolean(R.styleable.ToolBar_back_bar, false);
        long_height = typedArray.getBoolean(R.styleable.ToolBar_long_height, false);
        mTitleName = typedArray.getString(R.styleable.ToolBar_title_name);
        // The array is read and recycled before initView, because initView depends on these
        // fields.
        typedArray.recycle();
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.head_title_view, this, true);
        leftIcon = findViewById(R.id.left_icon);
        rightIconPic = findViewById(R.id.right_icon_titlePic);
        centerText = findViewById(R.id.center_text);
        centerText.setVisibility(VISIBLE);
        rightText = findViewById(R.id.right_text_title);
        if (long_height) {
            findViewById(R.id.longview).setVisibility(VISIBLE);
        }
        red_point=findViewById(R.id.red_point);
        // With back_bar set, tapping the left icon finishes the host, so the context must be an
        // Activity for the cast in the listener.
        if (isBack) {
            leftIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            });
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }
        // A null or empty title leaves whatever text the layout gives centerText.
        if (mTitleName != null && !mTitleName.isEmpty()) {
            centerText.setText(mTitleName);
        }
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        rightIconPic.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * Replaces the finish listener that initView sets when back_bar is true.
     */
    public void setLeftIconOnClickListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void hideRightBtn() {
        rightIconPic.setVisibility(GONE);
    }
    public void showRightBtn() {
        rightIconPic.setVisibility(VISIBLE);
    }
    public void hideLeftBtn() {
        leftIcon.setVisibility(GONE);
    }

    /**
     * Makes the icon visible again even after hideRightBtn.
     */
    public void setRightIcon(int resourceId) {
        rightIconPic.setVisibility(VISIBLE);
        rightIconPic.setImageResource(resourceId);
    }

    /**
     * The right text becomes visible on first use.
     */
    public void setRightText(String text) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    public void setLeftIcon(int resourceId) {
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setImageResource(resourceId);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public void setCenterTextOnClickListener(OnClickListener listener) {
        centerText.setOnClickListener(listener);
    }

    /**
     * GONE rather than INVISIBLE, so the dot gives up its space when hidden.
     */
    public void showRed_point(boolean show) {
        red_point.setVisibility(show?VISIBLE:GONE);
    }

}
