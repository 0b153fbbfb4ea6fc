/*
 * Binds mall goods to rows of a shared RecyclerAdapter, which may carry an optional header view.
 * Each row shows the image, name, sale price and struck-through cost price, and tapping the row
 * opens the goods detail screen for that item.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

/**
 * 功能描述：乐狗商城,recyclerView适配器
 */
public class LegouMallAdapter2 extends RecyclerAdapter<RecomGoodsBean> {

    /**
     * The header may be null. How it shifts positions is handled by RecyclerAdapter.
     */
    public LegouMallAdapter2(Context context, int layoutId, List<RecomGoodsBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, final RecomGoodsBean recomGoodsBean, int position) {
        // The image is loaded asynchronously by the Glide helper into the row's icon view.
        GlideUitl.loadImgToSquare(mContext, recomGoodsBean.getMainimg(), (ImageView) hepler.getView(R.id.img_item_recom_icon));
        // setText returns the holder, which lets the three text calls be chained.
        hepler.setText(R.id.tv_item_recom_goodname, recomGoodsBean.getName())
                .setText(R.id.txt_item_price, "¥ " + recomGoodsBean.getSalesprice())
                .setText(R.id.txt_item_original_price, "¥ " + recomGoodsBean.getCostprice());
        ((TextView) hepler.getView(R.id.txt_item_original_price)).getPaint().setStrikeThruText(true);
        // A new listener is set on each bind, so a recycled row always opens the item it currently
        // shows.
        hepler.getView(R.id.item_adapter_recom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LegouGoodDetailActivity.class);
                // The detail screen reads the goods id from the "GoodId" extra.
                intent.putExtra("GoodId", recomGoodsBean.getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }
}
