/*
 * Plays a video, lets the user mark a range on a bottom track view, cuts that range with the
 * shared FFmpeg engine and then extracts its audio as MP3 into public storage. The static
 * videoPath is set before launch. initData loads the player first so that videoLength is known
 * when the track view is set up. The clip slider callbacks store the chosen start and end, and
 * cutVideo passes them to the engine. A successful cut hands the cut file to musicExtract, whose
 * save dialog shows the engine's reported progress.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;

import cliptrack.ItemClickListener;
import engineholder.VideoEngineHolder;
import ffmpegengine.FfmpegVideoProcessor;
import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoExtraBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import videoengine.ProcessCallback;
import videoengine.VideoEngine;
import yyyy.xyqk.yqkk.R;

public class VideoExtraActivity extends BaseAc<ActivityVideoExtraBinding> implements ItemClickListener {


    /**
     * Set before the activity starts, and an empty value makes initData return before the player
     * or track view are set up.
     */
    public static String videoPath = "";
    private Dialog mySaveDialog;
    private final Handler mHandler = new Handler();
    private long videoLength;
    /**
     * Updates the position/length label and re-posts itself every 500 ms until stopTime removes
     * it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            mDataBinding.tvVideoExtraTime.setText(TimeUtil.getMmss(mDataBinding.vvVideoExtra.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Range bounds reported by the clip sliders, in the same units as videoLength. Both stay 0
     * until a slider moves.
     */
    private long tailorEndTime;
    private long tailorStartTime;

    private SeekBar sbSave;

    @Override
    public int onCreate() {
        return R.layout.activity_video_extra;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.tvVideoExtraBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.tvVideoExtraSave.setOnClickListener(this);
        mDataBinding.ivVideoExtraPlay.setOnClickListener(this);
        mDataBinding.ivVideoExtraScreen.setOnClickListener(this);
        saveDialog();
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // setPlayer must run first because it sets videoLength, which the track view below is
        // given.
        setPlayer();
        mDataBinding.bottomTrackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.bottomTrackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.bottomTrackView.a(videoPath, videoLength, true, 0, videoLength, 1.0f);
        // Slider moves arrive through the ItemClickListener methods below.
        mDataBinding.bottomTrackView.setClipVideoListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivVideoExtraPlay:
                // Toggles playback: abof4 is set whenever playback is paused or ended and azant
                // whenever it runs, and the ticker follows.
                if (mDataBinding.vvVideoExtra.isPlaying()) {
                    mDataBinding.ivVideoExtraPlay.setImageResource(R.drawable.abof4);
                    mDataBinding.vvVideoExtra.pause();
                    stopTime();
                } else {
                    mDataBinding.ivVideoExtraPlay.setImageResource(R.drawable.azant);
                    mDataBinding.vvVideoExtra.start();
                    startTime();
                }
                break;
            case R.id.ivVideoExtraScreen:
                PlayActivity.videoPlayUrl = videoPath;
                startActivity(PlayActivity.class);
                break;
            case R.id.tvVideoExtraSave:
                // Saving always goes through a cut first, and audio extraction follows only if the
                // cut succeeds.
                cutVideo();
                break;
        }
    }

    @Override
    public void clipLeftSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime) {
        // Both bounds are stored from either slider, so whichever moves last leaves a complete
        // range. For example, dragging the right slider to 12000 with the left at 3000 gives start
        // 3000 and end 12000.
        this.tailorStartTime = tailorStartTime;
        this.tailorEndTime = tailorEndTime;
        mDataBinding.tvVideoExtraBeginTime.setText(TimeUtil.getMmss(tailorStartTime));
        mDataBinding.tvVideoExtraEndTime.setText(TimeUtil.getMmss(tailorEndTime));
    }

    @Override
    public void clipRightSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime) {
        this.tailorStartTime = tailorStartTime;
        this.tailorEndTime = tailorEndTime;
        mDataBinding.tvVideoExtraBeginTime.setText(TimeUtil.getMmss(tailorStartTime));
        mDataBinding.tvVideoExtraEndTime.setText(TimeUtil.getMmss(tailorEndTime));
    }

    /**
     * Only the clip slider callbacks record anything, and initData puts the track view in CLIP
     * mode.
     */
    @Override
    public void cropFirstLeftSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime) {

    }

    @Override
    public void cropFirstRightSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime) {

    }

    @Override
    public void cropSecondLeftSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime) {

    }

    @Override
    public void cropSecondRightSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime) {

    }

    @Override
    public void splitFirstSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime) {

    }

    @Override
    public void splitSecondSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime) {

    }

    private void cutVideo() {
        // Both bounds at 0 means no slider has moved yet, so only a hint is shown. A range
        // starting at 0 with a nonzero end still proceeds.
        if (this.tailorEndTime == 0 && this.tailorStartTime == 0) {
            ToastUtils.showShort(R.string.cut_tip2);
        } else {
            VideoEngine videoEngine = VideoEngineHolder.engine;
            ProcessCallback callback = new ProcessCallback() {
                @Override
                public void onSuccess(String outputPath) {
                    // An empty output path is handled as a failure, like onError but with the
                    // extract message.
                    if (TextUtils.isEmpty(outputPath)) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.extract_def);
                    } else {
                        // Second stage: the cut clip, not the source, is fed to audio extraction,
                        // whose save dialog takes over from the cut's progress dialog.
                        dismissDialog();
                        musicExtract(outputPath);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    // Shows the cut message followed by the percent, e.g. progress 40 appends
                    // "40%".
                    showDialog(getString(R.string.cut_ing) + progress + "%");
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    ToastUtils.showShort(R.string.cut_def);
                }
            };
            ((FfmpegVideoProcessor) videoEngine).cut(videoPath, tailorStartTime, tailorEndTime, callback);
        }
    }

    /**
     * 视频转音频
     */
    private void musicExtract(String outVideoPath) {
        // Shown before extraction starts. It cannot be cancelled, so each outcome below dismisses
        // it.
        mySaveDialog.show();

        FfmpegVideoProcessor videoEngine = (FfmpegVideoProcessor) VideoEngineHolder.engine;

        // A single-entry list, so get(0) below always picks MP3.
        List<AudioFormat> supportOutputFormat = new ArrayList<>();
        supportOutputFormat.add(AudioFormat.MP3);

        ProcessCallback callback = new ProcessCallback() {
            @Override
            public void onSuccess(String outputPath) {
                if (TextUtils.isEmpty(outputPath)) {
                    mySaveDialog.dismiss();
                    ToastUtils.showShort(R.string.extract_def);
                } else {
                    // The copy to public audio storage runs in the background, then accept
                    // confirms the save and opens the home screen.
                    RxUtil.create(new RxUtil.Callback<String>() {
                        @Override
                        public void doBackground(ObservableEmitter<String> emitter) {
                            FileP2pUtil.copyPrivateAudioToPublic(mContext, outputPath);
                            emitter.onNext("");
                        }

                        @Override
                        public void accept(String s) {
                            mySaveDialog.dismiss();
                            ToastUtils.showShort(R.string.save_music);
                            startActivity(HomeActivity.class);
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress) {
                // The engine's percent drives the dialog's bar directly.
                sbSave.setProgress(progress);
            }

            @Override
            public void onError(String msg) {
                mySaveDialog.dismiss();
                ToastUtils.showShort(R.string.extract_def);
            }
        };
        videoEngine.extractAudio(outVideoPath, supportOutputFormat.get(0), callback);
    }

    /**
     * 保存的dialog
     */
    private void saveDialog() {
        // Built once in initView and reused for every extraction. Only musicExtract's outcomes
        // close it.
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_save, null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(false);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog spans the full screen width.
        p.width = d.widthPixels;
        window.setAttributes(p);
        sbSave = inflate.findViewById(R.id.sbDialogSave);
    }

    /**
     * 设置视频播放信息
     */
    private void setPlayer() {
        // Sets videoLength, which the label, the ticker and the track view all rely on.
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvVideoExtraTime.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
        mDataBinding.vvVideoExtra.setVideoPath(videoPath);
        // Positions at 1 ms, the same spot onCompletion returns to.
        mDataBinding.vvVideoExtra.seekTo(1);
        mDataBinding.vvVideoExtra.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end, label, icon and position are reset so the next play starts from the
                // beginning, and the ticker stops.
                mDataBinding.tvVideoExtraTime.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
                mDataBinding.ivVideoExtraPlay.setImageResource(R.drawable.abof4);
                mp.seekTo(1);
                stopTime();
            }
        });
        // Every load starts playing, so the running-state image is set to match.
        mDataBinding.ivVideoExtraPlay.setImageResource(R.drawable.azant);
        mDataBinding.vvVideoExtra.start();
        startTime();
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onStop() {
        // Leaving the screen pauses playback and stops the ticker so it no longer posts while
        // hidden.
        super.onStop();
        mDataBinding.ivVideoExtraPlay.setImageResource(R.drawable.abof4);
        mDataBinding.vvVideoExtra.pause();
        stopTime();
    }
}
