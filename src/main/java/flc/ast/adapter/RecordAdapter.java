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
 * Grid rows of the videos made by the editor (the myRecord folder): a thumbnail taken from the
 * video file, name, size, duration and a "more" icon. The thumbnail and the icon are the rows'
 * child click views.
 */
public class RecordAdapter extends StkProviderMultiAdapter<MyPlayBean> {

    public RecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(170));
        addItemProvider(new RecordItemProvider());
    }

    public class RecordItemProvider extends BaseItemProvider<MyPlayBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_record;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyPlayBean item) {
            Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.ivRecordItemImg));
            helper.setText(R.id.tvRecordItemName, item.name);
            helper.setText(R.id.tvRecordItemSize, ConvertUtils.byte2FitMemorySize(item.size, 1));
            helper.setText(R.id.tvRecordItemLength, TimeUtil.getMmss(item.duration));
        }
    }
}
