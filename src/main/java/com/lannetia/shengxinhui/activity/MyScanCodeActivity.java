/*
 * QR and bar-code scanning screen built on ScanCodeActivity, with its own layout and a back button
 * that closes the activity.
 */
package com.lannetia.shengxinhui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.u2351963737.vky.R;
import com.yxing.ScanCodeActivity;

public class MyScanCodeActivity  extends ScanCodeActivity {
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Found after super.onCreate, which has to have set up the content first.
        ivBack = findViewById(R.id.iv_nav_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    // 布局
    @Override
    public int getLayoutId() {
        // This layout has to contain iv_nav_back, or findViewById returns null and onCreate
        // throws.
        return R.layout.activity_scancode_my;
    }

}
