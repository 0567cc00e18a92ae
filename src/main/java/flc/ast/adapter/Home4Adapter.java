/*
 * Binds movie resource items into item_home4 rows with a thumbnail, a name and a description that
 * getDesc builds from the release date and tags; no score is shown.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.MyStkResMovieExtra;

import java.util.List;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBeanExtraData;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

public class Home4Adapter extends StkProviderMultiAdapter<StkResBeanExtraData<MyStkResMovieExtra>> {

    public Home4Adapter() {
        addItemProvider(new StkSingleSpanProvider<>(200));
        addItemProvider(new Home4ItemProvider());
    }

    public class Home4ItemProvider extends BaseItemProvider<StkResBeanExtraData<MyStkResMovieExtra>> {
        @Override
        public int getLayoutId() {
            return R.layout.item_home4;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, StkResBeanExtraData<MyStkResMovieExtra> item) {
            Glide.with(getContext()).load(item.getThumbUrl()).into((ImageView) helper.getView(R.id.ivHome4ItemImg));
            helper.setText(R.id.tvHome4ItemName, item.getName());

            // releaseDate is read from the item's extra data, which must be present for the row to
            // bind.
            helper.setText(R.id.tvHome4ItemDesc, getDesc(item.getTagNameList(), item.getExtraData().releaseDate));
        }
    }

    /**
     * Joins each tag after the first onto releaseDate with a · separator, so R with [A,B] gives
     * R·B; an empty list returns releaseDate alone.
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
