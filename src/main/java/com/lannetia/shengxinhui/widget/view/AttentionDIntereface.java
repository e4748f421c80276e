/*
 * Declares two no-argument callbacks; implementers decide what each one does.
 */
package com.lannetia.shengxinhui.widget.view;

public interface AttentionDIntereface {

    void onMenuRecentlyw();

    void onMenuAttention();
}
