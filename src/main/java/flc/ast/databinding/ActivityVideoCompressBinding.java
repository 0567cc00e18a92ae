/*
 * Exposes the 15 views of activity_video_compress.xml as final fields: a FrameLayout, three
 * ImageViews, a RecyclerView, a SeekBar, eight TextViews and a VideoView.
 * ActivityVideoCompressBindingImpl resolves them from the inflated tree and calls the protected
 * constructor. That constructor forwards the component, root and local field count to
 * NoVariablesBinding before storing each view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_video_compress.xml, one field per id.
 */
public abstract class ActivityVideoCompressBinding extends NoVariablesBinding {
    @NonNull
    public final FrameLayout event1Container;
    @NonNull
    public final ImageView ivCompressTip;
    @NonNull
    public final ImageView ivVideoCompressPlay;
    @NonNull
    public final ImageView ivVideoCompressScreen;
    @NonNull
    public final RecyclerView rvVideoCompressList;
    @NonNull
    public final SeekBar sbVideoCompress;
    @NonNull
    public final TextView tvCompressValue;
    /**
     * The eight TextViews share one type, so a mix-up among them in the subclass's argument list
     * would compile and bind the wrong label.
     */
    @NonNull
    public final TextView tvVideoCompressBack;
    @NonNull
    public final TextView tvVideoCompressOldName;
    @NonNull
    public final TextView tvVideoCompressOldTime;
    @NonNull
    public final TextView tvVideoCompressOutName;
    @NonNull
    public final TextView tvVideoCompressOutTime;
    @NonNull
    public final TextView tvVideoCompressSave;
    @NonNull
    public final TextView tvVideoCompressTime;
    @NonNull
    public final VideoView vvVideoCompress;

    /**
     * Parameters run in alphabetical order by field name, not grouped strictly by role. Because
     * tvCompressValue sorts ahead of tvVideoCompressBack, the subclass passes slot 13 before slot
     * 1 among the TextViews.
     */
    protected ActivityVideoCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout event1Container,
            ImageView ivCompressTip,
            ImageView ivVideoCompressPlay,
            ImageView ivVideoCompressScreen,
            RecyclerView rvVideoCompressList,
            SeekBar sbVideoCompress,
            TextView tvCompressValue,
            TextView tvVideoCompressBack,
            TextView tvVideoCompressOldName,
            TextView tvVideoCompressOldTime,
            TextView tvVideoCompressOutName,
            TextView tvVideoCompressOutTime,
            TextView tvVideoCompressSave,
            TextView tvVideoCompressTime,
            VideoView vvVideoCompress) {
        // super must run before the fields are assigned. The subclass passes 0 as
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.ivCompressTip = ivCompressTip;
        this.ivVideoCompressPlay = ivVideoCompressPlay;
        this.ivVideoCompressScreen = ivVideoCompressScreen;
        this.rvVideoCompressList = rvVideoCompressList;
        this.sbVideoCompress = sbVideoCompress;
        this.tvCompressValue = tvCompressValue;
        this.tvVideoCompressBack = tvVideoCompressBack;
        this.tvVideoCompressOldName = tvVideoCompressOldName;
        this.tvVideoCompressOldTime = tvVideoCompressOldTime;
        this.tvVideoCompressOutName = tvVideoCompressOutName;
        this.tvVideoCompressOutTime = tvVideoCompressOutTime;
        this.tvVideoCompressSave = tvVideoCompressSave;
        this.tvVideoCompressTime = tvVideoCompressTime;
        this.vvVideoCompress = vvVideoCompress;
    }
}
