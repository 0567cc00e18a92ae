package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yyyy.xyqk.yqkk.R;

/**
 * Binding of activity_home_search.xml with no variables: it looks up 4 views by id
 * and hands them to the superclass as fields.
 */
public class ActivityHomeSearchBindingImpl extends ActivityHomeSearchBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids use slots 1 to 4 and the size passed to mapBindings is 5.
        viewIndexMap.put(R.id.ivHomeSearchBack, 1);
        viewIndexMap.put(R.id.etHomeSearchText, 2);
        viewIndexMap.put(R.id.ivHomeSearchStart, 3);
        viewIndexMap.put(R.id.rvHomeSearchList, 4);
    }

    public ActivityHomeSearchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIndexMap));
    }

    private ActivityHomeSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (EditText) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (RecyclerView) bindings[4]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
