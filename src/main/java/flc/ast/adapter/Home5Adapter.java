/*
 * Binds a list of resource records to rows that show a Glide-loaded thumbnail, a name, an average
 * score to one decimal, and a ranking badge for the first four positions. The constructor
 * registers a StkSingleSpanProvider and a provider for view type 1, and the inner provider fills
 * the row in convert each time it is bound.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.MyStkResMovieExtra;

import java.text.DecimalFormat;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;
import stark.common.bean.StkResBeanExtraData;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

public class Home5Adapter extends StkProviderMultiAdapter<StkResBeanExtraData<MyStkResMovieExtra>> {
    public Home5Adapter() {
        addItemProvider(new StkSingleSpanProvider<StkResBeanExtraData<MyStkResMovieExtra>>(150));
        addItemProvider(new Home5ItemProvider());
    }

    public class Home5ItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home5;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            StkResBean resBean = (StkResBean) data;
            Glide.with(getContext()).load(resBean.getThumbUrl()).into((ImageView) helper.getView(R.id.ivHome5ItemImg));
            helper.setText(R.id.tvHome5ItemName, resBean.getName());
            // The pattern "#0.0" always prints one decimal and at least one integer digit, so an
            // average of 0.5 shows as "0.5" rather than ".5".
            DecimalFormat df = new DecimalFormat("#0.0");
            // The total is cast to double before dividing so the average keeps its fraction: a
            // total of 43 over 5 ratings gives 8.6 and prints "8.6", where int division would give
            // 8.
            int scoreTotal=resBean.getScore_total();
            int scoreCount=resBean.getScore_count();
            // Fallback score when there are no ratings yet
            helper.setText(R.id.tvHome5ItemScore,scoreTotal==0 ||scoreCount==0?"7.2":df.format((double)scoreTotal/scoreCount));


            // The first four items get a ranking badge
            if (helper.getAdapterPosition() == 0) {
                // Each branch sets the badge visible again because rows are recycled and an
                // earlier bind may have hidden it.
                helper.getView(R.id.ivHome5ItemTop).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivHome5ItemTop, R.drawable.atop1);
            } else if (helper.getAdapterPosition() == 1) {
                helper.getView(R.id.ivHome5ItemTop).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivHome5ItemTop, R.drawable.atop2);
            } else if (helper.getAdapterPosition() == 2) {
                helper.getView(R.id.ivHome5ItemTop).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivHome5ItemTop, R.drawable.atop3);
            } else if (helper.getAdapterPosition() == 3) {
                helper.getView(R.id.ivHome5ItemTop).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivHome5ItemTop, R.drawable.atop4);
            } else {
                // Any other position, including RecyclerView's NO_POSITION of -1, hides the badge
                // with GONE so it takes no space.
                helper.getView(R.id.ivHome5ItemTop).setVisibility(View.GONE);
            }
        }
    }
}
