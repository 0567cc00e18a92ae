/*
 * Plays the video at playPosition from the static list listPlay in a VideoView, with a seek bar
 * and time label that a Handler ticker refreshes every 500 ms. Side dialogs show the file's
 * details, the play list and a menu for renaming, copying to a private folder or deleting, and a
 * bottom dialog takes the new name. The caller must fill listPlay and playPosition before this
 * screen starts. Each item's selected flag mirrors playPosition: list clicks, completion,
 * previous/next and removal clear the old flag, set the new one and then call setPlayer.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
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
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PlayListAdapter;
import flc.ast.bean.MyPlayBean;
import flc.ast.databinding.ActivityPlayHengBinding;
import flc.ast.view.SlideRecyclerView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.UriUtil;

import yyyy.xyqk.yqkk.R;

public class PlayHengActivity extends BaseAc<ActivityPlayHengBinding> {

    /**
     * Built once in initView and reused on every show, so their views and listeners persist for
     * the activity's life.
     */
    private Dialog myPlayListDialog, myMoreDialog, myRenameDialog, myInfoDialog;
    /**
     * Runs the time ticker; posting and removing the one Runnable starts and stops the updates.
     */
    private final Handler mHandler = new Handler();
    /**
     * Duration in milliseconds; the seek bar works in whole seconds, so its max is videoLength /
     * 1000.
     */
    private long videoLength;
    /**
     * Path of the loaded video; setSpeed reloads it and a successful rename points it at the new
     * file.
     */
    private String videoPath = "";
    /**
     * Static, so another screen can hand over the list before starting this one; the switch button
     * passes the same list object on to PlayShuActivity.
     */
    public static List<MyPlayBean> listPlay = new ArrayList<>();
    /**
     * Index of the current video, used in both listPlay and listAdapter.
     */
    public static int playPosition;
    /**
     * Cycles 0, 1, 2, back to 0, standing for 1x, 2x and 0.5x in setSpeed.
     */
    private int speedKind = 0;
    /**
     * Speed applied by the prepared listener that setSpeed registers.
     */
    private float selSpeed = 1f;
    /**
     * isLock hides the controls and blocks cover taps. isHidden toggles the same controls only
     * while unlocked.
     */
    private boolean isLock = false, isHidden = false;
    /**
     * Filled in playListDialog; its rows carry the selected flag for the current video.
     */
    PlayListAdapter listAdapter;
    /**
     * Views inside the dialogs, captured when each dialog is built so later code can read or fill
     * them.
     */
    private EditText dialogRename;
    private TextView infoName,infoPath,infoSize,infoTime,infoFormat,infoLength;

    /**
     * Writes elapsed/total time and moves the seek bar to the position in seconds, e.g. 75300 ms
     * gives progress 75. It reposts itself every 500 ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvPlayHengTime.setText(TimeUtil.getMmss(mDataBinding.vvPlayHeng.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mDataBinding.sbPlayHeng.setProgress(mDataBinding.vvPlayHeng.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Returns the layout id for the base class to inflate.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_play_heng;
    }

    /**
     * Pauses and stops the ticker so nothing updates while the screen is hidden; the start icon is
     * set to its paused image to match.
     */
    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivPlayHengStart.setImageResource(R.drawable.abof3);
        mDataBinding.vvPlayHeng.pause();
        stopTime();
    }

    /**
     * Wires every button to onClickCallback, except back, which just closes the screen, and builds
     * the four dialogs ahead of use.
     */
    @Override
    public void initView() {
        mDataBinding.ivPlayHengBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivPlayHengInfo.setOnClickListener(this);
        mDataBinding.ivPlayHengList.setOnClickListener(this);
        mDataBinding.ivPlayHengShare.setOnClickListener(this);
        mDataBinding.ivPlayHengMore.setOnClickListener(this);
        mDataBinding.ivPlayHengLock.setOnClickListener(this);
        mDataBinding.ivPlayHengLast.setOnClickListener(this);
        mDataBinding.ivPlayHengNext.setOnClickListener(this);
        mDataBinding.ivPlayHengStart.setOnClickListener(this);
        mDataBinding.tvPlayHengSpeed.setOnClickListener(this);
        mDataBinding.ivPlayHengSwitch.setOnClickListener(this);
        mDataBinding.tvPlayHengCover.setOnClickListener(this);
        infoDialog();
        playListDialog();
        moreDialog();
        renameDialog();

    }

    /**
     * Starts playback only when the list has entries.
     */
    @Override
    public void initData() {
        if (listPlay != null && listPlay.size() != 0) {
            setPlayer();
        }
    }

    /**
     * Starts the ticker at once rather than after the first delay.
     */
    private void startTime() {
        // One ticker at a time: setPlayer and the prepared listener both start it.
        stopTime();
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Right-aligned dialog at 40% of screen width, e.g. 1920 px gives 768 px; it keeps its six
     * text views for setInfo.
     */
    private void infoDialog() {
        myInfoDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_info2, null);
        myInfoDialog.setContentView(view);
        myInfoDialog.setCancelable(true);
        Window window = myInfoDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.4);
        window.setAttributes(attributes);
        infoName=view.findViewById(R.id.tvDialogInfo2PlayText1);
        infoPath=view.findViewById(R.id.tvDialogInfo2PlayText2);
        infoSize=view.findViewById(R.id.tvDialogInfo2PlayText3);
        infoTime=view.findViewById(R.id.tvDialogInfo2PlayText4);
        infoFormat=view.findViewById(R.id.tvDialogInfo2PlayText5);
        infoLength=view.findViewById(R.id.tvDialogInfo2PlayText6);
    }

    /**
     * Reads the current entry fresh on each call, so a renamed or switched video shows its own
     * details. The size appears twice: fitted to a unit with one decimal, then as the raw byte
     * count. The duration is read from the file again, not taken from videoLength.
     */
    private void setInfo() {
        infoName.setText(FileUtils.getFileName(listPlay.get(playPosition).getPath()));
        infoPath.setText(FileUtils.getFileByPath(listPlay.get(playPosition).getPath()).getAbsolutePath());
        String fileSize = ConvertUtils.byte2FitMemorySize(listPlay.get(playPosition).size, 1);
        String byteCount = "(" + listPlay.get(playPosition).size + getString(R.string.byte_text);
        infoSize.setText(fileSize + " " + byteCount);
        infoTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(listPlay.get(playPosition).getPath()), new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        infoFormat.setText(FileUtils.getFileExtension(listPlay.get(playPosition).getPath()));
        infoLength.setText(TimeUtil.getMmss(MediaUtil.getDuration(listPlay.get(playPosition).getPath())));
        myInfoDialog.show();
    }

    /**
     * The adapter holds a copy of listPlay with the same items, so adapter positions equal listPlay
     * indices while both lose the same rows.
     */
    private void playListDialog() {
        myPlayListDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_play_list, null);
        myPlayListDialog.setContentView(view);
        myPlayListDialog.setCancelable(true);
        Window window = myPlayListDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.4);
        window.setAttributes(attributes);
        // The clear button's clicks go to onClickCallback.
        view.findViewById(R.id.tvDialogPlayClear).setOnClickListener(this);
        SlideRecyclerView rvDialogPlayList = view.findViewById(R.id.rvDialogPlayList);
        rvDialogPlayList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvDialogPlayList.setAdapter(listAdapter = new PlayListAdapter());
        // Only the play area and the delete button of a row report child clicks.
        listAdapter.addChildClickViewIds(R.id.llPlayListItemPlay, R.id.tvPlayListItemDelete);
        // Both row clicks and child clicks reach onItemClickCallback, which acts on the clicked
        // view's id.
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemChildClickListener(this);
        // Clears any selected flag left over from an earlier screen, then marks only the current
        // video.
        for (MyPlayBean play : listPlay) {
            play.selected = false;
        }
        listPlay.get(playPosition).selected = true;
        listAdapter.setList(listPlay);
    }

    /**
     * Handles a play-list row by the id of the view tapped. Play moves the selected flag from the
     * old row to the new one, refreshes both rows and loads the video. Delete passes the listPlay
     * entry at the same index, since both lists keep the same order.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.llPlayListItemPlay:
                listAdapter.getItem(playPosition).selected = false;
                listAdapter.notifyItemChanged(playPosition);
                playPosition = position;
                listAdapter.getItem(position).selected = true;
                listAdapter.notifyItemChanged(position);
                setPlayer();
                break;
            case R.id.tvPlayListItemDelete:
                deleteVideo(listPlay.get(position));
                break;
        }
    }

    /**
     * Right-aligned menu at 40% width; its three actions are handled in onClickCallback, each
     * closing this menu first.
     */
    private void moreDialog() {
        myMoreDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_more1, null);
        myMoreDialog.setContentView(view);
        myMoreDialog.setCancelable(true);
        Window window = myMoreDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.4);
        window.setAttributes(attributes);
        TextView tvDialogMore1Rename = view.findViewById(R.id.tvDialogMore1Rename);
        TextView tvDialogMore1Privacy = view.findViewById(R.id.tvDialogMore1Privacy);
        TextView tvDialogMore1Delete = view.findViewById(R.id.tvDialogMore1Delete);
        tvDialogMore1Rename.setOnClickListener(this);
        tvDialogMore1Privacy.setOnClickListener(this);
        tvDialogMore1Delete.setOnClickListener(this);
    }

    /**
     * Bottom dialog at full screen width. Confirm and cancel go to onClickCallback, which reads
     * the name from dialogRename.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(view);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = displayMetrics.widthPixels;
        window.setAttributes(attributes);
        TextView tvDialogRenameCancel = view.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameRight = view.findViewById(R.id.tvDialogRenameRight);
        dialogRename = view.findViewById(R.id.etDialogRename);
        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameRight.setOnClickListener(this);
    }

    /**
     * Loads listPlay[playPosition], resets the labels and starts playing; every video change ends
     * here. The seek bar max is in seconds, e.g. 125000 ms gives 125.
     */
    private void setPlayer() {
        videoPath = listPlay.get(playPosition).getPath();
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvPlayHengName.setText(FileUtils.getFileName(videoPath));
        mDataBinding.tvPlayHengTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
        mDataBinding.sbPlayHeng.setMax((int) (videoLength / 1000));
        // Replaced on each load. It seeks only when the finger lifts, converting seconds back to
        // milliseconds, so dragging does not seek on every step.
        mDataBinding.sbPlayHeng.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDataBinding.vvPlayHeng.seekTo(seekBar.getProgress() * 1000);
            }
        });
        mDataBinding.vvPlayHeng.setVideoPath(videoPath);
        mDataBinding.vvPlayHeng.seekTo(1);
        // At the last item, playback rewinds and stops with the ticker off. Otherwise the next
        // item plays, so the list plays through once and does not wrap, unlike switchVideo.
        mDataBinding.vvPlayHeng.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (playPosition == listPlay.size() - 1) {
                    mDataBinding.tvPlayHengTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
                    mDataBinding.ivPlayHengStart.setImageResource(R.drawable.abof3);
                    mDataBinding.sbPlayHeng.setProgress(0);
                    mediaPlayer.seekTo(1);
                    stopTime();
                } else {
                    listAdapter.getItem(playPosition).selected = false;
                    listAdapter.notifyItemChanged(playPosition);
                    playPosition++;
                    listAdapter.getItem(playPosition).selected = true;
                    listAdapter.notifyItemChanged(playPosition);
                    setPlayer();
                }
            }
        });
        // Shows the icon used while playing, since start follows at once.
        mDataBinding.ivPlayHengStart.setImageResource(R.drawable.azantin);
        mDataBinding.vvPlayHeng.start();
        startTime();
    }

    /**
     * Turns the path into a Uri with UriUtil and opens a chooser for ACTION_SEND with any video
     * type.
     */
    private void shareVideo(String path) {
        Uri uri = UriUtil.path2Uri(mContext, path);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Reloading the path makes the player prepare again, and the prepared listener applies
     * selSpeed then. The reload keeps the playing position. The listener stays registered, so
     * later videos loaded by setPlayer also get selSpeed.
     */
    private void setSpeed() {
        // Each press moves to the next speed: 1x to 2x, 2x to 0.5x, 0.5x back to 1x.
        if (speedKind == 0) {
            speedKind = 1;
            selSpeed = 2f;
            mDataBinding.tvPlayHengSpeed.setText("2x");
        } else if (speedKind == 1) {
            speedKind = 2;
            selSpeed = 0.5f;
            mDataBinding.tvPlayHengSpeed.setText("0.5x");
        } else if (speedKind == 2) {
            speedKind = 0;
            selSpeed = 1f;
            mDataBinding.tvPlayHengSpeed.setText("1x");
        }
        // The position is captured before setVideoPath, because reloading the path starts the
        // video over.
        int position = mDataBinding.vvPlayHeng.getCurrentPosition();
        mDataBinding.vvPlayHeng.setVideoPath(videoPath);
        mDataBinding.vvPlayHeng.seekTo(position);
        mDataBinding.vvPlayHeng.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // PlaybackParams on MediaPlayer needs API 23, which is why the annotation is there.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(selSpeed);
                mediaPlayer.setPlaybackParams(playbackParams);
                mDataBinding.ivPlayHengStart.setImageResource(R.drawable.azantin);
                startTime();
            }
        });
    }

    /**
     * distance is +1 or -1 and wraps at both ends. With 3 items, 2 + 1 = 3 becomes 0, and
     * 0 - 1 = -1 becomes 2.
     */
    private void switchVideo(int distance) {
        // Clears the old row before playPosition changes, so the refresh goes to the row that lost
        // the mark.
        listAdapter.getItem(playPosition).selected = false;
        listAdapter.notifyItemChanged(playPosition);
        playPosition = playPosition + distance;
        if (playPosition > listPlay.size() - 1) {
            playPosition = 0;
        } else if (playPosition < 0) {
            playPosition = listPlay.size() - 1;
        }
        listAdapter.getItem(playPosition).selected = true;
        listAdapter.notifyItemChanged(playPosition);
        setPlayer();
    }

    /**
     * Copies the current video into a new file under "/myPrivacy" with an ".mp4" name, whatever
     * its extension. The work runs through RxUtil.create, with the progress dialog up. The success
     * toast and the closing of the dialog wait 1000 ms after the copy reports back.
     */
    private void addPrivacyAlbum() {
        // 添加到私密相册
        showDialog(getString(R.string.add_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String privacyPath = FileUtil.generateFilePath("/myPrivacy", ".mp4");
                FileUtils.copy(listPlay.get(playPosition).getPath(), privacyPath);
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(R.string.add_succ);
                        dismissDialog();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Asks for the manage-storage permission, then deletes in the background. A private entry is
     * deleted by file path, any other through the content resolver with its stored uri. The bean
     * is captured when the action is chosen, so later changes to playPosition do not change which
     * file goes. removeVideo then updates both lists, and the toast follows 500 ms later.
     */
    private void deleteVideo(final MyPlayBean bean) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_delete_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.delete_ing));
                        RxUtil.create(new RxUtil.Callback<String>() {
                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                if (bean.isPrivate) {
                                    FileUtils.delete(bean.getPath());
                                } else {
                                    mContext.getContentResolver().delete(Uri.parse(bean.uri), null, null);
                                }
                                emitter.onNext("");
                            }

                            @Override
                            public void accept(String s) {
                                removeVideo(bean);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(R.string.delete_succ);
                                        dismissDialog();
                                    }
                                }, 500);
                            }
                        });
                    }
                }).request();
    }

    /**
     * Takes a deleted video out of the list and the play list. When it was the one playing, the
     * video that took its place plays, or the first after the last; with none left the screen
     * closes.
     */
    private void removeVideo(MyPlayBean bean) {
        // indexOf finds the entry by equals, and the same index is removed from the adapter,
        // keeping the two lists aligned.
        int index = listPlay.indexOf(bean);
        listPlay.remove(index);
        listAdapter.removeAt(index);
        if (listPlay.isEmpty()) {
            finish();
        } else if (index < playPosition) {
            playPosition--;
        } else if (index == playPosition) {
            // With 3 items, deleting playing index 1 leaves 2 items and 1 % 2 = 1, the one that
            // slid up; deleting playing index 2 gives 2 % 2 = 0, the first.
            playPosition = index % listPlay.size();
            listAdapter.getItem(playPosition).selected = true;
            listAdapter.notifyItemChanged(playPosition);
            setPlayer();
        }
    }

    /**
     * Keeps the original extension, e.g. "trip" with "mp4" becomes "trip.mp4". The entry is read
     * when the background task runs, not when the name was confirmed, and follows the file once
     * it is renamed.
     */
    private void renameVideo(final String newName) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_rename_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.rename_ing));
                        RxUtil.create(new RxUtil.Callback<String>() {
                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                // The extension comes from the current file, so only the base name
                                // is replaced.
                                String extension = FileUtils.getFileExtension(listPlay.get(playPosition).getPath());
                                boolean renamed = FileUtils.rename(listPlay.get(playPosition).getPath(), newName + "." + extension);
                                // Emits the full new file name when the rename worked, otherwise
                                // "".
                                emitter.onNext(renamed ? newName + "." + extension : "");
                            }

                            @Override
                            public void accept(String s) {
                                // s is the new file name, or "" when the file kept its name.
                                if (!TextUtils.isEmpty(s)) {
                                    MyPlayBean bean = listPlay.get(playPosition);
                                    // Keeps the entry's folder and swaps in the new file name, so
                                    // the path matches the renamed file.
                                    bean.setPath(FileUtils.getDirName(bean.getPath()) + s);
                                    bean.name = s;
                                    // Keeps videoPath in step, since setSpeed reloads from it.
                                    videoPath = bean.getPath();
                                    mDataBinding.tvPlayHengName.setText(s);
                                    listAdapter.notifyItemChanged(playPosition);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(R.string.rename_succ);
                                        dismissDialog();
                                    }
                                }, 500);
                            }
                        });
                    }
                }).request();
    }

    /**
     * Dispatches every registered click by view id, from the player screen and from the dialogs.
     */
    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvPlayHengCover) {
            // While locked, taps on the cover do nothing, so the controls cannot be shown or
            // hidden.
            if (isLock) return;
            isHidden = !isHidden;
            // Hiding also hides the lock button; locking leaves it visible, which is the only way
            // to unlock.
            mDataBinding.ivPlayHengLock.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
            mDataBinding.ivPlayHengStart.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
            mDataBinding.llPlayHengTop.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
            mDataBinding.llPlayHengBottom.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
        } else if (view.getId() == R.id.ivPlayHengSwitch) {
            // Hands the same list object and position to the other player, then closes this one so
            // only one plays.
            PlayShuActivity.playPosition = playPosition;
            PlayShuActivity.listPlay = listPlay;
            startActivity(PlayShuActivity.class);
            finish();
        } else if (view.getId() == R.id.ivPlayHengInfo) {
            setInfo();
        } else if (view.getId() == R.id.ivPlayHengMore) {
            myMoreDialog.show();
        } else if (view.getId() == R.id.ivPlayHengList) {
            myPlayListDialog.show();
        } else if (view.getId() == R.id.tvPlayHengSpeed) {
            setSpeed();
        } else if (view.getId() == R.id.ivPlayHengLast) {
            switchVideo(-1);
        } else if (view.getId() == R.id.ivPlayHengNext) {
            switchVideo(1);
        } else if (view.getId() == R.id.ivPlayHengStart) {
            // Toggles by the player's actual state; the icon and the ticker follow it.
            if (mDataBinding.vvPlayHeng.isPlaying()) {
                mDataBinding.ivPlayHengStart.setImageResource(R.drawable.abof3);
                mDataBinding.vvPlayHeng.pause();
                stopTime();
            } else {
                mDataBinding.ivPlayHengStart.setImageResource(R.drawable.azantin);
                mDataBinding.vvPlayHeng.start();
                startTime();
            }
        } else if (view.getId() == R.id.ivPlayHengShare) {
            shareVideo(listPlay.get(playPosition).getPath());
        } else if (view.getId() == R.id.ivPlayHengLock) {
            isLock = !isLock;
            mDataBinding.ivPlayHengLock.setImageResource(isLock ? R.drawable.asuodin : R.drawable.aweisuod);
            mDataBinding.ivPlayHengStart.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
            mDataBinding.llPlayHengTop.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
            mDataBinding.llPlayHengBottom.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
        } else if (view.getId() == R.id.tvDialogRenameCancel) {
            myRenameDialog.dismiss();
        } else if (view.getId() == R.id.tvDialogRenameRight) {
            // An empty name shows a toast and leaves the rename dialog open.
            String newName = dialogRename.getText().toString();
            if (TextUtils.isEmpty(newName)) {
                ToastUtils.showShort(R.string.please_input_new_file_name);
                return;
            }
            myRenameDialog.dismiss();
            renameVideo(newName);
        } else if (view.getId() == R.id.tvDialogMore1Rename) {
            myMoreDialog.dismiss();
            // Clears the field so an earlier entry is not offered again.
            dialogRename.setText("");
            myRenameDialog.show();
        } else if (view.getId() == R.id.tvDialogMore1Privacy) {
            myMoreDialog.dismiss();
            addPrivacyAlbum();
        } else if (view.getId() == R.id.tvDialogMore1Delete) {
            myMoreDialog.dismiss();
            deleteVideo(listPlay.get(playPosition));
        }
    }
}
