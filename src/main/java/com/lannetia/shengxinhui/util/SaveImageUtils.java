/*
 * Writes a bitmap or a downloaded picture as a JPEG file in app-specific external storage, adds it
 * to the MediaStore image collection, and broadcasts a media scan so galleries pick it up.
 * saveImageToGallery and saveNetImageToGallery share one path. They write into a subfolder, call
 * insertImage, turn the returned content Uri back into a file path with getRealPathFromURI, and
 * broadcast a scan for it through updatePhotoMedia. saveImageToGallerys writes straight into the
 * external files directory and triggers the scan itself, with a branch on the platform version.
 * saveNetImageToGallery needs an Activity, and it finishes that Activity once the download ends.
 */
package com.lannetia.shengxinhui.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.common.util.FileUtil;

public class SaveImageUtils {
    public static void saveImageToGallery(Context context, Bitmap bmp, String wechatCircleOfFriendsId) {
        //首先保存图片
        File appDir = new File(context.getExternalFilesDir(null), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName;
        // A null or empty id gives a timestamp name such as "1234.jpg"; otherwise the id names the
        // file, so saving the same id twice overwrites the same file.
        if (TextUtils.isEmpty(wechatCircleOfFriendsId)) {
            fileName = System.currentTimeMillis() + ".jpg";
        } else {
            fileName = wechatCircleOfFriendsId + ".jpg";
        }
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Full-quality JPEG; write errors are only printed, and the gallery insert below still
            // runs.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //其次把文件插入到系统图库
        try {
            // insertImage copies the file into MediaStore and returns a content Uri string. That
            // Uri is resolved back to a path so a scan broadcast can name the file. This runs even
            // if the write above failed; then insertImage gives null and no broadcast is sent.
            String uriString = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            //最后通知图库更新
            if (uriString != null) updatePhotoMedia(new File(getRealPathFromURI(Uri.parse(uriString), context)), context);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static void saveImageToGallerys(Context context, Bitmap bitmap) {
        // A null bitmap shows an error toast and returns before any file is touched.
        if (bitmap == null){
            Toast.makeText(context,"保存出错了...",Toast.LENGTH_SHORT).show();
            return;
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        // The file goes directly in the app-specific external files directory, not in the
        // subfolder created above.
        File file = new File(context.getExternalFilesDir(null), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Toast.makeText(context,"文件未发现...",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IOException e) {
            Toast.makeText(context,"保存出错了...",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }catch (Exception e) {
            Toast.makeText(context,"保存出错了...",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        try {
            // The returned Uri string is ignored here; the scan below works from the file path
            // instead.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // From KitKat onward the scanner is asked to scan the file path; before that, a
        // media-mounted broadcast for the parent folder is sent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // Broadcasts again with whatever Uri the scanner reports for the file.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = file.getParent();
            File parentDir = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile())));
        }
    }

    public static void saveNetImageToGallery(final Context context, final String picUrl) {
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        final Activity activity = (Activity) context;
        // downloadOnly fetches the picture into Glide's cache as a File, and preload starts the
        // request without a view; the listener receives the outcome.
        Glide.with(context)
                .downloadOnly()
                .load(picUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        activity.finish();
                        // Returning false lets Glide carry on with its default failure handling
                        // after the toast and finish.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        File appDir = new File(context.getExternalFilesDir(null), "Boohee");
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        String fileName = System.currentTimeMillis() + ".jpg";
                        File file = new File(appDir, fileName);
                        // The cached file is copied into the app folder; only when the copy
                        // succeeds is it added to the gallery and the activity finished, so a
                        // failed copy leaves the activity open.
                        if (FileUtil.copy(resource.getAbsolutePath(), file.getAbsolutePath())) {
                            try {
                                //插入系统图库后通过发送广播，通知图库更新
                                String uriString = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                                if (uriString != null) updatePhotoMedia(new File(getRealPathFromURI(Uri.parse(uriString), context)), context);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            activity.finish();
                        }

                        return false;
                    }
                })
                .preload();

    }

    private static void updatePhotoMedia(File file, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Reads the DATA column of the first row. It expects the query to return a cursor with at
     * least one row; when the query gives no cursor, it falls back to the Uri's own path.
     */
    private static String getRealPathFromURI(Uri uri, Context context) {
        String[] proj = {MediaStore.Images.Media.DATA};
        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(uri, proj, null, null, null);
        if (cursor == null) return uri.getPath();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String picPath = cursor.getString(column_index);
        // The cursor is closed before returning, once the path has been read.
        cursor.close();
        return picPath;
    }


}
