/*
 * Builds the edit-screen binding from an inflated root view. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree and place each view whose id appears in
 * viewIndexMap at the slot given there, giving a 38-entry array. The private constructor then
 * casts those entries into the superclass fields, clears the root's tag, stores this binding on
 * the root and calls invalidateAll. viewIndexMap is static and filled once when the class loads,
 * so every instance shares the same map.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

import sticker.StickerView;
import sticker.TextStickerView;

import yyyy.xyqk.yqkk.R;

/**
 * Binding of activity_video_edit.xml with no variables: it looks up 37 views by id
 * and hands them to the superclass as fields.
 */
public class ActivityVideoEditBindingImpl extends ActivityVideoEditBinding {

    /**
     * Keys are view ids and values are slot numbers. Each slot must be below 38, the size given to
     * mapBindings, and must match the index the private constructor reads for that field.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids use slots 1 to 37 and the size passed to mapBindings is 38.
        viewIndexMap.put(R.id.ivBack, 1);
        viewIndexMap.put(R.id.tvVideoEditSave, 2);
        // Example: the videoView id maps to slot 3, so mapBindings stores that view at
        // bindings[3]. The private constructor casts it to VideoView and passes it as the last
        // argument, which fills the videoView field.
        viewIndexMap.put(R.id.videoView, 3);
        viewIndexMap.put(R.id.stickerView, 4);
        viewIndexMap.put(R.id.textStickerView, 5);
        viewIndexMap.put(R.id.ivVideoEditPlay, 6);
        viewIndexMap.put(R.id.tvPlayTime, 7);
        viewIndexMap.put(R.id.ivVideoEditScreen, 8);
        viewIndexMap.put(R.id.llEditPanel, 9);
        viewIndexMap.put(R.id.ivVideoEditCancel, 10);
        viewIndexMap.put(R.id.tvEditTitle, 11);
        viewIndexMap.put(R.id.ivVideoEditRight, 12);
        viewIndexMap.put(R.id.llCut, 13);
        viewIndexMap.put(R.id.trackView, 14);
        viewIndexMap.put(R.id.tvCutStartTime, 15);
        viewIndexMap.put(R.id.tvCutEndTime, 16);
        viewIndexMap.put(R.id.llFilter, 17);
        viewIndexMap.put(R.id.rvFilter, 18);
        viewIndexMap.put(R.id.llMusic, 19);
        viewIndexMap.put(R.id.llMusicOpen, 20);
        viewIndexMap.put(R.id.ivMusicOpen, 21);
        viewIndexMap.put(R.id.rvMusic, 22);
        viewIndexMap.put(R.id.llSpeed, 23);
        viewIndexMap.put(R.id.sbSpeed, 24);
        viewIndexMap.put(R.id.llSticker, 25);
        viewIndexMap.put(R.id.rvSticker, 26);
        viewIndexMap.put(R.id.llText, 27);
        viewIndexMap.put(R.id.etText, 28);
        viewIndexMap.put(R.id.ivTextShow, 29);
        viewIndexMap.put(R.id.rvColor, 30);
        viewIndexMap.put(R.id.ivVideoEditCut, 31);
        viewIndexMap.put(R.id.ivVideoEditFilter, 32);
        viewIndexMap.put(R.id.ivVideoEditMusic, 33);
        viewIndexMap.put(R.id.ivVideoEditSpeed, 34);
        viewIndexMap.put(R.id.ivVideoEditSticker, 35);
        viewIndexMap.put(R.id.ivVideoEditText, 36);
        viewIndexMap.put(R.id.container, 37);
    }

    /**
     * Java lets no statement run before this(...), so the lookup is made inside that call and its
     * array handed to the private constructor. The null argument means this layout has no included
     * layouts.
     */
    public ActivityVideoEditBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 38, null, viewIndexMap));
    }

    /**
     * A cast throws ClassCastException if the view found for an id has another type, while a null
     * slot passes through a cast unchanged. bindings[0] is the root, which must be a LinearLayout.
     */
    private ActivityVideoEditBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (FrameLayout) bindings[37],
                (EditText) bindings[28],
                (ImageView) bindings[1],
                (ImageView) bindings[21],
                (ImageView) bindings[29],
                (ImageView) bindings[10],
                (ImageView) bindings[31],
                (ImageView) bindings[32],
                (ImageView) bindings[33],
                (ImageView) bindings[6],
                (ImageView) bindings[12],
                (ImageView) bindings[8],
                (ImageView) bindings[34],
                (ImageView) bindings[35],
                (ImageView) bindings[36],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[27],
                (RecyclerView) bindings[30],
                (RecyclerView) bindings[18],
                (RecyclerView) bindings[22],
                (RecyclerView) bindings[26],
                (SeekBar) bindings[24],
                (StickerView) bindings[4],
                (TextStickerView) bindings[5],
                (BottomTrackView) bindings[14],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (TextView) bindings[11],
                (TextView) bindings[7],
                (TextView) bindings[2],
                (VideoView) bindings[3]);

        ((LinearLayout) bindings[0]).setTag(null);
        // The root's plain tag is cleared before this call, so the clear cannot wipe out what
        // setRootTag stores on the root.
        setRootTag(view);
        // Called last, once every field and tag is in place.
        invalidateAll();
    }
}
