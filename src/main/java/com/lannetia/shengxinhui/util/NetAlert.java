/*
 * Shows a two-button alert for a failed connection and forwards a tap on the retry button to the
 * listener from setOnBtnClickListene, which must be set before show; the cancel button only
 * dismisses the alert.
 */
package com.lannetia.shengxinhui.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The network-error dialog; its retry button calls the listener.
 */
public class NetAlert {
    private Context context;
    private OnBtnClickListener listener;

    public NetAlert(Context context) {
        this.context = context;
    }

    public void setOnBtnClickListene(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A new dialog is built on every call, so calling show twice stacks two dialogs.
        new AlertDialog.Builder(context)
                .setTitle("网络异常")
                .setMessage("网络连接失败，请检查网络后重试")
                .setPositiveButton("重试", (dialog, which) -> listener.onClick())
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnBtnClickListener {
        void onClick();
    }
}
