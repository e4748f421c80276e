// Stand-in for YXing's ScanCodeConfig (com.yxing): opens the scan screen; its code comes back under "code" with request code 1.
package com.yxing;

import android.app.Activity;
import android.content.Intent;

public class ScanCodeConfig {
    private final Activity activity;

    private ScanCodeConfig(Activity activity) {
        this.activity = activity;
    }

    public static ScanCodeConfig create(Activity activity) {
        return new ScanCodeConfig(activity);
    }

    // Scan style and beep belong to the camera scanner, which the stand-in has not.
    public ScanCodeConfig setStyle(int style) {
        return this;
    }

    public ScanCodeConfig setPlayAudio(boolean playAudio) {
        return this;
    }

    public ScanCodeConfig buidler() {
        return this;
    }

    public void start(Class<?> scanActivity) {
        activity.startActivityForResult(new Intent(activity, scanActivity), 1);
    }
}
