/*
 * Shows store reviews: the commenter's nickname, the review text after URL decoding, a name line,
 * and up to three review photos loaded through SyncImageLoader. Photos after the third are not
 * shown. When the photo list is null or empty, the whole photo block is hidden.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.EvaluateBean2;

import java.net.URLDecoder;
import java.util.List;

public class StoreDetailCommentAdapter extends RecyclerAdapter<EvaluateBean2> {
    SyncImageLoader mImageLoader;

    public StoreDetailCommentAdapter(Context mContext, int layoutResId, List<EvaluateBean2> data, @Nullable View headview) {
        super(mContext, layoutResId, data, headview);
        // The loader is fetched once per adapter and reused for every row.
        mImageLoader = ImageUtil.getInstance(mContext);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, EvaluateBean2 evaluate, int position) {
        hepler.setText(R.id.tv_item_comment_name, evaluate.getNickname());
        // The single-argument URLDecoder.decode uses the platform's default charset and turns each
        // '+' in the text into a space.
        hepler.setText(R.id.tv_item_comment_content, URLDecoder.decode(evaluate.getContent()));
        hepler.setText(R.id.tv_item_comment_explain, evaluate.getName());
        // Photos are set on every bind because rows are reused, so a row that showed photos must
        // be reset when it later shows a review without any.
        displayComImg(evaluate.getImg(), hepler);

    }

    /**
     * 显示评论图片
     *
     * @param imgList
     */
    private void displayComImg(List<String> imgList, RecyclerViewHolder hepler) {
        // The photo block's visibility is set in both branches, so a reused row never keeps the
        // state left by the review it showed before.
        if (imgList != null && !imgList.isEmpty()) {
            hepler.getView(R.id.layout_com_priture).setVisibility(View.VISIBLE);

            int imgSize = imgList.size();
            ImageView imgViewFirOne = hepler.getView(R.id.img_item_com_pri1);
            mImageLoader.displayImage(imgViewFirOne, "", imgList.get(0));

            // Slots two and three each switch between the ImageView and a placeholder view. For
            // example, two photos show slots one and two plus the third placeholder, and one photo
            // shows both placeholders.
            if (imgSize > 1) {
                ImageView imgViewFirSe = hepler.getView(R.id.img_item_com_pri2);
                mImageLoader.displayImage(imgViewFirSe, "", imgList.get(1));
                hepler.getView(R.id.img_item_com_pri2).setVisibility(View.VISIBLE);
                hepler.getView(R.id.view_replace_pri2).setVisibility(View.GONE);
            } else {
                hepler.getView(R.id.img_item_com_pri2).setVisibility(View.GONE);
                hepler.getView(R.id.view_replace_pri2).setVisibility(View.VISIBLE);
            }
            if (imgSize > 2) {
                ImageView imgViewFirTh = hepler.getView(R.id.img_item_com_pri3);
                mImageLoader.displayImage(imgViewFirTh, "", imgList.get(2));
                hepler.getView(R.id.img_item_com_pri3).setVisibility(View.VISIBLE);
                hepler.getView(R.id.view_replace_pri3).setVisibility(View.GONE);
            } else {
                hepler.getView(R.id.img_item_com_pri3).setVisibility(View.GONE);
                hepler.getView(R.id.view_replace_pri3).setVisibility(View.VISIBLE);
            }
        } else {
            hepler.getView(R.id.layout_com_priture).setVisibility(View.GONE);
        }
    }
}
