/*
 * Builds the binding for activity_play_heng.xml from one scan of the inflated view tree. The
 * static viewIndexMap gives each id a slot, the public constructor asks mapBindings for a 19-slot
 * array, and the private constructor casts every slot to its widget type before handing the views
 * to ActivityPlayHengBinding. The root lands in slot 0 and is cast to RelativeLayout, so the
 * layout's root must be of that type.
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
 * Binding of activity_play_heng.xml with no variables: it looks up 18 views by id
 * and hands them to the superclass as fields.
 */
public class ActivityPlayHengBindingImpl extends ActivityPlayHengBinding {

    /**
     * The static block fills this once when the class loads, and all instances share it.
     * mapBindings reads it to place each view whose id is listed into its slot.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids use slots 1 to 18 and the size passed to mapBindings is 19.
        viewIndexMap.put(R.id.vvPlayHeng, 1);
        viewIndexMap.put(R.id.tvPlayHengCover, 2);
        viewIndexMap.put(R.id.llPlayHengTop, 3);
        // Example: ivPlayHengBack gets slot 4, and bindings[4] becomes the first ImageView
        // argument below. A slot changed here must be changed in the cast list too.
        viewIndexMap.put(R.id.ivPlayHengBack, 4);
        viewIndexMap.put(R.id.tvPlayHengName, 5);
        viewIndexMap.put(R.id.ivPlayHengInfo, 6);
        viewIndexMap.put(R.id.ivPlayHengList, 7);
        viewIndexMap.put(R.id.ivPlayHengShare, 8);
        viewIndexMap.put(R.id.ivPlayHengMore, 9);
        viewIndexMap.put(R.id.ivPlayHengLock, 10);
        viewIndexMap.put(R.id.ivPlayHengStart, 11);
        viewIndexMap.put(R.id.llPlayHengBottom, 12);
        viewIndexMap.put(R.id.ivPlayHengLast, 13);
        viewIndexMap.put(R.id.ivPlayHengNext, 14);
        viewIndexMap.put(R.id.tvPlayHengTime, 15);
        viewIndexMap.put(R.id.sbPlayHeng, 16);
        viewIndexMap.put(R.id.tvPlayHengSpeed, 17);
        viewIndexMap.put(R.id.ivPlayHengSwitch, 18);
    }

    /**
     * Delegates to the private constructor so the array exists before super runs, since Java
     * allows no statement ahead of this(...) or super(...).
     */
    public ActivityPlayHengBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, null, viewIndexMap));
    }

    private ActivityPlayHengBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (ImageView) bindings[4],
                (ImageView) bindings[6],
                (ImageView) bindings[13],
                (ImageView) bindings[7],
                (ImageView) bindings[10],
                (ImageView) bindings[9],
                (ImageView) bindings[14],
                (ImageView) bindings[8],
                (ImageView) bindings[11],
                (ImageView) bindings[18],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[3],
                (SeekBar) bindings[16],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[17],
                (TextView) bindings[15],
                (VideoView) bindings[1]);

        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding only after the fields are set. invalidateAll then
        // requests the first bind pass.
        setRootTag(view);
        invalidateAll();
    }
}
