/*
 * Converts dp to pixels and reads the screen size from display metrics.
 */
package com.ixmelia.lib.util;

import android.content.Context;

public class PhoneUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 15 dp at density 2.75 is 41.25, giving 41.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
