/*
 * Exposes the 18 views of activity_play_heng.xml as final fields, so screen code can reach them
 * without findViewById. ActivityPlayHengBindingImpl maps them out of the inflated tree and calls
 * the protected constructor. That constructor forwards the component, root and local field count
 * to NoVariablesBinding, then stores each view once. Its parameters are in alphabetical order by
 * field name, and the subclass must cast its slots in exactly that order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

/**
 * Views of activity_play_heng.xml, one field per id.
 */
public abstract class ActivityPlayHengBinding extends NoVariablesBinding {

    @NonNull public final ImageView ivPlayHengBack;
    @NonNull public final ImageView ivPlayHengInfo;
    @NonNull public final ImageView ivPlayHengLast;
    @NonNull public final ImageView ivPlayHengList;
    @NonNull public final ImageView ivPlayHengLock;
    @NonNull public final ImageView ivPlayHengMore;
    @NonNull public final ImageView ivPlayHengNext;
    @NonNull public final ImageView ivPlayHengShare;
    @NonNull public final ImageView ivPlayHengStart;
    @NonNull public final ImageView ivPlayHengSwitch;
    @NonNull public final LinearLayout llPlayHengBottom;
    @NonNull public final LinearLayout llPlayHengTop;
    @NonNull public final SeekBar sbPlayHeng;
    @NonNull public final TextView tvPlayHengCover;
    @NonNull public final TextView tvPlayHengName;
    @NonNull public final TextView tvPlayHengSpeed;
    @NonNull public final TextView tvPlayHengTime;
    @NonNull public final VideoView vvPlayHeng;

    /**
     * Worked order: the ten ImageViews come first because their names start with iv (Back through
     * Switch), then the two ll LinearLayouts, the SeekBar, the four tv TextViews and the VideoView
     * last. Swapping two same-typed arguments would still compile and bind the wrong view.
     */
    protected ActivityPlayHengBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPlayHengBack, ImageView ivPlayHengInfo, ImageView ivPlayHengLast,
            ImageView ivPlayHengList, ImageView ivPlayHengLock, ImageView ivPlayHengMore,
            ImageView ivPlayHengNext, ImageView ivPlayHengShare, ImageView ivPlayHengStart,
            ImageView ivPlayHengSwitch, LinearLayout llPlayHengBottom, LinearLayout llPlayHengTop,
            SeekBar sbPlayHeng, TextView tvPlayHengCover, TextView tvPlayHengName,
            TextView tvPlayHengSpeed, TextView tvPlayHengTime, VideoView vvPlayHeng) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayHengBack = ivPlayHengBack;
        this.ivPlayHengInfo = ivPlayHengInfo;
        this.ivPlayHengLast = ivPlayHengLast;
        this.ivPlayHengList = ivPlayHengList;
        this.ivPlayHengLock = ivPlayHengLock;
        this.ivPlayHengMore = ivPlayHengMore;
        this.ivPlayHengNext = ivPlayHengNext;
        this.ivPlayHengShare = ivPlayHengShare;
        this.ivPlayHengStart = ivPlayHengStart;
        this.ivPlayHengSwitch = ivPlayHengSwitch;
        this.llPlayHengBottom = llPlayHengBottom;
        this.llPlayHengTop = llPlayHengTop;
        this.sbPlayHeng = sbPlayHeng;
        this.tvPlayHengCover = tvPlayHengCover;
        this.tvPlayHengName = tvPlayHengName;
        this.tvPlayHengSpeed = tvPlayHengSpeed;
        this.tvPlayHengTime = tvPlayHengTime;
        this.vvPlayHeng = vvPlayHeng;
    }
}
