/*
 * Runs the app for viewing rather than asserting. With -Dactivity it opens one screen as seeded
 * user 2; without it, it walks the first launch through the agreement dialog, splash, each guide
 * page and the main tabs. Each show prints the texts on screen and saves a numbered PNG.
 */
package com.lannetia.shengxinhui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lannetia.shengxinhui.activity.SplashActivity;
import com.lannetia.shengxinhui.tab.TabView;
import com.u2351963737.vky.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the app under Robolectric against the replacement server. Walks the first
 * launch (agreement, splash, guide, main tabs), or with -Dactivity=Name opens that screen as a logged-in
 * seeded user; prints each screen's texts and saves its picture under target/screens/.
 */
public class AppStart extends AppTestBase {
    /**
     * Prefix counter for picture files, so they sort in the order they were taken.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            loginSeeded(2);
            // A name without a dot is taken from the app's activity package, for example
            // SettingActivity becomes com.lannetia.shengxinhui.activity.SettingActivity.
            Class<?> cls = Class.forName(name.contains(".") ? name : "com.lannetia.shengxinhui.activity." + name);
            show(Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get());
            return;
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first launch the splash screen opens the agreement dialog over itself.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("agreement", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.tv_agrament_next).performClick();
        advance(Duration.ofSeconds(2));
        settle();
        show(splash);
        // The splash's delay runs out and it starts the guide.
        advance(Duration.ofSeconds(10));
        Activity guide = next(splash);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            // Jumps without animation so each page is fully in place when drawn.
            pages.setCurrentItem(i, false);
            show(guide);
        }
        guide.findViewById(R.id.iv_guide_go).performClick();
        Activity main = next(guide);
        TabView tabs = main.findViewById(R.id.tabView);
        // Each picture is taken before its click, so the pictures cover the starting tab and tags
        // 1, 2 and 3; the final click, on tag 0, is not captured.
        for (String tag : new String[] {"1", "2", "3", "0"}) {
            settle();
            show(main);
            tabs.findViewWithTag(tag).performClick();
        }
    }

    private static void settle() {
        // Waits 1.5 s of wall time while waitFor keeps running the looper and background work, so
        // loads and images can finish.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private void show(Activity a) throws Exception {
        settle();
        show(a.getClass().getSimpleName(), a.getWindow().getDecorView());
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== " + name + ": " + texts(root));
        File dir = new File("target/screens");
        dir.mkdirs();
        // At least 1 by 1, because createBitmap refuses a zero width or height, as an unlaid-out
        // view would give.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // For example, the third picture of a splash screen is saved as 03-SplashActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shown, name)))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
