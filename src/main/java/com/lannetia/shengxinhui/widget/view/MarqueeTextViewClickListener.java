/*
 * Click callback for marquee rows that restates View.OnClickListener's single method.
 */
package com.lannetia.shengxinhui.widget.view;

import android.view.View;

// 点击item的监听事件
public interface MarqueeTextViewClickListener extends View.OnClickListener {

    @Override
    void onClick(View view);

}
