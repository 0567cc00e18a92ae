/*
 * Holds the eight views of this screen in public final fields, each set once by the constructor.
 * ActivityVideoSplitBindingImpl supplies the views as arguments, by position. The first three
 * arguments go to NoVariablesBinding. The views follow in field-name order, so the Impl's casts
 * must follow this order rather than slot order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_video_split.xml, one field per id.
 */
public abstract class ActivityVideoSplitBinding extends NoVariablesBinding {
    @NonNull
    public final FrameLayout event1Container;
    @NonNull
    public final ImageView ivVideoSplitPlay;
    @NonNull
    public final ImageView ivVideoSplitScreen;
    /**
     * rvVideoSplitList is the only RecyclerView here and is read from slot 7 of the Impl's lookup.
     */
    @NonNull
    public final RecyclerView rvVideoSplitList;
    /**
     * Three TextViews follow; passed out of order, they still compile but bind the wrong labels.
     */
    @NonNull
    public final TextView tvVideoSplitBack;
    @NonNull
    public final TextView tvVideoSplitSave;
    @NonNull
    public final TextView tvVideoSplitTime;
    @NonNull
    public final VideoView vvVideoSplit;

    protected ActivityVideoSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout event1Container,
            ImageView ivVideoSplitPlay,
            ImageView ivVideoSplitScreen,
            RecyclerView rvVideoSplitList,
            TextView tvVideoSplitBack,
            TextView tvVideoSplitSave,
            TextView tvVideoSplitTime,
            VideoView vvVideoSplit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.ivVideoSplitPlay = ivVideoSplitPlay;
        this.ivVideoSplitScreen = ivVideoSplitScreen;
        this.rvVideoSplitList = rvVideoSplitList;
        this.tvVideoSplitBack = tvVideoSplitBack;
        this.tvVideoSplitSave = tvVideoSplitSave;
        this.tvVideoSplitTime = tvVideoSplitTime;
        this.vvVideoSplit = vvVideoSplit;
    }
}
