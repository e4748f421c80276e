// Stand-in for SplashView (com.jkyeo.splashview): the stored ad shown full-screen over the launch screen.
package com.jkyeo.splashview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class SplashView extends FrameLayout implements Runnable {

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private final OnSplashViewActionListener listener;
    private final TextView tvSkip;
    private int seconds;

    private SplashView(Activity activity, int seconds, int defaultImageRes, final String actionUrl, OnSplashViewActionListener listener) {
        super(activity);
        this.seconds = seconds;
        this.listener = listener;
        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        File img = imageFile(activity);
        if (img.exists()) {
            iv.setImageBitmap(BitmapFactory.decodeFile(img.getPath()));
        } else {
            iv.setImageResource(defaultImageRes);
        }
        iv.setOnClickListener(v -> {
            listener.onSplashImageClick(actionUrl);
            dismiss(true);
        });
        addView(iv);
        tvSkip = new TextView(activity);
        tvSkip.setTextColor(Color.WHITE);
        tvSkip.setBackgroundColor(0x66000000);
        tvSkip.setPadding(30, 12, 30, 12);
        tvSkip.setOnClickListener(v -> dismiss(true));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(40, 80, 40, 40);
        addView(tvSkip, lp);
    }

    public static void showSplashView(Activity activity, int seconds, int defaultImageRes, OnSplashViewActionListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("splash_view", Context.MODE_PRIVATE);
        if (sp.getString("image_url", null) == null) {
            listener.onSplashViewDismiss(false);
            return;
        }
        SplashView view = new SplashView(activity, seconds, defaultImageRes, sp.getString("action_url", null), listener);
        activity.addContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.run();
    }

    public static void updateSplashData(final Context context, final String imageUrl, String actionUrl, String remark) {
        context.getSharedPreferences("splash_view", Context.MODE_PRIVATE).edit()
                .putString("image_url", imageUrl).putString("action_url", actionUrl).apply();
        new Thread(() -> {
            File tmp = new File(context.getFilesDir(), "splash_img.tmp");
            try (InputStream in = new URL(imageUrl).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                Log.e("SplashView", "image download failed: " + imageUrl, e);
                return;
            }
            tmp.renameTo(imageFile(context));
        }).start();
    }

    private static File imageFile(Context context) {
        return new File(context.getFilesDir(), "splash_img");
    }

    @Override
    public void run() {
        if (seconds <= 0) {
            dismiss(false);
            return;
        }
        tvSkip.setText("跳过 " + seconds--);
        postDelayed(this, 1000);
    }

    private void dismiss(boolean initiative) {
        if (getParent() == null) return;
        removeCallbacks(this);
        ((ViewGroup) getParent()).removeView(this);
        listener.onSplashViewDismiss(initiative);
    }
}
