/*
 * Holds the ten views of this screen in public final fields, each set once by the constructor.
 * ActivityVideoExtraBindingImpl looks the views up and passes them in by position. The constructor
 * forwards its first three arguments to NoVariablesBinding and stores the rest, so the caller's
 * argument order must match this parameter order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

/**
 * Views of activity_video_extra.xml, one field per id.
 */
public abstract class ActivityVideoExtraBinding extends NoVariablesBinding {
    /**
     * bottomTrackView comes first because parameters follow field-name order, even though the Impl
     * reads it from slot 9.
     */
    @NonNull
    public final BottomTrackView bottomTrackView;
    @NonNull
    public final FrameLayout event1Container;
    @NonNull
    public final ImageView ivVideoExtraPlay;
    @NonNull
    public final ImageView ivVideoExtraScreen;
    /**
     * Five TextViews follow in a row. Because they share one type, swapping two arguments still
     * compiles but binds the wrong labels, for example back and save.
     */
    @NonNull
    public final TextView tvVideoExtraBack;
    @NonNull
    public final TextView tvVideoExtraBeginTime;
    @NonNull
    public final TextView tvVideoExtraEndTime;
    @NonNull
    public final TextView tvVideoExtraSave;
    @NonNull
    public final TextView tvVideoExtraTime;
    @NonNull
    public final VideoView vvVideoExtra;

    protected ActivityVideoExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomTrackView bottomTrackView,
            FrameLayout event1Container,
            ImageView ivVideoExtraPlay,
            ImageView ivVideoExtraScreen,
            TextView tvVideoExtraBack,
            TextView tvVideoExtraBeginTime,
            TextView tvVideoExtraEndTime,
            TextView tvVideoExtraSave,
            TextView tvVideoExtraTime,
            VideoView vvVideoExtra) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTrackView = bottomTrackView;
        this.event1Container = event1Container;
        this.ivVideoExtraPlay = ivVideoExtraPlay;
        this.ivVideoExtraScreen = ivVideoExtraScreen;
        this.tvVideoExtraBack = tvVideoExtraBack;
        this.tvVideoExtraBeginTime = tvVideoExtraBeginTime;
        this.tvVideoExtraEndTime = tvVideoExtraEndTime;
        this.tvVideoExtraSave = tvVideoExtraSave;
        this.tvVideoExtraTime = tvVideoExtraTime;
        this.vvVideoExtra = vvVideoExtra;
    }
}
