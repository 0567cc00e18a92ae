package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yyyy.xyqk.yqkk.R;

/**
 * Binding with no variables: the video view, back, play/pause and the time.
 */
public class ActivityPlayBindingImpl extends ActivityPlayBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 4, so the size passed to mapBindings is 5.
        viewIndexMap.put(R.id.vvPlay, 1);
        viewIndexMap.put(R.id.ivPlayBack, 2);
        viewIndexMap.put(R.id.ivPlayStart, 3);
        viewIndexMap.put(R.id.tvPlayTime, 4);
    }

    public ActivityPlayBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIndexMap));
    }

    private ActivityPlayBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (VideoView) bindings[1]);

        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
