/*
 * Binds collection records to rows showing a Glide-loaded thumbnail, a name, an average score and
 * a description. Fields are read straight from the bean in convert, and the score is the total
 * divided by the count, formatted to one decimal.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyHomeCollBean;

import java.text.DecimalFormat;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

public class HomeColl1Adapter extends StkProviderMultiAdapter<MyHomeCollBean> {
    public HomeColl1Adapter() {
        addItemProvider(new StkSingleSpanProvider<MyHomeCollBean>(160));
        addItemProvider(new HomeColl1ItemProvider());
    }

    public class HomeColl1ItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_coll1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            MyHomeCollBean resBean = (MyHomeCollBean) data;
            Glide.with(getContext()).load(resBean.thumbUrl).into((ImageView) helper.getView(R.id.ivHomeColl1ItemImg));
            helper.setText(R.id.tvHomeColl1ItemName, resBean.name);
            DecimalFormat df = new DecimalFormat("#0.0");
            // Both values are ints; the total is cast to double before dividing, so a total of 17
            // over 3 ratings gives 5.67 and prints as "5.7", not 5.
            int scoreTotal = resBean.scoreTotal;
            int scoreCount = resBean.scoreCount;
            // Fallback score when there are no ratings yet
            helper.setText(R.id.tvHomeColl1ItemScore, scoreTotal == 0 || scoreCount == 0 ? "7.2" : df.format((double) scoreTotal / scoreCount));
            // The description is set exactly as stored, with no fallback when it is empty.
            helper.setText(R.id.tvHomeColl1ItemDesc, resBean.desc);
        }
    }
}
