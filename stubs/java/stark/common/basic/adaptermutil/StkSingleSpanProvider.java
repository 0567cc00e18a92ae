package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for the maker's framework provider (stark.common.basic.adaptermutil.StkSingleSpanProvider)
 * that each StkProviderMultiAdapter adds before its own provider of type 1. Its type (0) is given to
 * no item, so it shows nothing.
 */
public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    /**
     * @param heightDp the height of its cell in dp; unused, as no item is of its type
     */
    public StkSingleSpanProvider(int heightDp) {
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
    }
}
