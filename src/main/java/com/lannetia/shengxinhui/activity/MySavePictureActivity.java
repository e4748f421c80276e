/*
 * Screen that offers to save the image from the intent's "image" extra to the gallery. Tapping the
 * background or cancel closes it. Save requests storage read and write permissions through
 * AndPermission with request code 100, and the system's answer goes back to AndPermission in
 * onRequestPermissionsResult. Once granted, SaveImageUtils saves the image; if a permission was
 * denied with "don't ask again", a settings dialog opens instead.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhotoActivity;
import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.util.SaveImageUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class MySavePictureActivity extends TakePhotoActivity {


    View bg;
    private TextView cancelBtn;
    private TextView save;
    private String imageUri;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_picture);
        // Kept for the anonymous permission listener, where this refers to the listener.
        context = this;
        imageUri = getIntent().getStringExtra("image");
        bg = findViewById(R.id.photo_layout);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancelBtn = findViewById(R.id.tv_photo_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        save = findViewById(R.id.tv_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPermission();
            }
        });
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 100) {
                // Saves only for request code 100, the one initPermission sends.
                SaveImageUtils.saveNetImageToGallery(context, imageUri);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(MySavePictureActivity.this, deniedPermissions)) {
                // Sends the user to app settings with request code 103, which only happens after a
                // permanent denial.
                AndPermission.defaultSettingDialog(MySavePictureActivity.this, 103)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    /**
     * Requests both storage permissions at once under code 100.
     */
    private void initPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 只需要调用这一句，剩下的AndPermission自动完成。
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }
}
