/*
 * Lets the user take a photo or pick one from the gallery, crops it to a square with UCrop and
 * uploads it as the avatar. A camera or gallery result goes to doCrop, which starts UCrop with a
 * new file under the app's external pictures directory as output. The crop result is uploaded
 * through PictrueUtil, and on success the local path is stored on the current user. photoUri is
 * set in openCamera and read back when the camera returns. Tapping the background or cancel closes
 * the screen, and camera permission is requested on create.
 */
package com.lannetia.shengxinhui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.model.UploadImageModel;
import com.lannetia.shengxinhui.util.PictrueUtil;
import com.lannetia.shengxinhui.util.UserInfo;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyNTakePhotoActivity extends Activity {
    View bg;

    private PictrueUtil pictrueUtil;
    private TextView takeFromCameraBtn;
    private TextView takeFromGalleyBtn;
    private TextView cancelBtn;
    private Uri photoUri;
    private int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * All results share one switch in onActivityResult, so these codes have to differ from
     * UCrop.REQUEST_CROP.
     */
    private final int REQUEST_CODE_ALBUM = 102;
    private final int REQUEST_CODE_CAMERA = 103;
    private ImageView image_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_my_take_photo);
        //申请相机权限
        checkPermissionCamera(this);



        // Tapping outside the option buttons closes the screen, just like cancel.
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
        takeFromCameraBtn = findViewById(R.id.tv_go_camera);
        takeFromCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });

        takeFromGalleyBtn = findViewById(R.id.tv_go_album);
        takeFromGalleyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });

        pictrueUtil = new PictrueUtil(this);
    }


    /**
     * 打开相册，选择图片
     */
    private void openAlbum() {
        // ACTION_GET_CONTENT with the openable category limits the pick to images that can be
        // opened as a stream; the chosen uri comes back in the result intent's data.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A timestamped name such as fr_crop_<millis>.jpg gives each capture its own file.
            String fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
            photoUri = FileProvider.getUriForFile(this, "com.u2351963737.vky.fileprovider",
                    new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
        } else {
            photoUri = getDestinationUri();
        }
        // The camera app writes the full image to photoUri, so the camera branch reads photoUri
        // rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results skip every branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP://裁剪结束
                    // The output uri is the destination file that doCrop passed to UCrop.of.
                    final Uri resultUri = UCrop.getOutput(data);
                    //上传

                    Log.d("++++++++++++++bitmap=", resultUri.getPath());
                    // Uploads the cropped file by path; success and failure each show a toast and
                    // then close the screen.
                    pictrueUtil.uploadSinglePictrue( this,   resultUri.getPath(), new PictrueUtil.OnUploadPictrueListener() {
                        @Override
                        public void onStartLoadPictrue() {

                        }

                        @Override
                        public void onSuccess(UploadImageModel model) {
                            Toast.makeText(MyNTakePhotoActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                            // Stores the cropped file's local path on the in-memory user object.
                            UserInfo.getInstance().user.setImageUri(resultUri.getPath());
                            finish();
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(MyNTakePhotoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                            finish();

                        }
                    });


                    break;

                // Gallery picks arrive as the intent's data uri, while camera shots are read from
                // the photoUri saved in openCamera.
                case REQUEST_CODE_ALBUM://从相册选择图片的返回
                    //启动裁剪方法
                    doCrop(data.getData());
                    break;
                case REQUEST_CODE_CAMERA://从相机选择图片的返回

                    /**
                     * android7.0 以上的时候用FileProvider的方式获取URI，否则还是直接获取URI
                     */
                    doCrop(photoUri);
                    break;
            }

            if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
            }
        }

    }


    /**
     * 裁剪
     */
    private void doCrop(Uri uri) {
        // Crops to 1:1 at no more than 500x500 pixels into a new timestamped file; UCrop returns
        // to this activity's onActivityResult with REQUEST_CROP.
        UCrop.of(uri, getDestinationUri())
                .withAspectRatio(1, 1)//设置比例
                .withMaxResultSize(500, 500)//最大分辨率
                .start(this);

    }

    private Uri getDestinationUri() {
        String fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
        return Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
    }

    /**
     * 判断用户是否开启了相机权限，未开启则申请
     */
    public final static int REQ_PERMISSION_CODE = 100;

    /**
     * Returns true if camera permission is already granted, on versions before Android 6.0 (no
     * runtime permissions there), or if an exception is thrown. Otherwise it requests the
     * permission with code 100 and returns false; the context is cast to Activity for that
     * request.
     */
    public static boolean checkPermissionCamera(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> permissions = new ArrayList<>();
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ){
                        permissions.add(Manifest.permission.CAMERA);
                    }

                    if (permissions.size() != 0) {
                        ActivityCompat.requestPermissions((Activity) context,
                                permissions.toArray(new String[]{}),
                                REQ_PERMISSION_CODE);
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


}
