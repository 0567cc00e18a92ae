/*
 * Shows a search screen over the device's local videos and the actions that can be run on each
 * match. initData asks for media permission, and getData then loads every queried video into
 * listAll on a background thread. searchVideo filters listAll by name into listShow, which fills a
 * two-column grid. Tapping a thumbnail opens the player, and tapping the more icon stores the
 * video in item and opens a bottom sheet. That sheet leads to rename, share, privacy copy, info or
 * delete, and every one of these actions reads the shared item field.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoAdapter;
import flc.ast.bean.MyPlayBean;
import flc.ast.databinding.ActivityPlaySearchBinding;

import media.MediaQueryHelper;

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
import stark.common.basic.view.container.StkLinearLayout;

import yyyy.xyqk.yqkk.R;

public class PlaySearchActivity extends BaseAc<ActivityPlaySearchBinding> {

    /**
     * Every video returned by the last media query; the list is emptied when a reload starts and
     * refilled only when the background query delivers its result.
     */
    private List<MyPlayBean> listAll = new ArrayList<>();
    /**
     * The subset of listAll whose names contain the last search key; it is cleared and rebuilt on
     * each search and handed to the adapter.
     */
    private List<MyPlayBean> listShow = new ArrayList<>();
    private VideoAdapter videoAdapter;
    /**
     * The video picked by the most recent grid click; every action in the edit, rename and info
     * dialogs reads this field.
     */
    private MyPlayBean item;
    private Dialog myEditDialog;
    private Dialog myRenameDialog;
    private Dialog myInfoDialog;

    private TextView dialogName;
    private TextView dialogSize;
    private TextView dialogLength;
    private TextView dialogInfoName;
    private TextView dialogInfoSize;
    private TextView dialogInfoLength;
    private ImageView dialogImg;
    private ImageView dialogInfoImg;
    private EditText dialogRename;
    private TextView infoName;
    private TextView infoPath;
    private TextView infoSize;
    private TextView infoTime;
    private TextView infoFormat;
    private TextView infoLength;

    @Override
    public int onCreate() {
        return R.layout.activity_play_search;
    }

    @Override
    public void initView() {
        mDataBinding.ivPlaySearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The search button, the grid clicks and the dialog controls all call back into this
        // activity, so one switch in onClickCallback and one in onItemClickCallback handle them
        // all.
        mDataBinding.ivPlaySearchStart.setOnClickListener(this);
        mDataBinding.rvPlaySearch.setLayoutManager(new GridLayoutManager(mContext, 2));
        videoAdapter = new VideoAdapter();
        mDataBinding.rvPlaySearch.setAdapter(videoAdapter);
        // Only these two child views report child clicks, which are the two ids
        // onItemClickCallback switches on.
        videoAdapter.addChildClickViewIds(R.id.ivVideoItemImg, R.id.ivVideoItemMore);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.setOnItemChildClickListener(this);

        // The three dialogs are built once here, so their view fields are set before any click can
        // fill or show them.
        editDialog();
        renameDialog();
        infoDialog();
    }


    @Override
    public void initData() {
        // Videos load only after the permission is granted; until then listAll stays empty and
        // every search reports no match.
        getPermission();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPlaySearchStart:
                searchVideo();
                break;
            // Each edit option closes the bottom sheet first and then starts its own action on the
            // current item.
            case R.id.llDialogEditRename:
                myEditDialog.dismiss();
                // The name box is cleared each time, so a name typed for an earlier video does not
                // carry over.
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.llDialogEditShare:
                myEditDialog.dismiss();
                shareVideo(item.getUri());
                break;
            case R.id.llDialogEditPrivacy:
                myEditDialog.dismiss();
                addPrivacyAlbum();
                break;
            case R.id.llDialogEditInfo:
                myEditDialog.dismiss();
                setInfoData();
                break;
            case R.id.llDialogEditDelete:
                myEditDialog.dismiss();
                deleteVideo();
                break;
            case R.id.tvDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            // An empty name shows a toast and returns while the rename dialog stays open, so the
            // user can type again.
            case R.id.tvDialogRenameRight:
                String newName = dialogRename.getText().toString();
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.showShort(R.string.please_input_new_file_name);
                    return;
                }
                myRenameDialog.dismiss();
                renameVideo(newName);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is stored before the switch, so a click on any part of the row updates it even
        // when no case matches.
        item = videoAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivVideoItemImg:
                // The player gets the clicked index and the adapter's current list through static
                // fields that are set before it starts, so the index points into the filtered list
                // that was shown.
                PlayHengActivity.playPosition = position;
                PlayHengActivity.listPlay = videoAdapter.getValidData();
                startActivity(PlayHengActivity.class);
                break;
            case R.id.ivVideoItemMore:
                Glide.with(mContext).load(item.getUri()).into(dialogImg);
                dialogName.setText(item.name);
                // The size is shown with one decimal place in a fitting unit, and the duration is
                // shown as hours, minutes and seconds.
                dialogSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1));
                dialogLength.setText(TimeUtil.getHHmmss(item.duration));
                myEditDialog.show();
                break;
        }
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData(false);
                    }
                }).request();
    }

    /**
     * Renaming needs the manage-storage permission; once it is granted, the file is renamed on a
     * background thread, the list is reloaded and the search runs again, so the grid shows the new
     * name.
     */
    private void renameVideo(String newName) {
        StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.get_rename_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.rename_ing));
                        RxUtil.create(new RxUtil.Callback<String>() {

                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                // Keep the original extension, only the base name changes
                                String extension = FileUtils.getFileExtension(item.getPath());
                                // Only the base name changes: a path ending in clip.mp4 with the
                                // new name holiday becomes holiday.mp4 in the same folder.
                                FileUtils.rename(item.getPath(), newName + "." + extension);
                                emitter.onNext("");
                            }

                            @Override
                            public void accept(String s) {
                                // The progress dialog stays up one more second after the work
                                // ends, and then the reload and the toast follow.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog();
                                        // Passing true makes getData run searchVideo again after
                                        // the reload, so the visible results reflect the change.
                                        getData(true);
                                        ToastUtils.showShort(R.string.rename_ok);
                                    }
                                }, 1000);
                            }
                        });
                    }
                }).request();
    }

    /**
     * Deletion goes through the content resolver using the item's content URI rather than its file
     * path, and then the list is reloaded and the search runs again.
     */
    private void deleteVideo() {
        StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.get_delete_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.delete_ing));
                        RxUtil.create(new RxUtil.Callback<String>() {
                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                mContext.getContentResolver().delete(Uri.parse(item.uri), null, null);
                                emitter.onNext("");
                            }

                            @Override
                            public void accept(String s) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog();
                                        getData(true);
                                        ToastUtils.showShort(R.string.delete_ok);
                                    }
                                }, 1000);
                            }
                        });
                    }
                }).request();
    }

    private void shareVideo(String videoPath) {
        // The stored path is turned into a URI and attached as the stream of a send intent; the
        // system chooser then lets the user pick the target app.
        Uri uri = UriUtil.path2Uri(mContext, videoPath);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Copies the current video into a newly generated path under /myPrivacy with an .mp4
     * extension. The original file and the list are left as they are, so no reload follows.
     */
    private void addPrivacyAlbum() {
        showDialog(getString(R.string.add_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String savePath = FileUtil.generateFilePath("/myPrivacy", ".mp4");
                FileUtils.copy(item.getPath(), savePath);
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.showShort(R.string.add_ok);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Fills the info dialog from two sources. The header uses the item's stored size and duration,
     * while the detail rows read the file on disk again for its name, absolute path, byte length,
     * modified time, extension and duration.
     */
    private void setInfoData() {
        Glide.with(mContext).load(item.getUri()).into(dialogInfoImg);
        dialogInfoName.setText(FileUtils.getFileName(item.getPath()));
        dialogInfoSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1));
        dialogInfoLength.setText(TimeUtil.getHHmmss(item.duration));

        infoName.setText(FileUtils.getFileName(item.getPath()));
        infoPath.setText(FileUtils.getFileByPath(item.getPath()).getAbsolutePath());
        // The fitted size is followed by an opening parenthesis, the raw byte count and the
        // byte_text string; for example 5242880 bytes gives about 5.0MB, then the count 5242880.
        infoSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1) + "(" + FileUtils.getFileLength(item.getPath()) + getString(R.string.byte_text));
        // The pattern gives year, month and day with their characters, then 24-hour hours and
        // minutes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        infoTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), dateFormat));
        infoFormat.setText(FileUtils.getFileExtension(item.getPath()));
        // This duration comes from reading the file itself and is shown as minutes and seconds,
        // unlike the stored duration in the header.
        infoLength.setText(TimeUtil.getMmss(MediaUtil.getDuration(item.getPath())));
        myInfoDialog.show();
    }

    // Reloads all local videos; when isSearch is set, the current search runs again afterwards
    final void getData(boolean isSearch) {
        // listAll is emptied at once, so a search made while the query is still running sees no
        // videos.
        listAll.clear();
        RxUtil.create(new RxUtil.Callback<List<MyPlayBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyPlayBean>> emitter) {
                List<MyPlayBean> list = new ArrayList<>();
                // Each media entity is copied into a MyPlayBean with its path, URI, name, duration
                // and size; the two trailing flags are the same for every entry.
                List<SelectMediaEntity> listLocal = MediaQueryHelper.queryVideos(mContext, 2);
                if (listLocal.size() > 0) {
                    for (SelectMediaEntity selectMediaEntity : listLocal) {
                        list.add(new MyPlayBean(selectMediaEntity.getPath(), selectMediaEntity.getUri(), selectMediaEntity.getMediaName(), selectMediaEntity.getDuration(), selectMediaEntity.getSize(), true, false));
                    }
                }
                emitter.onNext(list);
            }

            @Override
            public void accept(List<MyPlayBean> list) {
                // The result is added on the callback, after the background work has finished, so
                // listAll only ever holds one complete query result.
                listAll.addAll(list);
                if (isSearch) searchVideo();
            }
        });
    }

    /**
     * An empty key shows a toast and leaves the grid as it was. Otherwise the grid gets the names
     * from listAll that contain the key, matched with a case-sensitive substring test.
     */
    private void searchVideo() {
        String searchKey = mDataBinding.etPlaySearch.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showShort(R.string.please_input_key_text);
            return;
        }
        showDialog(getString(R.string.search_ing));
        listShow.clear();
        for (MyPlayBean videoBean : listAll) {
            // String.contains is case-sensitive, so the key trip matches my trip.mp4 but not
            // Trip.mp4.
            if (videoBean.name.contains(searchKey)) {
                listShow.add(videoBean);
            }
        }
        // The results appear after a fixed one-second delay behind the progress dialog. With no
        // match, the grid is hidden and a toast is shown instead of an empty list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (listShow.size() > 0) {
                    videoAdapter.setList(listShow);
                    mDataBinding.rvPlaySearch.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort(R.string.no_search_key_movie);
                    mDataBinding.rvPlaySearch.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /**
     * Builds the bottom action sheet once and keeps references to its preview image and text
     * views, which onItemClickCallback fills before each show.
     */
    private void editDialog() {
        myEditDialog = new Dialog(mContext, R.style.DialogStyle);
        View editView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit, null);
        myEditDialog.setContentView(editView);
        Window dialogWindow = myEditDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog spans the full screen width, so a 1080 px wide screen gives a 1080 px wide
        // dialog anchored to the bottom.
        lp.width = metrics.widthPixels;
        dialogWindow.setAttributes(lp);

        StkLinearLayout llDialogEditRename = editView.findViewById(R.id.llDialogEditRename);
        StkLinearLayout llDialogEditShare = editView.findViewById(R.id.llDialogEditShare);
        StkLinearLayout llDialogEditPrivacy = editView.findViewById(R.id.llDialogEditPrivacy);
        StkLinearLayout llDialogEditInfo = editView.findViewById(R.id.llDialogEditInfo);
        StkLinearLayout llDialogEditDelete = editView.findViewById(R.id.llDialogEditDelete);
        dialogImg = editView.findViewById(R.id.ivDialogEditImg);
        dialogName = editView.findViewById(R.id.tvDialogEditName);
        dialogSize = editView.findViewById(R.id.tvDialogEditSize);
        dialogLength = editView.findViewById(R.id.tvDialogEditLength);
        // All five options route to onClickCallback, which tells them apart by view id.
        llDialogEditRename.setOnClickListener(this);
        llDialogEditShare.setOnClickListener(this);
        llDialogEditPrivacy.setOnClickListener(this);
        llDialogEditInfo.setOnClickListener(this);
        llDialogEditDelete.setOnClickListener(this);
    }

    /**
     * Uses the same full-width bottom layout as the edit sheet; its cancel and confirm buttons go
     * to onClickCallback, where confirm checks the typed name.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View renameView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(renameView);
        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = metrics.widthPixels;
        dialogWindow.setAttributes(lp);

        TextView tvDialogRenameCancel = renameView.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameRight = renameView.findViewById(R.id.tvDialogRenameRight);
        dialogRename = renameView.findViewById(R.id.etDialogRename);
        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameRight.setOnClickListener(this);
    }

    /**
     * Same full-width bottom layout as the others; it has no buttons wired here, and setInfoData
     * fills its views and shows it.
     */
    private void infoDialog() {
        myInfoDialog = new Dialog(mContext, R.style.DialogStyle);
        View infoView = LayoutInflater.from(mContext).inflate(R.layout.dialog_info1, null);
        myInfoDialog.setContentView(infoView);
        Window dialogWindow = myInfoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = metrics.widthPixels;
        dialogWindow.setAttributes(lp);

        dialogInfoImg = infoView.findViewById(R.id.ivDialogInfo1Img);
        dialogInfoName = infoView.findViewById(R.id.tvDialogInfo1Name);
        dialogInfoSize = infoView.findViewById(R.id.tvDialogInfo1Size);
        dialogInfoLength = infoView.findViewById(R.id.tvDialogInfo1Length);
        // The six numbered text views take, in order, the file name, absolute path, size, modified
        // time, extension and duration.
        infoName = infoView.findViewById(R.id.tvDialogInfo1Text1);
        infoPath = infoView.findViewById(R.id.tvDialogInfo1Text2);
        infoSize = infoView.findViewById(R.id.tvDialogInfo1Text3);
        infoTime = infoView.findViewById(R.id.tvDialogInfo1Text4);
        infoFormat = infoView.findViewById(R.id.tvDialogInfo1Text5);
        infoLength = infoView.findViewById(R.id.tvDialogInfo1Text6);
    }
}
