/*
 * Binds ClassBean rows for the RecyclerAdapter base, showing each row's class name and a class
 * image that GlideUitl loads into the icon view.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

public class CategoryAdapter extends RecyclerAdapter<ClassBean> {

    public CategoryAdapter(Context context, int layoutId, List<ClassBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, ClassBean bean , int position) {
        hepler.setText(R.id.tv_item_cate_name, bean.getClassname());
        // mContext comes from the base adapter; loadImgToSquare receives it together with the
        // bean's image value and the target view.
        GlideUitl.loadImgToSquare(mContext, bean.getClassimg(), hepler.<ImageView>getView(R.id.img_item_cate_icon));
    }
}
