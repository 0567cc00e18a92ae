/*
 * Binds movie resource items into item_home2 rows: thumbnail, name, a description built from
 * release date and tags, an average score, a total score scaled by 10000, and five star icons. The
 * same numeric score drives both the score text and the number of lit stars. getDesc builds the
 * description from the item's tag list and its extra data's releaseDate.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.MyStkResMovieExtra;

import java.text.DecimalFormat;
import java.util.List;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBeanExtraData;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

public class Home2Adapter extends StkProviderMultiAdapter<StkResBeanExtraData<MyStkResMovieExtra>> {

    public Home2Adapter() {
        addItemProvider(new StkSingleSpanProvider<>(140));
        addItemProvider(new Home2ItemProvider());
    }

    public class Home2ItemProvider extends BaseItemProvider<StkResBeanExtraData<MyStkResMovieExtra>> {
        @Override
        public int getLayoutId() {
            return R.layout.item_home2;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, StkResBeanExtraData<MyStkResMovieExtra> item) {
            Glide.with(getContext()).load(item.getThumbUrl()).into((ImageView) helper.getView(R.id.ivHome2ItemImg));
            helper.setText(R.id.tvHome2ItemName, item.getName());

            // releaseDate comes from the item's extra data, which must be present for the row to
            // bind.
            helper.setText(R.id.tvHome2ItemDesc, getDesc(item.getTagNameList(), item.getExtraData().releaseDate));

            // Stays 4 when the score text falls back to 7.2, so such items light two stars.
            double score = 4;
            helper.setText(R.id.tvHome2ItemScore,
                item.getScore_total() == 0 || item.getScore_count() == 0 ? "7.2"
                    : new DecimalFormat("#0.0").format(score = (double) item.getScore_total() / item.getScore_count()));

            // Total over 10000 to one decimal plus a suffix string: a total of 35000 shows 3.5,
            // and a total of 0 or below uses 12490 and shows 1.2.
            int allScore = item.getScore_total() > 0 ? item.getScore_total() : 12490;
            helper.setText(R.id.tvHome2ItemAllScore, new DecimalFormat("#0.0").format(allScore / 10000.0) + Home2Adapter.this.getContext().getString(R.string.all_score_text));
            // All five stars are reset first because row views are reused, so stars lit for an
            // earlier item would otherwise remain.
            helper.setImageResource(R.id.ivHome2ItemStar1, R.drawable.ameiyouxin);
            helper.setImageResource(R.id.ivHome2ItemStar2, R.drawable.ameiyouxin);
            helper.setImageResource(R.id.ivHome2ItemStar3, R.drawable.ameiyouxin);
            helper.setImageResource(R.id.ivHome2ItemStar4, R.drawable.ameiyouxin);
            helper.setImageResource(R.id.ivHome2ItemStar5, R.drawable.ameiyouxin);
            // Each band of two points lights one more star: 6.5 lights three, 10 or more lights
            // all five, and below 2 lights none.
            if (2 <= score && score < 4) {
                helper.setImageResource(R.id.ivHome2ItemStar1, R.drawable.axingx);
            } else if (4 <= score && score < 6) {
                helper.setImageResource(R.id.ivHome2ItemStar1, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar2, R.drawable.axingx);
            } else if (6 <= score && score < 8) {
                helper.setImageResource(R.id.ivHome2ItemStar1, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar2, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar3, R.drawable.axingx);
            } else if (8 <= score && score < 10) {
                helper.setImageResource(R.id.ivHome2ItemStar1, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar2, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar3, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar4, R.drawable.axingx);
            } else if (score >= 10) {
                helper.setImageResource(R.id.ivHome2ItemStar1, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar2, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar3, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar4, R.drawable.axingx);
                helper.setImageResource(R.id.ivHome2ItemStar5, R.drawable.axingx);
            }
        }
    }

    /**
     * Appends a · and the tag for each tag after the first onto releaseDate, so R with tags
     * [A,B,C] gives R·B·C; with zero or one tag only releaseDate is returned.
     */
    private String getDesc(List<String> tagNameList, String releaseDate) {
        String str = "";
        // the first tag is skipped without changing the item's list
        for (int i = 1; i < tagNameList.size(); i++) {
            str = str + "·" + tagNameList.get(i);
        }
        return releaseDate + str;
    }
}
