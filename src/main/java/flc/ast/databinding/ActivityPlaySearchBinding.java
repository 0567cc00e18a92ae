/*
 * Holds the four views of activity_play_search.xml as final fields: an EditText, two ImageViews
 * and a RecyclerView.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_play_search.xml, one field per id.
 */
public abstract class ActivityPlaySearchBinding extends NoVariablesBinding {

    @NonNull public final EditText etPlaySearch;
    @NonNull public final ImageView ivPlaySearchBack;
    @NonNull public final ImageView ivPlaySearchStart;
    @NonNull public final RecyclerView rvPlaySearch;

    /**
     * Parameters follow alphabetical field-name order. ActivityPlaySearchBindingImpl therefore
     * passes slots 2, 1, 3 and 4, so slot 1 becomes ivPlaySearchBack, the second argument.
     */
    protected ActivityPlaySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etPlaySearch, ImageView ivPlaySearchBack, ImageView ivPlaySearchStart,
            RecyclerView rvPlaySearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPlaySearch = etPlaySearch;
        this.ivPlaySearchBack = ivPlaySearchBack;
        this.ivPlaySearchStart = ivPlaySearchStart;
        this.rvPlaySearch = rvPlaySearch;
    }
}
