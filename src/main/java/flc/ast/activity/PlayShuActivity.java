/*
 * Plays a list of videos in portrait mode from a list and index kept in static fields, which the
 * caller fills before this screen opens. setPlayer loads the item at playPosition into the video
 * view, starts it, and starts a Handler loop that refreshes the time text and seek bar every 500
 * ms. Every pause or stop path also calls stopTime, so the loop follows playback. Previous, next,
 * the play-list dialog and removal all clear selected on the old adapter row, set it on the new
 * one, then call setPlayer again. The dialogs offer file info, rename, copy into a private folder
 * and delete; file work runs through RxUtil, and each action ends in a delayed finish runnable
 * that shows a toast and closes the progress dialog.
 */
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

public class PlayShuActivity extends BaseAc<ActivityPlayShuBinding> {

    /**
     * Path of the item now loaded into the video view; setPlayer sets it on every track change and
     * renameVideo updates it after a successful rename.
     */
    private String videoPath = "";

    /**
     * Static and shared by reference: the switch button hands this same list to PlayHengActivity,
     * and removeVideo removes entries from it.
     */
    public static List<MyPlayBean> listPlay = new ArrayList<>();
    /**
     * Index into listPlay of the item now playing; setPlayer reads it with no bounds check, so
     * every path that changes it keeps it within 0 to size - 1.
     */
    public static int playPosition = 0;

    /**
     * Duration in milliseconds from MediaUtil.getDuration; the seek bar works in whole seconds of
     * this value.
     */
    private long videoLength;
    private final Handler mHandler = new Handler();

    /**
     * Reposts itself every 500 ms until stopTime removes it. Progress is the current position in
     * whole seconds: a position of 75,400 ms gives progress 75 on a bar whose maximum is the
     * duration divided by 1000.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvPlayShuTime.setText(TimeUtil.getMmss(mDataBinding.vvPlayShu.getCurrentPosition()) + "/" + TimeUtil.getMmss(videoLength));
            mDataBinding.sbPlayShu.setProgress(mDataBinding.vvPlayShu.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Built once in initView and reused; their buttons route to onClickCallback because this
     * activity is passed as their click listener.
     */
    private Dialog myInfoDialog, myPlayListDialog, myMoreDialog;
    private EditText dialogRename;
    private Dialog myRenameDialog;
    private TextView infoName, infoPath, infoSize, infoTime, infoFormat, infoLength;

    PlayListAdapter listAdapter;
    /**
     * isLock makes taps on the cover do nothing; isHidden toggles the controls on a cover tap.
     * Both act on the same control views.
     */
    private boolean isLock = false;
    private boolean isHidden = false;

    @Override
    public int onCreate() {
        return R.layout.activity_play_shu;
    }

    @Override
    public void initData() {
        // A null or empty list skips setPlayer, so no path or listeners are set up for the video
        // view.
        if (listPlay != null && !(listPlay.size() == 0)) {
            setPlayer();
        }
    }

    @Override
    public void initView() {
        mDataBinding.ivPlayShuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivPlayShuInfo.setOnClickListener(this);
        mDataBinding.ivPlayShuList.setOnClickListener(this);
        mDataBinding.ivPlayShuShare.setOnClickListener(this);
        mDataBinding.ivPlayShuMore.setOnClickListener(this);
        mDataBinding.ivPlayShuLock.setOnClickListener(this);
        mDataBinding.ivPlayShuLast.setOnClickListener(this);
        mDataBinding.ivPlayShuNext.setOnClickListener(this);
        mDataBinding.ivPlayShuStart.setOnClickListener(this);
        mDataBinding.ivPlayShuSwitch.setOnClickListener(this);
        mDataBinding.tvPlayShuCover.setOnClickListener(this);
        // playListDialog also creates listAdapter, which switchVideo, the completion listener,
        // onItemClickCallback and removeVideo all use to move the selected mark.
        infoDialog();
        playListDialog();
        moreDialog();
        renameDialog();
    }

