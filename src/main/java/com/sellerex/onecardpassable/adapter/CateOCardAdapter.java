/*
 * Binds StoreInfoBean rows for a RecyclerAdapter subclass, whose constructor takes the layout, the
 * data list and an optional header, and which calls convert for each bound row. Each row gets the
 * store name with its address in parentheses, the distance, the money text and an icon loaded with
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
import com.sellerex.onecardpassable.bean.StoreInfoBean;

import java.util.List;

public class CateOCardAdapter extends RecyclerAdapter<StoreInfoBean> {

    public CateOCardAdapter(Context context, int layoutId, List<StoreInfoBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, StoreInfoBean bean , int position) {
        hepler.setText(R.id.tv_item_storelist_storename, bean.getStorename() + "(" + bean.getAddress() + ")");
        hepler.setText(R.id.tv_item_storelist_distance, bean.getJuli());
        hepler.setText(R.id.tv_item_storelist_money, bean.getMoney());
        // Glide caches the image on disk, center-crops it into the icon view and fades it in. A
        // failed load shows the legou mipmap instead.
        Glide.with(mContext)
                .load(bean.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.legou)
                .centerCrop()
                .crossFade()
                .into(hepler.<ImageView>getView(R.id.img_item_storelist_icon));
    }
}
