package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yyyy.xyqk.yqkk.R;

/**
 * Binding with no variables: the back button, the two collection lists and the empty view.
 */
public class ActivityHomeCollBindingImpl extends ActivityHomeCollBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 4, so the size passed to mapBindings is 5.
        viewIndexMap.put(R.id.ivHomeCollBack, 1);
        viewIndexMap.put(R.id.rvHomeCollList1, 2);
        viewIndexMap.put(R.id.rvHomeCollList2, 3);
        viewIndexMap.put(R.id.tvHomeCollEmpty, 4);
    }

    public ActivityHomeCollBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIndexMap));
    }

    private ActivityHomeCollBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (ImageView) bindings[1],
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[3],
                (TextView) bindings[4]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
