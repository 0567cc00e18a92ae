/*
 * Builds the binding for activity_video_compress.xml from one scan of the inflated tree. The
 * public constructor asks mapBindings for a 16-slot array, and the private constructor casts each
 * slot and passes the views to ActivityVideoCompressBinding in its alphabetical parameter order.
 * Slot 0 is the root and is cast to LinearLayout, so the layout's root must be one.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yyyy.xyqk.yqkk.R;

/**
 * Binding with no variables: the preview player, the source and output labels, the preset grid and save.
 */
public class ActivityVideoCompressBindingImpl extends ActivityVideoCompressBinding {

    /**
     * Filled once at class load and shared by all instances. mapBindings looks up each view's id
     * here to choose its slot.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 15, so the size passed to mapBindings is 16.
        viewIndexMap.put(R.id.tvVideoCompressBack, 1);
        viewIndexMap.put(R.id.ivCompressTip, 2);
        viewIndexMap.put(R.id.event1Container, 3);
        viewIndexMap.put(R.id.vvVideoCompress, 4);
        viewIndexMap.put(R.id.ivVideoCompressPlay, 5);
        viewIndexMap.put(R.id.tvVideoCompressTime, 6);
        viewIndexMap.put(R.id.ivVideoCompressScreen, 7);
        viewIndexMap.put(R.id.tvVideoCompressOldName, 8);
        viewIndexMap.put(R.id.tvVideoCompressOldTime, 9);
        viewIndexMap.put(R.id.tvVideoCompressOutName, 10);
        viewIndexMap.put(R.id.tvVideoCompressOutTime, 11);
        // Example: sbVideoCompress gets slot 12, and the private constructor passes bindings[12]
        // as the only SeekBar argument, so both numbers must change together.
        viewIndexMap.put(R.id.sbVideoCompress, 12);
        viewIndexMap.put(R.id.tvCompressValue, 13);
        viewIndexMap.put(R.id.rvVideoCompressList, 14);
        viewIndexMap.put(R.id.tvVideoCompressSave, 15);
    }

    /**
     * Builds the array inside this(...) because Java allows no statement ahead of the call to
     * super.
     */
    public ActivityVideoCompressBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, viewIndexMap));
    }

    private ActivityVideoCompressBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (FrameLayout) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (RecyclerView) bindings[14],
                (SeekBar) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[15],
                (TextView) bindings[6],
                (VideoView) bindings[4]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root after the fields are set. invalidateAll then requests the first bind pass.
        setRootTag(view);
        invalidateAll();
    }
}
