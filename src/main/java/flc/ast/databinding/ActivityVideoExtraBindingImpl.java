/*
 * Turns an inflated root view into this screen's binding. The public constructor has mapBindings
 * fill an 11-entry array using viewIndexMap, which is filled once when the class loads. The
 * private constructor casts each entry into the superclass fields, clears the root's tag, stores
 * this binding on the root with setRootTag and calls invalidateAll.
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

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

import yyyy.xyqk.yqkk.R;

/**
 * Binding with no variables: the preview player, the clip track with its range labels and save.
 */
public class ActivityVideoExtraBindingImpl extends ActivityVideoExtraBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 10, so the size passed to mapBindings is 11.
        viewIndexMap.put(R.id.tvVideoExtraBack, 1);
        // Example: event1Container maps to slot 2, so bindings[2] is cast to FrameLayout and
        // passed second, after the BottomTrackView from slot 9.
        viewIndexMap.put(R.id.event1Container, 2);
        viewIndexMap.put(R.id.vvVideoExtra, 3);
        viewIndexMap.put(R.id.ivVideoExtraPlay, 4);
        viewIndexMap.put(R.id.tvVideoExtraTime, 5);
        viewIndexMap.put(R.id.ivVideoExtraScreen, 6);
        viewIndexMap.put(R.id.tvVideoExtraBeginTime, 7);
        viewIndexMap.put(R.id.tvVideoExtraEndTime, 8);
        viewIndexMap.put(R.id.bottomTrackView, 9);
        viewIndexMap.put(R.id.tvVideoExtraSave, 10);
    }

    public ActivityVideoExtraBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The lookup happens inside the this(...) call because Java allows no statement before it.
        // The null argument means there are no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, viewIndexMap));
    }

    private ActivityVideoExtraBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (BottomTrackView) bindings[9],
                (FrameLayout) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[5],
                (VideoView) bindings[3]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the plain tag is cleared, so that clear does not remove the binding stored on
        // the root.
        setRootTag(view);
        invalidateAll();
    }
}
