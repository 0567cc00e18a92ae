package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import yyyy.xyqk.yqkk.R;

/**
 * Binding with no variables. Besides its own views it holds the bindings of the two included
 * layouts, which mapBindings makes through the mapper when it meets their roots (direct children
 * of this root, tagged layout/layout_home_kind4_0 and layout/layout_home_kind3_0).
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Includes found under slot 0 (the root), in the order they appear: layout_home_kind4 goes to
     * slot 1, layout_home_kind3 to slot 2.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * All bits start set, so the binding counts as pending until executeBindings clears it.
     */
    public long pendingFlags = -1L;

    static {
        includedLayouts.setIncludes(0, new String[]{"layout_home_kind4", "layout_home_kind3"},
                new int[]{1, 2}, new int[]{R.layout.layout_home_kind4, R.layout.layout_home_kind3});
        // Slot 0 is the root and slots 1 and 2 the includes; the ids take slots 3 to 7, so the
        // size passed to mapBindings is 8.
        viewIndexMap.put(R.id.etHomeSearch, 3);
        viewIndexMap.put(R.id.tvHomeSearch, 4);
        viewIndexMap.put(R.id.tvHomeKind4Tab, 5);
        viewIndexMap.put(R.id.tvHomeKind3Tab, 6);
        viewIndexMap.put(R.id.tvHomeMore, 7);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includedLayouts, viewIndexMap));
    }

    private FragmentHomeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (EditText) bindings[3],
                (LayoutHomeKind3Binding) bindings[2],
                (LayoutHomeKind4Binding) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[4]);

        ((LinearLayout) bindings[0]).setTag(null);
        setContainedBinding(homeKind4);
        setContainedBinding(homeKind3);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        homeKind4.invalidateAll();
        homeKind3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return homeKind4.hasPendingBindings() || homeKind3.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeKind4.setLifecycleOwner(lifecycleOwner);
        homeKind3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate: this clears the pending flag and runs the included
     * bindings.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
        executeBindingsOn(homeKind4);
        executeBindingsOn(homeKind3);
    }
}
