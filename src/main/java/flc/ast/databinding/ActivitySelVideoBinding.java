/*
 * Holds the two views of activity_sel_video.xml, an ImageView and a RecyclerView, as final fields.
 * The constructor stores them after calling NoVariablesBinding's constructor, and
 * ActivitySelVideoBindingImpl supplies them from slots 1 and 2.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_sel_video.xml, one field per id.
 */
public abstract class ActivitySelVideoBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView ivSelVideoBack;
    @NonNull
    public final RecyclerView rvSelVideoList;

    protected ActivitySelVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSelVideoBack,
            RecyclerView rvSelVideoList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelVideoBack = ivSelVideoBack;
        this.rvSelVideoList = rvSelVideoList;
    }
}
