/*
 * Shows the media files of the app's myRecord folder as a two-column grid and lets the user act on
 * one file through bottom-sheet dialogs. onResume calls getRecord to rebuild the list each time
 * the screen returns, and initView wires the buttons and builds the edit, rename and info dialogs
 * once. A tap on a grid item stores its entry in item, and the later dialog actions and their
 * background work read it, so they act on the last tapped file. Rename, delete and the privacy
 * move run as RxUtil background work; a delayed Handler then closes the progress dialog and
 * reloads the list. Each tool button picks a kind number and opens SelVideoActivity.
 */
package flc.ast.fragment;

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

import flc.ast.activity.PlayHengActivity;
import flc.ast.activity.PlaySearchActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.adapter.RecordAdapter;
import flc.ast.bean.MyPlayBean;
import flc.ast.databinding.FragmentEditBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import util.MediaFileFilter;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.UriUtil;
import stark.common.basic.view.container.StkLinearLayout;

import yyyy.xyqk.yqkk.R;

public class EditFragment extends BaseNoModelFragment<FragmentEditBinding> {

    /**
     * Set up in initView; getRecord hands it the rebuilt list.
     */
    private RecordAdapter recordAdapter;
    /**
     * Entry last tapped in the grid; null until the first tap. Every edit-sheet action reads it,
     * as do the background callbacks started from those actions.
     */
    private MyPlayBean item;

    private ImageView dialogImg;
    private TextView dialogName;
    private TextView dialogSize;
    private TextView dialogLength;
    private Dialog myEditDialog;

    private Dialog myRenameDialog;
    private EditText dialogRename;

    private Dialog myInfoDialog;
    private ImageView dialogInfoImg;
    private TextView dialogInfoName;
    private TextView dialogInfoSize;
    private TextView dialogInfoLength;
    private TextView infoName;
    private TextView infoPath;
    private TextView infoSize;
    private TextView infoTime;
    private TextView infoFormat;
    private TextView infoLength;

