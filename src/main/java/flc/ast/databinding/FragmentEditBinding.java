/*
 * Holds the ten views of this fragment's layout in public final fields, each set once by the
 * constructor. FragmentEditBindingImpl looks the views up and passes them in by position. The
 * constructor gives its first three arguments to NoVariablesBinding and stores the rest.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_edit.xml, one field per id.
 */
public abstract class FragmentEditBinding extends NoVariablesBinding {

    /**
     * emptyView comes first in field-name order, though FragmentEditBindingImpl reads it from the
     * last slot, 10. Four TextViews of one type close the list, so misplaced arguments among them
     * still compile but bind the wrong view.
     */
    @NonNull public final TextView emptyView;
    @NonNull public final ImageView ivEditSearch;
    @NonNull public final ImageView ivEditStart;
    @NonNull public final RecyclerView recordList;
    @NonNull public final FrameLayout statView1;
    @NonNull public final FrameLayout statView5;
    @NonNull public final TextView tvEditCompress;
    @NonNull public final TextView tvEditExtract;
    @NonNull public final TextView tvEditFormat;
    @NonNull public final TextView tvEditSplit;

    protected FragmentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyView, ImageView ivEditSearch, ImageView ivEditStart,
            RecyclerView recordList, FrameLayout statView1, FrameLayout statView5,
            TextView tvEditCompress, TextView tvEditExtract, TextView tvEditFormat,
            TextView tvEditSplit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.ivEditSearch = ivEditSearch;
        this.ivEditStart = ivEditStart;
        this.recordList = recordList;
        this.statView1 = statView1;
        this.statView5 = statView5;
        this.tvEditCompress = tvEditCompress;
        this.tvEditExtract = tvEditExtract;
        this.tvEditFormat = tvEditFormat;
        this.tvEditSplit = tvEditSplit;
    }
}
