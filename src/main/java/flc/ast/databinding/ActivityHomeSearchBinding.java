/*
 * Holds the search screen's text field, back and start icons and result list as final fields. Each
 * is set once from the views a subclass finds in the layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_home_search.xml, one field per id.
 */
public abstract class ActivityHomeSearchBinding extends NoVariablesBinding {

    @NonNull public final EditText etHomeSearchText;
    @NonNull public final ImageView ivHomeSearchBack;
    @NonNull public final ImageView ivHomeSearchStart;
    @NonNull public final RecyclerView rvHomeSearchList;

    /**
     * The two ImageView parameters share a type, so swapping back and start would still compile
     * but hand each field the other icon.
     */
    protected ActivityHomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etHomeSearchText, ImageView ivHomeSearchBack, ImageView ivHomeSearchStart,
            RecyclerView rvHomeSearchList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etHomeSearchText = etHomeSearchText;
        this.ivHomeSearchBack = ivHomeSearchBack;
        this.ivHomeSearchStart = ivHomeSearchStart;
        this.rvHomeSearchList = rvHomeSearchList;
    }
}