    /**
     * Reused across reloads: getRecord clears and refills it, and the same instance is given to
     * the adapter.
     */
    private List<MyPlayBean> listShow = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.fragment_edit;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up files that were added, renamed or moved while
        // another screen was in front.
        getRecord();
    }

    final void getRecord() {
        listShow.clear();
        // The folder sits under the external files directory when one is available, otherwise
        // under the internal one; initData uses the same root for myTemp.
        File file = FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/myRecord");
        // false keeps the scan to the top level, so files in subfolders of myRecord are not
        // listed.
        List<File> list = FileUtils.listFilesInDirWithFilter(file, new MediaFileFilter(), false);
        if (list.size() > 0) {
            for (File videoFile : list) {
                // Duration is read from each file at this point and size comes from getFileSize,
                // so a file that cannot be opened shows 0 bytes.
                listShow.add(new MyPlayBean(videoFile.getPath(), "", FileUtils.getFileName(videoFile.getPath()), MediaUtil.getDuration(videoFile.getPath()), getFileSize(videoFile), true, false));
            }
        }
        // When nothing is found, the grid is hidden behind the empty view and the adapter keeps
        // whatever it last held.
        if (listShow.size() > 0) {
            recordAdapter.setList(listShow);
            mDataBinding.recordList.setVisibility(View.VISIBLE);
            mDataBinding.emptyView.setVisibility(View.GONE);
        } else {
            mDataBinding.recordList.setVisibility(View.GONE);
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the info sheet from item and shows it. The header shows the stored duration as
     * HH:mm:ss, while the detail row re-reads the file's duration and formats it as mm:ss. The
     * size row joins the fitted size with the raw byte count: 1536 bytes gives 1.5KB(1536 followed
     * by the byte_text string.
     */
    private void setInfoData() {
        Glide.with(mContext).load(item.getPath()).into(dialogInfoImg);
        dialogInfoName.setText(FileUtils.getFileName(item.getPath()));
        dialogInfoSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1));
        dialogInfoLength.setText(TimeUtil.getHHmmss(item.duration));
        infoName.setText(FileUtils.getFileName(item.getPath()));
        infoPath.setText(FileUtils.getFileByPath(item.getPath()).getAbsolutePath());
        infoSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1) + "(" + FileUtils.getFileLength(item.getPath()) + getString(R.string.byte_text));
        infoTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        infoFormat.setText(FileUtils.getFileExtension(item.getPath()));
        infoLength.setText(TimeUtil.getMmss(MediaUtil.getDuration(item.getPath())));
        myInfoDialog.show();
    }

    @Override
    public void initData() {
        // Empties the myTemp folder under the same root each time initData runs.
        File file = FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/myTemp");
        FileUtils.deleteAllInDir(file);
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.statView1);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.statView5);
        // All six buttons route to onClickCallback through this fragment.
        mDataBinding.ivEditStart.setOnClickListener(this);
        mDataBinding.tvEditSplit.setOnClickListener(this);
        mDataBinding.tvEditCompress.setOnClickListener(this);
        mDataBinding.tvEditExtract.setOnClickListener(this);
        mDataBinding.tvEditFormat.setOnClickListener(this);
        mDataBinding.ivEditSearch.setOnClickListener(this);

        mDataBinding.recordList.setLayoutManager(new GridLayoutManager(mContext, 2));
        recordAdapter = new RecordAdapter();
        mDataBinding.recordList.setAdapter(recordAdapter);
        // Only these two child views report child clicks; in onItemClickCallback, a view whose id
        // matches neither case only updates item.
        recordAdapter.addChildClickViewIds(R.id.ivRecordItemImg, R.id.ivRecordItemMore);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setOnItemChildClickListener(this);

        // Each dialog is built once and its views are kept in fields, so later taps only refill
        // and show it.
        editDialog();
        renameDialog();
        infoDialog();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Set before the switch so that any action opened from the More sheet works on this entry.
        item = recordAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivRecordItemImg:
                // The player gets its start position and list through static fields set just
                // before it starts; getValidData is the adapter's current list.
                PlayHengActivity.playPosition = position;
                PlayHengActivity.listPlay = recordAdapter.getValidData();
                startActivity(PlayHengActivity.class);
                break;
            case R.id.ivRecordItemMore:
                // Refills the edit sheet's header for this entry before showing it.
                Glide.with(mContext).load(item.getPath()).into(dialogImg);
                dialogName.setText(item.name);
                dialogSize.setText(ConvertUtils.byte2FitMemorySize(item.size, 1));
                dialogLength.setText(TimeUtil.getHHmmss(item.duration));
                myEditDialog.show();
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        // 99 is the no-tool value. Any id other than the five tool buttons leaves it at 99, so the
        // check after the switch skips gotoSelVideo. The tools map as start 0, format 1, extract
        // 2, compress 3, split 4.
        int kind = 99;
        switch (v.getId()) {
            case R.id.ivEditStart:
                kind = 0;
                break;
            case R.id.tvEditFormat:
                kind = 1;
                break;
            case R.id.tvEditExtract:
                kind = 2;
                break;
            case R.id.tvEditCompress:
                kind = 3;
                break;
            case R.id.tvEditSplit:
                kind = 4;
                break;
            case R.id.ivEditSearch:
                startActivity(PlaySearchActivity.class);
                break;
            case R.id.llDialogEditInfo:
                // Each edit-sheet action dismisses that sheet before it opens the next dialog or
                // starts work.
                myEditDialog.dismiss();
                setInfoData();
                break;
            case R.id.llDialogEditRename:
                myEditDialog.dismiss();
                // Clears the last entered name so the field starts empty each time.
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.llDialogEditShare:
                myEditDialog.dismiss();
                shareVideo(item.getPath());
                break;
            case R.id.llDialogEditPrivacy:
                myEditDialog.dismiss();
                addPrivacyAlbum();
                break;
            case R.id.llDialogEditDelete:
                myEditDialog.dismiss();
                deleteVideo();
                break;
            case R.id.tvDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvDialogRenameRight:
                String newName = dialogRename.getText().toString();
                // An empty name keeps the rename dialog open and returns at once; a name made only
                // of spaces is not empty and goes through.
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.showShort(R.string.please_input_new_file_name);
                    return;
                }
                myRenameDialog.dismiss();
                renameVideo(newName);
                break;
        }
        if (kind <= 4) {
            gotoSelVideo(kind);
        }
    }

    private void addPrivacyAlbum() {
        // The progress dialog is closed by the delayed callback whether the copy succeeds or
        // fails.
        showDialog(getString(R.string.add_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // Copies the file to a new path under myPrivacy with a .mp4 suffix, and hands on
                // the original's path only when the copy is made ("" when it failed).
                String privacyFilePath = FileUtil.generateFilePath("/myPrivacy", ".mp4");
                emitter.onNext(FileUtils.copy(item.getPath(), privacyFilePath) ? item.getPath() : "");
            }

            @Override
            public void accept(String s) {
                // The progress dialog stays up a further 1000 ms. The copied original is then
                // deleted, so the net effect is a move; after a failed copy it stays.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showShort(R.string.add_def);
                            return;
                        }
                        ToastUtils.showShort(R.string.add_success);
                        FileUtils.delete(s);
                        // Reloads so the moved file leaves the grid.
                        getRecord();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Deletes item's file in the background. 500 ms after the callback, the progress dialog
     * closes, the success toast shows and the list is reloaded.
     */
    private void deleteVideo() {
        showDialog(getString(R.string.delete_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                FileUtils.delete(item.getPath());
                // The empty string only triggers accept; its value is not used.
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.showShort(R.string.delete_success);
                        getRecord();
                    }
                }, 500);
            }
        });
    }

    /**
     * Builds the More sheet once, aligned to the bottom. Its five action rows route to
     * onClickCallback, and its header views are kept in fields so each More tap can refill them.
     */
    private void editDialog() {
        myEditDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit, null);
        myEditDialog.setContentView(dialog);
        Window dialogWindow = myEditDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The bottom sheet spans the full screen width.
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);

        StkLinearLayout llDialogEditRename = dialog.findViewById(R.id.llDialogEditRename);
        StkLinearLayout llDialogEditShare = dialog.findViewById(R.id.llDialogEditShare);
        StkLinearLayout llDialogEditPrivacy = dialog.findViewById(R.id.llDialogEditPrivacy);
        StkLinearLayout llDialogEditInfo = dialog.findViewById(R.id.llDialogEditInfo);
        StkLinearLayout llDialogEditDelete = dialog.findViewById(R.id.llDialogEditDelete);
        TextView tvDialogEditPrivacy = dialog.findViewById(R.id.tvDialogEditPrivacy);
        tvDialogEditPrivacy.setText(R.string.add_privacy_album2);

        dialogImg = dialog.findViewById(R.id.ivDialogEditImg);
        dialogName = dialog.findViewById(R.id.tvDialogEditName);
        dialogSize = dialog.findViewById(R.id.tvDialogEditSize);
        dialogLength = dialog.findViewById(R.id.tvDialogEditLength);

        llDialogEditRename.setOnClickListener(this);
        llDialogEditShare.setOnClickListener(this);
        llDialogEditPrivacy.setOnClickListener(this);
        llDialogEditInfo.setOnClickListener(this);
        llDialogEditDelete.setOnClickListener(this);
    }

    /**
     * Returns 0 when the file is missing or cannot be opened. The size comes from the stream's
     * channel, which is not bound to an int.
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

    private void gotoSelVideo(int kind) {
        // The kind reaches SelVideoActivity through this static field, so it is set before the
        // activity starts.
        SelVideoActivity.kind = kind;
        startActivity(SelVideoActivity.class);
    }

    /**
     * Builds the info sheet once with the same bottom layout. It has no click handlers, and
     * setInfoData fills its ten views each time it is shown.
     */
    private void infoDialog() {
        myInfoDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_info1, null);
        myInfoDialog.setContentView(dialog);
        Window dialogWindow = myInfoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);

        dialogInfoImg = dialog.findViewById(R.id.ivDialogInfo1Img);
        dialogInfoName = dialog.findViewById(R.id.tvDialogInfo1Name);
        dialogInfoSize = dialog.findViewById(R.id.tvDialogInfo1Size);
        dialogInfoLength = dialog.findViewById(R.id.tvDialogInfo1Length);
        infoName = dialog.findViewById(R.id.tvDialogInfo1Text1);
        infoPath = dialog.findViewById(R.id.tvDialogInfo1Text2);
        infoSize = dialog.findViewById(R.id.tvDialogInfo1Text3);
        infoTime = dialog.findViewById(R.id.tvDialogInfo1Text4);
        infoFormat = dialog.findViewById(R.id.tvDialogInfo1Text5);
        infoLength = dialog.findViewById(R.id.tvDialogInfo1Text6);
    }

    /**
     * Builds the rename sheet once; both buttons route to onClickCallback, and the entered name is
     * read from dialogRename.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(dialog);
        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);

        TextView tvDialogRenameCancel = dialog.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameRight = dialog.findViewById(R.id.tvDialogRenameRight);
        dialogRename = dialog.findViewById(R.id.etDialogRename);

        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameRight.setOnClickListener(this);
    }

    private void renameVideo(String nameNew) {
        showDialog(getString(R.string.rename_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // The original extension is kept: entering clip for movie.mp4 renames it to
                // clip.mp4 in the same folder.
                String extension = FileUtils.getFileExtension(item.getPath());
                FileUtils.rename(item.getPath(), nameNew + "." + extension);
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                // 500 ms after the background step, the progress dialog closes, the success toast
                // shows and the list reloads.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.showShort(R.string.rename_success);
                        getRecord();
                    }
                }, 500);
            }
        });
    }

    private void shareVideo(String path) {
        // UriUtil turns the path into a Uri, which is sent with ACTION_SEND as any video type; the
        // chooser lets the user pick the receiving app.
        Uri uri = UriUtil.path2Uri(mContext, path);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share"));
    }
}
