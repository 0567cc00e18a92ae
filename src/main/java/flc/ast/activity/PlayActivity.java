/*
 * Playback starts in initData as soon as a path is set, and a Handler task refreshes the time
 * label. Play, pause, completion and onStop each swap the play button's icon and start or stop
 * that task together, so the label only ticks while the video runs.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPlayBinding;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

import yyyy.xyqk.yqkk.R;

/**
 * Full-screen playback of videoPlayUrl with play/pause, the time and a back button. The editing
 * screens set videoPlayUrl before starting it.
 */
public class PlayActivity extends BaseAc<ActivityPlayBinding> {

    /**
     * An empty value leaves the screen blank: no video path is set and the timer never starts.
     */
    public static String videoPlayUrl = "";
    private Handler mHandler;
    private long videoLength;

    /**
     * Shows position/duration and reposts itself every 500 ms until stopTime.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvPlayTime.setText(TimeUtil.getMmss(mDataBinding.vvPlay.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            // Reposting every 500 ms keeps the label current to within about half a second.
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_play;
    }

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDataBinding.ivPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.ivPlayStart.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The Handler is made before the empty-path return so that stopTime in onStop always has
        // one.
        mHandler = new Handler();
        if (TextUtils.isEmpty(videoPlayUrl)) {
            return;
        }
        // The length is read once; both it and the VideoView position go through TimeUtil.getMmss
        // for display.
        videoLength = MediaUtil.getDuration(videoPlayUrl);
        mDataBinding.tvPlayTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
        mDataBinding.vvPlay.setVideoPath(videoPlayUrl);
        mDataBinding.vvPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Back to the start, paused.
                mDataBinding.tvPlayTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
                mDataBinding.ivPlayStart.setImageResource(R.drawable.abof4);
                mp.seekTo(1);
                stopTime();
            }
        });
        // azant is the icon shown while playing, abof4 the one shown while paused.
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
        mDataBinding.vvPlay.start();
        startTime();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPlayStart:
                // The tap toggles on the view's actual state, so a video finished and reset by the
                // completion listener starts again from there.
                if (mDataBinding.vvPlay.isPlaying()) {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.abof4);
                    mDataBinding.vvPlay.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
                    mDataBinding.vvPlay.start();
                    startTime();
                }
                break;
        }
    }

    private void startTime() {
        // Removed first so a second start does not queue a second copy.
        mHandler.removeCallbacks(mTaskUpdateTime);
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen pauses it, and nothing restarts it on return; the user taps play
        // again.
        mDataBinding.ivPlayStart.setImageResource(R.drawable.abof4);
        mDataBinding.vvPlay.pause();
        stopTime();
    }
}
