/*
 * Exposes the 17 views of activity_play_shu.xml as final fields. ActivityPlayShuBindingImpl
 * resolves them from the inflated tree and calls the protected constructor, which forwards the
 * component, root and local field count to NoVariablesBinding before storing each view once. The
 * widget set matches activity_play_heng.xml's except that there is no speed TextView. The two
 * binding classes are unrelated apart from NoVariablesBinding.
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
 * Views of activity_play_shu.xml, one field per id.
 */
public abstract class ActivityPlayShuBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView ivPlayShuBack;
    @NonNull
    public final ImageView ivPlayShuInfo;
    @NonNull
    public final ImageView ivPlayShuLast;
    @NonNull
    public final ImageView ivPlayShuList;
    @NonNull
    public final ImageView ivPlayShuLock;
    @NonNull
    public final ImageView ivPlayShuMore;
    @NonNull
    public final ImageView ivPlayShuNext;
    @NonNull
    public final ImageView ivPlayShuShare;
    @NonNull
    public final ImageView ivPlayShuStart;
    @NonNull
    public final ImageView ivPlayShuSwitch;
    @NonNull
    public final LinearLayout llPlayShuBottom;
    @NonNull
    public final LinearLayout llPlayShuTop;
    /**
     * In the subclass's map the SeekBar and time label take slots 13 and 14, ahead of the last and
     * next buttons, whereas the heng map puts them after those buttons.
     */
    @NonNull
    public final SeekBar sbPlayShu;
    @NonNull
    public final TextView tvPlayShuCover;
    @NonNull
    public final TextView tvPlayShuName;
    @NonNull
    public final TextView tvPlayShuTime;
    @NonNull
    public final VideoView vvPlayShu;

    /**
     * Parameters are in alphabetical order by field name: ten iv ImageViews, two ll LinearLayouts,
     * the SeekBar, three tv TextViews and the VideoView. Same-typed arguments in the wrong order
     * would still compile and bind the wrong view.
     */
    protected ActivityPlayShuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPlayShuBack,
            ImageView ivPlayShuInfo,
            ImageView ivPlayShuLast,
            ImageView ivPlayShuList,
            ImageView ivPlayShuLock,
            ImageView ivPlayShuMore,
            ImageView ivPlayShuNext,
            ImageView ivPlayShuShare,
            ImageView ivPlayShuStart,
            ImageView ivPlayShuSwitch,
            LinearLayout llPlayShuBottom,
            LinearLayout llPlayShuTop,
            SeekBar sbPlayShu,
            TextView tvPlayShuCover,
            TextView tvPlayShuName,
            TextView tvPlayShuTime,
            VideoView vvPlayShu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayShuBack = ivPlayShuBack;
        this.ivPlayShuInfo = ivPlayShuInfo;
        this.ivPlayShuLast = ivPlayShuLast;
        this.ivPlayShuList = ivPlayShuList;
        this.ivPlayShuLock = ivPlayShuLock;
        this.ivPlayShuMore = ivPlayShuMore;
        this.ivPlayShuNext = ivPlayShuNext;
        this.ivPlayShuShare = ivPlayShuShare;
        this.ivPlayShuStart = ivPlayShuStart;
        this.ivPlayShuSwitch = ivPlayShuSwitch;
        this.llPlayShuBottom = llPlayShuBottom;
        this.llPlayShuTop = llPlayShuTop;
        this.sbPlayShu = sbPlayShu;
        this.tvPlayShuCover = tvPlayShuCover;
        this.tvPlayShuName = tvPlayShuName;
        this.tvPlayShuTime = tvPlayShuTime;
        this.vvPlayShu = vvPlayShu;
    }
}
