/*
 * Exposes the details screen's 19 views as final fields, so callers reach them by name instead of
 * looking them up by id. A subclass finds the views in the inflated layout and passes all of them
 * to the one constructor, which stores each as given. Nothing here reads or changes the views
 * afterwards. The non-null marks hold only if the layout contains every id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_home_details.xml, one field per id.
 */
public abstract class ActivityHomeDetailsBinding extends NoVariablesBinding {

    /**
     * Both containers are FrameLayouts. Keep them apart when changing the constructor call,
     * because a swap would not be caught at compile time.
     */
    @NonNull public final FrameLayout event1Container;
    @NonNull public final FrameLayout event5Container;
    @NonNull public final ImageView ivHomeDetailsBack;
    @NonNull public final ImageView ivHomeDetailsColl;
    @NonNull public final ImageView ivHomeDetailsImg;
    /**
     * The five stars are separate fields, not an array, so code that shows a rating has to set
     * each one by name.
     */
    @NonNull public final ImageView ivHomeDetailsStar1;
    @NonNull public final ImageView ivHomeDetailsStar2;
    @NonNull public final ImageView ivHomeDetailsStar3;
    @NonNull public final ImageView ivHomeDetailsStar4;
    @NonNull public final ImageView ivHomeDetailsStar5;
    @NonNull public final RecyclerView rvHomeDetailsList;
    @NonNull public final TextView tvHomeDetailsAllDesc;
    @NonNull public final TextView tvHomeDetailsAllScore;
    @NonNull public final TextView tvHomeDetailsDesc;
    @NonNull public final TextView tvHomeDetailsInfo;
    @NonNull public final TextView tvHomeDetailsLookDetails;
    @NonNull public final TextView tvHomeDetailsMoreInfo;
    @NonNull public final TextView tvHomeDetailsName;
    @NonNull public final TextView tvHomeDetailsScore;

    /**
     * Parameters follow alphabetical field order, not layout order. There are ten ImageViews and
     * eight TextViews, so a misplaced argument still compiles and binds the wrong view.
     */
    protected ActivityHomeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout event1Container, FrameLayout event5Container, ImageView ivHomeDetailsBack,
            ImageView ivHomeDetailsColl, ImageView ivHomeDetailsImg, ImageView ivHomeDetailsStar1,
            ImageView ivHomeDetailsStar2, ImageView ivHomeDetailsStar3,
            ImageView ivHomeDetailsStar4, ImageView ivHomeDetailsStar5,
            RecyclerView rvHomeDetailsList, TextView tvHomeDetailsAllDesc,
            TextView tvHomeDetailsAllScore, TextView tvHomeDetailsDesc, TextView tvHomeDetailsInfo,
            TextView tvHomeDetailsLookDetails, TextView tvHomeDetailsMoreInfo,
            TextView tvHomeDetailsName, TextView tvHomeDetailsScore) {
        // The local field count is passed through unchanged. ActivityHomeDetailsBindingImpl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivHomeDetailsBack = ivHomeDetailsBack;
        this.ivHomeDetailsColl = ivHomeDetailsColl;
        this.ivHomeDetailsImg = ivHomeDetailsImg;
        this.ivHomeDetailsStar1 = ivHomeDetailsStar1;
        this.ivHomeDetailsStar2 = ivHomeDetailsStar2;
        this.ivHomeDetailsStar3 = ivHomeDetailsStar3;
        this.ivHomeDetailsStar4 = ivHomeDetailsStar4;
        this.ivHomeDetailsStar5 = ivHomeDetailsStar5;
        this.rvHomeDetailsList = rvHomeDetailsList;
        this.tvHomeDetailsAllDesc = tvHomeDetailsAllDesc;
        this.tvHomeDetailsAllScore = tvHomeDetailsAllScore;
        this.tvHomeDetailsDesc = tvHomeDetailsDesc;
        this.tvHomeDetailsInfo = tvHomeDetailsInfo;
        this.tvHomeDetailsLookDetails = tvHomeDetailsLookDetails;
        this.tvHomeDetailsMoreInfo = tvHomeDetailsMoreInfo;
        this.tvHomeDetailsName = tvHomeDetailsName;
        this.tvHomeDetailsScore = tvHomeDetailsScore;
    }
}
