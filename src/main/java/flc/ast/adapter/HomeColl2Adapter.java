package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyHomeCollBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

/**
 * Collection rows showing a name and a line made of the release date followed by extra tags.
 */
public class HomeColl2Adapter extends StkProviderMultiAdapter<MyHomeCollBean> {
    public HomeColl2Adapter() {
        addItemProvider(new StkSingleSpanProvider<MyHomeCollBean>(200));
        addItemProvider(new HomeColl2ItemProvider());
    }

    public class HomeColl2ItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_coll2;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            MyHomeCollBean resBean = (MyHomeCollBean) data;
            Glide.with(getContext()).load(resBean.thumbUrl).into((ImageView) helper.getView(R.id.ivHomeColl2ItemImg));
            helper.setText(R.id.tvHomeColl2ItemName, resBean.name);
            // Join all tags except the first one
            String desc = "";
            // tags must be non-null here. With zero or one tag, subList is skipped and only the
            // release date is shown.
            if (resBean.tagNameList.size() > 1) {
                for (String tag : resBean.tagNameList.subList(1, resBean.tagNameList.size())) {
                    // For example, release date "2009-08-12" with tags [a, b, c] gives
                    // "2009-08-12·b·c". The first tag never appears.
                    desc += "·" + tag;
                }
            }
            helper.setText(R.id.tvHomeColl2ItemDesc, resBean.releaseDate + desc);
        }
    }
}