    /**
     * Runs again on every track change. It loads the path, duration and listeners for the item
     * at playPosition, then starts playback at once.
     */
    private void setPlayer() {
        videoPath = listPlay.get(playPosition).getPath();
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvPlayShuName.setText(FileUtils.getFileName(videoPath));
        mDataBinding.tvPlayShuTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
        // Converts milliseconds to seconds by integer division: a 125,600 ms video gives a maximum
        // of 125, so the last part-second cannot be reached by dragging.
        mDataBinding.sbPlayShu.setMax((int) (videoLength / 1000));
        // A new listener replaces the previous one on each call, so only the current video's bar
        // is live.
        mDataBinding.sbPlayShu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds, so it is scaled back to milliseconds; a drag to 42 seeks
                // to 42,000 ms. Seeks happen only when the drag ends, not while it moves.
                mDataBinding.vvPlayShu.seekTo(seekBar.getProgress() * 1000);
            }
        });
        mDataBinding.vvPlayShu.setVideoPath(videoPath);
        mDataBinding.vvPlayShu.seekTo(1);
        mDataBinding.vvPlayShu.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After the last item, playback stops instead of wrapping: the time text, play
                // icon and progress are reset and the update loop is removed. Previous and next
                // buttons wrap.
                if (playPosition == (listPlay.size() - 1)) {
                    mDataBinding.tvPlayShuTime.setText("00:00/" + TimeUtil.getMmss(videoLength));
                    mDataBinding.ivPlayShuStart.setImageResource(R.drawable.abof3);
                    mDataBinding.sbPlayShu.setProgress(0);
                    mp.seekTo(1);
                    stopTime();
                } else {
                    // Moves selected from the current item to the next one and rebinds only those
                    // two rows.
                    listAdapter.getItem(playPosition).selected = false;
                    listAdapter.notifyItemChanged(playPosition);
                    playPosition++;
                    listAdapter.getItem(playPosition).selected = true;
                    listAdapter.notifyItemChanged(playPosition);
                    setPlayer();
                }
            }
        });
        // azantin is the icon shown while playing and abof3 the one shown while paused, matching
        // the start button toggle.
        mDataBinding.ivPlayShuStart.setImageResource(R.drawable.azantin);
        mDataBinding.vvPlayShu.start();
        startTime();
    }

    /**
     * Keeps one chain of mTaskUpdateTime: a chain already running is removed first.
     */
    private void startTime() {
        stopTime();
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View view) {
        // Receives clicks from the screen's buttons and from the buttons inside the more and
        // rename dialogs.
        switch (view.getId()) {
            case R.id.tvPlayShuCover:
                // While locked, cover taps are ignored, so isHidden cannot change until the lock
                // is released.
                if (isLock) {
                    return;
                }
                isHidden = !isHidden;
                // Unlike the lock, hiding also makes the lock button invisible.
                mDataBinding.ivPlayShuLock.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.ivPlayShuStart.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.llPlayShuTop.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.llPlayShuBottom.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.ivPlayShuLock:
                // The lock toggle hides ivPlayShuStart, llPlayShuTop and llPlayShuBottom but
                // leaves ivPlayShuLock visible, so the lock can always be undone.
                isLock = !isLock;
                mDataBinding.ivPlayShuLock.setImageResource(isLock ? R.drawable.asuodin : R.drawable.aweisuod);
                mDataBinding.ivPlayShuStart.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.llPlayShuTop.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
                mDataBinding.llPlayShuBottom.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.ivPlayShuStart:
                // Chooses pause or play from the video view's own state, and changes the icon and
                // update loop to match.
                if (mDataBinding.vvPlayShu.isPlaying()) {
                    mDataBinding.ivPlayShuStart.setImageResource(R.drawable.abof3);
                    mDataBinding.vvPlayShu.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlayShuStart.setImageResource(R.drawable.azantin);
                    mDataBinding.vvPlayShu.start();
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
                // Shares the file of the item now playing.
                shareVideo(listPlay.get(playPosition).getPath());
                break;
            case R.id.tvDialogMore2Rename:
                myMoreDialog.dismiss();
                // Cleared each time so the text typed for an earlier rename does not reappear.
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.tvDialogMore2Privacy:
                myMoreDialog.dismiss();
                addPrivacyAlbum();
                break;
            case R.id.tvDialogMore2Delete:
                myMoreDialog.dismiss();
                deleteVideo(listPlay.get(playPosition));
                break;
            case R.id.tvDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvDialogRenameRight:
                String newName = dialogRename.getText().toString();
                // An empty name shows a toast and returns before dismiss, so the rename dialog
                // stays open for another try.
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.showShort(R.string.please_input_new_file_name);
                    return;
                }
                myRenameDialog.dismiss();
                renameVideo(newName);
                break;
            case R.id.ivPlayShuSwitch:
                // Hands the current index and the same list object to the landscape player through
                // its static fields, then closes this screen so only one player is open.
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

    /**
     * Fills the six cached info views from the current item each time, so the dialog always shows
     * the item now playing, then opens it.
     */
    private void setInfo() {
        infoName.setText(FileUtils.getFileName(listPlay.get(playPosition).getPath()));
        infoPath.setText(FileUtils.getFileByPath(listPlay.get(playPosition).getPath()).getAbsolutePath());
        // size is a byte count; byte2FitMemorySize gives it in a fitting unit with one decimal
        // place, and the exact count is appended after it in parentheses.
        String fileSize = ConvertUtils.byte2FitMemorySize(listPlay.get(playPosition).size, 1);
        String byteCount = "(" + listPlay.get(playPosition).size + getString(R.string.byte_text);
        infoSize.setText(fileSize + " " + byteCount);
        // Formats the file's last-modified time with a year, month, day, hour and minute pattern.
        infoTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(listPlay.get(playPosition).getPath()), new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        infoFormat.setText(FileUtils.getFileExtension(listPlay.get(playPosition).getPath()));
        // Duration is read from the file again, not taken from videoLength.
        infoLength.setText(TimeUtil.getMmss(MediaUtil.getDuration(listPlay.get(playPosition).getPath())));
        myInfoDialog.show();
    }

    /**
     * Callers pass only 1 or -1, and the wrap handles a step of one. With 3 items, next from index
     * 2 gives 3, which is past the end, so it becomes 0; previous from index 0 gives -1, which
     * becomes 2.
     */
    private void switchVideo(int distance) {
        listAdapter.getItem(playPosition).selected = false;
        listAdapter.notifyItemChanged(playPosition);
        playPosition += distance;
        // wrap around at both ends of the play list
        if (playPosition > (listPlay.size() - 1)) {
            playPosition = 0;
        } else if (playPosition < 0) {
            playPosition = (listPlay.size() - 1);
        }
        listAdapter.getItem(playPosition).selected = true;
        listAdapter.notifyItemChanged(playPosition);
        setPlayer();
    }

    /**
     * Shows the play list in a full-width dialog anchored at the top and placed 120 px down. Its
     * adapter is backed by listPlay, so a row's position is the same index as in listPlay.
     */
    private void playListDialog() {
        myPlayListDialog = new Dialog(mContext, R.style.DialogStyle);
        View playListView = LayoutInflater.from(mContext).inflate(R.layout.dialog_play_list, null);
        myPlayListDialog.setContentView(playListView);
        myPlayListDialog.setCancelable(true);
        Window windows = myPlayListDialog.getWindow();
        windows.setGravity(Gravity.TOP);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = dm.widthPixels;
        lp.y = 120;
        windows.setAttributes(lp);

        TextView tvDialogPlayClear = playListView.findViewById(R.id.tvDialogPlayClear);
        tvDialogPlayClear.setOnClickListener(this);
        RecyclerView rvDialogPlayList = playListView.findViewById(R.id.rvDialogPlayList);
        rvDialogPlayList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        listAdapter = new PlayListAdapter();
        rvDialogPlayList.setAdapter(listAdapter);
        // Only these two child views report clicks to onItemClickCallback: the play area and the
        // delete button of each row.
        listAdapter.addChildClickViewIds(R.id.llPlayListItemPlay, R.id.tvPlayListItemDelete);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemChildClickListener(this);
        // Clears selected on every item before setting it on the current one, so exactly one
        // item carries it when the list is first shown.
        for (MyPlayBean item : listPlay) {
            item.selected = false;
        }
        // playPosition must be a valid index into listPlay here, since it is read without a check.
        listPlay.get(playPosition).selected = true;
        listAdapter.setList(listPlay);
    }

    /**
     * Tapping a row's play area jumps straight to that index with the same selection update as
     * switchVideo; tapping the row already playing restarts it from the start.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.llPlayListItemPlay:
                listAdapter.getItem(playPosition).selected = false;
                listAdapter.notifyItemChanged(playPosition);
                playPosition = position;
                listAdapter.getItem(playPosition).selected = true;
                listAdapter.notifyItemChanged(playPosition);
                setPlayer();
                break;
            case R.id.tvPlayListItemDelete:
                // The tapped row may not be the one playing; removeVideo adjusts playPosition to
                // match.
                deleteVideo(listPlay.get(position));
                break;
        }
    }

    /**
     * In doBackground, passes the current item's path and a new .mp4 path generated under
     * /myPrivacy to FileUtils.copy. AddFinishRunnable runs 1000 ms after the background step
     * emits.
     */
    private void addPrivacyAlbum() {
        showDialog(getString(R.string.add_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String path = FileUtil.generateFilePath("/myPrivacy", ".mp4");
                FileUtils.copy(listPlay.get(playPosition).getPath(), path);
                // The emitted value is only a completion signal; accept ignores it.
                emitter.onNext("");
            }

            @Override
            public void accept(String str) {
                new Handler().postDelayed(new AddFinishRunnable(this), 1000);
            }
        });
    }


    /**
     * Only onGranted is handled, so the file is deleted only after the storage permission is
     * given.
     */
    private void deleteVideo(MyPlayBean bean) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_delete_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.delete_ing));
                        RxUtil.create(new RxUtil.Callback<String>() {
                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                // The branch depends on the isPrivate flag of the item to delete.
                                // One branch passes its path to FileUtils.delete, and the other
                                // deletes through the content resolver, using field uri parsed as
                                // a Uri.
                                if (bean.isPrivate) {
                                    FileUtils.delete(bean.getPath());
                                } else {
                                    mContext.getContentResolver().delete(Uri.parse(bean.uri), null, null);
                                }
                                emitter.onNext("");
                            }

                            @Override
                            public void accept(String str) {
                                // Runs after the background delete has emitted, so the list
                                // changes only once that step has finished.
                                removeVideo(bean);
                                new Handler().postDelayed(new DeleteFinishRunnable(this), 500);
                            }
                        });
                    }
                }).request();
    }

    /**
     * Full-width dialog at the bottom of the screen; its confirm and cancel buttons route to
     * onClickCallback, which reads etDialogRename through dialogRename.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View renameView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(renameView);
        Window windows = myRenameDialog.getWindow();
        windows.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = dm.widthPixels;
        windows.setAttributes(lp);

        TextView tvDialogRenameCancel = renameView.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameRight = renameView.findViewById(R.id.tvDialogRenameRight);
        dialogRename = renameView.findViewById(R.id.etDialogRename);
        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameRight.setOnClickListener(this);
    }

    /**
     * Takes a deleted video out of the list and the play list. When it was the one playing, the
     * video that took its place plays, or the first after the last; with none left the screen
     * closes.
     */
    private void removeVideo(MyPlayBean bean) {
        // The item is found by indexOf, so bean must be an element of listPlay.
        int index = listPlay.indexOf(bean);
        listPlay.remove(index);
        listAdapter.removeAt(index);
        if (listPlay.isEmpty()) {
            // With nothing left to play the screen closes, and playPosition is not touched.
            finish();
        } else if (index < playPosition) {
            // Keeps the same video current: playing index 3 and deleting index 1 moves
            // playPosition to 2, which is where that video now sits.
            playPosition--;
        } else if (index == playPosition) {
            // The item after the deleted one now holds its index. With 4 items, deleting index 1
            // leaves 1 % 3 = 1, the old next item; deleting index 3 leaves 3 % 3 = 0, the first
            // item.
            playPosition = index % listPlay.size();
            listAdapter.getItem(playPosition).selected = true;
            listAdapter.notifyItemChanged(playPosition);
            setPlayer();
        }
    }

    /**
     * Uses the same permission gate as deleteVideo. The target name is newName, a dot, then what
     * FileUtils.getFileExtension gives for the current path. For example, "trip" becomes "trip."
     * followed by that value. Once the file is renamed, the entry follows it.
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
                                // The current extension is kept, so only the base name changes.
                                String type = FileUtils.getFileExtension(listPlay.get(playPosition).getPath());
                                boolean renamed = FileUtils.rename(listPlay.get(playPosition).getPath(), newName + "." + type);
                                emitter.onNext(renamed ? newName + "." + type : "");
                            }

                            @Override
                            public void accept(String str) {
                                // str is the new file name, or "" when the file kept its name.
                                if (!TextUtils.isEmpty(str)) {
                                    MyPlayBean bean = listPlay.get(playPosition);
                                    // getDirName keeps the directory with its trailing separator,
                                    // so "/sdcard/Movies/clip.mp4" renamed to "trip" becomes
                                    // "/sdcard/Movies/trip.mp4".
                                    bean.setPath(FileUtils.getDirName(bean.getPath()) + str);
                                    bean.name = str;
                                    videoPath = bean.getPath();
                                    mDataBinding.tvPlayShuName.setText(str);
                                    listAdapter.notifyItemChanged(playPosition);
                                }
                                // Posted whether or not the rename succeeded, so the progress
                                // dialog always closes 500 ms later.
                                new Handler().postDelayed(new RenameFinishRunnable(this), 500);
                            }
                        });
                    }
                }).request();
    }

    /**
     * Holds the rename, private copy and delete actions; onClickCallback dismisses this dialog
     * before running each one.
     */
    private void moreDialog() {
        myMoreDialog = new Dialog(mContext, R.style.DialogStyle);
        View moreView = LayoutInflater.from(mContext).inflate(R.layout.dialog_more2, null);
        myMoreDialog.setContentView(moreView);
        myMoreDialog.setCancelable(true);
        Window windows = myMoreDialog.getWindow();
        windows.setGravity(Gravity.TOP);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = dm.widthPixels;
        lp.y = 120;
        windows.setAttributes(lp);

        // These views are only used to attach the click listener; onClickCallback tells them apart
        // by id.
        TextView tvDialogMore2Rename = moreView.findViewById(R.id.tvDialogMore2Rename);
        TextView tvDialogMore2Privacy = moreView.findViewById(R.id.tvDialogMore2Privacy);
        TextView tvDialogMore2Delete = moreView.findViewById(R.id.tvDialogMore2Delete);

        tvDialogMore2Rename.setOnClickListener(this);
        tvDialogMore2Privacy.setOnClickListener(this);
        tvDialogMore2Delete.setOnClickListener(this);
    }

    /**
     * Caches the six text views once so setInfo can fill them each time the dialog opens.
     */
    private void infoDialog() {
        myInfoDialog = new Dialog(mContext, R.style.DialogStyle);
        View infoView = LayoutInflater.from(mContext).inflate(R.layout.dialog_info3, null);
        myInfoDialog.setContentView(infoView);
        myInfoDialog.setCancelable(true);
        Window windows = myInfoDialog.getWindow();
        windows.setGravity(Gravity.TOP);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = dm.widthPixels;
        lp.y = 120;
        windows.setAttributes(lp);

        infoName = infoView.findViewById(R.id.tvDialogInfo3PlayText1);
        infoPath = infoView.findViewById(R.id.tvDialogInfo3PlayText2);
        infoSize = infoView.findViewById(R.id.tvDialogInfo3PlayText3);
        infoTime = infoView.findViewById(R.id.tvDialogInfo3PlayText4);
        infoFormat = infoView.findViewById(R.id.tvDialogInfo3PlayText5);
        infoLength = infoView.findViewById(R.id.tvDialogInfo3PlayText6);
    }

    /**
     * Pausing here, with the play icon and stopped update loop to match, keeps the time text from
     * being refreshed while the screen is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivPlayShuStart.setImageResource(R.drawable.abof3);
        mDataBinding.vvPlayShu.pause();
        stopTime();
    }

    /**
     * Posted by addPrivacyAlbum after the copy; tells the result and closes the progress dialog.
     */
    private class AddFinishRunnable implements Runnable {
        /**
         * @param callback the background task that posts this step
         */
        public AddFinishRunnable(RxUtil.Callback<String> callback) {
        }

        @Override
        public void run() {
            ToastUtils.showShort(R.string.add_succ);
            dismissDialog();
        }
    }

    /**
     * Posted by deleteVideo after the delete; tells the result and closes the progress dialog.
     */
    private class DeleteFinishRunnable implements Runnable {
        /**
         * @param callback the background task that posts this step
         */
        public DeleteFinishRunnable(RxUtil.Callback<String> callback) {
        }

        @Override
        public void run() {
            ToastUtils.showShort(R.string.delete_succ);
            dismissDialog();
        }
    }

    /**
     * Posted by renameVideo after the rename; tells the result and closes the progress dialog.
     */
    private class RenameFinishRunnable implements Runnable {
        /**
         * @param callback the background task that posts this step
         */
        public RenameFinishRunnable(RxUtil.Callback<String> callback) {
        }

        @Override
        public void run() {
            ToastUtils.showShort(R.string.rename_succ);
            dismissDialog();
        }
    }
}
