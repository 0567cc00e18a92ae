/*
 * Lets the user preview and apply one edit at a time to a video (cut, filter, background music,
 * speed, sticker or text overlay) and then save the result. Two paths carry the state: videoPath
 * is what the player shows, and oldPath is the last committed file. Filter and music picks only
 * move videoPath to a rendered preview, which the tick button commits by copying it into oldPath,
 * and cancel reloads oldPath. Cut, speed, sticker and text render a new file through the FFmpeg
 * processor or EpEditor and set both paths on success. Every reload goes through setPlayer, and
 * the isEdit flag with one boolean per tool keeps a single tool panel open until cancelEdit clears
 * them.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import videoengine.ProcessCallback;
import videoengine.VideoEngine;
import engineholder.VideoEngineHolder;
import ffmpegengine.FfmpegVideoProcessor;
import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.ColorAdapter;
import flc.ast.adapter.FilterAdapter;
import flc.ast.adapter.MusicAdapter;
import flc.ast.adapter.StickerAdapter;
import flc.ast.bean.MyColorBean;
import flc.ast.bean.MyFilterBean;
import flc.ast.bean.MyMusicBean;
import flc.ast.bean.MyStickerBean;
import flc.ast.databinding.ActivityVideoEditBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import sticker.StickerItem;
import cliptrack.ItemClickListener;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.FileUtils;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import yyyy.xyqk.yqkk.R;

/**
 * Implements ItemClickListener so the track view's slider callbacks arrive here. The activity is
 * also the click listener for the toolbar views and the item click listener of all four adapters,
 * and it tells them apart by view id or by adapter reference.
 */
public class VideoEditActivity extends BaseAc<ActivityVideoEditBinding> implements ItemClickListener {

    /**
     * Path the player shows, made static so it can be set before this screen opens. initData does
     * nothing when it is empty. It changes on every preview and is restored from oldPath on
     * cancel.
     */
    public static String videoPath = "";
    /**
     * Last committed version of the video. Filter previews and speed commits start from it, and
     * music is mixed onto it. Cancel and the first filter item copy it back into videoPath.
     */
    String oldPath = "";

    /**
     * Built during construction on the main thread, so it posts to the main looper and the ticker
     * may touch views.
     */
    private final Handler mHandler = new Handler();
    /**
     * Reposts itself every 500 ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // Shows the current position over the total in the same form that setPlayer writes as
            // "00:00/" plus the length.
            mDataBinding.tvPlayTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mHandler.postDelayed(this, 500);
        }
    };

    //cut
    private long tailorStartTime, tailorEndTime;
    /**
     * Duration of the file at videoPath, refreshed by every setPlayer call. The ticker, the
     * completion handler and the cut track all read it.
     */
    private long videoLength;
    //filter
    private FilterAdapter filterAdapter;
    /**
     * Index of the highlighted filter. It starts at 0 because the first filter item is the only
     * one created already selected.
     */
    private int oldFilterPos = 0;
    //music
    private MusicAdapter musicAdapter;
    /**
     * Index last highlighted in the music list. It starts at 0 although no music item starts
     * selected, so the first pick only clears an item 0 that is already clear.
     */
    private int oldMusicPos = 0;
    //speed
    private float selSpeed = 1.0f;
    //sticker
    private StickerAdapter stickerAdapter;
    /**
     * Works like oldMusicPos. No sticker starts selected, so the first tap clears an item 0 that
     * is already clear.
     */
    private int oldStickerPos = 0;
    //text
    private ColorAdapter colorAdapter;
    /**
     * Index of the highlighted text colour. No colour starts selected.
     */
    private int oldColorPos = 0;
    /**
     * Built once by saveDialog in initView. sbSave is its seek bar, and saveVideo uses it only as
     * a timed progress display.
     */
    private Dialog mySaveDialog;
    private SeekBar sbSave;
    /**
     * True while any tool panel is open. Each tool button checks it, so a second tool cannot open
     * until cancelEdit clears it.
     */
    private boolean isEdit = false;
    /**
     * One flag per tool marks which panel is open. rightEdit tests them in a fixed order and runs
     * the first one that is set.
     */
    private boolean isCut = false;
    private boolean isFilter = false;
    private boolean isMusic = false;
    /**
     * Toggled by llMusicOpen and read only when saveMusic mixes a track. Changing it after a pick
     * has no effect until the next pick.
     */
    private boolean isOpenVoice = false;                          //是否打开音量
    private boolean isSpeed = false;
    private boolean isSticker = false;
    private boolean isText = false;

