package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yyyy.xyqk.yqkk.R;

/**
 * Binding of fragment_my.xml with no variables: it looks up 9 views by id
 * and hands them to the superclass as fields.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids use slots 1 to 9 and the size passed to mapBindings is 10.
        viewIndexMap.put(R.id.event1Container, 1);
        viewIndexMap.put(R.id.ivMyPrivacyAlbum, 2);
        viewIndexMap.put(R.id.ivMyMovie, 3);
        viewIndexMap.put(R.id.ivMySettings, 4);
        viewIndexMap.put(R.id.ivMyAgreement, 5);
        viewIndexMap.put(R.id.ivMyPrivacy, 6);
        viewIndexMap.put(R.id.ivMyOpinion, 7);
        viewIndexMap.put(R.id.ivMyAbout, 8);
        viewIndexMap.put(R.id.event5Container, 9);
    }

    public FragmentMyBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIndexMap));
    }

    private FragmentMyBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[9],
                (ImageView) bindings[8],
                (ImageView) bindings[5],
                (ImageView) bindings[3],
                (ImageView) bindings[7],
                (ImageView) bindings[6],
                (ImageView) bindings[2],
                (ImageView) bindings[4]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
