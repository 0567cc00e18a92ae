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
 * Binding of fragment_edit.xml with no variables: it looks up 10 views by id
 * and hands them to the superclass as fields.
 */
public class FragmentEditBindingImpl extends FragmentEditBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids use slots 1 to 10 and the size passed to mapBindings is 11.
        viewIndexMap.put(R.id.ivEditSearch, 1);
        viewIndexMap.put(R.id.statView1, 2);
        viewIndexMap.put(R.id.ivEditStart, 3);
        viewIndexMap.put(R.id.tvEditFormat, 4);
        viewIndexMap.put(R.id.tvEditExtract, 5);
        viewIndexMap.put(R.id.tvEditCompress, 6);
        viewIndexMap.put(R.id.tvEditSplit, 7);
        viewIndexMap.put(R.id.statView5, 8);
        viewIndexMap.put(R.id.recordList, 9);
        viewIndexMap.put(R.id.emptyView, 10);
    }

    public FragmentEditBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, viewIndexMap));
    }

    private FragmentEditBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (TextView) bindings[10],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (RecyclerView) bindings[9],
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[7]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
