/*
 * Holds the sixteen views of the kind3 home page as final fields, set once by the constructor that
 * a concrete subclass must call with the looked-up views. HomeFragment reaches them through
 * mDataBinding.homeKind3. There it wires the four-way choice dropdown, the horizontal list, the
 * paged grid and its refresh layout, and it switches the whole page with the kind4 page by the
 * root's visibility.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Views of layout_home_kind3.xml, one field per id.
 */
public abstract class LayoutHomeKind3Binding extends ViewDataBinding {

    /**
     * Marks of the four choices: HomeFragment.selKind3 gives the chosen one the selected image and
     * the other three the plain one.
     */
    @NonNull public final ImageView ivHomeKind3Sel1;
    @NonNull public final ImageView ivHomeKind3Sel2;
    @NonNull public final ImageView ivHomeKind3Sel3;
    @NonNull public final ImageView ivHomeKind3Sel4;
    /**
     * Arrow of the dropdown: it turns to 180 while llHomeKind3SelView is open and back to 0 when
     * it closes.
     */
    @NonNull public final ImageView ivHomeKind3SelImg;
    /**
     * Header whose click toggles llHomeKind3SelView between VISIBLE and GONE.
     */
    @NonNull public final StkLinearLayout llHomeKind3Sel;
    /**
     * The four choice rows; clicks on Sel1 to Sel4 pick indices 0 to 3 in this order.
     */
    @NonNull public final StkLinearLayout llHomeKind3Sel1;
    @NonNull public final StkLinearLayout llHomeKind3Sel2;
    @NonNull public final StkLinearLayout llHomeKind3Sel3;
    @NonNull public final StkLinearLayout llHomeKind3Sel4;
    /**
     * The dropdown holding the four choice rows; picking any choice hides it again.
     */
    @NonNull public final StkLinearLayout llHomeKind3SelView;
    @NonNull public final StkLinearLayout llHomeKind3View;
    /**
     * Pull to refresh reloads rvHomeKind3List2 from page 1, and load more fetches its next page.
     */
    @NonNull public final SmartRefreshLayout refreshHomeKind3;
    /**
     * Horizontal list, loaded once with page 1 of 6 items.
     */
    @NonNull public final StkRecycleView rvHomeKind3List1;
    /**
     * Three-column grid filled 12 items a page from the tag of the current choice.
     */
    @NonNull public final StkRecycleView rvHomeKind3List2;
    /**
     * Shows the name of the current choice from HomeFragment.SEL_NAMES.
     */
    @NonNull public final TextView tvHomeKind3SelName;

    /**
     * Parameters follow the field order, which is alphabetical by id. The seven StkLinearLayouts
     * and two StkRecycleViews sit next to others of the same type, so a subclass that swaps two of
     * them still compiles but binds the wrong view.
     */
    protected LayoutHomeKind3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivHomeKind3Sel1, ImageView ivHomeKind3Sel2, ImageView ivHomeKind3Sel3,
            ImageView ivHomeKind3Sel4, ImageView ivHomeKind3SelImg, StkLinearLayout llHomeKind3Sel,
            StkLinearLayout llHomeKind3Sel1, StkLinearLayout llHomeKind3Sel2,
            StkLinearLayout llHomeKind3Sel3, StkLinearLayout llHomeKind3Sel4,
            StkLinearLayout llHomeKind3SelView, StkLinearLayout llHomeKind3View,
            SmartRefreshLayout refreshHomeKind3, StkRecycleView rvHomeKind3List1,
            StkRecycleView rvHomeKind3List2, TextView tvHomeKind3SelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHomeKind3Sel1 = ivHomeKind3Sel1;
        this.ivHomeKind3Sel2 = ivHomeKind3Sel2;
        this.ivHomeKind3Sel3 = ivHomeKind3Sel3;
        this.ivHomeKind3Sel4 = ivHomeKind3Sel4;
        this.ivHomeKind3SelImg = ivHomeKind3SelImg;
        this.llHomeKind3Sel = llHomeKind3Sel;
        this.llHomeKind3Sel1 = llHomeKind3Sel1;
        this.llHomeKind3Sel2 = llHomeKind3Sel2;
        this.llHomeKind3Sel3 = llHomeKind3Sel3;
        this.llHomeKind3Sel4 = llHomeKind3Sel4;
        this.llHomeKind3SelView = llHomeKind3SelView;
        this.llHomeKind3View = llHomeKind3View;
        this.refreshHomeKind3 = refreshHomeKind3;
        this.rvHomeKind3List1 = rvHomeKind3List1;
        this.rvHomeKind3List2 = rvHomeKind3List2;
        this.tvHomeKind3SelName = tvHomeKind3SelName;
    }
}
