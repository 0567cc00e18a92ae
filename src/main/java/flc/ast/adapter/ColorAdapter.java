/*
 * Fills a grid of colour swatches from MyColorBean items. A span provider (36) and the swatch
 * provider are registered, and the swatch provider's view type 1 routes every row to item_color.
 * The beans hold the selection; convert only reflects it.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyColorBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import yyyy.xyqk.yqkk.R;

/**
 * Text colour swatches, with a mark on the selected one.
 */
public class ColorAdapter extends StkProviderMultiAdapter<MyColorBean> {

    public ColorAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(36));
        addItemProvider(new ColorItemProvider());
    }

    public class ColorItemProvider extends BaseItemProvider<MyColorBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_color;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyColorBean item) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // each bean needs a value such as "#FF8800".
            helper.setBackgroundColor(R.id.ivColorItemColor, Color.parseColor(item.getColor()));
            // Set both ways on each bind because rows are recycled; otherwise a reused row keeps
            // an old tick.
            helper.getView(R.id.ivColorItemSel).setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }
    }
}
