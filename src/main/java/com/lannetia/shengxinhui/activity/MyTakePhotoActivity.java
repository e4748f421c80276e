/*
 * Lets the user take a photo or pick one from the gallery, has it cropped square and compressed,
 * then uploads it as the user's avatar. onCreate requests camera and storage permission, then
 * initData sets up the crop and compression options on the TakePhoto instance. Each button click
 * makes a new output file Uri and starts capture or picking with crop. The base class then calls
 * takeSuccess with the compressed image, which is uploaded through PictrueUtil. The screen closes
 * after the upload succeeds or fails, or when the outer layout or the cancel label is tapped.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.model.UploadImageModel;
import com.lannetia.shengxinhui.util.PictrueUtil;
import com.lannetia.shengxinhui.util.UserInfo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

public class MyTakePhotoActivity extends TakePhotoActivity {

    private TextView takeFromCameraBtn,takeFromGalleyBtn,cancelBtn;
    View photoLayout;
    /**
     * Crop output target; it is replaced with a new timestamped file on every camera or gallery
     * click.
     */
    private Uri imageUri;

    /**
     * Taken from the base class in initData; both click handlers use it, so initData must run
     * before any click.
     */
    private TakePhoto takePhoto;
    //图片压缩选项
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private PictrueUtil pictrueUtil;
    private String iconPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_take_photo);
        // The permission request returns at once; the grant or denial comes back later through
        // onRequestPermissionsResult to the listener field.
        initPermission();
        initData();

        // Tapping the area around the choices closes the screen, just as the cancel label does.
        photoLayout=findViewById(R.id.photo_layout);
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cancelBtn=findViewById(R.id.tv_photo_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        takeFromCameraBtn=findViewById(R.id.tv_go_camera);
        takeFromCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new file name per attempt keeps one crop from overwriting the file of an
                // earlier attempt.
                imageUri = getImageCropUri();
                //裁切后的图片
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
            }

        });
        takeFromGalleyBtn=findViewById(R.id.tv_go_album);
        takeFromGalleyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUri = getImageCropUri();
                //裁切后的图片
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);

            }

        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is what gets uploaded and what is saved on the user.
        iconPath=result.getImage().getCompressPath();
        Toast.makeText(this,"imagePath:"+iconPath,Toast.LENGTH_SHORT).show();
        // 开始上传头像
        pictrueUtil.uploadSinglePictrue(MyTakePhotoActivity.this, iconPath, new PictrueUtil.OnUploadPictrueListener() {
            @Override
            public void onStartLoadPictrue() {
            }

            @Override
            public void onSuccess(UploadImageModel uploadImageModel) {
                Toast.makeText(MyTakePhotoActivity.this,"头像上传成功",Toast.LENGTH_SHORT).show();
                // Stores the local compressed path on the user; nothing from the returned
                // UploadImageModel is used.
                UserInfo.getInstance().user.setImageUri(iconPath);
                finish();
            }

            @Override
            public void onError() {
                Toast.makeText(MyTakePhotoActivity.this,"头像上传失败",Toast.LENGTH_SHORT).show();
                // A failed upload also closes the screen, so the user must reopen it to try again.
                finish();
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
    /**
     * onSucceed does nothing. onFailed acts only when AndPermission reports a permission as always
     * denied, and then offers a dialog leading to the system settings page.
     */
    private PermissionListener listener = new PermissionListener() {

        @Override

        public void onSucceed(int requestCode, List<String> grantPermissions) {

        }

        @Override

        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(MyTakePhotoActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(MyTakePhotoActivity.this, 103)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }

        }

    };

    private void initPermission() {
        // The request code is 100, but the listener ignores request codes, so any result forwarded
        // to it is handled the same way.
        AndPermission.with(this)
                .requestCode(100)
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system's permission result to AndPermission, which calls onSucceed or
        // onFailed on the listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        pictrueUtil = new PictrueUtil(this);
        //获取实例
        takePhoto = getTakePhoto();
        //创建CropOptions裁剪工具
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        //压缩的最大大小，单位为字节
        int maxSize = 50*1024;
        //压缩的最大分辨率
        int maxPixel = 800;
        //创建CompressConfig压缩工具
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(maxPixel)
                .create();
        // Turns on compression for every result; this is what makes getCompressPath available in
        // takeSuccess.
        takePhoto.onEnableCompress(compressConfig, true);//是否显示加载框

    }
    /**
     * 获取Uri
     */
    private Uri getImageCropUri() {
        // Produces names like fr_crop_<current millis>.jpg, in the app's own external Pictures
        // directory.
        String fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
        File path = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),fileName);
        return Uri.fromFile(path);
    }
}
