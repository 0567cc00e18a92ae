/*
 * Binds the home kind 3 layout by finding its root and sixteen id-tagged child views and handing
 * them, cast to their types, to the parent binding's constructor. The public constructor has
 * ViewDataBinding.mapBindings fill a slot array from viewIndexMap. The private constructor casts
 * each slot and then marks the binding dirty. There are no variables or observed fields, so a
 * rebind does no view work: invalidateAll sets pendingFlags, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

import yyyy.xyqk.yqkk.R;

public class LayoutHomeKind3BindingImpl extends LayoutHomeKind3Binding {

    /**
     * Maps each view id in the layout to its slot in the bindings array; slot 0 is kept for the
     * root view, so numbering starts at 1.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Dirty bits, read and written under this instance's lock; -1 marks everything dirty until the
     * first executeBindings sets 0.
     */
    public long pendingFlags = -1L;

    static {
        viewIndexMap.put(R.id.llHomeKind3View, 1);
        viewIndexMap.put(R.id.rvHomeKind3List1, 2);
        viewIndexMap.put(R.id.llHomeKind3Sel, 3);
        viewIndexMap.put(R.id.tvHomeKind3SelName, 4);
        viewIndexMap.put(R.id.ivHomeKind3SelImg, 5);
        viewIndexMap.put(R.id.refreshHomeKind3, 6);
        viewIndexMap.put(R.id.rvHomeKind3List2, 7);
        viewIndexMap.put(R.id.llHomeKind3SelView, 8);
        viewIndexMap.put(R.id.llHomeKind3Sel1, 9);
        viewIndexMap.put(R.id.ivHomeKind3Sel1, 10);
        viewIndexMap.put(R.id.llHomeKind3Sel2, 11);
        viewIndexMap.put(R.id.ivHomeKind3Sel2, 12);
        viewIndexMap.put(R.id.llHomeKind3Sel3, 13);
        viewIndexMap.put(R.id.ivHomeKind3Sel3, 14);
        viewIndexMap.put(R.id.llHomeKind3Sel4, 15);
        viewIndexMap.put(R.id.ivHomeKind3Sel4, 16);
    }

    public LayoutHomeKind3BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 17 slots are the root plus the 16 mapped ids; null passes no included layouts to
        // resolve.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, null, viewIndexMap));
    }

    private LayoutHomeKind3BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order; for example
        // bindings[10] comes first. The 0 declares no observable fields, which matches
        // onFieldChange returning false.
        super(dataBindingComponent, view, 0,
                (ImageView) bindings[10],
                (ImageView) bindings[12],
                (ImageView) bindings[14],
                (ImageView) bindings[16],
                (ImageView) bindings[5],
                (StkLinearLayout) bindings[3],
                (StkLinearLayout) bindings[9],
                (StkLinearLayout) bindings[11],
                (StkLinearLayout) bindings[13],
                (StkLinearLayout) bindings[15],
                (StkLinearLayout) bindings[8],
                (StkLinearLayout) bindings[1],
                (SmartRefreshLayout) bindings[6],
                (StkRecycleView) bindings[2],
                (StkRecycleView) bindings[7],
                (TextView) bindings[4]);

        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules a rebind, so the view is bound once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the dirty bits; there are no expressions to evaluate, so no view is
            // touched.
            pendingFlags = 0L;
        }
    }
}
