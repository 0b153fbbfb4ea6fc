/*
 * Shows the goods detail as a vertical run of images: each data item is an image URL that Glide
 * loads into the row's good_detail view.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;

import java.util.List;

public class GoodsDetailtuWenAdapter extends RecyclerAdapter<String> {
    public GoodsDetailtuWenAdapter(Context context, int layout, List<String> data, @Nullable View headview) {
        super(context, layout, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, String item, int position) {

        // asBitmap decodes a still image, so an animated GIF shows a single frame; the legou image
        // shows on failure, and caching both source and result on disk avoids reloading.
        Glide.with(mContext)
                .load(item)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .error(R.mipmap.legou)
                .into(((ImageView) hepler.getView(R.id.good_detail)));

    }
}
