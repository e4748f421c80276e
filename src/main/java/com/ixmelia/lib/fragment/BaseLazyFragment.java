/*
 * Same base setup as BaseFragment, except that initWidgetActions does not run during view
 * creation. It is deferred to the first onResume at which the fragment is not hidden. onCreateView
 * injects the layout and runs initDialog, initData and initView; widget setup, and any loading it
 * starts, comes later and only once. The class also provides the loading dialog helpers and the
 * press-back-twice-to-exit rule.
 */
package com.ixmelia.lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixmelia.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.widget.LoadingDialog;

import org.xutils.x;

public abstract class BaseLazyFragment extends Fragment {

    protected String TAG;
    protected Context mContext;
    protected LoadingDialog loadingDialog;
    private boolean isExit = false;
    protected final int LIMIT = 10;
    protected int page = 1;

    private Handler exitHandler = new Handler() {
        public void handleMessage(Message msg) {
            isExit = false;
        }
    };

    private boolean injected = false;
    protected View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before injection so onViewCreated does not inject again.
        injected = true;
        mContext = getActivity();
        TAG = mContext.toString();

        // view must exist before the deferred initWidgetActions runs, since that hook may look up
        // widgets in it.
        view = x.view().inject(this, inflater, container);
        LogUtil.logError(TAG + "   onCreateView " + view);
        initDialog();
        initData();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logError(TAG + "   injected " + injected);
        if (!injected) {
            x.view().inject(this, getView());
        }
    }

    protected void exit() {
        // A second back press within 2000 ms of the first finishes the activity and ends the
        // process; otherwise this arms the window and shows a toast.
        if (isExit) {
            ((Activity) mContext).finish();
            System.exit(0);
        } else {
            isExit = true;
            Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * 系统加载中Dialog
     */
    protected void initDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.style.load_dialog);
            loadingDialog.setCancelable(true);
            // Consumes every key; back also cancels the dialog. Touches outside the dialog do not
            // cancel it.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    return true;
                }
            });
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 系统加载中Dialog开启
     */
    protected void showLoadingDialog() {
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

    protected abstract void initView(View v);

    protected abstract void initWidgetActions();

    public abstract void refreshData();

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragments get no key callbacks, so this runs only if the host activity forwards them.
        // Only a first, non-repeated back press is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
            return true;
        }
        return false;
    }


    /**
     * Never reset, so initWidgetActions runs at most once for this fragment instance.
     */
    private boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Resumes while hidden are skipped. In this class only onResume can trigger the setup, so
        // a hidden fragment waits for a later resume.
        if (!isLoaded && !isHidden()) {
            initWidgetActions();
            Log.e(TAG, "lazyInit:!!!!!!!");
            isLoaded = true;
        }
    }

}
