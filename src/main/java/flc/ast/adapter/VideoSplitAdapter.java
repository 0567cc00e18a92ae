/*
 * Shows a strip of video clips given as file paths, each with a Glide thumbnail and its length
 * read from the file on every bind. selectedPosition reveals the extra controls and selection
 * label on one row, and addPosition shows the add icon on one row; callers change them and must
 * rebind rows for the change to appear.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import yyyy.xyqk.yqkk.R;

public class VideoSplitAdapter extends StkProviderMultiAdapter<String> {
    public VideoSplitAdapter() {
        addItemProvider(new StkSingleSpanProvider<String>(65));
        addItemProvider(new VideoSplitItemProvider());
    }

    /**
     * -1 matches no adapter position, so at start no row is selected.
     */
    public int selectedPosition = -1;
    /**
     * Starts at 0, so the add icon first appears on the first row.
     */
    public int addPosition = 0;

    public class VideoSplitItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_split;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            String path = (String) data;
            Glide.with(getContext()).load(path).into((ImageView) helper.getView(R.id.ivVideoSplitItemImg));
            helper.setText(R.id.tvVideoSplitItemLength, TimeUtil.getMmss(MediaUtil.getDuration(path)));
            if (selectedPosition == helper.getAdapterPosition()) {
                helper.getView(R.id.llVideoSplitMoreView).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvVideoSplitItemSel).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps these views' space in the layout, whereas the add icon below
                // uses GONE and frees its space.
                helper.getView(R.id.llVideoSplitMoreView).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tvVideoSplitItemSel).setVisibility(View.INVISIBLE);
            }
            helper.getView(R.id.ivVideoSplitItemAdd).setVisibility(addPosition == helper.getAdapterPosition() ? View.VISIBLE : View.GONE);
        }
    }
}
