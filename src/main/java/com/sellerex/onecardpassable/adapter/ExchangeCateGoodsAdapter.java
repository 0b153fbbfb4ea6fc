/*
 * Binds exchangeable goods into RecyclerView rows through the project's RecyclerAdapter base,
 * whose constructor takes a row layout, the data list and an optional header view. The convert
 * override fills one row: Glide loads the main image, the name is set as text, and the price and
 * exchanged count are rendered as small HTML snippets so that parts of each can be styled.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;

import java.util.List;

public class ExchangeCateGoodsAdapter extends RecyclerAdapter<ExchangeItemBean> {

    public ExchangeCateGoodsAdapter(Context context, int layout, List<ExchangeItemBean> data, @Nullable View headview) {
        super(context, layout, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, ExchangeItemBean exchangeItemBean, int position) {
        // A null item sets nothing, so a recycled row keeps whatever the previous item put into
        // its views.
        if (exchangeItemBean != null) {
            // default_error shows both while loading and on failure; fitCenter scales the whole
            // image to fit inside the view, and crossFade fades it in.
            Glide.with(mContext)
                    .load(exchangeItemBean.getMainimg())
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .fitCenter()
                    .crossFade()
                    .into((ImageView) hepler.getView(R.id.img_item_exchange_icon));
            hepler.setText(R.id.txt_item_exchange_goodname, exchangeItemBean.getName());
            // Html.fromHtml turns the font tag into a colored span, so a sales value of 12 reads
            // 已兑换12份 with only 12 drawn in #F24501.
            String num = "已兑换<font color='#F24501'>" + exchangeItemBean.getSales() + "</font>份";
            // The yuan sign sits inside a small tag, so it renders smaller than the sale price
            // that follows it at full size.
            String price = "<small>" + "¥" + "</small>" + exchangeItemBean.getSalesprice();
            TextView mTextView_price = hepler.getView(R.id.txt_price);
            TextView mTextView_number = hepler.getView(R.id.txt_number);
            mTextView_price.setText(Html.fromHtml(price));
            mTextView_number.setText(Html.fromHtml(num));
        }
    }
}
