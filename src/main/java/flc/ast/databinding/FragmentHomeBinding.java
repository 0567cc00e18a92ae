/*
 * Holds this fragment's own views and the bindings of two included layouts in public final fields,
 * each set once by the constructor. Unlike the other bindings here, it extends ViewDataBinding
 * directly. FragmentHomeBindingImpl overrides invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings so that each call also reaches homeKind3 and homeKind4.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_home.xml, one field per id; homeKind3 and homeKind4 are the bindings of the
 * two included page layouts.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final EditText etHomeSearch;
    /**
     * homeKind3 and homeKind4 are binding objects, not views. The Impl fills them from slots 2 and
     * 1, so here too the order follows names, not slots.
     */
    @NonNull
    public final LayoutHomeKind3Binding homeKind3;
    @NonNull
    public final LayoutHomeKind4Binding homeKind4;
    @NonNull
    public final TextView tvHomeKind3Tab;
    @NonNull
    public final TextView tvHomeKind4Tab;
    @NonNull
    public final TextView tvHomeMore;
    @NonNull
    public final TextView tvHomeSearch;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etHomeSearch,
            LayoutHomeKind3Binding homeKind3,
            LayoutHomeKind4Binding homeKind4,
            TextView tvHomeKind3Tab,
            TextView tvHomeKind4Tab,
            TextView tvHomeMore,
            TextView tvHomeSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etHomeSearch = etHomeSearch;
        this.homeKind3 = homeKind3;
        this.homeKind4 = homeKind4;
        this.tvHomeKind3Tab = tvHomeKind3Tab;
        this.tvHomeKind4Tab = tvHomeKind4Tab;
        this.tvHomeMore = tvHomeMore;
        this.tvHomeSearch = tvHomeSearch;
    }
}