    @Override
    public int onCreate() {
        // Returns the layout resource instead of doing setup. The generated
        // ActivityVideoEditBinding type matches this layout.
        return R.layout.activity_video_edit;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        // Back closes the editor without saving anything.
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onClickCallback handles each of these ids, from save and play to the six tool buttons,
        // cancel, tick, the sound toggle and the text preview.
        mDataBinding.tvVideoEditSave.setOnClickListener(this);
        mDataBinding.ivVideoEditPlay.setOnClickListener(this);
        mDataBinding.ivVideoEditScreen.setOnClickListener(this);

        mDataBinding.ivVideoEditCut.setOnClickListener(this);
        mDataBinding.ivVideoEditFilter.setOnClickListener(this);
        mDataBinding.ivVideoEditMusic.setOnClickListener(this);
        mDataBinding.ivVideoEditSpeed.setOnClickListener(this);
        mDataBinding.ivVideoEditSticker.setOnClickListener(this);
        mDataBinding.ivVideoEditText.setOnClickListener(this);

        mDataBinding.ivVideoEditCancel.setOnClickListener(this);
        mDataBinding.ivVideoEditRight.setOnClickListener(this);
        mDataBinding.llMusicOpen.setOnClickListener(this);
        mDataBinding.ivTextShow.setOnClickListener(this);

        // Built here once so that saveVideo only has to show it.
        saveDialog();
    }

