/*
 * Binds review rows (EvaluateBean) for the RecyclerAdapter base, showing the nickname, content and
 * style text plus up to three review pictures. displayComImg hides the picture strip when there
 * are none. Otherwise it loads the first picture and, for the second and third slots, shows either
 * the picture or its spacer view. update replaces both its own list and the base class's mDatas
 * before redrawing.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.EvaluateBean;

import java.util.List;

public class CommentAdapter extends RecyclerAdapter<EvaluateBean> {

    List<EvaluateBean> comList;

    /**
     * Field initializers run after the super constructor returns, so this loader is built with
     * whatever mContext the RecyclerAdapter constructor set.
     */
    SyncImageLoader mImageLoader = new SyncImageLoader(mContext);

    public CommentAdapter(Context context, int layoutId, List<EvaluateBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }

    @Override
    public void update(List<EvaluateBean> comList) {
        this.comList = comList;
        // Pointing the base field mDatas at the new list keeps it in step with comList.
        mDatas = comList;
        notifyDataSetChanged();
    }

    @Override
    public void convert(RecyclerViewHolder hepler, EvaluateBean evaluateBean, int position) {

        hepler.setText(R.id.tv_item_comment_name, evaluateBean.getNickname());
        hepler.setText(R.id.tv_item_comment_content, evaluateBean.getContent());
        hepler.setText(R.id.tv_item_comment_explain, evaluateBean.getStyle());
        displayComImg(evaluateBean.getImgArray1(), hepler);
    }

    private void displayComImg(List<String> imgList, RecyclerViewHolder holder) {
        //取出对象
        LinearLayout layout = holder.getView(R.id.layout_com_priture);
        ImageView commentIv1 = holder.getView(R.id.img_item_com_pri1);
        ImageView commentIv2 = holder.getView(R.id.img_item_com_pri2);
        ImageView commentIv3 = holder.getView(R.id.img_item_com_pri3);
        View viewReplacePri2 = holder.getView(R.id.view_replace_pri2);
        View viewReplacePri3 = holder.getView(R.id.view_replace_pri3);

        // Null and empty lists are handled alike, by collapsing the whole picture layout.
        if (imgList == null || imgList.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        } else {
            layout.setVisibility(View.VISIBLE);
            int size = imgList.size();
            mImageLoader.displayImage(commentIv1, "", imgList.get(0));
            // Each slot past the first shows its picture when the list reaches it, and otherwise
            // shows the matching spacer view. With 2 pictures, slots 1 and 2 are filled, while
            // slot 3 is hidden and its spacer is visible. Pictures beyond the third are ignored.
            if (size > 1) {
                mImageLoader.displayImage(commentIv2, "", imgList.get(1));
                commentIv2.setVisibility(View.VISIBLE);
                viewReplacePri2.setVisibility(View.GONE);
            } else {
                commentIv2.setVisibility(View.GONE);
                viewReplacePri2.setVisibility(View.VISIBLE);
            }
            if (size > 2) {
                mImageLoader.displayImage(commentIv3, "", imgList.get(2));
                commentIv3.setVisibility(View.VISIBLE);
                viewReplacePri3.setVisibility(View.GONE);
            } else {
                commentIv3.setVisibility(View.GONE);
                viewReplacePri3.setVisibility(View.VISIBLE);
            }
        }
    }
}
