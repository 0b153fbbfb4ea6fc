/*
 * Shows a grid of images from URL strings, loading each one into the row's iv_icon view through
 * Glide.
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

public class GridMyTitleAdapter extends RecyclerAdapter<String> {
    public GridMyTitleAdapter(Context context, int layout, List<String> data, @Nullable View headview) {
        super(context, layout, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, String item, int position) {
        // asBitmap loads a still image, fitCenter fits it inside the view, and ALL caches both
        // source and result on disk; no placeholder or error image is given.
        Glide.with(mContext).load(item).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into((ImageView) hepler.getView(R.id.iv_icon));
    }
}
