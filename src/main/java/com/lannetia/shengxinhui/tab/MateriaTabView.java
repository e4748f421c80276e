/*
 * Provides a three-choice text filter. It inflates a layout with three labels, styles the clicked
 * one red and bold and the other two gray at normal weight, then reports the clicked view's id to
 * a listener. Nothing is restyled while no listener is set, and reset restores the colours of the
 * first choice.
 */
package com.lannetia.shengxinhui.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;

public class MateriaTabView extends LinearLayout implements View.OnClickListener{
    /**
     * Used for resource lookups in onClick and reset; unlike the other tab views, any Context
     * works here.
     */
    Context mContext;
    TextView tv_all;
    TextView tv_xrfq;
    TextView tv_hbfx;
    private OnClickItemListener onClickItemListener;

    public MateriaTabView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MateriaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView()
    {
        LayoutInflater.from(mContext).inflate(R.layout.view_materia_tab, this, true);
        tv_all = this.findViewById(R.id.tv_all);
        tv_xrfq = this.findViewById(R.id.tv_xrfq);
        tv_hbfx = this.findViewById(R.id.tv_hbfx);
        tv_all.setOnClickListener(this);
        tv_xrfq.setOnClickListener(this);
        tv_hbfx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(onClickItemListener== null){
            return;
        }
        // Each branch sets all three labels, so the result depends only on which label was
        // clicked, not on the prior state. For example, clicking tv_xrfq leaves tv_all and tv_hbfx
        // gray and plain.
        if(v.getId() == R.id.tv_all){
            tv_all.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_red_color));
            tv_xrfq.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_hbfx.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_all.setTypeface(Typeface.DEFAULT_BOLD);
            tv_xrfq.setTypeface(Typeface.DEFAULT);
            tv_hbfx.setTypeface(Typeface.DEFAULT);
        }else if(v.getId() == R.id.tv_xrfq){
            tv_all.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_xrfq.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_red_color));
            tv_hbfx.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_all.setTypeface(Typeface.DEFAULT);
            tv_xrfq.setTypeface(Typeface.DEFAULT_BOLD);
            tv_hbfx.setTypeface(Typeface.DEFAULT);
        }else if(v.getId() == R.id.tv_hbfx){
            tv_all.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_xrfq.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_hbfx.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_red_color));
            tv_all.setTypeface(Typeface.DEFAULT);
            tv_xrfq.setTypeface(Typeface.DEFAULT);
            tv_hbfx.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The listener receives the view id rather than an index, so callers compare it with
        // R.id.tv_all, tv_xrfq or tv_hbfx.
        onClickItemListener.onClick(v.getId());

    }

    public interface OnClickItemListener {
        void onClick(int id);
    }

    /**
     * Passing null disables both the callback and the restyling in onClick.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Only colours are set here; typefaces stay as the last click left them, so a label bolded
     * earlier remains bold after reset.
     */
    public void reset(){
        tv_all.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_red_color));
        tv_xrfq.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
        tv_hbfx.setTextColor(mContext.getResources().getColor(com.ixmelia.R.color.text_gray_color));
    }
}
