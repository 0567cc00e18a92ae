package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's framework list adapter (stark.common.basic.adaptermutil.StkProviderMultiAdapter):
 * a provider adapter whose items are all shown by the provider of type 1. A null entry is a blank
 * slot, shown by the StkSingleSpanProvider (type 0).
 */
public abstract class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return data.get(position) == null ? StkSingleSpanProvider.TYPE : 1;
    }

    /**
     * @return a new list of the adapter's items, blank slots left out
     */
    public List<T> getValidData() {
        List<T> list = new ArrayList<>();
        for (T item : getData()) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
