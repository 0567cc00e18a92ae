package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyPlayBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

import yyyy.xyqk.yqkk.R;

/**
 * Video grid rows (search results and the privacy album): a thumbnail taken from the video file,
 * name, size, duration and a "more" icon. The thumbnail and the icon are the rows' child click
 * views.
 */
public class VideoAdapter extends StkProviderMultiAdapter<MyPlayBean> {

    public VideoAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(170));
        addItemProvider(new VideoItemProvider());
    }

    public class VideoItemProvider extends BaseItemProvider<MyPlayBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_video;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyPlayBean item) {
            Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.ivVideoItemImg));
            helper.setText(R.id.tvVideoItemName, item.name);
            helper.setText(R.id.tvVideoItemSize, ConvertUtils.byte2FitMemorySize(item.size, 1));
            helper.setText(R.id.tvVideoItemLength, TimeUtil.getMmss(item.duration));
        }
    }
}
