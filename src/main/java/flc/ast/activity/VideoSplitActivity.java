/*
 * Lets the user build an ordered list of video paths, starting from the static videoPath, play
 * them back to back in one VideoView, and hand the whole list to the video engine when save is
 * pressed. listShow is the shared state: the adapter shows it, playPosition indexes it, and add,
 * replace, delete and swap edits change it before playback restarts from the first clip. A Handler
 * ticker refreshes the time label while playing. A non-cancelable dialog with a seek bar shows
 * engine progress until success or error.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.VideoSplitAdapter;
import flc.ast.databinding.ActivityVideoSplitBinding;

import engineholder.VideoEngineHolder;
import ffmpegengine.FfmpegVideoProcessor;
import io.reactivex.rxjava3.core.ObservableEmitter;
import videoengine.ProcessCallback;
import videoengine.VideoEngine;
import com.blankj.utilcode.util.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import yyyy.xyqk.yqkk.R;

public class VideoSplitActivity extends BaseAc<ActivityVideoSplitBinding> {

    /**
     * Set by the caller before this screen opens; initData reads it once as the first clip, and an
     * empty value leaves the list empty and nothing playing.
     */
    public static String videoPath = "";

    private Dialog mySaveDialog;
    private SeekBar sbSave;
    private VideoSplitAdapter splitAdapter;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity.
     */
    private final Handler mHandler = new Handler();
    /**
     * Duration of the clip at playPosition, read in setPlayer and used as the right half of the
     * time label.
     */
    private long videoLength;
    /**
     * Rewrites the label from the VideoView position and reposts itself every 500 ms, so it keeps
     * running until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvVideoSplitTime.setText(TimeUtil.getMmss(mDataBinding.vvVideoSplit.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Index to overwrite when the replace picker (request 1003) returns.
     */
    private int selReplace = 0;
    private List<String> listShow = new ArrayList<>();
    /**
     * Index in listShow of the clip loaded in the VideoView; every list edit resets it to 0.
     */
    private int playPosition = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_video_split;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.tvVideoSplitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.tvVideoSplitSave.setOnClickListener(this);
        mDataBinding.ivVideoSplitPlay.setOnClickListener(this);
        mDataBinding.ivVideoSplitScreen.setOnClickListener(this);
        mDataBinding.rvVideoSplitList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        splitAdapter = new VideoSplitAdapter();
        mDataBinding.rvVideoSplitList.setAdapter(splitAdapter);
        splitAdapter.addChildClickViewIds(R.id.ivVideoSplitItemImg, R.id.tvVideoSplitItemReplace, R.id.tvVideoSplitItemDelete,
            R.id.ivVideoSplitItemChange, R.id.ivVideoSplitItemAdd);
        splitAdapter.setOnItemClickListener(this);
        splitAdapter.setOnItemChildClickListener(this);
        saveDialog();
    }

    /**
     * Relies on splitAdapter, which initView creates, so it must run after initView.
     */
    @Override
    public void initData() {
        // Returning here also skips the completion listener.
        if (TextUtils.isEmpty(videoPath)) return;
        listShow.clear();
        listShow.add(videoPath);
        splitAdapter.setList(listShow);
        // addPosition is kept equal to the last index of listShow after every edit; with one clip
        // that is 0.
        splitAdapter.addPosition = 0;
        mDataBinding.vvVideoSplit.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Finishing the last clip rewinds to the first and loads it without calling start,
                // so playback halts with the icon reset; with three clips, ending index 2 leaves
                // index 0 paused. Any other clip advances playPosition and setPlayer starts the
                // next one.
                if (playPosition == listShow.size() - 1) {
                    playPosition = 0;
                    mDataBinding.ivVideoSplitPlay.setImageResource(R.drawable.abof4);
                    mDataBinding.vvVideoSplit.setVideoPath(listShow.get(playPosition));
                    stopTime();
                } else {
                    stopTime();
                    playPosition++;
                    setPlayer();
                }
            }
        });
        setPlayer();
    }

    /**
     * Loads the clip at playPosition, reads its duration for the label, seeks to 1 ms, then starts
     * playback and the ticker; callers set playPosition first, and it must be a valid index or the
     * get throws.
     */
    private void setPlayer() {
        videoLength = MediaUtil.getDuration(listShow.get(playPosition));
        mDataBinding.tvVideoSplitTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
        mDataBinding.vvVideoSplit.setVideoPath(listShow.get(playPosition));
        mDataBinding.vvVideoSplit.seekTo(1);
        mDataBinding.ivVideoSplitPlay.setImageResource(R.drawable.azant);
        mDataBinding.vvVideoSplit.start();
        startTime();
    }

    @Override
    public void onClickCallback(View v) {
        // abof4 is set whenever playback stops and azant whenever it starts, keeping the icon in
        // step with isPlaying.
        if (v.getId() == R.id.ivVideoSplitPlay) {
            if (mDataBinding.vvVideoSplit.isPlaying()) {
                mDataBinding.ivVideoSplitPlay.setImageResource(R.drawable.abof4);
                mDataBinding.vvVideoSplit.pause();
                stopTime();
            } else {
                mDataBinding.ivVideoSplitPlay.setImageResource(R.drawable.azant);
                mDataBinding.vvVideoSplit.start();
                startTime();
            }
        } else if (v.getId() == R.id.ivVideoSplitScreen) {
            // Fullscreen opens PlayActivity with the starting videoPath, not the clip at
            // playPosition.
            PlayActivity.videoPlayUrl = videoPath;
            startActivity(PlayActivity.class);
        } else if (v.getId() == R.id.tvVideoSplitSave) {
            splitVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the list: request 1002 appends the picked path and 1003
        // overwrites the slot saved in selReplace. Either way the selection is cleared and
        // playback restarts from clip 0.
        if (resultCode == RESULT_OK) {
            String path = data.getStringExtra("VIDEO_PATH");
            if (requestCode == 1002) {
                listShow.add(path);
            } else if (requestCode == 1003) {
                listShow.set(selReplace, path);
            }
            splitAdapter.setList(listShow);
            splitAdapter.addPosition = listShow.size() - 1;
            playPosition = 0;
            splitAdapter.selectedPosition = -1;
            splitAdapter.notifyDataSetChanged();
            setPlayer();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Item clicks and child clicks both land here; only the five child view ids registered in
        // initView act, and any other id returns with nothing changed.
        int id = view.getId();
        if (id == R.id.tvVideoSplitItemDelete) {
            // At least one clip must stay, so deleting the only remaining clip just shows a tip.
            if (listShow.size() == 1) {
                ToastUtils.showShort(R.string.split_tip_text);
                return;
            }
            listShow.remove(position);
            splitAdapter.setList(listShow);
            splitAdapter.addPosition = listShow.size() - 1;
        } else if (id == R.id.tvVideoSplitItemReplace) {
            // Replace and add return early because the list changes only when the picker answers
            // in onActivityResult.
            selReplace = position;
            SelVideoActivity.kind = 6;
            startActivityForResult(new Intent(this, SelVideoActivity.class), 1003);
            return;
        } else if (id == R.id.ivVideoSplitItemAdd) {
            SelVideoActivity.kind = 5;
            startActivityForResult(new Intent(this, SelVideoActivity.class), 1002);
            return;
        } else if (id == R.id.ivVideoSplitItemChange) {
            // Swaps the clip with the next one, so [A,B,C] at position 1 becomes [A,C,B]; the last
            // item has no successor and is left alone.
            if (position == listShow.size() - 1) return;
            Collections.swap(listShow, position, position + 1);
            splitAdapter.setList(listShow);
        } else if (id == R.id.ivVideoSplitItemImg) {
            // Tapping the thumbnail toggles selection: the same position clears it to -1, another
            // position moves it there; playback is not touched.
            if (position == splitAdapter.selectedPosition) {
                splitAdapter.selectedPosition = -1;
            } else {
                splitAdapter.selectedPosition = position;
            }
            splitAdapter.notifyDataSetChanged();
            return;
        } else {
            return;
        }
        // Delete and swap fall through here so the edited list replays from its first clip.
        playPosition = 0;
        setPlayer();
    }

    private void splitVideo() {
        // Fewer than two clips gives a tip and no engine call.
        if (listShow.size() < 2) {
            ToastUtils.showShort(R.string.please_sel_two_video);
            return;
        }
        mySaveDialog.show();
        // The shared engine must be an FfmpegVideoProcessor, or the cast below throws
        // ClassCastException before any callback.
        VideoEngine engine = VideoEngineHolder.engine;
        ((FfmpegVideoProcessor) engine).split(listShow, new ProcessCallback() {
            @Override
            public void onProgress(int progress) {
                sbSave.setProgress(progress);
            }

            @Override
            public void onSuccess(String outputPath) {
                // The output is copied to public storage and to a new .mp4 path under /myRecord;
                // the single emitted value then triggers accept, which closes the dialog and opens
                // HomeActivity.
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, outputPath);
                        String generatedVideoPath = FileUtil.generateFilePath("/myRecord", ".mp4");
                        FileUtils.copy(outputPath, generatedVideoPath);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        mySaveDialog.dismiss();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }
                });
            }

            @Override
            public void onError(String err) {
                // An error closes the dialog and leaves listShow unchanged, so save can be pressed
                // again.
                mySaveDialog.dismiss();
                ToastUtils.showShort(R.string.split_def);
            }
        });
    }

    private void saveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_save, null);
        mySaveDialog.setContentView(inflate);
        // Not cancelable, so only onSuccess or onError in splitVideo dismiss it.
        mySaveDialog.setCancelable(false);
        Window dialogWindow = mySaveDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is as wide as the screen in pixels.
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        // sbSave is the bar that onProgress updates while the engine runs.
        sbSave = inflate.findViewById(R.id.sbDialogSave);
    }

    private void startTime() {
        // One ticker at a time: a list edit while it runs would otherwise queue a second copy.
        stopTime();
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen pauses playback and stops the ticker, so on return the clip is paused
        // and shows the matching icon.
        mDataBinding.ivVideoSplitPlay.setImageResource(R.drawable.abof4);
        mDataBinding.vvVideoSplit.pause();
        stopTime();
    }
}
