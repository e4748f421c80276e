package com.lannetia.shengxinhui.activity;

import android.os.Bundle;

import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.lannetia.shengxinhui.fragment.YgsymxFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 预估收益明细：hosts YgsymxFragment (type 0).
 */
@ContentView(R.layout.activity_ygsymx)
public class YgsymxActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgetActions() {
        YgsymxFragment fragment = new YgsymxFragment();
        fragment.setArguments(new Bundle());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }
}
