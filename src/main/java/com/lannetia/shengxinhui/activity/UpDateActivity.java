/*
 * Update screen that downloads a new APK and hands it to the system installer. A UpDateModel from
 * the "data" extra supplies the title, the release notes and the download path. The status field
 * drives the single button: 0 starts a download on a worker thread into the app's files directory,
 * 1 ignores taps while it runs, and 2, set once the file is written, launches installation. On
 * Android O and later, installation first checks the unknown-sources permission, sends the user to
 * settings and retries on return; the back key is swallowed so the screen cannot be left that way.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.AppUtil;
import com.lannetia.shengxinhui.model.UpDateModel;
import com.lannetia.shengxinhui.util.AlertUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_uploadapk)
public class UpDateActivity extends BaseActivity {
    @ViewInject(com.ixmelia.R.id.title)
    TextView title;
    @ViewInject(R.id.p_l)
    View p_l;
    @ViewInject(R.id.btn_update)
    TextView btn_update;
    @ViewInject(R.id.number_progress_bar)
    NumberProgressBar downLoad_progress;
    @ViewInject(R.id.version_text)
    TextView version_text;
    /**
     * apkFile and downloadPath name the same file: the worker thread writes through apkFile, and
     * installation reads downloadPath.
     */
    private File apkFile;
    private String downloadPath ="";
    /**
     * status is only written on the main thread: 0 means idle or failed, 1 downloading, 2
     * downloaded.
     */
    private int status = 0;
    private static final int REQUEST_CODE_ANDROID_11_OR_HIGHER_FILE_SELECT_FOR_OUTPUT = 5;
    UpDateModel updateModel;
    @Override
    protected void initData() {
        getSupportActionBar().hide();
        // The model must be passed as a Serializable under "data"; initWidgetActions and the
        // download thread both dereference it.
        updateModel = (UpDateModel) getIntent().getSerializableExtra("data");

        Window window = getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Semi-transparent black, with alpha 0x66 out of 0xFF.
        window.setStatusBarColor(Color.parseColor("#66000000"));


    }

    @Override
    protected void initWidgetActions() {
        version_text.setText(""+updateModel.getRemark());
        title.setText(""+updateModel.getTitles());
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Status moves to 1 before the thread starts, so repeated taps during the download
               // fall through both branches and do nothing.
               if (status == 0 ){
                   status = 1;
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                       // The file is named after the current millisecond time, so each new attempt
                       // writes a fresh file in app-private storage.
                       apkFile = new File(getFilesDir(), System.currentTimeMillis() + ".apk");
                       downloadPath = apkFile.getPath();
                       downLoadApk();
                   } else {
                       apkFile = new File(getFilesDir(), System.currentTimeMillis() + ".apk");
                       downloadPath = apkFile.getPath();
                       downLoadApk();
                   }
                   // The label, background and progress container change as soon as the download
                   // starts, not when it finishes.
                   btn_update.setText("开始体验");
                   btn_update.setBackgroundResource(R.drawable.bg_red_white_radiu);
                   p_l.setVisibility(View.VISIBLE);

               }else if (status ==2){
                   installApkO(UpDateActivity.this , downloadPath);
               }
            }
        });

    }

    /**
     * count holds the bytes received so far; it grows on the worker thread and is reset on the
     * main thread after a failure, so a retry's percentage starts at zero.
     */
    int count = 0;
    private void downLoadApk() {
        LogUtil.logError("downloadPath = " + downloadPath);
        new Thread ( new Runnable() {
            @Override
            public void run() {
                try {
                    // The download URL is a fixed host prefix followed by the model's package
                    // address.
                    String path = "http://api.download.example/admin/" + updateModel.getPag_address();
                    LogUtil.logError("path = " + path);
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    //设置连接超时
                    connection.setConnectTimeout(5000);
                    //设置读取超时
                    connection.setReadTimeout(10000);
                    connection.connect();
                    // Any status other than 200 is thrown as an IOException, so it reaches the
                    // same failure path as network errors.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        byte[] buffer = new byte[1024];
                        int len;
                        //可以得到对应的总长度
                        int total = connection.getContentLength();
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            LogUtil.logError("len = " + len);
                            count = count + len;
                            // Percentage of bytes received against the Content-Length header, e.g.
                            // 512000 of 2048000 bytes gives 25; each value is posted to the main
                            // thread because views cannot be touched from this thread.
                            final int progress = (int) (((double) count)/total * 100);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downLoad_progress.setProgress(progress);
                                }
                            });
                        }
                        fos.close();
                        is.close();
                    } else {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    connection.disconnect();
                    // Status becomes 2 only after the loop has written the whole stream and closed
                    // the file, so installation never sees a partial APK.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            status = 2;
                            //下载完成要干的事
                            btn_update.setBackgroundResource(R.drawable.bg_red_radiu);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Resetting status to 0 lets the next tap start a new download into a new
                    // file.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //下载失败,可再点一次重新下载
                            status = 0;
                            count = 0;
                            btn_update.setText("立即更新");
                            AlertUtil.showToast(UpDateActivity.this, "下载失败，请重试");
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * canRequestPackageInstalls needs API 26, hence the version guard; below it the installer is
     * opened directly.
     */
    private void installApkO(Context context, String downloadApkPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                AlertUtil.showInstall(context, "提示", "安装应用需要打开安装未知来源应用权限，请去设置中开启权限", "去开通", new AlertUtil.AlertDialogBtnClickListener() {
                    @Override
                    public void clickPositive() {
                        Uri packageURI = Uri.parse("package:" + AppUtil.getPackageName(UpDateActivity.this));
                        Intent intent = new Intent ( Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        // Request code 10086 is matched in onActivityResult to retry after the
                        // user leaves the settings page; the negative button does nothing, so the
                        // user must tap again.
                        startActivityForResult(intent, 10086);
                    }

                    @Override
                    public void clickNegative() {

                    }
                });
            } else {//有权限
                //开始安装
                installApk(context, downloadApkPath);
            }
        } else {
            //8.0以前的版本直接安装
            installApk(context, downloadApkPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The retry runs whatever resultCode is, so if the permission is still off the dialog
        // appears again.
        if (requestCode == 10086) {
            //从权限设置页返回后重新尝试安装
            installApkO(UpDateActivity.this, downloadPath);
            return;
        }
    }


    public void installApk(Context context, String downloadApkPath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        File file = new File(downloadApkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
            // From API 24 a file URI cannot be handed to another app, so a content URI comes from
            // FileProvider. A provider with the authority package name plus ".fileprovider" that
            // covers the files directory must be registered, or getUriForFile throws. The read
            // grant lets the installer open it.
            Uri apkUri = FileProvider.getUriForFile(context, AppUtil.getPackageName(context) + ".fileprovider", file);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }


    /**
     * Opens the system create-document picker with an .apk title suggestion under request code 5.
     */
    private void android11OrHigherFileSelect() {
        Intent intent = new Intent ( Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/xlsx");
        intent.putExtra(Intent.EXTRA_TITLE, System.currentTimeMillis() + ".apk");
        startActivityForResult(intent, REQUEST_CODE_ANDROID_11_OR_HIGHER_FILE_SELECT_FOR_OUTPUT);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
           return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
