/*
 * Answers the data binding library's lookups without any per-layout code. A layout id with its
 * inflated root view becomes a binding object found by reflection from the layout's name, and a
 * root tag becomes a layout id again.
 */
package flc.ast;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the mapper that the data binding compiler would generate: a layout named
 * activity_home_more is bound by flc.ast.databinding.ActivityHomeMoreBindingImpl, whose root view
 * carries the tag "layout/activity_home_more_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        // A root whose tag does not match, or that has no tag, gets no binding.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            return null;
        }
        StringBuilder className = new StringBuilder("flc.ast.databinding.");
        // The layout name is split on underscores and each part's first letter is upper-cased,
        // e.g. home_coll becomes HomeColl.
        for (String part : name.split("_")) {
            className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(className + "BindingImpl")
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // The substring drops the 7 characters of layout/ and the trailing _0, so
        // layout/activity_play_0 looks up activity_play; an unknown name gives 0.
        return Utils.getApp().getResources().getIdentifier(tag.substring(7, tag.length() - 2), "layout",
                Utils.getApp().getPackageName());
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
