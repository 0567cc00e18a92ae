package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's framework list adapter (stark.common.basic.adaptermutil.StkProviderMultiAdapter):
 * a provider adapter whose items are all shown by the provider of type 1.
 */
public abstract class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return 1;
    }

    /**
     * @return a new list of the adapter's items
     */
    public List<T> getValidData() {
        return new ArrayList<>(getData());
    }
}
