/*
 * Shows a two-column grid of the files that pass MediaFileFilter in the "myPrivacy" folder under
 * the app's external-first files path, and lets the user add, play, rename, share, delete and
 * inspect them. Adding asks for storage permission and opens a video picker with request code
 * 1001. onActivityResult turns the picked uri into a file, copying it to the cache if needed, and
 * addPrivacyAlbum then copies that file into the folder. Add, delete and rename each show a
 * progress dialog and run the file operation through RxUtil. Each then posts a finish runnable 500
 * ms later that dismisses the dialog, toasts and calls getData to rebuild the grid from disk. The
 * field item holds the entry last tapped, and the edit, rename and info dialogs all act on it.
 */
package flc.ast.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoAdapter;
import flc.ast.bean.MyPlayBean;
import flc.ast.databinding.ActivityPrivacyAlbumBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import util.MediaFileFilter;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.UriUtil;
import stark.common.basic.view.container.StkLinearLayout;

import yyyy.xyqk.yqkk.R;

public class PrivacyAlbumActivity extends BaseAc<ActivityPrivacyAlbumBinding> {

    /**
     * Created in initView; getData calls setList on it, so getData must not run before initView
     * has assigned it.
     */
    private VideoAdapter videoAdapter;
    /**
     * Reused across reloads; getData clears and refills it before handing it to the adapter.
     */
    private List<MyPlayBean> listShow = new ArrayList<>();
    /**
     * Entry last tapped in the grid; set on every item callback and read later by the dialog
     * actions and the background delete and rename tasks.
     */
    private MyPlayBean item;

    /**
     * Bottom-sheet dialogs built once in initView and reused for every tap.
     */
    private Dialog myEditDialog;
    private Dialog myRenameDialog, myInfoDialog;

    /**
     * Input field of the rename dialog; cleared before each show so an earlier name does not
     * linger.
     */
    private EditText dialogRename;
    private ImageView dialogImg;
    /**
     * Header views of the edit dialog, refilled from item on each tap of the more icon.
     */
    private TextView dialogName, dialogSize, dialogLength;

    private ImageView dialogInfoImg;
    private TextView dialogInfoName, dialogInfoSize, dialogInfoLength;
    /**
     * Detail rows of the info dialog, filled by setInfoData.
     */
    private TextView infoName, infoPath, infoSize, infoTime, infoFormat, infoLength;

    @Override
    public int onCreate() {
        return R.layout.activity_privacy_album;
    }

