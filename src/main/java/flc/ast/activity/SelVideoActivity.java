/*
 * Shows the device's videos in a two-column grid, loaded only after storage access is granted. A
 * tap reads the video's path and acts on the static kind field: for kinds 0 to 4 this screen stays
 * open beneath the next one, while for 5 and 6 it closes with a result.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoAdapter;
import flc.ast.bean.MyPlayBean;
import flc.ast.databinding.ActivitySelVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import media.MediaQueryHelper;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import yyyy.xyqk.yqkk.R;

/**
 * Video picker over the media store's videos. kind says where a tapped video goes: 0 to 4 open
 * the edit, format, extract, compress or join screen with it; 5 and 6 return it to the caller
 * (VideoSplitActivity's add and replace) as the extra VIDEO_PATH.
 */
public class SelVideoActivity extends BaseAc<ActivitySelVideoBinding> {

    /**
     * Set by the caller before starting this screen.
     */
    public static int kind;
    private VideoAdapter videoAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_video;
    }

    @Override
    public void initView() {
        mDataBinding.ivSelVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDataBinding.rvSelVideoList.setLayoutManager(new GridLayoutManager(mContext, 2));
        videoAdapter = new VideoAdapter();
        mDataBinding.rvSelVideoList.setAdapter(videoAdapter);
        // Item taps reach onItemClickCallback through BaseAc.
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Without the permission the list stays empty.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        String path = videoAdapter.getItem(position).getPath();
        // kind is read at tap time, not when the screen starts, so a change while this screen is
        // open alters the routing; any value outside 0 to 6 does nothing.
        switch (kind) {
            case 0:
                // Each target's static path is set before the start, since that field is the only
                // way the path reaches it.
                VideoEditActivity.videoPath = path;
                startActivity(VideoEditActivity.class);
                break;
            case 1:
                VideoFormatActivity.videoPath = path;
                startActivity(VideoFormatActivity.class);
                break;
            case 2:
                VideoExtraActivity.videoPath = path;
                startActivity(VideoExtraActivity.class);
                break;
            case 3:
                VideoCompressActivity.videoPath = path;
                startActivity(VideoCompressActivity.class);
                break;
            case 4:
                VideoSplitActivity.videoPath = path;
                startActivity(VideoSplitActivity.class);
                break;
            case 5:
            case 6:
                // Kinds 5 and 6 behave alike here; nothing in the result tells them apart, so the
                // caller must, and it reads the path from the VIDEO_PATH extra.
                setResult(RESULT_OK, new Intent().putExtra("VIDEO_PATH", path));
                finish();
                break;
        }
    }

    private void getData() {
        // The media query runs in doBackground and its list reaches the adapter in accept.
        RxUtil.create(new RxUtil.Callback<List<MyPlayBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyPlayBean>> emitter) {
                List<MyPlayBean> list = new ArrayList<>();
                List<SelectMediaEntity> listLocal = MediaQueryHelper.queryVideos(mContext, 2);
                for (SelectMediaEntity selectMediaEntity : listLocal) {
                    // Each media-store entry becomes a MyPlayBean built from its path, uri, name,
                    // duration and size, with the two flags fixed as true and false.
                    list.add(new MyPlayBean(selectMediaEntity.getPath(), selectMediaEntity.getUri(), selectMediaEntity.getMediaName(), selectMediaEntity.getDuration(), selectMediaEntity.getSize(), true, false));
                }
                // One emission carries the whole list, so the grid fills in a single setList.
                emitter.onNext(list);
            }

            @Override
            public void accept(List<MyPlayBean> list) {
                videoAdapter.setList(list);
            }
        });
    }
}
