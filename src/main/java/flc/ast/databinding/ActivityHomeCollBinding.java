/*
 * Holds the collection screen's back icon, its two lists and its empty-state label as final
 * fields. A subclass looks each view up in the inflated layout and sets it once.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_home_coll.xml, one field per id.
 */
public abstract class ActivityHomeCollBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView ivHomeCollBack;
    @NonNull
    public final RecyclerView rvHomeCollList1;
    @NonNull
    public final RecyclerView rvHomeCollList2;
    @NonNull
    public final TextView tvHomeCollEmpty;

    /**
     * The two RecyclerView parameters share a type, so swapped arguments would compile and put
     * each list's adapter on the other view. Keep this order.
     */
    protected ActivityHomeCollBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivHomeCollBack,
            RecyclerView rvHomeCollList1,
            RecyclerView rvHomeCollList2,
            TextView tvHomeCollEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHomeCollBack = ivHomeCollBack;
        this.rvHomeCollList1 = rvHomeCollList1;
        this.rvHomeCollList2 = rvHomeCollList2;
        this.tvHomeCollEmpty = tvHomeCollEmpty;
    }
}
