/*
 * Binds recommended goods into RecyclerView rows of the goods-card layout. Name, store name, sale
 * price, distance and address are set as text, and the main image goes through GlideUitl's
 * rectangle loader. The layout also has an original-price view, which this adapter hides on every
 * bind.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.LegouRecomGoodsBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

public class FindGoodsAdapter extends RecyclerAdapter<LegouRecomGoodsBean> {
    public FindGoodsAdapter(Context context, int layout, List<LegouRecomGoodsBean> data, @Nullable View headview) {
        super(context, layout, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, LegouRecomGoodsBean item, int position) {
        hepler.setText(R.id.tv_item_goodcard_name, item.getName());
        hepler.setText(R.id.tv_item_goodcard_usestore, item.getStorename());
        // The yuan sign and a space are prefixed, so a sale price of 25 shows as ¥ 25.
        hepler.setText(R.id.tv_item_goodcard_money, "¥ "+item.getSalesprice());
        // GONE rather than INVISIBLE, so the original-price view takes no space in the card.
        View view = hepler.getView(R.id.tv_item_goodcard_original_price);
        view.setVisibility(View.GONE);
        hepler.setText(R.id.tv_item_goodcard_distance, item.getJuli());
        hepler.setText(R.id.tv_item_goodcard_addr, item.getAddress());
        GlideUitl.loadImgToRectangle(mContext,item.getMainimg(), (ImageView) hepler.getView(R.id.img_item_goodcard_icon));
    }
}
