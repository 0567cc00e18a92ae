/*
 * Builds the details binding from an inflated root. mapBindings walks the view tree once and puts
 * each view whose id is in viewIndexMap into the matching array slot. The private constructor then
 * hands those slots to the superclass in field order. The root LinearLayout in slot 0 is not
 * stored as a field. Last, the constructor clears the root's tag, attaches the binding to the root
 * and requests a full rebind.
 */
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
 * Binding of activity_home_details.xml with no variables: it looks up 19 views by id
 * and hands them to the superclass as fields.
 */
public class ActivityHomeDetailsBindingImpl extends ActivityHomeDetailsBinding {

    /**
     * An id that is missing from the layout leaves its slot null, and the superclass field then
     * holds null despite its non-null mark.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids use slots 1 to 19 and the size passed to mapBindings is 20.
        viewIndexMap.put(R.id.ivHomeDetailsBack, 1);
        viewIndexMap.put(R.id.ivHomeDetailsColl, 2);
        viewIndexMap.put(R.id.event1Container, 3);
        viewIndexMap.put(R.id.ivHomeDetailsImg, 4);
        viewIndexMap.put(R.id.tvHomeDetailsName, 5);
        viewIndexMap.put(R.id.tvHomeDetailsInfo, 6);
        viewIndexMap.put(R.id.tvHomeDetailsScore, 7);
        viewIndexMap.put(R.id.ivHomeDetailsStar1, 8);
        viewIndexMap.put(R.id.ivHomeDetailsStar2, 9);
        viewIndexMap.put(R.id.ivHomeDetailsStar3, 10);
        viewIndexMap.put(R.id.ivHomeDetailsStar4, 11);
        viewIndexMap.put(R.id.ivHomeDetailsStar5, 12);
        viewIndexMap.put(R.id.tvHomeDetailsAllScore, 13);
        viewIndexMap.put(R.id.tvHomeDetailsLookDetails, 14);
        viewIndexMap.put(R.id.tvHomeDetailsDesc, 15);
        viewIndexMap.put(R.id.tvHomeDetailsAllDesc, 16);
        viewIndexMap.put(R.id.tvHomeDetailsMoreInfo, 17);
        viewIndexMap.put(R.id.event5Container, 18);
        viewIndexMap.put(R.id.rvHomeDetailsList, 19);
    }

    public ActivityHomeDetailsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 20 is one more than the highest slot (19). The null argument means no included layouts
        // are bound.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, null, viewIndexMap));
    }

    /**
     * For example, ivHomeDetailsBack is slot 1 but the third view argument, while event1Container
     * is slot 3 and goes first.
     */
    private ActivityHomeDetailsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order.
        super(dataBindingComponent, view, 0,
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[18],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[8],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (RecyclerView) bindings[19],
                (TextView) bindings[16],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[6],
                (TextView) bindings[14],
                (TextView) bindings[17],
                (TextView) bindings[5],
                (TextView) bindings[7]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so the binding can later be recovered from that
        // view.
        setRootTag(view);
        // Marks the binding dirty and schedules a pass through executeBindings.
        invalidateAll();
    }
}
