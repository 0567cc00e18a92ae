/*
 * Binds movie resource items into item_home1 rows through a provider multi adapter: Glide loads
 * the thumbnail, then the name and score are written.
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

public class Home1Adapter extends StkProviderMultiAdapter<StkResBeanExtraData<MyStkResMovieExtra>> {

    public Home1Adapter() {
        addItemProvider(new StkSingleSpanProvider<>(210));
        addItemProvider(new Home1ItemProvider());
    }

    public class Home1ItemProvider extends BaseItemProvider<StkResBeanExtraData<MyStkResMovieExtra>> {
        @Override
        public int getLayoutId() {
            return R.layout.item_home1;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, StkResBeanExtraData<MyStkResMovieExtra> item) {
            Glide.with(getContext()).load(item.getThumbUrl()).into((ImageView) helper.getView(R.id.ivHome1ItemImg));
            helper.setText(R.id.tvHome1ItemName, item.getName());
            // Shows total over count to one decimal, so 23 and 3 give 7.666..., shown as 7.7; a
            // zero total or zero count shows the fixed text 7.2 and skips the division.
            helper.setText(R.id.tvHome1ItemScore,
                item.getScore_total() == 0 || item.getScore_count() == 0 ? "7.2"
                    : new DecimalFormat("#0.0").format((double) item.getScore_total() / item.getScore_count()));
        }
    }
}
