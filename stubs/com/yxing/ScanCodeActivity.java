// Stand-in for YXing's ScanCodeActivity (com.yxing): no camera here, so the code is typed in and returned under "code".
package com.yxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ScanCodeActivity extends Activity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFFFFFFFF);
        final EditText etCode = new EditText(this);
        etCode.setHint("输入二维码内容");
        bar.addView(etCode, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnOk = new Button(this);
        btnOk.setText("确定");
        btnOk.setOnClickListener(v -> {
            // Pressing the button returns whatever was typed, even an empty string, with
            // RESULT_OK; the library's scanner returns a result only after it decodes a code from
            // the camera.
            setResult(RESULT_OK, new Intent().putExtra("code", etCode.getText().toString()));
            finish();
        });
        bar.addView(btnOk);
        addContentView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
