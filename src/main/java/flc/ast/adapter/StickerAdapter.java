/*
 * Shows a grid of sticker images from MyStickerBean items. Each item_sticker row gets the bean's
 * drawable, plus a tick that is visible only for the selected bean. The span provider (60) and the
 * sticker provider, with view type 1, are the two providers added.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyStickerBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import yyyy.xyqk.yqkk.R;

/**
 * Sticker tiles: the sticker image, with a mark on the selected one.
 */
public class StickerAdapter extends StkProviderMultiAdapter<MyStickerBean> {

    public StickerAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(60));
        addItemProvider(new StickerItemProvider());
    }

    public class StickerItemProvider extends BaseItemProvider<MyStickerBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_sticker;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyStickerBean item) {
            helper.setImageResource(R.id.ivStickerItemImg, item.getImageRes());
            // Cleared as well as set on each bind, because a recycled row may still carry the tick
            // of the sticker it showed before.
            helper.getView(R.id.ivStickerItemSel).setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }
    }
}
