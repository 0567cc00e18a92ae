/*
 * Holds the simple player screen's four views as final fields: two ImageViews, a time TextView and
 * a VideoView. ActivityPlayBindingImpl finds them in the inflated tree and calls the constructor,
 * which stores each one after handing the component, root and field count to NoVariablesBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

/**
 * Views of activity_play.xml, one field per id.
 */
public abstract class ActivityPlayBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView ivPlayBack;
    @NonNull
    public final ImageView ivPlayStart;
    @NonNull
    public final TextView tvPlayTime;
    @NonNull
    public final VideoView vvPlay;

    protected ActivityPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPlayBack,
            ImageView ivPlayStart,
            TextView tvPlayTime,
            VideoView vvPlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayBack = ivPlayBack;
        this.ivPlayStart = ivPlayStart;
        this.tvPlayTime = tvPlayTime;
        this.vvPlay = vvPlay;
    }
}
