/*
 * Holds the two views of activity_settings.xml, an ImageView and a Switch, as final fields.
 * ActivitySettingsBindingImpl resolves them as slots 1 and 2, and the constructor stores them
 * after calling NoVariablesBinding's constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;

/**
 * Views of activity_settings.xml, one field per id.
 */
public abstract class ActivitySettingsBinding extends NoVariablesBinding {
    @NonNull
    public final ImageView ivSettingsBack;
    @NonNull
    public final Switch swSettingsRecommend;

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSettingsBack,
            Switch swSettingsRecommend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSettingsBack = ivSettingsBack;
        this.swSettingsRecommend = swSettingsRecommend;
    }
}
