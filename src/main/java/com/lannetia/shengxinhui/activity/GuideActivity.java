/*
 * Shows a first-run guide as three swipeable pages in a ViewPager. Each page is inflated from a
 * layout in pics, and only the last page's go button leaves the guide. That button opens
 * MainActivity, records through SharedpreferencesUtil that the app has been opened, and finishes
 * this screen. onKeyDown returns false for every key, so keys cannot close the guide.
 */
package com.lannetia.shengxinhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.MainActivity;
import com.lannetia.shengxinhui.adapter.GuideViewPagerAdapter;
import com.lannetia.shengxinhui.listener.MyPageChangeListener;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    /**
     * Array order is page order; the last layout must contain iv_guide_go, because its
     * findViewById result is used without a null check.
     */
    private static final int[] pics = { R.layout.launch_view_guide1, R.layout.launch_view_guide2, R.layout.launch_view_guide3 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.launch_activity_guide);

        List<View> views = new ArrayList<View>();
        for (int i = 0; i < pics.length; i++) {
            View view = LayoutInflater.from(this).inflate(pics[i], null);
            // Only the final page gets the click listener, so the user must swipe to the end to
            // leave.
            if (i == pics.length - 1) {
                view.findViewById(R.id.iv_guide_go).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        jumpPage();
                    }
                });
            }
            views.add(view);
        }
        ViewPager vp = findViewById(R.id.viewpager);
        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter(views);
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * 跳转到相应的页面
     */
    private void jumpPage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Storing the flag before finishing lets later launches skip the guide.
        SharedpreferencesUtil.setIsFistOpen(this, 1);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Overriding without calling super skips Activity's default key handling, including the
        // back key.
        return false;
    }
}