    /**
     * The picker opens only from onGranted, with request code 1001, which onActivityResult
     * matches; no other callback is registered here.
     */
    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        IntentUtil.pickVideo(PrivacyAlbumActivity.this, 1001);
                    }
                })
                .request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the 1001 picker that carries a uri; any other
        // result is ignored after the base call.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // First tries to map the uri to a file without copying; when that yields null, the
            // content is copied into the cache below.
            File file = UriUtils.uri2FileNoCacheCopy(uri);
            if (file == null) {
                // No direct file for this uri: copy its content into the cache directory
                Log.d("UriUtils", "copyUri2Cache() called");
                // Declared outside the try so the finally block can close it.
                InputStream is = null;
                try {
                    is = Utils.getApp().getContentResolver().openInputStream(uri);
                    // The cache copy is named with the current time in milliseconds and has no
                    // extension; addPrivacyAlbum copies it again to a path ending in .mp4.
                    file = new File(Utils.getApp().getCacheDir(), "" + System.currentTimeMillis());
                    FileIOUtils.writeFileFromIS(file.getAbsolutePath(), is);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Resets file so the check below stops the add when the uri cannot be opened.
                    file = null;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Neither the direct mapping nor the cache copy produced a file, so nothing is added.
            if (file == null) {
                return;
            }
            addPrivacyAlbum(file.getPath());
        }
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Rebuilds the grid from the folder on disk each time. Every file becomes a MyPlayBean with
     * its path, name, duration and size. An empty folder hides the grid and shows the empty view
     * without calling setList.
     */
    final void getData() {
        // Cleared first so reloads after add, delete or rename do not append duplicates.
        listShow.clear();
        // Lists the myPrivacy folder without recursion.
        List<File> list = FileUtils.listFilesInDirWithFilter(FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/myPrivacy"), new MediaFileFilter(), false);
        if (list.size() > 0) {
            for (File file : list) {
                // The duration comes from MediaUtil and the size from getFileSize, which gives 0
                // for a missing or unreadable file.
                listShow.add(new MyPlayBean(file.getPath(), "", file.getName(), MediaUtil.getDuration(file.getPath()), getFileSize(file), true, false));
            }
        }
        // Picks which of the grid and the empty view is visible.
        if (listShow.size() > 0) {
            videoAdapter.setList(listShow);
            mDataBinding.rvPrivacyAlbum.setVisibility(View.VISIBLE);
            mDataBinding.privacyAlbumEmpty.setVisibility(View.GONE);
        } else {
            mDataBinding.rvPrivacyAlbum.setVisibility(View.GONE);
            mDataBinding.privacyAlbumEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 0 when the file is missing or cannot be opened; otherwise the size of a freshly
     * opened stream's channel, which is closed again.
     */
    private long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.getChannel().size();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.privacyAlbumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The add button is routed to onClickCallback, which starts the permission request.
        mDataBinding.ivPrivacyAlbumAdd.setOnClickListener(this);
        mDataBinding.rvPrivacyAlbum.setLayoutManager(new GridLayoutManager(mContext, 2));
        videoAdapter = new VideoAdapter();
        mDataBinding.rvPrivacyAlbum.setAdapter(videoAdapter);
        // Only these two child ids are acted on in onItemClickCallback; a click on any other view
        // only updates item.
        videoAdapter.addChildClickViewIds(R.id.ivVideoItemImg, R.id.ivVideoItemMore);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.setOnItemChildClickListener(this);

        // The dialogs and their view fields must exist before any click callback fills and shows
        // them.
        editDialog();
        renameDialog();
        infoDialog();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Set before the switch so every later dialog action works on this row.
        item = videoAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivVideoItemImg:
                // Playback data is handed over through static fields of PlayHengActivity, so both
                // are set before the activity starts.
                PlayHengActivity.playPosition = position;
                PlayHengActivity.listPlay = videoAdapter.getValidData();
                startActivity(PlayHengActivity.class);
                break;
            case R.id.ivVideoItemMore:
                Glide.with(mContext).load(item.getPath()).into(dialogImg);
                dialogName.setText(item.name);
                // Formats the byte count with one decimal, e.g. 1536 bytes gives "1.5KB".
                dialogSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1));
                dialogLength.setText(TimeUtil.getHHmmss(item.duration));
                myEditDialog.show();
                break;
        }
    }

    @Override
    public void onClickCallback(View view) {
        // One handler serves the add button and every button of the edit and rename dialogs.
        switch (view.getId()) {
            case R.id.ivPrivacyAlbumAdd:
                getPermission();
                break;
            case R.id.llDialogEditRename:
                myEditDialog.dismiss();
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.llDialogEditShare:
                myEditDialog.dismiss();
                shareVideo(item.getPath());
                break;
            // In this album, both the privacy entry and the delete entry remove the file from the
            // folder.
            case R.id.llDialogEditPrivacy:
            case R.id.llDialogEditDelete:
                myEditDialog.dismiss();
                deleteVideo();
                break;
            case R.id.llDialogEditInfo:
                myEditDialog.dismiss();
                setInfoData();
                break;
            case R.id.tvDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvDialogRenameRight:
                String name = dialogRename.getText().toString();
                // An empty name returns before dismiss, so the rename dialog stays open with the
                // toast.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.please_input_new_file_name);
                    return;
                }
                myRenameDialog.dismiss();
                renameVideo(name);
                break;
        }
    }

    /**
     * Fills both the header and the six detail rows of the info dialog from item and from the file
     * on disk, then shows it.
     */
    private void setInfoData() {
        //视频信息
        Glide.with(mContext).load(item.getPath()).into(dialogInfoImg);
        dialogInfoName.setText(FileUtils.getFileName(item.getPath()));
        dialogInfoSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1));
        dialogInfoLength.setText(TimeUtil.getHHmmss(item.duration));

        infoName.setText(FileUtils.getFileName(item.getPath()));
        infoPath.setText(FileUtils.getFileByPath(item.getPath()).getAbsolutePath());
        // The formatted size is followed by the exact byte length read from disk, in parentheses,
        // e.g. "1.5KB(1536" plus the byte_text string.
        infoSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1) + "(" + FileUtils.getFileLength(item.getPath()) + getString(R.string.byte_text));
        // Last-modified time of the file, formatted with a pattern of year, month, day, hour and
        // minute.
        infoTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        infoFormat.setText(FileUtils.getFileExtension(item.getPath()));
        // Here the duration is read again from the file and shown as minutes and seconds, not
        // taken from the stored bean.
        infoLength.setText(TimeUtil.getMmss(MediaUtil.getDuration(item.getPath())));

        myInfoDialog.show();
    }

    //    添加视频
    private void addPrivacyAlbum(String path) {
        // The progress dialog stays up until AddFinishRunnable dismisses it.
        showDialog(getString(R.string.add_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                // Whatever the source file is called, the copy gets a new path under /myPrivacy
                // ending in .mp4.
                String toPath = FileUtil.generateFilePath("/myPrivacy", ".mp4");
                FileUtils.copy(path, toPath);
                // The empty string only signals completion so that accept runs.
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                // The finish step runs 500 ms after the copy completes.
                new Handler().postDelayed(new AddFinishRunnable(this), 500);
            }
        });
    }

    //    删除视频
    private void deleteVideo() {
        showDialog(getString(R.string.delete_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                // Uses item as it stands when the task runs.
                FileUtils.delete(item.getPath());
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                new Handler().postDelayed(new DeleteFinishRunnable(this), 500);
            }
        });
    }

    //    重命名视频
    private void renameVideo(String name) {
        showDialog(getString(R.string.rename_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                // The new name keeps the original extension, e.g. input "clip" for "a.mp4" gives
                // "clip.mp4".
                String extension = FileUtils.getFileExtension(item.getPath());
                // Renames within the same folder; only the file name changes.
                FileUtils.rename(item.getPath(), name + "." + extension);
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                // The progress dialog closes only once RenameFinishRunnable runs, 500 ms later.
                new Handler().postDelayed(new RenameFinishRunnable(this), 500);
            }
        });
    }

    //    分享视频
    private void shareVideo(String path) {
        // Converts the file path to a uri that can be put into the share intent.
        Uri uri = UriUtil.path2Uri(mContext, path);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Builds the edit bottom sheet once and keeps its header views in fields so each tap can
     * refill them. All five entries route to onClickCallback, which dismisses this dialog before
     * acting.
     */
    private void editDialog() {
        myEditDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit, null);
        myEditDialog.setContentView(inflate);
        Window window = myEditDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The bottom sheet spans the full screen width; the other two dialogs use the same sizing.
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);

        StkLinearLayout llDialogEditRename = inflate.findViewById(R.id.llDialogEditRename);
        StkLinearLayout llDialogEditShare = inflate.findViewById(R.id.llDialogEditShare);
        StkLinearLayout llDialogEditPrivacy = inflate.findViewById(R.id.llDialogEditPrivacy);
        StkLinearLayout llDialogEditInfo = inflate.findViewById(R.id.llDialogEditInfo);
        StkLinearLayout llDialogEditDelete = inflate.findViewById(R.id.llDialogEditDelete);

        TextView tvDialogEditPrivacy = inflate.findViewById(R.id.tvDialogEditPrivacy);
        // The privacy entry takes the add_privacy_album1 label in this screen.
        tvDialogEditPrivacy.setText(R.string.add_privacy_album1);

        dialogImg = inflate.findViewById(R.id.ivDialogEditImg);
        dialogName = inflate.findViewById(R.id.tvDialogEditName);
        dialogSize = inflate.findViewById(R.id.tvDialogEditSize);
        dialogLength = inflate.findViewById(R.id.tvDialogEditLength);

        llDialogEditRename.setOnClickListener(this);
        llDialogEditShare.setOnClickListener(this);
        llDialogEditPrivacy.setOnClickListener(this);
        llDialogEditInfo.setOnClickListener(this);
        llDialogEditDelete.setOnClickListener(this);
    }

    /**
     * Builds the rename bottom sheet once. Cancel and confirm are routed to onClickCallback, which
     * reads the new name from dialogRename.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);

        TextView tvDialogRenameCancel = inflate.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameRight = inflate.findViewById(R.id.tvDialogRenameRight);
        dialogRename = inflate.findViewById(R.id.etDialogRename);

        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameRight.setOnClickListener(this);
    }

    /**
     * Builds the info bottom sheet once. No click listeners are set on it, and setInfoData fills
     * its header and its six detail rows.
     */
    private void infoDialog() {
        myInfoDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_info1, null);
        myInfoDialog.setContentView(inflate);
        Window window = myInfoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);

        dialogInfoImg = inflate.findViewById(R.id.ivDialogInfo1Img);
        dialogInfoName = inflate.findViewById(R.id.tvDialogInfo1Name);
        dialogInfoSize = inflate.findViewById(R.id.tvDialogInfo1Size);
        dialogInfoLength = inflate.findViewById(R.id.tvDialogInfo1Length);

        infoName = inflate.findViewById(R.id.tvDialogInfo1Text1);
        infoPath = inflate.findViewById(R.id.tvDialogInfo1Text2);
        infoSize = inflate.findViewById(R.id.tvDialogInfo1Text3);
        infoTime = inflate.findViewById(R.id.tvDialogInfo1Text4);
        infoFormat = inflate.findViewById(R.id.tvDialogInfo1Text5);
        infoLength = inflate.findViewById(R.id.tvDialogInfo1Text6);
    }

    /**
     * Posted by addPrivacyAlbum after the copy; closes the progress dialog, tells the result and
     * reloads the album so the added video shows.
     */
    private class AddFinishRunnable implements Runnable {
        /**
         * @param callback the background task that posts this step
         */
        public AddFinishRunnable(RxUtil.Callback<String> callback) {
        }

        @Override
        public void run() {
            // Closes the progress dialog opened by addPrivacyAlbum.
            dismissDialog();
            ToastUtils.showShort(R.string.add_succ);
            // Rebuilds from disk, not from listShow, so the grid matches whatever the copy left in
            // the folder.
            getData();
        }
    }

    /**
     * Posted by deleteVideo after the delete; closes the progress dialog, tells the result and
     * reloads the album so the deleted video drops out.
     */
    private class DeleteFinishRunnable implements Runnable {
        /**
         * @param callback the background task that posts this step
         */
        public DeleteFinishRunnable(RxUtil.Callback<String> callback) {
        }

        @Override
        public void run() {
            // Closes the progress dialog opened by deleteVideo.
            dismissDialog();
            ToastUtils.showShort(R.string.delete_succ);
            // Reloading from disk drops the deleted file; when the folder is empty, the empty view
            // is shown.
            getData();
        }
    }

    /**
     * Posted by renameVideo after the rename; closes the progress dialog, tells the result and
     * reloads the album so the new name shows.
     */
    private class RenameFinishRunnable implements Runnable {
        /**
         * @param callback the background task that posts this step
         */
        public RenameFinishRunnable(RxUtil.Callback<String> callback) {
        }

        @Override
        public void run() {
            // Closes the progress dialog opened by renameVideo.
            dismissDialog();
            ToastUtils.showShort(R.string.rename_succ);
            // Reloading picks up the renamed file under its new name and path.
            getData();
        }
    }
}
