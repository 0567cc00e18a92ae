/*
 * Binds MyCompressBean options through a provider-based multi adapter. The constructor registers a
 * span provider and CompressItemProvider, whose view type 1 renders every item with item_compress.
 * convert writes the name and value, then applies one of two style sets.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyCompressBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

/**
 * Adapter for compress options. Each item is drawn in an on or off style chosen by
 * item.selected.
 */
public class CompressAdapter extends StkProviderMultiAdapter<MyCompressBean> {

    public CompressAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(50));
        addItemProvider(new CompressItemProvider());
    }

    public class CompressItemProvider extends BaseItemProvider<MyCompressBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_compress;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyCompressBean item) {
            helper.setText(R.id.tvCompressItemName, item.getName());
            helper.setText(R.id.tvCompressItemValue, item.value);
            // Both branches set the background and both text colors, so a reused row never keeps
            // the other state's look; the selected value color is the name color with an alpha
            // byte of 0x50.
            if (item.selected) {
                helper.setBackgroundResource(R.id.llCompressItemBg, R.drawable.shape_compress_on);
                helper.setTextColor(R.id.tvCompressItemName, Color.parseColor("#0D2D2E"));
                helper.setTextColor(R.id.tvCompressItemValue, Color.parseColor("#500D2D2E"));
            } else {
                helper.setBackgroundResource(R.id.llCompressItemBg, R.drawable.shape_compress_off);
                helper.setTextColor(R.id.tvCompressItemName, Color.parseColor("#FFFFFF"));
                helper.setTextColor(R.id.tvCompressItemValue, Color.parseColor("#A2A2A4"));
            }
        }
    }
}
