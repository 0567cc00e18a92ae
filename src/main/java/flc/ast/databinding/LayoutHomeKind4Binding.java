/*
 * Holds the five views of the kind4 home page as final fields, set once by the constructor that a
 * concrete subclass must call. HomeFragment reaches them through mDataBinding.homeKind4 to show
 * the banner, the ranked list and the paged list.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Views of layout_home_kind4.xml, one field per id.
 */
public abstract class LayoutHomeKind4Binding extends ViewDataBinding {

    /**
     * Filled by HomeFragment.getBanner with page 1 of size 4.
     */
    @NonNull public final Banner homeKind4Banner;
    @NonNull public final StkLinearLayout llHomeKind4View;
    @NonNull public final SmartRefreshLayout refreshHomeKind4;
    @NonNull public final StkRecycleView rvHomeKind4List1;
    @NonNull public final StkRecycleView rvHomeKind4List2;

    /**
     * rvHomeKind4List1 and rvHomeKind4List2 share a type, so swapping them in a subclass call
     * still compiles but puts the ranked items into the paged list.
     */
    protected LayoutHomeKind4Binding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner homeKind4Banner, StkLinearLayout llHomeKind4View,
            SmartRefreshLayout refreshHomeKind4, StkRecycleView rvHomeKind4List1,
            StkRecycleView rvHomeKind4List2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeKind4Banner = homeKind4Banner;
        this.llHomeKind4View = llHomeKind4View;
        this.refreshHomeKind4 = refreshHomeKind4;
        this.rvHomeKind4List1 = rvHomeKind4List1;
        this.rvHomeKind4List2 = rvHomeKind4List2;
    }
}
