/*
 * Holds the 15 views of this screen in public final fields, each set once by the constructor.
 * ActivityVideoFormatBindingImpl looks the views up in the inflated layout and passes them in by
 * position. The constructor hands its first three arguments to NoVariablesBinding and stores the
 * fifteen views. In the Impl's lookup, each LinearLayout sits in the slot just before the TextView
 * with the matching name suffix: for example, llFormatFbl is at 10 and tvVideoFormatFblN at 11.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

/**
 * Views of activity_video_format.xml, one field per id.
 */
public abstract class ActivityVideoFormatBinding extends NoVariablesBinding {

    @NonNull public final FrameLayout event1Container;
    @NonNull public final ImageView ivVideoFormatPlay;
    @NonNull public final ImageView ivVideoFormatScreen;
    @NonNull public final ImageView ivVideoFormatTitle;
    /**
     * In field-name order llFormatFbl comes before llFormatGs, although their slots are 10 and 8.
     */
    @NonNull public final LinearLayout llFormatFbl;
    @NonNull public final LinearLayout llFormatGs;
    @NonNull public final LinearLayout llFormatMl;
    @NonNull public final LinearLayout llFormatZl;
    /**
     * Six TextViews of one type follow. An argument out of place among them still compiles but
     * fills the wrong field.
     */
    @NonNull public final TextView tvVideoFormatFblN;
    @NonNull public final TextView tvVideoFormatG;
    @NonNull public final TextView tvVideoFormatMlN;
    @NonNull public final TextView tvVideoFormatProgress;
    @NonNull public final TextView tvVideoFormatStart;
    @NonNull public final TextView tvVideoFormatZlN;
    @NonNull public final VideoView videoView;

    protected ActivityVideoFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout event1Container, ImageView ivVideoFormatPlay, ImageView ivVideoFormatScreen,
            ImageView ivVideoFormatTitle, LinearLayout llFormatFbl, LinearLayout llFormatGs,
            LinearLayout llFormatMl, LinearLayout llFormatZl, TextView tvVideoFormatFblN,
            TextView tvVideoFormatG, TextView tvVideoFormatMlN, TextView tvVideoFormatProgress,
            TextView tvVideoFormatStart, TextView tvVideoFormatZlN, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.ivVideoFormatPlay = ivVideoFormatPlay;
        this.ivVideoFormatScreen = ivVideoFormatScreen;
        this.ivVideoFormatTitle = ivVideoFormatTitle;
        this.llFormatFbl = llFormatFbl;
        this.llFormatGs = llFormatGs;
        this.llFormatMl = llFormatMl;
        this.llFormatZl = llFormatZl;
        this.tvVideoFormatFblN = tvVideoFormatFblN;
        this.tvVideoFormatG = tvVideoFormatG;
        this.tvVideoFormatMlN = tvVideoFormatMlN;
        this.tvVideoFormatProgress = tvVideoFormatProgress;
        this.tvVideoFormatStart = tvVideoFormatStart;
        this.tvVideoFormatZlN = tvVideoFormatZlN;
        this.videoView = videoView;
    }
}
