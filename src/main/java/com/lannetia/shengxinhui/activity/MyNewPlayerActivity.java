/*
 * Full-screen video player for the path passed in the intent's "url" extra, with a position label,
 * a duration label and a seek bar. initData binds the views and calls loadVideo. Once the video is
 * prepared, the seek bar is enabled, playback starts and a self-rescheduling UPDATE_TIME message
 * on mHandler refreshes the position every 500 ms. Buffering info events stop and restart that
 * loop and toggle the loading dialog, and LoadingSpeed reports to a second handler. Double-tapping
 * the container or pressing back in landscape switches orientation, and onConfigurationChanged
 * resizes the container using aspectRatio.
 */
package com.lannetia.shengxinhui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.PhoneUtil;
import com.lannetia.shengxinhui.widget.LoadingSpeed;
import com.lannetia.shengxinhui.widget.view.MyVideoView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class MyNewPlayerActivity extends BaseActivity {

    /**
     * Each UPDATE_TIME message makes mHandler call updateTime and queue the next one 500 ms later.
     */
    public static final int UPDATE_TIME = 1;
    public static final int HIDE_CONTROL = 2;


    private MyVideoView mVideoView;

    private TextView startTime;

    private TextView endTime;

    private SeekBar mSeekBar;

    private LinearLayout loadingLayout;

    private ImageView loading;


    private Timer mTimer;

    private RelativeLayout vlayout;

    private LoadingSpeed mLoadSpeed;
    /**
     * Playback position in ms at the previous getVideoViewDelay call, used as the baseline for the
     * next difference.
     */
    private long lastPosition;
    private TextView tvLoading;
    View control_ll;
    /**
     * Video height divided by width, set in the size-change callback; a 1920x1080 video gives
     * 0.5625.
     */
    private float aspectRatio;
    /**
     * initData overwrites this with the intent's "url" extra before loadVideo reads it.
     */
    private String url= "http://mgcdn.migucloud.com/vi0/ftp/miguread/CLOUD1000119556/56/video57267_56_keep.MP4?duration=62" +
            "&owner=198&quality=9&timestamp=20170330094023&title=video57267_56.mp4&vid=2GBJSAnkd9tHlB3raM9DOw&para1=yyy&para2=xxx";

    @Override
    protected void initData() {
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_player);
        url = getIntent().getStringExtra("url");
        mVideoView = findViewById(R.id.mvv_vidoe);
        vlayout = findViewById(R.id.rl_video_layout);
        control_ll = findViewById(R.id.control_ll);
        startTime = findViewById(R.id.tv_start_time);

        endTime = findViewById(R.id.tv_end_time);

        mSeekBar = findViewById(R.id.tv_progess);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateTime's setProgress also triggers this callback with fromUser false, so
                // seeking only on user drags keeps playback from seeking to the position it just
                // read.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Stays disabled until onPrepared, when the duration is known and can be set as the max.
        mSeekBar.setClickable(false);
        mSeekBar.setEnabled(false);
        mSeekBar.setSelected(false);
        mSeekBar.setFocusable(false);

        vlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double-tap detection: the first click records the time, and the second resets
                // the counter and toggles orientation if it comes within 2000 ms. Clicks at 0 and
                // 1500 ms toggle; clicks at 0 and 2500 ms do not, but the counter still resets, so
                // the next click starts a new pair.
                clickNum++;
                if (clickNum == 1) {
                    mCTime = System.currentTimeMillis();
                } else {
                    clickNum = 0;
                    long now = System.currentTimeMillis();
                    long elapsed = now - mCTime;
                    if (elapsed < 2 * 1000) {
                        if (isLandScreen()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                }
            }
        });
        // Starts loading the url as soon as the views are bound.
        loadVideo(0, 0, 320, 240, false);
    }

    @Override
    protected void initWidgetActions() {
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The activity closes when playback completes.
                MyNewPlayerActivity.this.finish();
            }
        });
        findViewById(com.example.yxing.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyNewPlayerActivity.this.finish();
            }
        });
    }

    private void loadVideo(int top, int left, int videoWidthTop, int videoWidthleft, boolean isFull) {

        // Stops any current playback before the prepared listener and path are set again, so a
        // second call through switchHor starts the video over.
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Shows the start and total times, sets the seek bar max to the duration in ms,
                // posts the first UPDATE_TIME and starts playback. The size listener is attached
                // to the view's mMediaPlayer only at this point.
                startTime.setText(formatLongToTimeStr(mp.getCurrentPosition()));
                endTime.setText(formatLongToTimeStr(mp.getDuration()));
                mSeekBar.setClickable(true);
                mSeekBar.setEnabled(true);
                mSeekBar.setSelected(true);
                mSeekBar.setFocusable(true);
                mSeekBar.setMax(mp.getDuration());
                mSeekBar.setProgress(mp.getCurrentPosition());
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500);
                mp.start();
                mVideoView.mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

                        RelativeLayout.LayoutParams linearParams= (RelativeLayout.LayoutParams)vlayout.getLayoutParams();
                        // The container keeps the display width and takes height = width * ratio:
                        // a 1080 px display and a 640x360 video give 0.5625 and 607 px. A ratio
                        // above 1 (a taller-than-wide video) pulls the control bar up 40 dp with a
                        // negative top margin so it overlaps the video.
                        aspectRatio=(float) (height*1.0/width);
                         linearParams.height = (int) (PhoneUtil.getDisplayWidth(MyNewPlayerActivity.this) *aspectRatio);
                        vlayout.setLayoutParams(linearParams);
                        if(aspectRatio>1.0f){
                            RelativeLayout.LayoutParams controlParams = (RelativeLayout.LayoutParams) control_ll.getLayoutParams();
                            controlParams.topMargin= -PhoneUtil.dip2px(MyNewPlayerActivity.this,40);
                            control_ll.setLayoutParams(controlParams);
                        }


                    }
                });
            }
        });
        // Shown before the path is set; handleOnInfo hides it on rendering start or buffering end.
        showLoadingDialog();

        //设置视频url，异步执行，执行后会播放视频
        mVideoView.setVideoPath(url);
        // LoadingSpeed reports through handler, whose messages with what == 110 update the loading
        // text.
        mLoadSpeed = new LoadingSpeed(handler);
        mLoadSpeed.start();
        mVideoView.setOnInfoListener(new MyOnInfoListener());//监听视频播放卡顿
    }


    /**
     * Only handles what == 110, and changes the text only while the loading image is visible.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 110) {
                if (loadingLayout != null && loading.getVisibility() == View.VISIBLE) {
                    tvLoading.setText("玩命加载中.." + msg.obj);
                }
            }
        }
    };

    private class MyOnInfoListener implements MediaPlayer.OnInfoListener {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            handleOnInfo(mp, what);
            // Returning true reports the info event as handled.
            return true;
        }

    }
    private void handleOnInfo(MediaPlayer mp, int what) {
        switch (what) {
            /** 开始缓冲 */
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                System.out.println("视频卡顿，开始缓冲...");
                // Stops the position refresh while playback is stalled.
                mHandler.removeMessages(UPDATE_TIME);
                showLoadingDialog();
                break;
            /** 缓冲结束 */
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                System.out.println("缓冲结束...");
                hideLoadingDialog();
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500);
                break;
            /** 开始播放回调 */
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                hideLoadingDialog();
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500);
                break;
        }

    }

    /**
     * Takes a View so it can serve as a click handler; it reloads the same url from the start.
     */
    public void switchHor(View v) {
        loadVideo(0, 0, 400, 300, false);
    }
    /**
     * Landscape stretches both the container and the video to the display size. Portrait takes the
     * display width and derives the height from aspectRatio, so the size-change callback must have
     * set it first.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("laipengyou", "onConfigurationChanged---W"+newConfig.screenWidthDp);
        Log.e("laipengyou", "onConfigurationChanged---H"+newConfig.screenHeightDp);
        Log.e(" getDefaultDisplay", "screenWidth=" + getWindowManager().getDefaultDisplay().getWidth() + "; screenHeight=" + getWindowManager().getDefaultDisplay().getHeight());
        boolean isLandScreen=isLandScreen();

        if(isLandScreen){
            Log.e("laipengyou", "onConfigurationChanged---1");
            RelativeLayout.LayoutParams linearParams= (RelativeLayout.LayoutParams)vlayout.getLayoutParams();
            linearParams.width = PhoneUtil.getDisplayWidth(this);
            linearParams.height = PhoneUtil.getDisplayHeight(this);
            vlayout.setLayoutParams(linearParams);

            ViewGroup.LayoutParams vparams= mVideoView.getLayoutParams();
            vparams.width =  PhoneUtil.getDisplayWidth(this);
            vparams.height = PhoneUtil.getDisplayHeight(this);
            mVideoView.setLayoutParams(vparams);
        }else{
            Log.e("laipengyou", "onConfigurationChanged---2");


            // In portrait both the container and the video view take the display width, with
            // height = width * aspectRatio: 1080 * 0.5625 gives 607 px.
            RelativeLayout.LayoutParams linearParams= (RelativeLayout.LayoutParams)vlayout.getLayoutParams();
            linearParams.width = PhoneUtil.getDisplayWidth(this);
            linearParams.height = (int) (PhoneUtil.getDisplayWidth(this)*aspectRatio);
            vlayout.setLayoutParams(linearParams);
            ViewGroup.LayoutParams vparams= mVideoView.getLayoutParams();
            vparams.width =  PhoneUtil.getDisplayWidth(this);
            vparams.height = (int) (PhoneUtil.getDisplayWidth(this)*aspectRatio);
            mVideoView.setLayoutParams(vparams);

        }

    }
    /**
     * 是否是横屏显示
     */
    private boolean isLandScreen() {

        // Any orientation other than landscape, including undefined, counts as portrait here.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The loop keeps going until removeMessages(UPDATE_TIME) runs on buffering start or in
     * onDestroy.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_TIME) {
                updateTime();
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500);
            }
        }

    };


    /**
     * Every 1000 ms after a 1 s delay, shows loading if playback advanced less than 500 ms since
     * the last sample, otherwise hides it. Positions 3000 then 3200 give 200, so loading is shown.
     * The work is posted to handler because the TimerTask runs on the timer thread and views must
     * be touched on the main thread.
     */
    private void start() {
        mTimer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                if (getVideoViewDelay() < 500) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            showLoadingDialog();
                        }
                    });
                } else {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            hideLoadingDialog();
                        }
                    });

                }
            }
        };
        // Sets lastPosition as the baseline, so the first timed sample measures only the last
        // second.
        getVideoViewDelay();
        mTimer.schedule(task, 1000, 1000);
    }

    private long mCTime;
    private int clickNum = 0;

    /**
     * Each call consumes the baseline: it returns current minus last and then stores current.
     */
    private long getVideoViewDelay() {
        long curPosition = mVideoView.getCurrentPosition();
        long delayPosition = curPosition - lastPosition;
        lastPosition = curPosition;
        return delayPosition;
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and LoadingSpeed, stops playback and drops pending messages, so
        // mHandler never calls updateTime on the released view.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mLoadSpeed != null) {
            mLoadSpeed.cancel();
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();// 释放资源
            mVideoView = null;
        }
        mHandler.removeMessages(UPDATE_TIME);
        mHandler.removeMessages(HIDE_CONTROL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back returns to portrait instead of closing; returning true consumes the
        // key.
        if(keyCode==KeyEvent.KEYCODE_BACK &&   isLandScreen()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Updates both the label and the seek bar; setProgress reaches the seek listener with fromUser
     * false.
     */
    private void updateTime() {
        startTime.setText(formatLongToTimeStr(mVideoView.getCurrentPosition()));
        mSeekBar.setProgress(mVideoView.getCurrentPosition());
    }


    /**
     * Formats millis as a GMT time of day, so 62000 gives "00:01:02". HH is the hour of day, so 24
     * h or more wraps around to 00.
     */
    private String formatLongToTimeStr(long millis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");// 24小时制
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(millis);
    }


}
