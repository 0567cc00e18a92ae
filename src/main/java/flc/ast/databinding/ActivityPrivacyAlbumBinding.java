/*
 * Holds the five views of activity_privacy_album.xml as final fields: a FrameLayout, two
 * ImageViews, a TextView and a RecyclerView. ActivityPrivacyAlbumBindingImpl resolves them and
 * passes them to the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_privacy_album.xml, one field per id.
 */
public abstract class ActivityPrivacyAlbumBinding extends NoVariablesBinding {

    @NonNull public final FrameLayout container;
    @NonNull public final ImageView ivPrivacyAlbumAdd;
    @NonNull public final ImageView privacyAlbumBack;
    @NonNull public final TextView privacyAlbumEmpty;
    @NonNull public final RecyclerView rvPrivacyAlbum;

    /**
     * Parameters are in alphabetical field-name order, so privacyAlbumBack comes after
     * ivPrivacyAlbumAdd and the TextView comes before the RecyclerView. The subclass matches this
     * by passing slots 3, 2, 1, 5 and 4.
     */
    protected ActivityPrivacyAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ImageView ivPrivacyAlbumAdd, ImageView privacyAlbumBack,
            TextView privacyAlbumEmpty, RecyclerView rvPrivacyAlbum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivPrivacyAlbumAdd = ivPrivacyAlbumAdd;
        this.privacyAlbumBack = privacyAlbumBack;
        this.privacyAlbumEmpty = privacyAlbumEmpty;
        this.rvPrivacyAlbum = rvPrivacyAlbum;
    }
}
