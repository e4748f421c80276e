/*
 * Base activity that gives every screen one shared loading dialog, which subclasses show and hide
 * around their work.
 */
package com.ixmelia.lib.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmelia.R;
import com.ixmelia.lib.widget.LoadingDialog;

import org.xutils.x;

/**
 * Base activity: injects the layout with xUtils, then calls initData and initWidgetActions in that
 * order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the subclass's annotated layout and views, so it must run after super.onCreate and
        // before the init calls that use those views.
        x.view().inject(this);
        // The dialog is created before initData so subclasses can show it while loading.
        initDialog();
        initData();
        initWidgetActions();
    }

    /**
     * 系统加载中Dialog
     */
    protected void initDialog() {
        // The null check makes a repeated call keep the existing dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.load_dialog);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    // Returning true consumes every key, so Back cancels the dialog instead of
                    // reaching the activity, and other keys do nothing.
                    return true;
                }
            });
            // Touches outside do not cancel it; only Back does.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 系统加载中Dialog开启
     */
    protected void showLoadingDialog() {
        // These guards make show and hide do nothing when repeated, or when initDialog has not
        // run.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 系统加载中Dialog关闭
     */
    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected abstract void initData();

    protected abstract void initWidgetActions();
}
