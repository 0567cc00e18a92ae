/*
 * Lets the user preview one video and re-encode it with a chosen container, resolution scale,
 * bitrate share and frame rate. initView builds four option dialogs and one progress dialog once.
 * Option clicks land in onClickCallback, which highlights the option and writes its label into a
 * summary TextView on the main screen. Those label texts are the only record of the choices:
 * startConv reads them back through getFormat, getFbl, getMl and getZl and hands the numbers to
 * comVideo. comVideo runs the ffmpeg processor with sizes and bitrate taken from the player and
 * from metadata, shows its progress, then copies the output and opens HomeActivity, while a
 * Handler loop refreshes the time label during preview playback.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Color;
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
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoFormatBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import engineholder.VideoEngineHolder;
import videoengine.ProcessCallback;
import videoengine.VideoEngine;
import com.blankj.utilcode.util.FileUtils;
import ffmpegengine.FfmpegVideoProcessor;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import yyyy.xyqk.yqkk.R;

public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> {

    /**
     * Source video path, passed in through this static field; callers must set it before starting
     * the activity, because initData and every later step read it and nothing here assigns it.
     */
    public static String videoPath = "";
    /**
     * Duration from MediaUtil.getDuration, formatted with the same TimeUtil.getMmss as the
     * playback position to show the "position/total" label.
     */
    private long videoLength;
    /**
     * Source width, set only in onPrepared; it stays 0 until the player is prepared, and comVideo
     * multiplies it by the scale factor.
     */
    private int videoWidth;
    /**
     * Source height, filled the same way as videoWidth and also 0 until onPrepared runs.
     */
    private int videoHeight;
    /**
     * Progress bar inside the save dialog; onProgress writes the processor's percent into it.
     */
    private SeekBar sbSave;
    private Dialog mySaveDialog;

    private TextView fbl2k;
    private TextView fbl1080p;
    private TextView fbl720p;
    private TextView fbl540p;
    private TextView fbl480p;
    private Dialog myFblDialog;

    private TextView formatMp4;
    private TextView formatMkv;
    private TextView formatAvi;
    private TextView formatMov;
    private TextView format3gp;
    private Dialog myFormatDialog;

    private TextView ml250;
    private TextView ml1000;
    private TextView ml1500;
    private TextView ml2000;
    private TextView ml3000;
    private Dialog myMlDialog;

    private TextView zl20;
    private TextView zl30;
    private TextView zl50;
    private TextView zl60;
    private TextView zl80;
    private Dialog myZlDialog;
    /**
     * Created while the activity is constructed, so it binds to the main looper and
     * mTaskUpdateTime may touch views.
     */
    private final Handler mHandler = new Handler();
    /**
     * Source bitrate from background metadata; it stays 0 until that read finishes or when it
     * returns null, and getMl then yields 0.
     */
    private int mOriVideoBitrate;

    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }

    @Override
    public void onStop() {
        // Pausing here, together with resetting the icon and stopping the timer loop, keeps the
        // Runnable from reposting while the screen is hidden.
        super.onStop();
        mDataBinding.ivVideoFormatPlay.setImageResource(R.drawable.abof4);
        mDataBinding.videoView.pause();
        stopTime();
    }

    @Override
    public void initData() {
        // With no path the player is never set up, although initView still builds all the dialogs.
        if (TextUtils.isEmpty(videoPath)) return;
        setPlayer();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivVideoFormatTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.tvVideoFormatStart.setOnClickListener(this);
        mDataBinding.ivVideoFormatPlay.setOnClickListener(this);
        mDataBinding.llFormatFbl.setOnClickListener(this);
        mDataBinding.llFormatGs.setOnClickListener(this);
        mDataBinding.llFormatMl.setOnClickListener(this);
        mDataBinding.llFormatZl.setOnClickListener(this);
        mDataBinding.ivVideoFormatScreen.setOnClickListener(this);
        // The dialogs are built once here; onClickCallback and the clearView methods dereference
        // the dialog and option fields, so these calls must run before any click can arrive.
        formatDialog();
        fblDialog();
        mlDialog();
        zlDialog();
        saveDialog();
    }

    @Override
    public void onClickCallback(View view) {
        // Handles the views registered with this. The texts written to the summary labels must
        // match the case strings in getFormat, getFbl, getMl and getZl exactly, or the choice
        // silently falls back to the getters' defaults.
        switch (view.getId()) {
            case R.id.llFormatFbl:
                myFblDialog.show();
                break;
            case R.id.llFormatGs:
                myFormatDialog.show();
                break;
            case R.id.llFormatMl:
                myMlDialog.show();
                break;
            case R.id.llFormatZl:
                myZlDialog.show();
                break;
            case R.id.tvDialogFormatMp4:
                // Format options follow one pattern: clearViewFormat unhighlights all five and
                // dismisses the dialog, then the tapped one gets the selected background and
                // colour. Its label, for example "mkv", is mapped by getFormat to VideoFormat.MKV.
                clearViewFormat();
                formatMp4.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                formatMp4.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatG.setText("mp4");
                break;
            case R.id.tvDialogFormatMkv:
                clearViewFormat();
                formatMkv.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                formatMkv.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatG.setText("mkv");
                break;
            case R.id.tvDialogFormatAvi:
                clearViewFormat();
                formatAvi.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                formatAvi.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatG.setText("avi");
                break;
            case R.id.tvDialogFormatMov:
                clearViewFormat();
                formatMov.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                formatMov.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatG.setText("mov");
                break;
            case R.id.tvDialogFormat3gp:
                clearViewFormat();
                format3gp.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                format3gp.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatG.setText("3gp");
                break;
            case R.id.tvDialogFbl2k:
                // Resolution labels are read by getFbl, so "720p" here later scales width and
                // height by 0.6.
                clearViewFbl();
                fbl2k.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                fbl2k.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatFblN.setText("2k");
                break;
            case R.id.tvDialogFbl1080p:
                clearViewFbl();
                fbl1080p.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                fbl1080p.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatFblN.setText("1080p");
                break;
            case R.id.tvDialogFbl720p:
                clearViewFbl();
                fbl720p.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                fbl720p.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatFblN.setText("720p");
                break;
            case R.id.tvDialogFbl540p:
                clearViewFbl();
                fbl540p.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                fbl540p.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatFblN.setText("540p");
                break;
            case R.id.tvDialogFbl480p:
                clearViewFbl();
                fbl480p.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                fbl480p.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatFblN.setText("480p");
                break;
            case R.id.tvDialogMl250:
                // These labels are names only: getMl turns "1000kb/s" into half the source
                // bitrate, not into a fixed 1000 kb/s.
                clearViewMl();
                ml250.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                ml250.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatMlN.setText("250kb/s");
                break;
            case R.id.tvDialogMl1000:
                clearViewMl();
                ml1000.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                ml1000.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatMlN.setText("1000kb/s");
                break;
            case R.id.tvDialogMl1500:
                clearViewMl();
                ml1500.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                ml1500.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatMlN.setText("1500kb/s");
                break;
            case R.id.tvDialogMl2000:
                clearViewMl();
                ml2000.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                ml2000.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatMlN.setText("2000kb/s");
                break;
            case R.id.tvDialogMl3000:
                clearViewMl();
                ml3000.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                ml3000.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatMlN.setText("3000kb/s");
                break;
            case R.id.tvDialogZl20:
                // getZl parses these labels, so "50fps" becomes a frame rate of 50.
                clearViewZl();
                zl20.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                zl20.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatZlN.setText("20fps");
                break;
            case R.id.tvDialogZl30:
                clearViewZl();
                zl30.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                zl30.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatZlN.setText("30fps");
                break;
            case R.id.tvDialogZl50:
                clearViewZl();
                zl50.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                zl50.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatZlN.setText("50fps");
                break;
            case R.id.tvDialogZl60:
                clearViewZl();
                zl60.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                zl60.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatZlN.setText("60fps");
                break;
            case R.id.tvDialogZl80:
                clearViewZl();
                zl80.setBackgroundResource(R.drawable.shape_dialog_format_sel);
                zl80.setTextColor(Color.parseColor("#74FFE3"));
                mDataBinding.tvVideoFormatZlN.setText("80fps");
                break;
            case R.id.tvVideoFormatStart:
                startConv();
                break;
            case R.id.ivVideoFormatPlay:
                // Toggles preview playback and keeps the icon and timer in step: abof4 is shown
                // while paused and the loop stopped, azant while playing with the loop running,
                // the same pairing setPlayer and onCompletion use.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivVideoFormatPlay.setImageResource(R.drawable.abof4);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivVideoFormatPlay.setImageResource(R.drawable.azant);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivVideoFormatScreen:
                // The path is handed over through a static field of PlayActivity before that
                // activity is launched.
                PlayActivity.videoPlayUrl = videoPath;
                startActivity(PlayActivity.class);
                break;
        }
    }

    private void formatDialog() {
        // Cancelable bottom sheet listing five containers; the inflated option views are kept in
        // fields so clearViewFormat can reset them later.
        myFormatDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_format, null);
        myFormatDialog.setContentView(inflate);
        myFormatDialog.setCancelable(true);
        Window dialogWindow = myFormatDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The sheet spans the full screen width.
        params.width = display.widthPixels;
        dialogWindow.setAttributes(params);
        formatMp4 = inflate.findViewById(R.id.tvDialogFormatMp4);
        formatMkv = inflate.findViewById(R.id.tvDialogFormatMkv);
        formatAvi = inflate.findViewById(R.id.tvDialogFormatAvi);
        formatMov = inflate.findViewById(R.id.tvDialogFormatMov);
        format3gp = inflate.findViewById(R.id.tvDialogFormat3gp);
        formatMp4.setOnClickListener(this);
        formatAvi.setOnClickListener(this);
        formatMkv.setOnClickListener(this);
        format3gp.setOnClickListener(this);
        formatMov.setOnClickListener(this);

    }

    /**
     * Runs before the tapped option is highlighted, so only that option is marked. It also resets
     * the summary label colour and closes the dialog, so one tap both selects and dismisses.
     */
    private void clearViewFormat() {
        formatMp4.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        formatMkv.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        formatAvi.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        formatMov.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        format3gp.setBackgroundResource(R.drawable.shape_dialog_format_bg);

        formatMp4.setTextColor(Color.parseColor("#FFFFFF"));
        formatMkv.setTextColor(Color.parseColor("#FFFFFF"));
        formatAvi.setTextColor(Color.parseColor("#FFFFFF"));
        formatMov.setTextColor(Color.parseColor("#FFFFFF"));
        format3gp.setTextColor(Color.parseColor("#FFFFFF"));
        mDataBinding.tvVideoFormatG.setTextColor(Color.parseColor("#FFFFFF"));
        myFormatDialog.dismiss();
    }

    /**
     * Same layout pattern as formatDialog, listing five resolution scales.
     */
    private void fblDialog() {
        myFblDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_fbl, null);
        myFblDialog.setContentView(inflate);
        myFblDialog.setCancelable(true);
        Window dialogWindow = myFblDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = display.widthPixels;
        dialogWindow.setAttributes(params);
        fbl2k = inflate.findViewById(R.id.tvDialogFbl2k);
        fbl1080p = inflate.findViewById(R.id.tvDialogFbl1080p);
        fbl720p = inflate.findViewById(R.id.tvDialogFbl720p);
        fbl540p = inflate.findViewById(R.id.tvDialogFbl540p);
        fbl480p = inflate.findViewById(R.id.tvDialogFbl480p);
        fbl2k.setOnClickListener(this);
        fbl1080p.setOnClickListener(this);
        fbl720p.setOnClickListener(this);
        fbl540p.setOnClickListener(this);
        fbl480p.setOnClickListener(this);
    }

    /**
     * Resets only the option backgrounds before the new highlight is applied, then closes the
     * resolution dialog.
     */
    private void clearViewFbl() {
        fbl2k.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        fbl1080p.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        fbl720p.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        fbl540p.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        fbl480p.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        myFblDialog.dismiss();
    }

    /**
     * Same layout pattern as formatDialog, listing five bitrate levels.
     */
    private void mlDialog() {
        myMlDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ml, null);
        myMlDialog.setContentView(inflate);
        myMlDialog.setCancelable(true);
        Window dialogWindow = myMlDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = display.widthPixels;
        dialogWindow.setAttributes(params);
        ml250 = inflate.findViewById(R.id.tvDialogMl250);
        ml1000 = inflate.findViewById(R.id.tvDialogMl1000);
        ml1500 = inflate.findViewById(R.id.tvDialogMl1500);
        ml2000 = inflate.findViewById(R.id.tvDialogMl2000);
        ml3000 = inflate.findViewById(R.id.tvDialogMl3000);
        ml250.setOnClickListener(this);
        ml1000.setOnClickListener(this);
        ml1500.setOnClickListener(this);
        ml2000.setOnClickListener(this);
        ml3000.setOnClickListener(this);
    }

    /**
     * Resets the bitrate option backgrounds and closes that dialog, mirroring clearViewFbl.
     */
    private void clearViewMl() {
        ml250.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        ml1000.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        ml1500.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        ml2000.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        ml3000.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        myMlDialog.dismiss();
    }

    /**
     * Same layout pattern as formatDialog, listing five frame rates.
     */
    private void zlDialog() {
        myZlDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_zl, null);
        myZlDialog.setContentView(inflate);
        myZlDialog.setCancelable(true);
        Window dialogWindow = myZlDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = display.widthPixels;
        dialogWindow.setAttributes(params);
        zl20 = inflate.findViewById(R.id.tvDialogZl20);
        zl30 = inflate.findViewById(R.id.tvDialogZl30);
        zl50 = inflate.findViewById(R.id.tvDialogZl50);
        zl60 = inflate.findViewById(R.id.tvDialogZl60);
        zl80 = inflate.findViewById(R.id.tvDialogZl80);
        zl20.setOnClickListener(this);
        zl30.setOnClickListener(this);
        zl50.setOnClickListener(this);
        zl60.setOnClickListener(this);
        zl80.setOnClickListener(this);
    }

    /**
     * Resets the frame-rate option backgrounds and closes that dialog.
     */
    private void clearViewZl() {
        zl20.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        zl30.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        zl50.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        zl60.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        zl80.setBackgroundResource(R.drawable.shape_dialog_format_bg);
        myZlDialog.dismiss();
    }

    /**
     * Centred progress dialog that cannot be cancelled; it closes only through dismiss in onError
     * or after the output copy finishes.
     */
    private void saveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_save, null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(false);
        Window dialogWindow = mySaveDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = display.widthPixels;
        dialogWindow.setAttributes(params);
        sbSave = inflate.findViewById(R.id.sbDialogSave);
    }

    private void setPlayer() {
        // The duration is read synchronously so the total can be shown before playback begins.
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvVideoFormatProgress.setText("00:00/" + TimeUtil.getMmss(videoLength));

        mDataBinding.videoView.setVideoPath(videoPath);
        // Seeking to 1 ms shows the first frame instead of a blank view.
        mDataBinding.videoView.seekTo(1);
        // At the end of playback the label returns to "00:00/total", the icon to play, the video
        // to 1 ms, and the loop stops so it no longer reports the final position.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.tvVideoFormatProgress.setText("00:00/" + TimeUtil.getMmss(videoLength));
                mDataBinding.ivVideoFormatPlay.setImageResource(R.drawable.abof4);
                mp.seekTo(1);
                stopTime();
            }
        });
        // Preview starts playing as soon as the path is set, with the timer loop running.
        mDataBinding.ivVideoFormatPlay.setImageResource(R.drawable.azant);
        mDataBinding.videoView.start();
        startTime();

        // Records the source dimensions once the player is prepared; comVideo relies on these
        // values.
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });

        // Read the source bitrate in the background; getMl() scales it
        RxUtil.create(new RxUtil.Callback<MediaMetadataInfo>() {
            @Override
            public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
                // The metadata read runs in doBackground; accept then keeps the bitrate only when
                // info is not null.
                emitter.onNext(MediaUtil.getMediaMetadataInfo(videoPath));
            }

            @Override
            public void accept(MediaMetadataInfo info) {
                if (info != null) {
                    mOriVideoBitrate = info.getBitrate();
                }
            }
        });
    }

    /**
     * Updates the "position/total" label and reposts itself every 500 ms; the chain ends only
     * through stopTime.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvVideoFormatProgress.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mHandler.postDelayed(this, 500);
        }
    };

    private void startTime() {
        // post runs the first update at once instead of waiting 500 ms.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // removeCallbacks drops every pending post of this Runnable, so one call ends the loop.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Maps the container label to a file suffix; any text outside the five cases falls back to the
     * MP4 suffix.
     */
    private String getFormat() {
        String s = mDataBinding.tvVideoFormatG.getText().toString();
        String format;
        switch (s) {
            case "mkv":
                format = VideoFormat.MKV.getSuffix();
                break;
            case "avi":
                format = VideoFormat.AVI.getSuffix();
                break;
            case "3gp":
                format = VideoFormat.THREE_GP.getSuffix();
                break;
            case "mp4":
                format = VideoFormat.MP4.getSuffix();
                break;
            case "mov":
                format = VideoFormat.MOV.getSuffix();
                break;
            default:
                format = VideoFormat.MP4.getSuffix();
                break;
        }
        return format;
    }

    // Target bitrate as a share of the source bitrate
    private int getMl() {
        String s = mDataBinding.tvVideoFormatMlN.getText().toString();
        float rate;
        switch (s) {
            case "250kb/s":
                rate = .4f;
                break;
            case "1000kb/s":
                rate = .5f;
                break;
            case "1500kb/s":
                rate = .6f;
                break;
            case "2000kb/s":
                rate = .8f;
                break;
            default:
            case "3000kb/s":
                rate = 1f;
                break;
        }
        return (int) (mOriVideoBitrate * rate);
    }

    // Frame rate picked in the frame-rate dialog, 0 to keep the source's
    private int getZl() {
        // The options write "20fps" to "80fps"; the label that was never changed has no "fps".
        String s = mDataBinding.tvVideoFormatZlN.getText().toString();
        return s.endsWith("fps") ? Integer.parseInt(s.replace("fps", "")) : 0;
    }

    // Scale factor applied to the source width and height
    private float getFbl() {
        float rate;
        String s = mDataBinding.tvVideoFormatFblN.getText().toString();
        switch (s) {
            case "2k":
                rate = 1f;
                break;
            case "1080P":
            case "1080p":
                rate = .8f;
                break;
            case "720P":
            case "720p":
                rate = .6f;
                break;
            case "540P":
            case "540p":
                rate = .5f;
                break;
            case "480P":
            case "480p":
                rate = .4f;
                break;
            default:
                rate = 1f;
                break;
        }
        return rate;
    }

    private void startConv() {
        String s = mDataBinding.tvVideoFormatG.getText().toString();
        // Only the container must be picked, checked by the label still holding the
        // please_sel_format text; resolution, bitrate and frame rate fall back to the getters'
        // defaults.
        if (s.equals(getString(R.string.please_sel_format))) {
            ToastUtils.showShort(R.string.please_sel_format);
            return;
        }

        // The getters read the summary labels at tap time, so the values reflect whatever was last
        // selected.
        float fbl = getFbl();
        int ml = getMl();
        int zl = getZl();
        String format = getFormat();
        comVideo(fbl, ml, zl, format);
    }

    private void comVideo(float fbl, int ml, int zl, String format) {
        // The dialog is shown before processing starts so onProgress has a visible bar to update.
        mySaveDialog.show();

        // The int casts truncate: a width of 853 at 0.5 gives 426. A video not yet prepared yields
        // 0 for both sides.
        int videoTargetWidth = (int) (videoWidth * fbl);
        int videoTargetHeight = (int) (videoHeight * fbl);
        VideoEngine videoEngine = VideoEngineHolder.engine;
        ((FfmpegVideoProcessor) videoEngine).process(videoPath, videoTargetWidth, videoTargetHeight, ml, zl, new ProcessCallback() {
            @Override
            public void onError(String errorMsg) {
                // On failure the dialog closes, a toast is shown, and the user stays on this
                // screen to try again.
                mySaveDialog.dismiss();
                ToastUtils.showShort(R.string.conv_def);
            }

            @Override
            public void onProgress(int percent) {
                // Writes the processor's percent straight into the bar, whose maximum comes from
                // the dialog layout.
                sbSave.setProgress(percent);
            }

            @Override
            public void onSuccess(String outVideo) {
                RxUtil.create(new RxUtil.Callback<String>() {

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The output is first copied to public storage, then copied again to a new
                        // path under /myRecord with the chosen suffix, and that path is emitted.
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, outVideo);
                        String recordPath = FileUtil.generateFilePath("/myRecord", format);
                        FileUtils.copy(outVideo, recordPath);
                        emitter.onNext(recordPath);
                    }

                    @Override
                    public void accept(String path) {
                        // After both copies the dialog closes, a success toast is shown, and
                        // HomeActivity is started.
                        mySaveDialog.dismiss();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }
                });

            }
        });

    }
}
