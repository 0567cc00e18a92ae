/*
 * Holds the 37 views of the video edit screen in public final fields, so screen code can reach
 * them without looking them up. ActivityVideoEditBindingImpl finds each view in the inflated
 * layout and passes all of them, by position, in one call to the constructor here. The constructor
 * hands its first three arguments to NoVariablesBinding and stores each view in its field. The
 * fields are final, so a binding keeps pointing at the views of the layout it was built from.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

import sticker.StickerView;
import sticker.TextStickerView;

/**
 * Views of activity_video_edit.xml, one field per id.
 */
public abstract class ActivityVideoEditBinding extends NoVariablesBinding {

    /**
     * Fields and constructor parameters both follow field-name order, not slot order: container
     * comes first here, although the Impl reads it from slot 37, the last one.
     */
    @NonNull public final FrameLayout container;
    @NonNull public final EditText etText;
    /**
     * ivBack is the first of 13 ImageView fields of one type. An argument put in the wrong
     * position among them still compiles but binds the wrong view, for example the play button
     * into the cut field.
     */
    @NonNull public final ImageView ivBack;
    @NonNull public final ImageView ivMusicOpen;
    @NonNull public final ImageView ivTextShow;
    @NonNull public final ImageView ivVideoEditCancel;
    @NonNull public final ImageView ivVideoEditCut;
    @NonNull public final ImageView ivVideoEditFilter;
    @NonNull public final ImageView ivVideoEditMusic;
    @NonNull public final ImageView ivVideoEditPlay;
    @NonNull public final ImageView ivVideoEditRight;
    @NonNull public final ImageView ivVideoEditScreen;
    @NonNull public final ImageView ivVideoEditSpeed;
    @NonNull public final ImageView ivVideoEditSticker;
    @NonNull public final ImageView ivVideoEditText;
    @NonNull public final LinearLayout llCut;
    @NonNull public final LinearLayout llEditPanel;
    @NonNull public final LinearLayout llFilter;
    @NonNull public final LinearLayout llMusic;
    @NonNull public final LinearLayout llMusicOpen;
    @NonNull public final LinearLayout llSpeed;
    @NonNull public final LinearLayout llSticker;
    @NonNull public final LinearLayout llText;
    @NonNull public final RecyclerView rvColor;
    @NonNull public final RecyclerView rvFilter;
    @NonNull public final RecyclerView rvMusic;
    @NonNull public final RecyclerView rvSticker;
    @NonNull public final SeekBar sbSpeed;
    /**
     * stickerView and textStickerView are views from the sticker package; this class only stores
     * them, read from slots 4 and 5 of the Impl's lookup.
     */
    @NonNull public final StickerView stickerView;
    @NonNull public final TextStickerView textStickerView;
    /**
     * trackView is read from slot 14, and the two TextViews after it come from slots 16 and 15, so
     * name order and slot order differ here too.
     */
    @NonNull public final BottomTrackView trackView;
    @NonNull public final TextView tvCutEndTime;
    @NonNull public final TextView tvCutStartTime;
    @NonNull public final TextView tvEditTitle;
    @NonNull public final TextView tvPlayTime;
    @NonNull public final TextView tvVideoEditSave;
    @NonNull public final VideoView videoView;

    protected ActivityVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, EditText etText, ImageView ivBack, ImageView ivMusicOpen,
            ImageView ivTextShow, ImageView ivVideoEditCancel, ImageView ivVideoEditCut,
            ImageView ivVideoEditFilter, ImageView ivVideoEditMusic, ImageView ivVideoEditPlay,
            ImageView ivVideoEditRight, ImageView ivVideoEditScreen, ImageView ivVideoEditSpeed,
            ImageView ivVideoEditSticker, ImageView ivVideoEditText, LinearLayout llCut,
            LinearLayout llEditPanel, LinearLayout llFilter, LinearLayout llMusic,
            LinearLayout llMusicOpen, LinearLayout llSpeed, LinearLayout llSticker,
            LinearLayout llText, RecyclerView rvColor, RecyclerView rvFilter, RecyclerView rvMusic,
            RecyclerView rvSticker, SeekBar sbSpeed, StickerView stickerView,
            TextStickerView textStickerView, BottomTrackView trackView, TextView tvCutEndTime,
            TextView tvCutStartTime, TextView tvEditTitle, TextView tvPlayTime,
            TextView tvVideoEditSave, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.etText = etText;
        this.ivBack = ivBack;
        this.ivMusicOpen = ivMusicOpen;
        this.ivTextShow = ivTextShow;
        this.ivVideoEditCancel = ivVideoEditCancel;
        this.ivVideoEditCut = ivVideoEditCut;
        this.ivVideoEditFilter = ivVideoEditFilter;
        this.ivVideoEditMusic = ivVideoEditMusic;
        this.ivVideoEditPlay = ivVideoEditPlay;
        this.ivVideoEditRight = ivVideoEditRight;
        this.ivVideoEditScreen = ivVideoEditScreen;
        this.ivVideoEditSpeed = ivVideoEditSpeed;
        this.ivVideoEditSticker = ivVideoEditSticker;
        this.ivVideoEditText = ivVideoEditText;
        this.llCut = llCut;
        this.llEditPanel = llEditPanel;
        this.llFilter = llFilter;
        this.llMusic = llMusic;
        this.llMusicOpen = llMusicOpen;
        this.llSpeed = llSpeed;
        this.llSticker = llSticker;
        this.llText = llText;
        this.rvColor = rvColor;
        this.rvFilter = rvFilter;
        this.rvMusic = rvMusic;
        this.rvSticker = rvSticker;
        this.sbSpeed = sbSpeed;
        this.stickerView = stickerView;
        this.textStickerView = textStickerView;
        this.trackView = trackView;
        this.tvCutEndTime = tvCutEndTime;
        this.tvCutStartTime = tvCutStartTime;
        this.tvEditTitle = tvEditTitle;
        this.tvPlayTime = tvPlayTime;
        this.tvVideoEditSave = tvVideoEditSave;
        this.videoView = videoView;
    }
}
