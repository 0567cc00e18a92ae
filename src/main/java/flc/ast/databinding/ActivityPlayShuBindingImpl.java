/*
 * Builds the binding for activity_play_shu.xml from one scan of the inflated tree. The static
 * viewIndexMap assigns each id a slot, the public constructor requests an 18-slot array from
 * mapBindings, and the private constructor casts each slot and passes the views to
 * ActivityPlayShuBinding. Slot 0 is the root and is cast to RelativeLayout, so the layout's root
 * must be one.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yyyy.xyqk.yqkk.R;

/**
 * Binding with no variables: the portrait player's video view, cover, top and bottom bars and their controls.
 */
public class ActivityPlayShuBindingImpl extends ActivityPlayShuBinding {

    /**
     * Built once at class load and read by mapBindings on every construction. The static block
     * fills it before any constructor can run.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 17, so the size passed to mapBindings is 18.
        viewIndexMap.put(R.id.vvPlayShu, 1);
        viewIndexMap.put(R.id.tvPlayShuCover, 2);
        viewIndexMap.put(R.id.llPlayShuTop, 3);
        viewIndexMap.put(R.id.ivPlayShuBack, 4);
        viewIndexMap.put(R.id.tvPlayShuName, 5);
        viewIndexMap.put(R.id.ivPlayShuInfo, 6);
        viewIndexMap.put(R.id.ivPlayShuList, 7);
        viewIndexMap.put(R.id.ivPlayShuShare, 8);
        viewIndexMap.put(R.id.ivPlayShuMore, 9);
        viewIndexMap.put(R.id.ivPlayShuLock, 10);
        viewIndexMap.put(R.id.ivPlayShuStart, 11);
        viewIndexMap.put(R.id.llPlayShuBottom, 12);
        // Slots here differ from the heng map. Slot 13 is the SeekBar, so bindings[13] is cast to
        // SeekBar below, while the heng map puts its last button in that slot.
        viewIndexMap.put(R.id.sbPlayShu, 13);
        viewIndexMap.put(R.id.tvPlayShuTime, 14);
        viewIndexMap.put(R.id.ivPlayShuLast, 15);
        viewIndexMap.put(R.id.ivPlayShuNext, 16);
        viewIndexMap.put(R.id.ivPlayShuSwitch, 17);
    }

    /**
     * Computes the bindings array inside the this(...) call, the only place Java allows work ahead
     * of the super call.
     */
    public ActivityPlayShuBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, null, viewIndexMap));
    }

    private ActivityPlayShuBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (ImageView) bindings[4],
                (ImageView) bindings[6],
                (ImageView) bindings[15],
                (ImageView) bindings[7],
                (ImageView) bindings[10],
                (ImageView) bindings[9],
                (ImageView) bindings[16],
                (ImageView) bindings[8],
                (ImageView) bindings[11],
                (ImageView) bindings[17],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[3],
                (SeekBar) bindings[13],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[14],
                (VideoView) bindings[1]);

        ((RelativeLayout) bindings[0]).setTag(null);
        // Root tagging comes after super so the fields are already set. invalidateAll comes last
        // and requests the first bind pass.
        setRootTag(view);
        invalidateAll();
    }
}
