/*
 * Wraps the listener passed to setOnPreparedListener so the prepared MediaPlayer is stored where
 * callers can reach it.
 */
package com.lannetia.shengxinhui.widget.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that keeps the MediaPlayer it was prepared with in mMediaPlayer.
 */
public class MyVideoView extends VideoView {

    /**
     * Null until a listener registered through setOnPreparedListener has run.
     */
    public MediaPlayer mMediaPlayer;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Stored before the caller's listener runs, so that listener can already use
                // mMediaPlayer.
                mMediaPlayer = mp;
                l.onPrepared(mp);
            }
        });
    }
}
