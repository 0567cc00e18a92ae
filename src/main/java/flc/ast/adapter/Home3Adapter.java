/*
 * Binds movie resource items into item_home3 rows through a provider multi adapter whose row
 * provider has view type 1: Glide loads the thumbnail, then the name, score and the item's own
 * description text are written.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.MyStkResMovieExtra;

import java.text.DecimalFormat;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBeanExtraData;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

public class Home3Adapter extends StkProviderMultiAdapter<StkResBeanExtraData<MyStkResMovieExtra>> {

    public Home3Adapter() {
        addItemProvider(new StkSingleSpanProvider<>(160));
        addItemProvider(new Home3ItemProvider());
    }

    public class Home3ItemProvider extends BaseItemProvider<StkResBeanExtraData<MyStkResMovieExtra>> {
        @Override
        public int getLayoutId() {
            return R.layout.item_home3;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, StkResBeanExtraData<MyStkResMovieExtra> item) {
            Glide.with(getContext()).load(item.getThumbUrl()).into((ImageView) helper.getView(R.id.ivHome3ItemImg));
            helper.setText(R.id.tvHome3ItemName, item.getName());
            // Average of total over count to one decimal, so 85 and 10 give 8.5; a zero total or
            // zero count shows 7.2 and skips the division.
            helper.setText(R.id.tvHome3ItemScore,
                item.getScore_total() == 0 || item.getScore_count() == 0 ? "7.2"
                    : new DecimalFormat("#0.0").format((double) item.getScore_total() / item.getScore_count()));
            // The description here is the item's own text, not one built from tags.
            helper.setText(R.id.tvHome3ItemDesc, item.getDesc());
        }
    }
}
