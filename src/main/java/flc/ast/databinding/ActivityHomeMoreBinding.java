/*
 * Holds the list screen's container, back icon, pull-to-refresh layout and list as final fields.
 * Each is set once from the views a subclass finds in the layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_home_more.xml, one field per id.
 */
public abstract class ActivityHomeMoreBinding extends NoVariablesBinding {

    @NonNull public final FrameLayout event1Container;
    @NonNull public final ImageView ivHomeMoreBack;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rvHomeMoreList;

    /**
     * Arguments follow alphabetical field order, so ActivityHomeMoreBindingImpl passes slot 2
     * first and slot 1 second.
     */
    protected ActivityHomeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout event1Container, ImageView ivHomeMoreBack, SmartRefreshLayout refreshLayout,
            RecyclerView rvHomeMoreList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.ivHomeMoreBack = ivHomeMoreBack;
        this.refreshLayout = refreshLayout;
        this.rvHomeMoreList = rvHomeMoreList;
    }
}
