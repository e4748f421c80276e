/*
 * Activity with no data step; its widget setup adds one YgsymxFragment into fl_content.
 */
package com.lannetia.shengxinhui.activity;

import android.os.Bundle;

import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.lannetia.shengxinhui.fragment.YgsymxFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 预估收益明细：hosts YgsymxFragment (type 2, with the date range).
 */
@ContentView(R.layout.activity_ygsymx)
public class YgsymxActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        YgsymxFragment fragment = new YgsymxFragment();
        Bundle args = new Bundle();
        // The fragment gets its mode only through this "type" argument, which must be set before
        // the transaction commits.
        args.putInt("type", 2);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }
}
