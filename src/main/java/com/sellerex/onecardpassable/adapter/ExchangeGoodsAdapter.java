/*
 * Binds exchangeable goods into RecyclerView rows much like ExchangeCateGoodsAdapter, but without
 * a null check, with no placeholder, with a different error image, and with Glide caching both the
 * source and the resized image on disk. createEmptyList builds a list of blank beans of a
 * requested length, which a caller can pass in as data.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGoodsAdapter extends RecyclerAdapter<ExchangeItemBean> {
    public ExchangeGoodsAdapter(Context context, int layout, List<ExchangeItemBean> data, @Nullable View headview) {
        super(context, layout, data, headview);
    }


    /**
     * The item must be non-null; a null item throws at getMainimg.
     */
    @Override
    public void convert(RecyclerViewHolder hepler, ExchangeItemBean exchangeItemBean, int position) {

        // DiskCacheStrategy.ALL stores both the downloaded source and the fitted result, so
        // scrolling back to a row avoids another download.
        Glide.with(mContext)
                .load(exchangeItemBean.getMainimg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.legou)
                .fitCenter()
                .crossFade()
                .into((ImageView) hepler.getView(R.id.img_item_exchange_icon));
        hepler.setText(R.id.txt_item_exchange_goodname, exchangeItemBean.getName());
        // This uses the same HTML as the category adapter: the sales count is colored and the yuan
        // sign is shrunk.
        String num = "已兑换<font color='#F24501'>" + exchangeItemBean.getSales() + "</font>份";
        String price = "<small>" + "¥" + "</small>" + exchangeItemBean.getSalesprice();
        TextView mTextView_price = hepler.getView(R.id.txt_price);
        TextView mTextView_number = hepler.getView(R.id.txt_number);
        mTextView_price.setText(Html.fromHtml(price));
        mTextView_number.setText(Html.fromHtml(num));
    }

    /**
     * Returns a new list holding size default-constructed beans, so size 3 gives three blank
     * beans; zero or a negative size gives an empty list, never null.
     */
    public List<ExchangeItemBean> createEmptyList(int size) {
        List<ExchangeItemBean> emptyList = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                emptyList.add(new ExchangeItemBean());

            }
        }

        return emptyList;
    }
}
