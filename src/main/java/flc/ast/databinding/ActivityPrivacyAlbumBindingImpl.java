package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yyyy.xyqk.yqkk.R;

/**
 * Binding of activity_privacy_album.xml with no variables: it looks up 5 views by id
 * and hands them to the superclass as fields.
 */
public class ActivityPrivacyAlbumBindingImpl extends ActivityPrivacyAlbumBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids use slots 1 to 5 and the size passed to mapBindings is 6.
        viewIndexMap.put(R.id.privacyAlbumBack, 1);
        viewIndexMap.put(R.id.ivPrivacyAlbumAdd, 2);
        viewIndexMap.put(R.id.container, 3);
        viewIndexMap.put(R.id.rvPrivacyAlbum, 4);
        viewIndexMap.put(R.id.privacyAlbumEmpty, 5);
    }

    public ActivityPrivacyAlbumBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIndexMap));
    }

    private ActivityPrivacyAlbumBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (FrameLayout) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (TextView) bindings[5],
                (RecyclerView) bindings[4]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
