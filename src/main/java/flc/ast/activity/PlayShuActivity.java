package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PlayListAdapter;
import flc.ast.bean.MyPlayBean;
import flc.ast.databinding.ActivityPlayShuBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import util.DateFormatter;
import util.FileSizeUtil;
import util.VideoFileUtil;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.UriUtil;

import yyyy.xyqk.yqkk.R;

/**
 * Plays the video at playPosition from the shared static list. It offers play/pause,
 * previous/next, a lock, and dialogs for info, the play list, more actions and rename.
 */
public class PlayShuActivity extends BaseAc<ActivityPlayShuBinding> {

    private String videoPath = "";

    /**
     * Shared with PlayHengActivity. The caller fills listPlay and playPosition before starting
     * this activity, and ivPlayShuSwitch hands them on. playPosition must index into listPlay
     * whenever the player or the play list dialog is built.
     */
    public static List<MyPlayBean> listPlay = new ArrayList<>();
    public static int playPosition = 0;

    private long videoLength;
    private Handler mHandler;

    /**
     * Reposts itself every 500 ms, so the time label keeps updating until stopTime removes it from
     * the same handler.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.p.setText(TimeUtil.getMmss(mDataBinding.q.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mDataBinding.m.setProgress(Integer.parseInt(DateFormatter.b(mDataBinding.q.getCurrentPosition(), "ss")));
            mHandler.postDelayed(this, 500);
        }
    };

    private Dialog myInfoDialog, myPlayListDialog, myMoreDialog;
    private EditText dialogRename;
    private Dialog myRenameDialog;
    private TextView infoText1, infoText2, infoText3, infoText4, infoText5, infoText6;

    PlayListAdapter listAdapter;
    private boolean isLock = false;
    private boolean isShow = false;

    @Override
    public int onCreate() {
        return R.layout.activity_play_shu;
    }

    @Override
    public void initData() {
        // A null or empty list skips setPlayer, so no handler, path or listeners are set up for
        // the video view.
        if (listPlay != null && !(listPlay.size() == 0)) {
            setPlayer();
        }
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.b.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.h.setOnClickListener(this);
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.e.setOnClickListener(this);
        mDataBinding.c.setOnClickListener(this);
        mDataBinding.g.setOnClickListener(this);
        mDataBinding.i.setOnClickListener(this);
        mDataBinding.j.setOnClickListener(this);
        mDataBinding.n.setOnClickListener(this);
        // playListDialog reads listPlay.get(playPosition), so it needs at least one item even when
        // initData skipped setPlayer.
        infoDialog();
        playListDialog();
        moreDialog();
        renameDialog();
    }

    /**
     * Runs again on every track change. It sets up a fresh handler, path, duration and listeners
     * for the item at playPosition, then starts playback at once.
     */
    private void setPlayer() {
        mHandler = new Handler();
        videoPath = listPlay.get(playPosition).a();
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.o.setText(VideoFileUtil.q(videoPath));
        mDataBinding.p.setText("00:00/" + TimeUtil.getMmss(videoLength));
        mDataBinding.m.setMax(Integer.parseInt(DateFormatter.b(videoLength, "ss")));
        mDataBinding.m.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDataBinding.q.seekTo(seekBar.getProgress());
            }
        });
        mDataBinding.q.setVideoPath(videoPath);
        // Seeks to 1 ms rather than 0 before starting. The last-item completion branch uses the
        // same seek.
        mDataBinding.q.seekTo(1);
        mDataBinding.q.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The last item stops and resets here instead of wrapping, unlike switchVideo,
                // which wraps around.
                if (playPosition == (listPlay.size() - 1)) {
                    mDataBinding.p.setText("00:00/" + TimeUtil.getMmss(videoLength));
                    mDataBinding.i.setImageResource(R.drawable.abof3);
                    mDataBinding.m.setProgress(0);
                    mp.seekTo(1);
                    stopTime();
                } else {
                    // Moves f from the current item to the next one and rebinds only those two
                    // rows.
                    listAdapter.getItem(playPosition).f = false;
                    listAdapter.notifyItemChanged(playPosition);
                    playPosition++;
                    listAdapter.getItem(playPosition).f = true;
                    listAdapter.notifyItemChanged(playPosition);
                    setPlayer();
                }
            }
        });
        mDataBinding.i.setImageResource(R.drawable.azantin);
        mDataBinding.q.start();
        startTime();
    }

    /**
     * Each call starts one more chain of mTaskUpdateTime, so every call needs a matching stopTime.
     */
    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvPlayShuCover:
                // While locked, taps on the cover do nothing, so the hidden controls stay hidden.
                if (isLock) {
                    return;
                }
                isShow = !isShow;
                mDataBinding.e.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.i.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.l.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.k.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.ivPlayShuLock:
                // The lock toggle hides i, l and k but leaves e visible, so the lock can always be
                // undone.
                isLock = !isLock;
                mDataBinding.e.setImageResource(isLock ? R.drawable.asuodin : R.drawable.aweisuod);
                mDataBinding.i.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.l.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.k.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.ivPlayShuStart:
                if (mDataBinding.q.isPlaying()) {
                    mDataBinding.i.setImageResource(R.drawable.abof3);
                    mDataBinding.q.pause();
                    stopTime();
                } else {
                    mDataBinding.i.setImageResource(R.drawable.azantin);
                    mDataBinding.q.start();
                    startTime();
                }
                break;
            case R.id.ivPlayShuLast:
                switchVideo(-1);
                break;
            case R.id.ivPlayShuNext:
                switchVideo(1);
                break;
            case R.id.ivPlayShuInfo:
                setInfo();
                break;
            case R.id.ivPlayShuList:
                myPlayListDialog.show();
                break;
            case R.id.ivPlayShuMore:
                myMoreDialog.show();
                break;
            case R.id.ivPlayShuShare:
                shareVideo(listPlay.get(playPosition).a());
                break;
            case R.id.tvDialogMore2Rename:
                myMoreDialog.dismiss();
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.tvDialogMore2Privacy:
                myMoreDialog.dismiss();
                addPrivacyAlbum();
                break;
            case R.id.tvDialogMore2Delete:
                myMoreDialog.dismiss();
                deleteVideo(listPlay.get(playPosition).a());
                break;
            case R.id.tvDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            // An empty name shows a toast and returns before dismiss, so the rename dialog stays
            // open for another try.
            case R.id.tvDialogRenameRight:
                String newName = dialogRename.getText().toString();
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.b(R.string.please_input_new_file_name);
                    return;
                }
                myRenameDialog.dismiss();
                renameVideo(newName);
                break;
            case R.id.ivPlayShuSwitch:
                // The statics are set before startActivity so PlayHengActivity reads the current
                // list and position. This activity then finishes.
                PlayHengActivity.playPosition = playPosition;
                PlayHengActivity.listPlay = listPlay;
                startActivity(PlayHengActivity.class);
                finish();
                break;
        }
    }

    private void shareVideo(String videoPath) {
        Uri uri = UriUtil.path2Uri(mContext, videoPath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    private void setInfo() {
        infoText1.setText(VideoFileUtil.q(listPlay.get(playPosition).a()));
        infoText2.setText(VideoFileUtil.m(listPlay.get(playPosition).a()).getAbsolutePath());
        String fileSize = FileSizeUtil.b(listPlay.get(playPosition).d, 1);
        String fileSize2 = "(" + listPlay.get(playPosition).d + getString(R.string.byte_text);
        infoText3.setText(fileSize + " " + fileSize2);
        // The pattern renders year, month and day with Chinese unit characters, then hour and
        // minute in 24-hour form.
        infoText4.setText(DateFormatter.c(VideoFileUtil.o(listPlay.get(playPosition).a()), new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        infoText5.setText(VideoFileUtil.n(listPlay.get(playPosition).a()));
        infoText6.setText(TimeUtil.getMmss(MediaUtil.getDuration(listPlay.get(playPosition).a())));
        myInfoDialog.show();
    }

    /**
     * distance is +1 or -1 here. With 3 items, -1 from position 0 gives 2, and +1 from position 2
     * gives 0.
     */
    private void switchVideo(int distance) {
        listAdapter.getItem(playPosition).f = false;
        listAdapter.notifyItemChanged(playPosition);
        playPosition += distance;
        // wrap around at both ends of the play list
        if (playPosition > (listPlay.size() - 1)) {
            playPosition = 0;
        } else if (playPosition < 0) {
            playPosition = (listPlay.size() - 1);
        }
        listAdapter.getItem(playPosition).f = true;
        listAdapter.notifyItemChanged(playPosition);
        setPlayer();
    }

    private void playListDialog() {
        // Each dialog is built once in initView and reused. This one spans the full screen width
        // and sits 120 px below the top edge.
        myPlayListDialog = new Dialog(mContext, R.style.DialogStyle);
        View playListView = LayoutInflater.from(mContext).inflate(R.layout.dialog_play_list, null);
        myPlayListDialog.setContentView(playListView);
        myPlayListDialog.setCancelable(true);
        Window windows = myPlayListDialog.getWindow();
        windows.setGravity(Gravity.TOP);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = dm.widthPixels * 1;
        lp.y = 120;
        windows.setAttributes(lp);

        TextView tvDialogPlayClear = playListView.findViewById(R.id.tvDialogPlayClear);
        tvDialogPlayClear.setOnClickListener(this);
        RecyclerView rvDialogPlayList = playListView.findViewById(R.id.rvDialogPlayList);
        rvDialogPlayList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        listAdapter = new PlayListAdapter();
        rvDialogPlayList.setAdapter(listAdapter);
        listAdapter.addChildClickViewIds(R.id.llPlayListItemPlay, R.id.tvPlayListItemDelete);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemChildClickListener(this);
        // Clears f on every item before setting it on the current one, so exactly one item carries
        // it when the list is first shown.
        for (MyPlayBean item : listPlay) {
            item.f = false;
        }
        listPlay.get(playPosition).f = true;
        listAdapter.setList(listPlay);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.llPlayListItemPlay:
                listAdapter.getItem(playPosition).f = false;
                listAdapter.notifyItemChanged(playPosition);
                playPosition = position;
                listAdapter.getItem(playPosition).f = true;
                listAdapter.notifyItemChanged(playPosition);
                setPlayer();
                break;
            case R.id.tvPlayListItemDelete:
                deleteVideo(listPlay.get(position).a());
                break;
        }
    }

    /**
     * In doBackground, passes the current item's path and a new .mp4 path generated under
     * /myPrivacy to VideoFileUtil.a. AddFinishRunnable runs 1000 ms after the background step
     * emits.
     */
    private void addPrivacyAlbum() {
        showDialog(getString(R.string.add_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String path = FileUtil.generateFilePath("/myPrivacy", ".mp4");
                VideoFileUtil.a(listPlay.get(playPosition).a(), path);
                emitter.onNext("");
            }

            @Override
            public void accept(String str) {
                new Handler().postDelayed(new AddFinishRunnable(this), 1000);
            }
        });
    }


    /**
     * The delete work runs only from onGranted, after the manage-external-storage permission
     * request.
     */
    private void deleteVideo(String path) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_delete_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.delete_ing));
                        RxUtil.create(new RxUtil.Callback<String>() {
                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                // The branch depends on the e flag of the item at playPosition.
                                // One branch passes path to VideoFileUtil.h, and the other deletes
                                // through the content resolver, using field a parsed as a Uri.
                                if (listPlay.get(playPosition).e) {
                                    VideoFileUtil.h(path);
                                } else {
                                    mContext.getContentResolver().delete(Uri.parse(listPlay.get(playPosition).a), null, null);
                                }
                                emitter.onNext("");
                            }

                            @Override
                            public void accept(String str) {
                                new Handler().postDelayed(new DeleteFinishRunnable(this), 500);
                            }
                        });
                    }
                }).request();
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View renameView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(renameView);
        Window windows = myRenameDialog.getWindow();
        windows.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = dm.widthPixels * 1;
        windows.setAttributes(lp);

        TextView tvDialogRenameCancel = renameView.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameRight = renameView.findViewById(R.id.tvDialogRenameRight);
        dialogRename = renameView.findViewById(R.id.etDialogRename);
        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameRight.setOnClickListener(this);
    }

    /**
     * Uses the same permission gate as deleteVideo. The target name is newName, a dot, then what
     * VideoFileUtil.n gives for the current path. For example, "trip" becomes "trip." followed by
     * that value.
     */
    private void renameVideo(String newName) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_rename_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.rename_ing));
                        RxUtil.create(new RxUtil.Callback<String>() {
                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                String type = VideoFileUtil.n(listPlay.get(playPosition).a());
                                VideoFileUtil.x(listPlay.get(playPosition).a(), newName + "." + type);
                                emitter.onNext("");
                            }

                            @Override
                            public void accept(String str) {
                                new Handler().postDelayed(new RenameFinishRunnable(this), 500);
                            }
                        });
                    }
                }).request();
    }

    private void moreDialog() {
        myMoreDialog = new Dialog(mContext, R.style.DialogStyle);
        View moreView = LayoutInflater.from(mContext).inflate(R.layout.dialog_more2, null);
        myMoreDialog.setContentView(moreView);
        myMoreDialog.setCancelable(true);
        Window windows = myMoreDialog.getWindow();
        windows.setGravity(Gravity.TOP);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = dm.widthPixels * 1;
        lp.y = 120;
        windows.setAttributes(lp);

        TextView tvDialogMore2Rename = moreView.findViewById(R.id.tvDialogMore2Rename);
        TextView tvDialogMore2Privacy = moreView.findViewById(R.id.tvDialogMore2Privacy);
        TextView tvDialogMore2Delete = moreView.findViewById(R.id.tvDialogMore2Delete);

        tvDialogMore2Rename.setOnClickListener(this);
        tvDialogMore2Privacy.setOnClickListener(this);
        tvDialogMore2Delete.setOnClickListener(this);
    }

    private void infoDialog() {
        myInfoDialog = new Dialog(mContext, R.style.DialogStyle);
        View infoView = LayoutInflater.from(mContext).inflate(R.layout.dialog_info3, null);
        myInfoDialog.setContentView(infoView);
        myInfoDialog.setCancelable(true);
        Window windows = myInfoDialog.getWindow();
        windows.setGravity(Gravity.TOP);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = dm.widthPixels * 1;
        lp.y = 120;
        windows.setAttributes(lp);

        infoText1 = infoView.findViewById(R.id.tvDialogInfo3PlayText1);
        infoText2 = infoView.findViewById(R.id.tvDialogInfo3PlayText2);
        infoText3 = infoView.findViewById(R.id.tvDialogInfo3PlayText3);
        infoText4 = infoView.findViewById(R.id.tvDialogInfo3PlayText4);
        infoText5 = infoView.findViewById(R.id.tvDialogInfo3PlayText5);
        infoText6 = infoView.findViewById(R.id.tvDialogInfo3PlayText6);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen pauses playback and ends the timer chain. The icon matches the paused
        // branch of ivPlayShuStart.
        mDataBinding.i.setImageResource(R.drawable.abof3);
        mDataBinding.q.pause();
        stopTime();
    }
}
