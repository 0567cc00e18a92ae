/*
 * Binds MyFilterBean tiles. convert writes the filter's name into one TextView, paints that same
 * view in the bean's colour and shows the tick by the selected flag. Two providers are registered:
 * a span provider (70) and the tile provider, whose view type 1 sends every row to item_filter.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyFilterBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import yyyy.xyqk.yqkk.R;

/**
 * Filter tiles: the filter's name on its colour, with a mark on the selected one. The caller
 * moves MyFilterBean.selected and refreshes the rows.
 */
public class FilterAdapter extends StkProviderMultiAdapter<MyFilterBean> {

    public FilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new FilterItemProvider());
    }

    public class FilterItemProvider extends BaseItemProvider<MyFilterBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_filter;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyFilterBean item) {
            helper.setText(R.id.tvFilterItemName, item.getName());
            // The text view doubles as the tile. Color.parseColor accepts "#RRGGBB" and
            // "#AARRGGBB" and throws IllegalArgumentException on anything else.
            helper.setBackgroundColor(R.id.tvFilterItemName, Color.parseColor(item.getColor()));
            // Written visible or gone on each bind, since a recycled row would otherwise keep a
            // stale tick.
            helper.getView(R.id.ivFilterItemSel).setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }
    }
}
