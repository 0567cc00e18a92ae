/*
 * Turns an inflated root view into this screen's binding. The public constructor has mapBindings
 * fill a 9-entry array from viewIndexMap, which is filled once when the class loads. The private
 * constructor casts each entry into the superclass fields, clears the root's tag, stores the
 * binding on the root and calls invalidateAll.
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
import androidx.recyclerview.widget.RecyclerView;

import yyyy.xyqk.yqkk.R;

/**
 * Binding with no variables: the preview player, the clip list and save.
 */
public class ActivityVideoSplitBindingImpl extends ActivityVideoSplitBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 8, so the size passed to mapBindings is 9.
        viewIndexMap.put(R.id.tvVideoSplitBack, 1);
        viewIndexMap.put(R.id.event1Container, 2);
        // Example: vvVideoSplit maps to slot 3, so bindings[3] is cast to VideoView and passed
        // last, which fills vvVideoSplit.
        viewIndexMap.put(R.id.vvVideoSplit, 3);
        viewIndexMap.put(R.id.ivVideoSplitPlay, 4);
        viewIndexMap.put(R.id.tvVideoSplitTime, 5);
        viewIndexMap.put(R.id.ivVideoSplitScreen, 6);
        viewIndexMap.put(R.id.rvVideoSplitList, 7);
        viewIndexMap.put(R.id.tvVideoSplitSave, 8);
    }

    public ActivityVideoSplitBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The lookup sits inside this(...) because Java allows no statement before it. The null
        // argument means there are no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIndexMap));
    }

    private ActivityVideoSplitBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (FrameLayout) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[6],
                (RecyclerView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (VideoView) bindings[3]);

        ((LinearLayout) bindings[0]).setTag(null);
        // The plain tag is cleared before this call, so the clear cannot remove the binding stored
        // here.
        setRootTag(view);
        invalidateAll();
    }
}
