/*
 * Holds the home screen's container and its three tab labels as final fields. Each is assigned
 * once, when a subclass such as ActivityHomeBindingImpl passes in the views it found.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of activity_home.xml, one field per id.
 */
public abstract class ActivityHomeBinding extends NoVariablesBinding {
    @NonNull
    public final FrameLayout flHomeContainer;
    @NonNull
    public final TextView tvHomeTabEdit;
    @NonNull
    public final TextView tvHomeTabHome;
    @NonNull
    public final TextView tvHomeTabMy;

    /**
     * Views arrive in alphabetical field order. The three TextViews share a type, so passing them
     * in layout order would still compile but bind the wrong tabs.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flHomeContainer,
            TextView tvHomeTabEdit,
            TextView tvHomeTabHome,
            TextView tvHomeTabMy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHomeContainer = flHomeContainer;
        this.tvHomeTabEdit = tvHomeTabEdit;
        this.tvHomeTabHome = tvHomeTabHome;
        this.tvHomeTabMy = tvHomeTabMy;
    }
}