    @Override
    public void initData() {
        // Without a path there is nothing to play, and the filter, music, sticker and colour lists
        // are never filled.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // The incoming file counts as the first committed version.
        oldPath = videoPath;
        // Loads the file and sets videoLength. Playback is then started here directly, with the
        // play button showing its pause icon and the ticker running.
        setPlayer();
        mDataBinding.ivVideoEditPlay.setImageResource(R.drawable.azant);
        mDataBinding.videoView.start();
        startTime();
        // The cut track needs videoLength, which setPlayer has just set.
        setCutData();
        //filter
        List<MyFilterBean> liFilters = new ArrayList<>();
        // Item 0 has an empty filter and is the only item created selected. Picking it restores
        // oldPath instead of running an FFmpeg render. The other items carry FFmpeg filter
        // expressions that setFilter hands to EpVideo.addFilter.
        liFilters.add(new MyFilterBean("", getString(R.string.filter_text1), "#00000000", true));
        liFilters.add(new MyFilterBean("lutyuv='u=128:v=128'", getString(R.string.filter_text2), "#323333", false));
        liFilters.add(new MyFilterBean("hue='h=60:s=-3'", getString(R.string.filter_text3), "#C376F3", false));
        liFilters.add(new MyFilterBean("lutyuv='y=maxval+minval-val:u=maxval+minval-val:v=maxval+minval-val'", getString(R.string.filter_text4), "#6F7171", false));
        liFilters.add(new MyFilterBean("lutyuv=y=negval", getString(R.string.filter_text5), "#505151", false));
        liFilters.add(new MyFilterBean("lutyuv='u=128:v=128'", getString(R.string.filter_text7), "#999999", false));
        liFilters.add(new MyFilterBean("lutyuv='y=2*val'", getString(R.string.filter_text8), "#513232", false));
        liFilters.add(new MyFilterBean("unsharp", getString(R.string.filter_text9), "#787A7A", false));
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter();
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        // Every adapter reports to the same onItemClickCallback, which tells them apart by
        // reference.
        filterAdapter.setOnItemClickListener(this);
        filterAdapter.setList(liFilters);

        //music
        List<MyMusicBean> liMusic = new ArrayList<>();
        // Each item pairs a thumbnail and a name with a raw audio resource. saveToSDCard copies
        // that resource to a file before it is mixed.
        liMusic.add(new MyMusicBean(R.drawable.ayy1, getString(R.string.music_name1), R.raw.m1, false));
        liMusic.add(new MyMusicBean(R.drawable.ayy2, getString(R.string.music_name2), R.raw.m2, false));
        liMusic.add(new MyMusicBean(R.drawable.ayy3, getString(R.string.music_name3), R.raw.m3, false));
        liMusic.add(new MyMusicBean(R.drawable.ayy4, getString(R.string.music_name4), R.raw.m4, false));
        liMusic.add(new MyMusicBean(R.drawable.ayy5, getString(R.string.music_name5), R.raw.m5, false));
        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.setList(liMusic);

        //speed
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps progress to speed in tenths, offset by one half: progress 0 gives 0.5x,
                // progress 5 gives 1.0x, and each further step adds 0.1x. The speed is applied
                // only when the finger is released, so dragging does not reload the player at
                // every step.
                selSpeed = (seekBar.getProgress() + 5) / 10.0f;
                // Previews the speed by reloading the video with the new playback speed. Nothing
                // is written to disk until speedVideo runs.
                setSpeed();
            }
        });

        //sticker
        setSticker();
        List<MyStickerBean> liSticker = new ArrayList<>();
        liSticker.add(new MyStickerBean(R.drawable.bqq1, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq2, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq3, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq4, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq5, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq6, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq7, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq8, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq9, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq10, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq11, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq12, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq13, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq14, false));
        liSticker.add(new MyStickerBean(R.drawable.bqq15, false));
        // All fifteen stickers share one horizontal row. A tapped sticker is decoded from its
        // drawable and passed to stickerView.
        mDataBinding.rvSticker.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter();
        mDataBinding.rvSticker.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this);
        stickerAdapter.setList(liSticker);

        //color
        List<MyColorBean> liColor = new ArrayList<>();
        // No colour is created selected, so the text keeps whatever colour textStickerView starts
        // with until one is tapped.
        liColor.add(new MyColorBean("#FFFFFF", false));
        liColor.add(new MyColorBean("#000000", false));
        liColor.add(new MyColorBean("#FF3E34", false));
        liColor.add(new MyColorBean("#3A52BD", false));
        liColor.add(new MyColorBean("#9BA9DE", false));
        liColor.add(new MyColorBean("#00B8AB", false));
        liColor.add(new MyColorBean("#63CDC3", false));
        liColor.add(new MyColorBean("#FFB000", false));
        liColor.add(new MyColorBean("#FF6159", false));
        liColor.add(new MyColorBean("#FF5592", false));
        liColor.add(new MyColorBean("#D990DE", false));
        liColor.add(new MyColorBean("#8455C7", false));
        liColor.add(new MyColorBean("#4C78FF", false));
        liColor.add(new MyColorBean("#00E9FF", false));
        liColor.add(new MyColorBean("#BEE29E", false));
        liColor.add(new MyColorBean("#FF7400", false));
        // Eight columns, so the sixteen colours fill two rows.
        mDataBinding.rvColor.setLayoutManager(new GridLayoutManager(mContext, 8));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);
        colorAdapter.setList(liColor);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.llMusicOpen:
                // Flips the sound flag and its check icon only. The audio is not remixed until a
                // music item is tapped.
                isOpenVoice = !isOpenVoice;
                mDataBinding.ivMusicOpen.setImageResource(isOpenVoice ? R.drawable.axuanzhong : R.drawable.aweixuanz);
                break;
            case R.id.ivTextShow:
                // Empty text is refused with a toast. Otherwise the text only goes onto the
                // overlay view, and the tick button renders it into the video through textVideo.
                String text = mDataBinding.etText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort(R.string.please_input_text);
                    return;
                }
                mDataBinding.textStickerView.setText(text);
                break;
            case R.id.tvVideoEditSave:
                saveVideo();
                break;
            case R.id.ivVideoEditScreen:
                // Full screen plays the current videoPath, which may be a preview that has not
                // been committed.
                PlayActivity.videoPlayUrl = videoPath;
                startActivity(PlayActivity.class);
                break;
            case R.id.ivVideoEditPlay:
                // abof4 is the paused icon and azant the playing one. The ticker runs only while
                // the video plays.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivVideoEditPlay.setImageResource(R.drawable.abof4);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivVideoEditPlay.setImageResource(R.drawable.azant);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivVideoEditCut:
                // Opens only when no tool is active. It then marks the icon selected, shows the
                // panel and calls setCutData again, which resets the range to 0 so that an
                // untouched slider leaves nothing to cut.
                if (!isCut && !isEdit) {
                    isEdit = true;
                    isCut = true;
                    mDataBinding.ivVideoEditCut.setImageResource(R.drawable.axzcaijian);
                    mDataBinding.tvEditTitle.setText(R.string.cut_title);
                    mDataBinding.llEditPanel.setVisibility(View.VISIBLE);
                    mDataBinding.llCut.setVisibility(View.VISIBLE);
                    setCutData();
                }
                break;
            case R.id.ivVideoEditFilter:
                // Same pattern as cut. The tap is ignored while any panel is open, and the filter
                // list is only shown here.
                if (!isFilter && !isEdit) {
                    isEdit = true;
                    isFilter = true;
                    mDataBinding.ivVideoEditFilter.setImageResource(R.drawable.aaljxz);
                    mDataBinding.tvEditTitle.setText(R.string.filter_title);
                    mDataBinding.llEditPanel.setVisibility(View.VISIBLE);
                    mDataBinding.llFilter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivVideoEditMusic:
                // Opens the music panel. Tracks are mixed as soon as they are tapped, and the tick
                // only commits the result.
                if (!isMusic && !isEdit) {
                    isEdit = true;
                    isMusic = true;
                    mDataBinding.ivVideoEditMusic.setImageResource(R.drawable.ayinyue);
                    mDataBinding.tvEditTitle.setText(R.string.music_title);
                    mDataBinding.llEditPanel.setVisibility(View.VISIBLE);
                    mDataBinding.llMusic.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivVideoEditSpeed:
                // Opens the speed panel. The slider previews, and the tick renders through
                // speedVideo.
                if (!isSpeed && !isEdit) {
                    isEdit = true;
                    isSpeed = true;
                    mDataBinding.ivVideoEditSpeed.setImageResource(R.drawable.asuduxz);
                    mDataBinding.tvEditTitle.setText(R.string.speed_title);
                    mDataBinding.llEditPanel.setVisibility(View.VISIBLE);
                    mDataBinding.llSpeed.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivVideoEditSticker:
                if (!isSticker && !isEdit) {
                    isEdit = true;
                    isSticker = true;
                    mDataBinding.ivVideoEditSticker.setImageResource(R.drawable.atzxz);
                    mDataBinding.tvEditTitle.setText(R.string.sticker_title);
                    mDataBinding.llEditPanel.setVisibility(View.VISIBLE);
                    mDataBinding.llSticker.setVisibility(View.VISIBLE);
                    // The sticker overlay is visible only while this panel is open, and cancelEdit
                    // hides it again.
                    mDataBinding.stickerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivVideoEditText:
                if (!isText && !isEdit) {
                    isEdit = true;
                    isText = true;
                    mDataBinding.ivVideoEditText.setImageResource(R.drawable.awenzixz);
                    mDataBinding.tvEditTitle.setText(R.string.text_title);
                    mDataBinding.llEditPanel.setVisibility(View.VISIBLE);
                    mDataBinding.llText.setVisibility(View.VISIBLE);
                    // The text overlay shows only with this panel open, as with stickers.
                    mDataBinding.textStickerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivVideoEditCancel:
                // Drops any preview: the flags and panels are reset and the player returns to the
                // committed file. Stickers or text already placed on the overlay views are not
                // cleared here.
                cancelEdit();
                videoPath = oldPath;
                setPlayer();
                break;
            case R.id.ivVideoEditRight:
                // Commits whatever the open tool prepared. Nothing happens if no panel is open.
                rightEdit();
                break;
        }
    }

    private void cutVideo() {
        // Both values at 0 means the sliders have not moved since setCutData, which counts as no
        // range chosen.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.cut_tip);
        } else {
            // The engine is cast to FfmpegVideoProcessor, so any other VideoEngine in the holder
            // would raise ClassCastException here.
            VideoEngine engine = VideoEngineHolder.engine;
            ((FfmpegVideoProcessor) engine).cut(videoPath, tailorStartTime, tailorEndTime, new ProcessCallback() {
                @Override
                public void onSuccess(String outputPath) {
                    // Copies the engine output into a fresh /myTemp file in doBackground. accept
                    // then closes the panel and makes that copy both the shown and the committed
                    // path.
                    RxUtil.create(new RxUtil.Callback<String>() {
                        @Override
                        public void doBackground(ObservableEmitter<String> emitter) {
                            String outVideoPath = FileUtil.generateFilePath("/myTemp", ".mp4");
                            FileUtils.copy(outputPath, outVideoPath);
                            emitter.onNext(outVideoPath);
                        }

                        @Override
                        public void accept(String outVideoPath) {
                            dismissDialog();
                            cancelEdit();
                            videoPath = outVideoPath;
                            oldPath = outVideoPath;
                            setPlayer();
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    dismissDialog();
                    ToastUtils.showShort(R.string.cut_def);
                }

                @Override
                public void onProgress(int progress) {
                    // The busy dialog is shown on each progress report, and both the success and
                    // the error branch dismiss it.
                    showDialog(getString(R.string.cut_ing));
                }
            });
        }
    }

    private void filterVideo() {
        // The filtered file was already rendered while previewing, so committing only copies
        // videoPath into oldPath. This happens after a one-second delay during which the dialog is
        // shown.
        showDialog(getString(R.string.add_filter_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                cancelEdit();
                oldPath = videoPath;
                setPlayer();
            }
        }, 1000);
    }

    private void musicVideo() {
        // Same commit as filterVideo: the mixed file made by saveMusic becomes the committed
        // version after one second.
        showDialog(getString(R.string.add_music_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                cancelEdit();
                oldPath = videoPath;
                setPlayer();
            }
        }, 1000);
    }

    private void stickerVideo() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            private String pngPath;

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Renders the overlay view into a bitmap and saves it as a PNG. The boolean
                // returned by ImageUtils.save tells accept whether the file was written.
                Bitmap overlayBitmap = ImageUtils.view2Bitmap(mDataBinding.stickerView);
                pngPath = FileUtil.generateFilePath("/myTemp", ".png");
                emitter.onNext(ImageUtils.save(overlayBitmap, pngPath, Bitmap.CompressFormat.PNG));
            }

            @Override
            public void accept(Boolean isSaveSuc) {
                if (isSaveSuc) {
                    // The PNG is drawn from the corner (0, 0) at the frame size that setSticker's
                    // prepared listener recorded in videoWidth and videoHeight. With no prepare
                    // seen yet, both are still 0.
                    EpDraw epDraw = new EpDraw(pngPath, 0, 0, videoWidth, videoHeight, false);
                    epDraw.setRotate(0);
                    String outputPath = FileUtil.generateFilePath("/myTemp", ".mp4");
                    EpVideo epVideo = new EpVideo(videoPath);
                    epVideo.addDraw(epDraw);
                    EpEditor.OutputOption option = new EpEditor.OutputOption(outputPath);

                    // Renders a new video with the PNG drawn over every frame. Both result
                    // callbacks switch to the UI thread with runOnUiThread before touching the
                    // views or the paths.
                    EpEditor.exec(epVideo, option, new OnEditorListener() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    cancelEdit();
                                    videoPath = outputPath;
                                    oldPath = outputPath;
                                    setPlayer();
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    ToastUtils.showShort(R.string.add_sticker_def);
                                }
                            });
                        }

                        @Override
                        public void onProgress(float progress) {
                            showDialog(getString(R.string.add_sticker_ing));
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as stickerVideo, but it captures textStickerView and reports failure with the text
     * message. The file it produces becomes both the shown and the committed path.
     */
    private void textVideo() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            private String pngPath;

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                Bitmap overlayBitmap = ImageUtils.view2Bitmap(mDataBinding.textStickerView);
                pngPath = FileUtil.generateFilePath("/myTemp", ".png");
                emitter.onNext(ImageUtils.save(overlayBitmap, pngPath, Bitmap.CompressFormat.PNG));
            }

            @Override
            public void accept(Boolean isSaveSuc) {
                if (isSaveSuc) {
                    EpDraw epDraw = new EpDraw(pngPath, 0, 0, videoWidth, videoHeight, false);
                    epDraw.setRotate(0);
                    String outputPath = FileUtil.generateFilePath("/myTemp", ".mp4");
                    EpVideo epVideo = new EpVideo(videoPath);
                    epVideo.addDraw(epDraw);
                    EpEditor.OutputOption option = new EpEditor.OutputOption(outputPath);

                    EpEditor.exec(epVideo, option, new OnEditorListener() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    cancelEdit();
                                    videoPath = outputPath;
                                    oldPath = outputPath;
                                    setPlayer();
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    ToastUtils.showShort(R.string.add_text_def);
                                }
                            });
                        }

                        @Override
                        public void onProgress(float progress) {
                            showDialog(getString(R.string.add_text_ing));
                        }
                    });
                }
            }
        });
    }

    private void speedVideo() {
        VideoEngine engine = VideoEngineHolder.engine;
        ((FfmpegVideoProcessor) engine).speed(oldPath, selSpeed, 1, new ProcessCallback() {
            @Override
            public void onSuccess(String outputPath) {
                dismissDialog();
                cancelEdit();
                videoPath = outputPath;
                oldPath = outputPath;
                setPlayer();
                // Puts the slider back at progress 5, the 1.0x position, to match the reset
                // selSpeed, because the committed file already plays at the chosen speed.
                mDataBinding.sbSpeed.setProgress(5);
                selSpeed = 1.0f;
            }

            @Override
            public void onError(String error) {
                dismissDialog();
                ToastUtils.showShort(R.string.speed_def);
            }

            @Override
            public void onProgress(int progress) {
                showDialog(getString(R.string.speed_ing));
            }
        });
    }

    private void saveMusic(String musicFilePath) {
        // Each mix writes a new /myTemp file. The music path may be null if saveToSDCard failed.
        String outputPath = FileUtil.generateFilePath("/myTemp", ".mp4");
        // The weight for the video's own sound is 10 when the original audio is switched on and 0
        // when it is off; the added music is always passed 1f. Like a filter, the music goes on
        // the committed file, so a second pick replaces the first track instead of adding to it.
        int videoVolume = isOpenVoice ? 10 : 0;
        EpEditor.music(oldPath, musicFilePath, outputPath, videoVolume, 1f, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // The mixed file becomes only the preview. oldPath moves to it when musicVideo
                // runs from the tick.
                runOnUiThread(new MusicSuccessTask(outputPath));
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.add_music_def));
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                showDialog(getString(R.string.set_music_ing));
            }
        });
    }

    /**
     * 将raw资源里的音乐保存到临时文件
     */
    private String saveToSDCard(int id) {
        // Stays null unless every step succeeds. On IOException the stack trace is printed and
        // null is returned to the caller.
        String tempFilePath = null;
        try {
            InputStream inputStream = getResources().openRawResource(id);
            // The copy gets an .mp4 name whatever format the raw resource holds.
            String targetPath = FileUtil.generateFilePath("/myTemp", ".mp4");
            FileOutputStream fileOutputStream = new FileOutputStream(targetPath);
            // Reads the resource 10 bytes at a time into memory, then writes it to the file in a
            // single call, so the whole track is held in memory once. This all runs on the calling
            // thread, which is the UI thread when a music item is tapped.
            byte[] buffer = new byte[10];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int length = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            // Set only after the file has been written, flushed and closed.
            tempFilePath = targetPath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFilePath;
    }

    private void saveVideo() {
        // The progress bar is timed and not tied to any work: 10 at once, then 50 at 500 ms, 80 at
        // 1000 ms and 100 at 1500 ms. After that the real copy starts.
        mySaveDialog.show();
        sbSave.setProgress(10);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbSave.setProgress(50);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbSave.setProgress(80);
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbSave.setProgress(100);
                mySaveDialog.dismiss();
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Copies the current videoPath, so a filter or music preview that was
                        // never committed is what gets saved.
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, videoPath);
                        // A second copy goes into the app's /myRecord folder.
                        String recordPath = FileUtil.generateFilePath("/myRecord", ".mp4");
                        FileUtils.copy(videoPath, recordPath);
                        // The emitted value is unused. It only signals that both copies have
                        // finished.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_suc);
                        // Opens HomeActivity after the toast. This activity is not finished here.
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1500);
    }

    //保存的dialog
    private void saveDialog() {
        // Not cancelable, so the back key cannot close it while the timed progress runs.
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_save, null);
        mySaveDialog.setContentView(view);
        mySaveDialog.setCancelable(false);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is as wide as the screen.
        p.width = d.widthPixels;
        window.setAttributes(p);
        sbSave = view.findViewById(R.id.sbDialogSave);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter == filterAdapter) {
            // Tapping the filter that is already highlighted does nothing, so the same render is
            // not run twice.
            if (oldFilterPos == position) return;
            filterAdapter.getItem(oldFilterPos).selected = false;
            filterAdapter.notifyItemChanged(oldFilterPos);
            oldFilterPos = position;
            filterAdapter.getItem(position).selected = true;
            filterAdapter.notifyItemChanged(position);
            // Item 0 returns to the committed file without any render. Any other item builds a new
            // preview through setFilter.
            if (position == 0) {
                videoPath = oldPath;
                setPlayer();
            } else {
                setFilter(filterAdapter.getItem(position).getFilter());
            }
        } else if (adapter == musicAdapter) {
            // Nothing starts selected, so the first tap on any track goes through.
            if (musicAdapter.getItem(position).selected) return;
            // Clears the previous highlight, which is item 0 on the first pick even though that
            // item was never selected.
            musicAdapter.getItem(oldMusicPos).selected = false;
            musicAdapter.notifyItemChanged(oldMusicPos);
            oldMusicPos = position;
            musicAdapter.getItem(position).selected = true;
            musicAdapter.notifyItemChanged(position);
            // The busy dialog covers both the raw copy and the mix, and saveMusic's result
            // callbacks dismiss it.
            showDialog(getString(R.string.ready_ing));
            String audioFilePath = saveToSDCard(musicAdapter.getItem(position).rawId);
            saveMusic(audioFilePath);
        } else if (adapter == stickerAdapter) {
            // Tapping the highlighted sticker again does nothing. A different sticker is decoded
            // at full resource size and passed to stickerView, and earlier stickers are not
            // removed here.
            if (stickerAdapter.getItem(position).selected) return;
            stickerAdapter.getItem(oldStickerPos).selected = false;
            stickerAdapter.notifyItemChanged(oldStickerPos);
            oldStickerPos = position;
            stickerAdapter.getItem(position).selected = true;
            stickerAdapter.notifyItemChanged(position);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerAdapter.getItem(position).getImageRes());
            mDataBinding.stickerView.a(bitmap);
        } else if (adapter == colorAdapter) {
            // There is no same-item check, so tapping the current colour again simply reapplies
            // it.
            colorAdapter.getItem(oldColorPos).selected = false;
            colorAdapter.notifyItemChanged(oldColorPos);
            oldColorPos = position;
            colorAdapter.getItem(position).selected = true;
            colorAdapter.notifyItemChanged(position);
            // The colour strings are "#RRGGBB", which Color.parseColor accepts. For example,
            // "#FF3E34" becomes an opaque red.
            mDataBinding.textStickerView.setTextColor(Color.parseColor(colorAdapter.getItem(position).getColor()));
        }
    }

    @Override
    public void clipLeftSliderChange(long startPositionTime, long current, long endPositionTime, long startTimeline, long endTimeline) {
        // Takes current as the cut start and endPositionTime as the cut end, and shows both as
        // mm:ss.
        tailorStartTime = current;
        tailorEndTime = endPositionTime;
        mDataBinding.tvCutStartTime.setText(TimeUtil.getMmss(current));
        mDataBinding.tvCutEndTime.setText(TimeUtil.getMmss(tailorEndTime));
    }

    @Override
    public void clipRightSliderChange(long startPositionTime, long current, long endPositionTime, long startTimeline, long endTimeline) {
        // Same assignment as the left slider, so either slider updates the whole range.
        tailorStartTime = current;
        tailorEndTime = endPositionTime;
        mDataBinding.tvCutStartTime.setText(TimeUtil.getMmss(current));
        mDataBinding.tvCutEndTime.setText(TimeUtil.getMmss(tailorEndTime));
    }

    /**
     * Split and crop callbacks come with ItemClickListener and are left empty, because the track
     * only runs in CLIP mode.
     */
    @Override
    public void splitFirstSliderChange(long startPositionTime, long current, long startTimeline, long endPositionTime, long endTimeline) {

    }

    @Override
    public void splitSecondSliderChange(long startPositionTime, long current, long startTimeline, long endPositionTime, long endTimeline) {

    }

    @Override
    public void cropFirstLeftSliderChange(long startPositionTime, long current, long startTimeline, long endPositionTime, long endTimeline) {

    }

    @Override
    public void cropSecondLeftSliderChange(long startPositionTime, long current, long startTimeline, long endPositionTime, long endTimeline) {
    }

    @Override
    public void cropFirstRightSliderChange(long startPositionTime, long current, long startTimeline, long endPositionTime, long endTimeline) {
    }

    @Override
    public void cropSecondRightSliderChange(long startPositionTime, long current, long startTimeline, long endPositionTime, long endTimeline) {
    }

    private void startTime() {
        // One ticker at a time: initData and every prepared reload both start it.
        stopTime();
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Removes any pending tick, so the label freezes at the last time shown.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Sets videoLength, which setCutData reads, and resets playback speed to 1.0x on every reload.
     */
    final void setPlayer() {
        // Duration of the new file. Everything that displays or clips by length reads it from
        // here.
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvPlayTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
        selSpeed = 1.0f;
        setSpeed();
        // Replaces any earlier completion listener on each reload.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.tvPlayTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
                mDataBinding.ivVideoEditPlay.setImageResource(R.drawable.abof4);
                // On completion the label returns to zero, the icon switches to play, the player
                // seeks back to position 1 and the ticker stops.
                mp.seekTo(1);
                stopTime();
            }
        });
    }

    private void setSpeed() {
        // Setting the path again reloads the video, so every speed change and every setPlayer call
        // reloads the file.
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onPrepared(MediaPlayer mp) {
                PlaybackParams pp = mp.getPlaybackParams();
                pp.setSpeed(selSpeed);
                mp.setPlaybackParams(pp);
                mDataBinding.ivVideoEditPlay.setImageResource(R.drawable.azant);
                // When the video is prepared, the play icon and the ticker are restored. startTime
                // first removes any older ticker.
                startTime();
            }
        });
    }

    /**
     * Frame size in pixels, written by setSticker's prepared listener. It stays 0 until that
     * listener runs, and both overlay renders stretch their PNG to it.
     */
    int videoWidth;
    int videoHeight;

    private void setSticker() {
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Keeps both overlays the same size as the video view. For example, a layout from
                // left 0 to right 1080 and from top 200 to bottom 808 gives 1080 by 608. Both
                // views receive the same LayoutParams object.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDataBinding.stickerView.getLayoutParams();
                params.width = right - left;
                params.height = bottom - top;
                mDataBinding.stickerView.setLayoutParams(params);
                mDataBinding.textStickerView.setLayoutParams(params);
            }
        });
    }

    private void setFilter(String filter) {
        // Starts from oldPath, so a new filter replaces the previous preview instead of stacking
        // on top of it.
        videoPath = oldPath;
        EpVideo epVideo = new EpVideo(videoPath);
        epVideo.addFilter(filter);
        String outputPath = FileUtil.generateFilePath("/myTemp", ".mp4", videoPath);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(outputPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                // The render becomes only the preview. filterVideo commits it when the tick is
                // pressed.
                runOnUiThread(new FilterSuccessTask(outputPath));
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.showShort(R.string.add_filter_def);
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                showDialog(getString(R.string.set_filter_ing));
            }
        });
    }

    private void setCutData() {
        // Puts the track into clip mode with operation sliders and makes this activity the
        // receiver of its slider callbacks.
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.a(videoPath, videoLength, true, 0, videoLength, 1.0f);
        mDataBinding.trackView.setClipVideoListener(this);
        // A range chosen on an earlier video does not carry over to this one.
        tailorStartTime = tailorEndTime = 0;
        mDataBinding.tvCutStartTime.setText("00:00");
        mDataBinding.tvCutEndTime.setText(TimeUtil.getMmss(videoLength));
    }

    /**
     * Called on cancel and after every successful commit. It resets every flag, hides every panel
     * and both overlays and restores the unselected icons, but it leaves the paths to the caller.
     */
    final void cancelEdit() {
        isEdit = false;
        isCut = false;
        isFilter = false;
        isMusic = false;
        isSpeed = false;
        isSticker = false;
        isText = false;
        mDataBinding.llEditPanel.setVisibility(View.GONE);
        mDataBinding.llCut.setVisibility(View.GONE);
        mDataBinding.llFilter.setVisibility(View.GONE);
        mDataBinding.llMusic.setVisibility(View.GONE);
        mDataBinding.llSpeed.setVisibility(View.GONE);
        mDataBinding.llSticker.setVisibility(View.GONE);
        mDataBinding.llText.setVisibility(View.GONE);
        mDataBinding.ivVideoEditCut.setImageResource(R.drawable.axzcaijianbai);
        mDataBinding.ivVideoEditFilter.setImageResource(R.drawable.aalj);
        mDataBinding.ivVideoEditMusic.setImageResource(R.drawable.aabk);
        mDataBinding.ivVideoEditSpeed.setImageResource(R.drawable.aabiansu);
        mDataBinding.ivVideoEditSticker.setImageResource(R.drawable.aatz);
        mDataBinding.ivVideoEditText.setImageResource(R.drawable.aawz);
        mDataBinding.stickerView.setVisibility(View.GONE);
        mDataBinding.textStickerView.setVisibility(View.GONE);
    }

    private void rightEdit() {
        // Runs only the first set flag, and only one can be set because the tool buttons refuse to
        // open while isEdit is true.
        if (isCut) {
            cutVideo();
        } else if (isFilter) {
            filterVideo();
        } else if (isMusic) {
            musicVideo();
        } else if (isSpeed) {
            speedVideo();
        } else if (isSticker) {
            // The stickerView field k is read as its map of StickerItem. A null or empty map means
            // no sticker was placed, and a toast asks for one.
            LinkedHashMap<Integer, StickerItem> stickerItems = mDataBinding.stickerView.k;
            if (stickerItems == null || stickerItems.size() <= 0) {
                ToastUtils.showShort(R.string.please_sel_sticker);
            } else {
                // Turns off the helper frame, then waits 500 ms before stickerVideo captures the
                // view, so that the capture happens after the view has had time to redraw without
                // it.
                mDataBinding.stickerView.setShowHelpToolFlag(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stickerVideo();
                    }
                }, 500);
            }
        } else if (isText) {
            // Hides the text helper box and waits 500 ms before capturing, as for stickers.
            mDataBinding.textStickerView.setShowHelpBox(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    textVideo();
                }
            }, 500);
        }
    }

    /**
     * Runs on the UI thread after a filter render. It makes the output the preview and leaves
     * oldPath for filterVideo to move.
     */
    private class FilterSuccessTask implements Runnable {
        private String outputPath;

        public FilterSuccessTask(String outputPath) {
            this.outputPath = outputPath;
        }

        @Override
        public void run() {
            dismissDialog();
            videoPath = outputPath;
            setPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivVideoEditPlay.setImageResource(R.drawable.abof4);
        mDataBinding.videoView.pause();
        stopTime();
    }


    /**
     * Runs on the UI thread after a music mix. Like FilterSuccessTask, it changes only videoPath
     * and leaves oldPath for musicVideo.
     */
    private class MusicSuccessTask implements Runnable {
        private String outputPath;

        public MusicSuccessTask(String outputPath) {
            this.outputPath = outputPath;
        }

        @Override
        public void run() {
            dismissDialog();
            videoPath = outputPath;
            setPlayer();
        }
    }


}
