/*
 * Binds play entries to list rows showing a Glide thumbnail, a name, a size and a length. Size
 * goes through ConvertUtils.byte2FitMemorySize, which picks a unit that fits the byte count, and
 * duration is formatted by TimeUtil.getHHmmss.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyPlayBean;

import com.blankj.utilcode.util.ConvertUtils;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

public class PlayListAdapter extends StkProviderMultiAdapter<MyPlayBean> {
    public PlayListAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyPlayBean>(75));
        addItemProvider(new PlayListItemProvider());
    }

    public class PlayListItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_play_list;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            MyPlayBean playBean = (MyPlayBean) data;
            // Glide is given the entry's file path itself, so the thumbnail comes from the media
            // file rather than a separate image url.
            Glide.with(getContext()).load(playBean.getPath()).into((ImageView) helper.getView(R.id.ivPlayListItemImg));
            helper.setText(R.id.tvPlayListItemName, playBean.name);
            // size is a byte count, so 2048 bytes is shown in kilobytes rather than as a raw
            // number.
            helper.setText(R.id.tvPlayListItemSize, ConvertUtils.byte2FitMemorySize(playBean.size));
            helper.setText(R.id.tvPlayListItemLength, TimeUtil.getHHmmss(playBean.duration));
            // Highlight the currently selected item
            helper.setBackgroundColor(R.id.llPlayListItemBg, Color.parseColor(playBean.selected ? "#1074FFE3" : "#00000000"));
        }
    }

}
