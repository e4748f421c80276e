/*
 * Opens the system crop screen for a picture Uri, and uploads one picture file to the server as a
 * multipart form, reporting progress to a listener. An upload runs on a background thread. It
 * reads the whole file into bytes, wraps them in a FormFile under this instance's timestamped name
 * with the user id from SharedpreferencesUtil, and posts them through HttpService. The response is
 * parsed by Gson into UploadImageModel, kept in a field, and reported back on the UI thread.
 * uriToPath turns a content Uri into a file path through the MediaStore DATA column.
 */
package com.lannetia.shengxinhui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.util.FormFile;
import com.ixmelia.lib.util.HttpService;
import com.lannetia.shengxinhui.model.UploadImageModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PictrueUtil {
    /**
     * Default name only; the constructor prefixes it with the current milliseconds, e.g. 1234
     * gives "1234temp_photo.jpg".
     */
    private String PHOTO_FILE_NAME = "temp_photo.jpg";// 拍摄的照片存储位置
    /**
     * Request code for the crop activity; the caller's onActivityResult must match on this value
     * to pick up the cropped result.
     */
    public static final int PHOTO_REQUEST_CUT = 3;
    private int imgSize = 500000;// 检测选中或拍照的图片的大小 默认50W

    UploadImageModel uploadImageModel;
    HttpService httpService;


    public PictrueUtil(Context context) {
        // The name is fixed once per instance, so every upload made through the same instance
        // sends the same file name.
        PHOTO_FILE_NAME = System.currentTimeMillis() + PHOTO_FILE_NAME;
        httpService = new HttpService(context);
    }

    /**
     * 调用系统图片裁剪
     *
     * @param uri
     * @param activity
     */
    public void crop(Uri uri, Activity activity) {
        // 裁剪图片意图
        LogUtil.logError("crop: ----" + uri);
        // Asks for a square 1:1 crop scaled to 250x250 as JPEG, with no bitmap in the result data,
        // and grants the cropping app read access to the Uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, PHOTO_REQUEST_CUT);

    }

    // 检查SDCard是否可用
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param activity
     * @param imgPath  选择的图片的路径
     */
    public void uploadSinglePictrue(final Activity activity, final String imgPath,
                                    final OnUploadPictrueListener onUploadPictrueListener) {
        // File reading and the network request stay off the UI thread; each listener call below is
        // switched back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Map<String, Object> maps = new HashMap<String, Object>();
                // Reads the stored user id, which is "" when none has been saved.
                maps.put("userId", SharedpreferencesUtil.getUserID(activity));
                FormFile[] formFiles;
                // 上传单张图片
                formFiles = new FormFile[]{new FormFile(PHOTO_FILE_NAME, File2Bytes(new File(imgPath)), "file", "multipart/form-data")};
                // Start is posted before the request is sent, so the UI can show progress before
                // any result is queued behind it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUploadPictrueListener.onStartLoadPictrue();
                    }
                });
                // Both callbacks go through the activity's UI thread rather than calling the
                // listener directly.
                httpService
                        .postHttpImageRequest(
                                "http://api.example-app.example/xyy-admin/wd/grsz/bjtx",
                                maps, formFiles,
                                new HttpService.HttpCallBackListener() {
                                    @Override
                                    public void onFinish(String response) {
                                        // 上传图片返回信息
                                        LogUtil.logError("图片" + " response = " + response);
                                        // Only code 200 counts as success. Any other code, or a body
                                        // that is empty or not JSON, reports onError with no details.
                                        // The parsed model stays in the field after the call.
                                        try {
                                            uploadImageModel = new Gson().fromJson(response, UploadImageModel.class);
                                        } catch (JsonSyntaxException e) {
                                            uploadImageModel = null;
                                        }
                                        if (uploadImageModel != null && uploadImageModel.getCode() == 200) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onUploadPictrueListener.onSuccess(
                                                            uploadImageModel);
                                                }
                                            });

                                        } else {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onUploadPictrueListener.onError();
                                                }
                                            });
                                        }

                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                onUploadPictrueListener.onError();
                                            }
                                        });
                                        // The exception is only printed; the listener's onError
                                        // takes no arguments and learns nothing about the cause.
                                        e.printStackTrace();
                                    }
                                });
            }
        }.start();


    }

    /**
     * Callbacks arrive on the UI thread: onStartLoadPictrue first, then onSuccess or onError once
     * the request reports back.
     */
    public interface OnUploadPictrueListener {
        void onStartLoadPictrue();

        void onSuccess(UploadImageModel uploadImageModel);

        void onError();
    }

    /**
     * 将文件转成byte数组
     * @param file
     * @return
     */
    public static byte[] File2Bytes(File file) {
        // Reads in 1024-byte chunks into a growing buffer; b serves first as the read buffer and
        // is then replaced by the full contents, e.g. a 2500-byte file reads 1024, 1024, 452, then
        // -1.
        int byte_size = 1024;
        byte[] b = new byte[byte_size];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(byte_size);
            for (int length; (length = fileInputStream.read(b)) != -1; ) {
                bos.write(b, 0, length);
            }
            fileInputStream.close();
            bos.close();
            b = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Any read error gives null, including a missing file, since FileNotFoundException is
            // an IOException.
            return null;
        }
        return b;
    }

    public static String uriToPath(Activity activity, Uri uri) {
        String path;
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        // managedQuery leaves the cursor's lifecycle to the activity, so it is not closed here.
        Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            // When no cursor comes back, the Uri's own path is returned unchanged.
            path = uri.getPath();
        } else {
            int actual_image_column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The path is taken from the first row of the result.
            cursor.moveToFirst();
            path = cursor.getString(actual_image_column_index);
        }
        return path;
    }


}
