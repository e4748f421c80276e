package com.lannetia.shengxinhui.widget;

import android.net.TrafficStats;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Once a second sends the handler a message with what 110 and the download speed (e.g. "35KB/s")
 * in obj, measured from the device's received bytes.
 */
public class LoadingSpeed {

    private Handler mHandler;
    private Timer mTimer;
    private long mLastBytes;

    public LoadingSpeed(Handler handler) {
        mHandler = handler;
    }

    public void start() {
        mLastBytes = TrafficStats.getTotalRxBytes();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long bytes = TrafficStats.getTotalRxBytes();
                mHandler.obtainMessage(110, (bytes - mLastBytes) / 1024 + "KB/s").sendToTarget();
                mLastBytes = bytes;
            }
        }, 1000, 1000);
    }

    public void cancel() {
        mTimer.cancel();
    }
}
