/*
 * Feeds a banner with resource records, each page showing a Glide-loaded thumbnail, a name, a
 * description and its own row of four indicator dots. onCreateHolder inflates item_home_banner
 * into an ImageTitleHolder, which looks up every child view once. onBindView then fills those
 * views for the page at a given position and marks that page's dot as the active one.
 */
package flc.ast.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import flc.ast.utils.MyStkResMovieExtra;

import java.util.List;

import stark.common.bean.StkResBeanExtraData;

import yyyy.xyqk.yqkk.R;

public class HomeBannerAdapter extends BannerAdapter<StkResBeanExtraData<MyStkResMovieExtra>, HomeBannerAdapter.ImageTitleHolder> {
    /**
     * Context handed to Glide in onBindView; it is set once by the constructor.
     */
    public Context context;

    public HomeBannerAdapter(List<StkResBeanExtraData<MyStkResMovieExtra>> datas, Context context) {
        // The data list goes to BannerAdapter, which supplies each record with its position to
        // onBindView.
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(ImageTitleHolder holder, StkResBeanExtraData<MyStkResMovieExtra> data, int position, int size) {
        Glide.with(context).load(data.getThumbUrl()).into(holder.imageView);
        holder.nameView.setText(data.getName());
        holder.descView.setText(data.getDesc());
        // Highlight the indicator dot of the current page
        switch (position) {
            case 0:
                holder.dot1.setBackgroundResource(R.drawable.shape_dot_on);
                holder.dot2.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot3.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot4.setBackgroundResource(R.drawable.shape_dot_off);
                break;
            case 1:
                holder.dot1.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot2.setBackgroundResource(R.drawable.shape_dot_on);
                holder.dot3.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot4.setBackgroundResource(R.drawable.shape_dot_off);
                break;
            case 2:
                holder.dot1.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot2.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot3.setBackgroundResource(R.drawable.shape_dot_on);
                holder.dot4.setBackgroundResource(R.drawable.shape_dot_off);
                break;
            case 3:
                holder.dot1.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot2.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot3.setBackgroundResource(R.drawable.shape_dot_off);
                holder.dot4.setBackgroundResource(R.drawable.shape_dot_on);
                break;
        }
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(BannerUtils.getView(parent, R.layout.item_home_banner));
    }

    /**
     * Holds the views of one banner page so binding does not search the layout again; all fields
     * are filled in the constructor, and findViewById leaves a field null if the layout lacks that
     * id.
     */
    public class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView dot1, dot2, dot3, dot4;
        public TextView nameView, descView;

        public ImageTitleHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.ivHomeBannerItemImg);
            dot1 = view.findViewById(R.id.tvHomeBannerItemDot1);
            dot2 = view.findViewById(R.id.tvHomeBannerItemDot2);
            dot3 = view.findViewById(R.id.tvHomeBannerItemDot3);
            dot4 = view.findViewById(R.id.tvHomeBannerItemDot4);
            nameView = view.findViewById(R.id.tvHomeBannerItemName);
            descView = view.findViewById(R.id.tvHomeBannerItemDesc);
        }
    }
}
