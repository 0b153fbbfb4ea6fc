/*
 * Fills topic rows for the shared RecyclerAdapter base from SubjectArrayBean items, setting each
 * row's image to a random height between 1.0 and 1.5 times its width. Ratios are cached by
 * position in a static SparseArray, so a row keeps the same height when it is rebound or scrolled
 * back into view. That cache is shared by every instance of this adapter in the process.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.subjectBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;
import java.util.Random;

public class RecyTopicAdapter extends RecyclerAdapter<subjectBean.SubjectArrayBean> {

    private final Random mRandom;
    /**
     * Being static, the map outlives the adapter and any data change, and it is keyed by position,
     * not by item: position 4 keeps its first ratio even after the list is replaced.
     */
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();

    public RecyTopicAdapter(Context context, int layoutId, List<subjectBean.SubjectArrayBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
        mRandom = new Random();
    }

    @Override
    public void convert(RecyclerViewHolder hepler, subjectBean.SubjectArrayBean subjectArrayBean, int position) {
        DynamicHeightImageView imageView = hepler.getView(R.id.iv_content_img);
        // The ratio is applied before the image is requested, so the view's height comes from the
        // ratio and not from the loaded picture.
        double positionHeight = getPositionRatio(position);
        imageView.setHeightRatio(positionHeight);
        GlideUitl.loadImgToRectangle(mContext, subjectArrayBean.getImg(), imageView);
        hepler.setText(R.id.tv_item_topic_name, subjectArrayBean.getTitle());
        hepler.setText(R.id.txt_item_topic_time, subjectArrayBean.getCreatetime());
        // Concatenating with "" turns the view count into its text form before it is set.
        hepler.setText(R.id.tv_item_topic_watch, "" + subjectArrayBean.getPvnum());
    }


    private double getPositionRatio(final int position) {
        // A result of 0.0 serves as the "not cached yet" marker; this works because every
        // generated ratio is at least 1.0.
        double ratio = sPositionHeightRatios.get(position, 0.0);
        // if not yet done generate and stash the columns height
        if (ratio == 0) {
            ratio = getRandomHeightRatio();
            // SparseArray.append is fastest for keys above all existing ones, such as when
            // scrolling down, and still places a smaller key correctly.
            sPositionHeightRatios.append(position, ratio);
        }
        return ratio;
    }

    private double getRandomHeightRatio() {
        // nextDouble gives a value in [0, 1); halving it and adding 1.0 gives [1.0, 1.5). For
        // example, 0.6 becomes 1.3.
        return (mRandom.nextDouble() / 2.0) + 1.0; // height will be 1.0 - 1.5 the width
    }
}
