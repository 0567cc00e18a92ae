/*
 * Turns an inflated root view into this screen's binding. The public constructor has mapBindings
 * fill a 16-entry array, placing each view whose id appears in viewIndexMap at the slot given
 * there. The private constructor casts the entries into the superclass fields, clears the root's
 * tag, stores the binding on the root and calls invalidateAll. viewIndexMap is static, filled once
 * when the class loads and shared by every instance.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yyyy.xyqk.yqkk.R;

/**
 * Binding of activity_video_format.xml with no variables: it looks up 15 views by id
 * and hands them to the superclass as fields.
 */
public class ActivityVideoFormatBindingImpl extends ActivityVideoFormatBinding {

    /**
     * Each slot number here must stay below 16, the size given to mapBindings, and must match the
     * index the private constructor reads for that field.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids use slots 1 to 15 and the size passed to mapBindings is 16.
        viewIndexMap.put(R.id.ivVideoFormatTitle, 1);
        viewIndexMap.put(R.id.tvVideoFormatStart, 2);
        viewIndexMap.put(R.id.event1Container, 3);
        viewIndexMap.put(R.id.videoView, 4);
        viewIndexMap.put(R.id.ivVideoFormatPlay, 5);
        viewIndexMap.put(R.id.tvVideoFormatProgress, 6);
        viewIndexMap.put(R.id.ivVideoFormatScreen, 7);
        // Example: llFormatGs maps to slot 8, so bindings[8] is cast to LinearLayout and passed as
        // the sixth view argument, which fills llFormatGs.
        viewIndexMap.put(R.id.llFormatGs, 8);
        viewIndexMap.put(R.id.tvVideoFormatG, 9);
        viewIndexMap.put(R.id.llFormatFbl, 10);
        viewIndexMap.put(R.id.tvVideoFormatFblN, 11);
        viewIndexMap.put(R.id.llFormatMl, 12);
        viewIndexMap.put(R.id.tvVideoFormatMlN, 13);
        viewIndexMap.put(R.id.llFormatZl, 14);
        viewIndexMap.put(R.id.tvVideoFormatZlN, 15);
    }

    public ActivityVideoFormatBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Java lets nothing run before this(...), so the lookup is done inside the call. The null
        // argument means the layout has no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, viewIndexMap));
    }

    private ActivityVideoFormatBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (FrameLayout) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[1],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[14],
                (TextView) bindings[11],
                (TextView) bindings[9],
                (TextView) bindings[13],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[15],
                (VideoView) bindings[4]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
