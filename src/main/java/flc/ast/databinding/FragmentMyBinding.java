/*
 * Holds the nine views of the my page as final fields, filled once by the constructor and never
 * reassigned. FragmentMyBindingImpl looks the views up with mapBindings and hands them to this
 * constructor. Because the layout binds no variables, the pending-flag and rebind handling come
 * from NoVariablesBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_my.xml, one field per id.
 */
public abstract class FragmentMyBinding extends NoVariablesBinding {

    @NonNull public final FrameLayout event1Container;
    @NonNull public final FrameLayout event5Container;
    @NonNull public final ImageView ivMyAbout;
    @NonNull public final ImageView ivMyAgreement;
    @NonNull public final ImageView ivMyMovie;
    @NonNull public final ImageView ivMyOpinion;
    @NonNull public final ImageView ivMyPrivacy;
    @NonNull public final ImageView ivMyPrivacyAlbum;
    @NonNull public final ImageView ivMySettings;

    /**
     * The order of the nine view parameters is fixed. FragmentMyBindingImpl casts its slots in
     * exactly this order, so reordering them without changing those casts would give a field the
     * wrong view, or fail a cast where a FrameLayout and an ImageView trade places.
     */
    protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout event1Container, FrameLayout event5Container, ImageView ivMyAbout,
            ImageView ivMyAgreement, ImageView ivMyMovie, ImageView ivMyOpinion,
            ImageView ivMyPrivacy, ImageView ivMyPrivacyAlbum, ImageView ivMySettings) {
        // _localFieldCount is the number of observed fields; FragmentMyBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivMyAbout = ivMyAbout;
        this.ivMyAgreement = ivMyAgreement;
        this.ivMyMovie = ivMyMovie;
        this.ivMyOpinion = ivMyOpinion;
        this.ivMyPrivacy = ivMyPrivacy;
        this.ivMyPrivacyAlbum = ivMyPrivacyAlbum;
        this.ivMySettings = ivMySettings;
    }
}
