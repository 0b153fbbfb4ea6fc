/*
 * Binds news items: a tag, title, creation time, comment count and a rectangular thumbnail for
 * each row. The tag is chosen by position alone, so the first row passed to convert is marked
 * pinned (置顶) in red and every other row featured (精品) in orange.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.SubjectFindBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

public class NewsAdapter extends RecyclerAdapter<SubjectFindBean> {


    public NewsAdapter(Context context, int layoutId, List<SubjectFindBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, SubjectFindBean subjectFindBean, int position) {
        // Text, color and background are set in both branches, so a recycled row never keeps the
        // other style.
        if (position != 0) {
            hepler.setText(R.id.txt_tag, "精品");
            hepler.setTextColor(R.id.txt_tag, mContext.getResources().getColor(R.color.orange_replace));
            hepler.getView(R.id.txt_tag).setBackgroundResource(R.drawable.shape_orange_hightlight_clicked);
        } else {

            hepler.setText(R.id.txt_tag, "置顶");
            hepler.setTextColor(R.id.txt_tag, mContext.getResources().getColor(R.color.red_txt));
            hepler.getView(R.id.txt_tag).setBackgroundResource(R.drawable.shape_red_hightlight_clicked);
        }


        hepler.setText(R.id.txt_item_news_title, subjectFindBean.getTitle());
        hepler.setText(R.id.txt_time, subjectFindBean.getCreatetime());
        // The count is concatenated with an empty string so a String is passed, not an int.
        hepler.setText(R.id.txt_num, subjectFindBean.getCommentsnum() + "");
        // The thumbnail loading and cropping are delegated to the shared GlideUitl helper.
        GlideUitl.loadImgToRectangle(mContext, subjectFindBean.getImg(), (ImageView) hepler.getView(R.id.img_item_news_icon));


    }
}
