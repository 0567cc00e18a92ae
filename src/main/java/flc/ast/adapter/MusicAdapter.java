/*
 * Binds music beans to rows with an image taken from a drawable resource id, a name, and a
 * selection mark. The mark is shown when the bean's selected flag is true and removed with GONE
 * otherwise, and it only changes when the row is bound again.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyMusicBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

public class MusicAdapter extends StkProviderMultiAdapter<MyMusicBean> {
    public MusicAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyMusicBean>(95));
        addItemProvider(new MusicItemProvider());
    }

    public class MusicItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            MyMusicBean musicBean = (MyMusicBean) data;
            // getImgRes returns a resource id, so the image is set directly without going through
            // Glide.
            helper.setImageResource(R.id.ivMusicItemImg, musicBean.getImgRes());
            helper.setText(R.id.tvMusicItemName, musicBean.name);
            helper.getView(R.id.ivMusicItemSel).setVisibility(musicBean.selected ? View.VISIBLE : View.GONE);
        }
    }
}
