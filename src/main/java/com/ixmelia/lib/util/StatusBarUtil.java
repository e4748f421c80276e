/*
 * Two ways to style the status bar through window flags and system UI visibility: content drawn
 * under the bar, or a solid color with light or dark icons.
 */
package com.ixmelia.lib.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    // Content is drawn under a transparent status bar.
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The window paints the system bar background only with this flag, which the color set
        // below needs.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // A status bar of colorRes above the content; dark icons when darkText.
    public static void setStatusBarWhite(Activity activity, boolean darkText, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Passing 0 replaces the whole visibility mask, so it also clears the fullscreen layout
        // flags that setTranslucentStatus sets.
        window.getDecorView().setSystemUiVisibility(darkText ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }
}
