/*
 * Shows a chosen video, lets the user pick one of six compression presets, re-encodes the video
 * through the shared FFmpeg engine and saves the result. The caller sets the static videoPath
 * before launch. initData keeps the source in oldPath, and each successful compression overwrites
 * videoPath with the output. Playback, full-screen and save therefore follow the latest output,
 * while each new preset is applied to the untouched source. setPlayer loads whatever videoPath
 * holds and records the frame size once playback is prepared, and videoCompress later passes that
 * size to the engine.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import engineholder.VideoEngineHolder;
import ffmpegengine.FfmpegVideoProcessor;
import com.blankj.utilcode.util.FileUtils;
import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.CompressAdapter;
import flc.ast.bean.MyCompressBean;
import flc.ast.databinding.ActivityVideoCompressBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import videoengine.ProcessCallback;
import videoengine.VideoEngine;
import yyyy.xyqk.yqkk.R;

public class VideoCompressActivity extends BaseAc<ActivityVideoCompressBinding> {

    private Dialog myTipDialog, mySaveDialog;
    /**
     * Set by the launching screen before the activity starts, and an empty value makes initData
     * skip all setup. After a successful compression it holds the output path instead of the
     * source.
     */
    public static String videoPath = "";
    /**
     * Bound to the thread that creates the activity, so the ticker and its label updates run
     * there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Source file kept apart from videoPath so that every preset compresses the original rather
     * than a previous output.
     */
    private String oldPath = "";
    private long videoLength;
    /**
     * Frame size filled in by onPrepared. Both stay 0 until the loaded video has been prepared,
     * and 0 is what videoCompress would pass before then.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Refreshes the position/length label and re-posts itself after 500 ms, so it ticks twice a
     * second until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            mDataBinding.tvVideoCompressTime.setText(TimeUtil.getMmss(mDataBinding.vvVideoCompress.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Index of the last highlighted preset. It starts at 0, so the first click clears item 0 even
     * though it was never selected.
     */
    private int oldPosition = 0;
    private CompressAdapter compressAdapter;
    private SeekBar sbSave;

    /**
     * -1 means no preset has produced an output yet, and the save button refuses to save in that
     * state.
     */
    private int selPosition = -1;

    @Override
    public int onCreate() {
        return R.layout.activity_video_compress;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.tvVideoCompressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.tvVideoCompressSave.setOnClickListener(this);
        mDataBinding.ivVideoCompressPlay.setOnClickListener(this);
        mDataBinding.ivVideoCompressScreen.setOnClickListener(this);
        mDataBinding.ivCompressTip.setOnClickListener(this);
        saveDialog();
        tipDialog();
    }

    @Override
    public void initData() {
        // Without a path there is nothing to describe, list or play, so the whole screen stays
        // unset.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        oldPath = videoPath;
        mDataBinding.tvVideoCompressOldName.setText(FileUtils.getFileName(oldPath));
        mDataBinding.tvVideoCompressOldTime.setText(TimeUtil.getMmss(MediaUtil.getDuration(videoPath)));
        // The output labels show the source until a successful compression replaces the name.
        mDataBinding.tvVideoCompressOutName.setText(FileUtils.getFileName(videoPath));
        mDataBinding.tvVideoCompressOutTime.setText(TimeUtil.getMmss(MediaUtil.getDuration(videoPath)));
        // The slider only mirrors its value as a percent label, e.g. progress 35 shows "35%".
        mDataBinding.sbVideoCompress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mDataBinding.tvCompressValue.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        List<MyCompressBean> compressBeanList = new ArrayList<>();
        // Each preset holds a label, a tag, a width and height, a bitrate and a selected flag, and
        // all start unselected. Of these, videoCompress hands only the bitrate to the engine.
        compressBeanList.add(new MyCompressBean(getString(R.string.compress_item_text1), "1080PHD", 1920, 1080, 3000000, false));
        compressBeanList.add(new MyCompressBean(getString(R.string.compress_item_text2), "1080P", 1920, 1080, 2500000, false));
        compressBeanList.add(new MyCompressBean(getString(R.string.compress_item_text3), "720PHD", 1280, 720, 1500000, false));
        compressBeanList.add(new MyCompressBean(getString(R.string.compress_item_text4), "720P", 1280, 720, 1200000, false));
        compressBeanList.add(new MyCompressBean(getString(R.string.compress_item_text5), "540P", 960, 540, 900000, false));
        compressBeanList.add(new MyCompressBean(getString(R.string.compress_item_text6), "360P", 640, 360, 400000, false));
        // Three columns, so the six presets fill two rows.
        mDataBinding.rvVideoCompressList.setLayoutManager(new GridLayoutManager(mContext, 3));
        compressAdapter = new CompressAdapter();
        mDataBinding.rvVideoCompressList.setAdapter(compressAdapter);
        compressAdapter.setOnItemClickListener(this);
        compressAdapter.setList(compressBeanList);
        // Starts playback at once and, once prepared, captures the frame size the first
        // compression needs.
        setPlayer();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Moves the highlight. With item 2 selected, clicking item 4 clears item 2, sets item 4
        // and refreshes just those two rows.
        compressAdapter.getItem(oldPosition).selected = false;
        compressAdapter.notifyItemChanged(oldPosition);

        oldPosition = position;
        compressAdapter.getItem(position).selected = true;
        compressAdapter.notifyItemChanged(position);

        // Picking a preset starts compression right away, and saving is a separate later step.
        selPosition = position;
        videoCompress();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivCompressTip:
                myTipDialog.show();
                break;
            case R.id.ivVideoCompressPlay:
                // Toggles playback: abof4 is the image set whenever playback is paused or ended,
                // azant whenever it runs, and the ticker follows the same state.
                if (mDataBinding.vvVideoCompress.isPlaying()) {
                    mDataBinding.ivVideoCompressPlay.setImageResource(R.drawable.abof4);
                    mDataBinding.vvVideoCompress.pause();
                    stopTime();
                } else {
                    mDataBinding.ivVideoCompressPlay.setImageResource(R.drawable.azant);
                    mDataBinding.vvVideoCompress.start();
                    startTime();
                }
                break;
            case R.id.ivVideoCompressScreen:
                // Full-screen plays whichever file videoPath now holds, which is the compressed
                // output after a success.
                PlayActivity.videoPlayUrl = videoPath;
                startActivity(PlayActivity.class);
                break;
            case R.id.tvVideoCompressSave:
                // Saving before any successful compression, or after one failed, only shows a
                // hint.
                if (selPosition == -1) {
                    ToastUtils.showShort(R.string.please_compress_value);
                    return;
                }
                saveVideo();
                break;
        }
    }

    /**
     * 视频压缩
     */
    private void videoCompress() {
        // Reads the preset chosen by the last click, since selPosition is set just before this
        // runs.
        MyCompressBean compressBean = compressAdapter.getItem(selPosition);
        ProcessCallback callback = new ProcessCallback() {
            @Override
            public void onSuccess(String outputPath) {
                dismissDialog();
                // Swaps the playing file for the output. setPlayer reloads it, and onPrepared then
                // refreshes the frame size from the new file.
                videoPath = outputPath;
                mDataBinding.tvVideoCompressOutName.setText(FileUtils.getFileName(videoPath));
                setPlayer();
            }

            @Override
            public void onProgress(int progress) {
                // Each progress report re-shows the same busy message, and the percentage itself
                // is not displayed.
                showDialog(getString(R.string.compress_ing));
            }

            @Override
            public void onError(String msg) {
                // No output for this preset, so save asks for a preset again.
                selPosition = -1;
                ToastUtils.showShort(R.string.compress_def);
                dismissDialog();
            }
        };
        // The shared engine is cast to the FFmpeg processor to call compress. The input is always
        // oldPath, with the current frame size and the preset's bitrate.
        VideoEngine videoEngine = VideoEngineHolder.engine;
        ((FfmpegVideoProcessor) videoEngine).compress(oldPath, videoWidth, videoHeight, compressBean.bitrate, callback);
    }

    /**
     * 保存的dialog
     */
    private void saveDialog() {
        // Built once in initView and reused. It cannot be cancelled, so only saveVideo's last
        // timed step closes it.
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
        // Progress bar inside the dialog, moved by saveVideo.
        sbSave = inflate.findViewById(R.id.sbDialogSave);
    }

    /**
     * 保存视频
     */
    private void saveVideo() {
        // The bar's steps are timed rather than tied to the copy: 10 at once, 50 at 500 ms, 80 at
        // 1000 ms and 100 at 1500 ms. After the last step the dialog closes and copying begins.
        mySaveDialog.show();
        sbSave.setProgress(10);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                sbSave.setProgress(50);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                sbSave.setProgress(80);
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbSave.setProgress(100);
                mySaveDialog.dismiss();
                // Copying runs off the main thread. accept runs after the single emitted item,
                // confirms the save and opens the home screen.
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The current output is copied twice: into public video storage and to a
                        // newly generated .mp4 path under /myRecord.
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, videoPath);
                        String recordPath = FileUtil.generateFilePath("/myRecord", ".mp4");
                        FileUtils.copy(videoPath, recordPath);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1500);
    }

    /**
     * 设置视频播放信息
     */
    private void setPlayer() {
        // Reads the length up front so the label and ticker can show it before playback reports
        // anything.
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvVideoCompressTime.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
        mDataBinding.vvVideoCompress.setVideoPath(videoPath);
        // Positions at 1 ms, the same spot onCompletion returns to.
        mDataBinding.vvVideoCompress.seekTo(1);
        mDataBinding.vvVideoCompress.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end, label, icon and position are reset so the next play starts from the
                // beginning, and the ticker stops.
                mDataBinding.tvVideoCompressTime.setText("00:00" + "/" + TimeUtil.getMmss(videoLength));
                mDataBinding.ivVideoCompressPlay.setImageResource(R.drawable.abof4);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.vvVideoCompress.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Stored for the next videoCompress call, and reloading an output updates them to
                // that file's size.
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });
        // Every load starts playing, so the running-state image is set to match.
        mDataBinding.ivVideoCompressPlay.setImageResource(R.drawable.azant);
        mDataBinding.vvVideoCompress.start();
        startTime();
    }

    private void startTime() {
        // One ticker at a time: a reload while it runs would otherwise queue a second copy.
        stopTime();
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
        mDataBinding.ivVideoCompressPlay.setImageResource(R.drawable.abof4);
        mDataBinding.vvVideoCompress.pause();
        stopTime();
    }

    /**
     * 压缩的tipdialog
     */
    private void tipDialog() {
        // Built once and shown by the tip button. Unlike the save dialog it stays cancelable, and
        // it sits at the bottom across the full width.
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(inflate);
        Window window = myTipDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.widthPixels;
        window.setAttributes(p);
    }
}
