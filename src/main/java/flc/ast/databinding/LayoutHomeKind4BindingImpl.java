/*
 * Binds the home kind 4 layout in the same way. mapBindings collects the root and five id-tagged
 * views (a banner, a refresh layout, two lists and a container) into a slot array, and the private
 * constructor casts them in the parent's parameter order. With no variables or observed fields, a
 * rebind only flips pendingFlags between set and clear.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

import yyyy.xyqk.yqkk.R;

public class LayoutHomeKind4BindingImpl extends LayoutHomeKind4Binding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long pendingFlags = -1L;

    static {
        viewIndexMap.put(R.id.llHomeKind4View, 1);
        viewIndexMap.put(R.id.homeKind4Banner, 2);
        viewIndexMap.put(R.id.rvHomeKind4List1, 3);
        viewIndexMap.put(R.id.refreshHomeKind4, 4);
        viewIndexMap.put(R.id.rvHomeKind4List2, 5);
    }

    public LayoutHomeKind4BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 slots: the root plus the five mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIndexMap));
    }

    private LayoutHomeKind4BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings[2], the banner, is passed first because the order must track the parent
        // constructor rather than the slot numbers; the 0 means no observed fields.
        super(dataBindingComponent, view, 0,
                (Banner) bindings[2],
                (StkLinearLayout) bindings[1],
                (SmartRefreshLayout) bindings[4],
                (StkRecycleView) bindings[3],
                (StkRecycleView) bindings[5]);

        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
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
            // True from construction until executeBindings runs, and true again after each
            // invalidateAll.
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
            pendingFlags = 0L;
        }
    }
}
