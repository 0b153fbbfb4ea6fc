/*
 * Shows goods reviews in RecyclerView rows: the nickname, the URL-decoded content and the style as
 * text, then up to three review photos. The constructor gets a SyncImageLoader from ImageUtil for
 * the context. convert passes each item's image list to displayComImg, which loads the photos with
 * that loader, swaps in the replacement views for empty slots, and makes each photo open
 * ImageBrowseActivity at its own index.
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
import com.sellerex.onecardpassable.bean.EvaluateBean;
import com.sellerex.onecardpassable.util.ImageBrowser.ImageBrowseActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailCommentAdapter extends RecyclerAdapter<EvaluateBean> {


    /**
     * The loader is obtained once in the constructor and reused for every row.
     */
    SyncImageLoader mImageLoader;


    public GoodsDetailCommentAdapter(Context context, int layout, List<EvaluateBean> data, @Nullable View headview) {
        super(context, layout, data, headview);

        mImageLoader = ImageUtil.getInstance(context);

    }

    @Override
    public void convert(RecyclerViewHolder hepler, EvaluateBean item, int position) {
        hepler.setText(R.id.tv_item_comment_name, item.getNickname());
        // The one-argument URLDecoder.decode uses the platform default charset and turns %XX
        // escapes back into characters and + into a space; a malformed escape throws
        // IllegalArgumentException.
        hepler.setText(R.id.tv_item_comment_content, URLDecoder.decode(item.getContent()));

        hepler.setText(R.id.tv_item_comment_explain, item.getStyle());

        displayComImg(item.getImgArray1(), hepler);

    }


    /**
     * Slots 2 and 3 are decided separately. With two images, slot 2 shows the second photo, while
     * slot 3's image view is hidden and view_replace_pri3 is shown in its place.
     */
    private void displayComImg(final List<String> imgList, final RecyclerViewHolder hepler) {
        // A null or empty list hides the whole photo area and sets no click listeners.
        if (imgList == null || imgList.isEmpty()) {
            hepler.getView(R.id.layout_com_priture).setVisibility(View.GONE);
            return;
        }
        hepler.getView(R.id.layout_com_priture).setVisibility(View.VISIBLE);
        int num = imgList.size();

        // The first photo is always loaded because the list is non-empty at this point; photos
        // past the third are not shown in the row.
        mImageLoader.displayImage(((ImageView) hepler.getView(R.id.img_item_com_pri1)), "", imgList.get(0));

        if (num > 1) {
            mImageLoader.displayImage(((ImageView) hepler.getView(R.id.img_item_com_pri2)), "", imgList.get(1));
            hepler.getView(R.id.img_item_com_pri2).setVisibility(View.VISIBLE);
            hepler.getView(R.id.view_replace_pri2).setVisibility(View.GONE);
        } else {
            hepler.getView(R.id.img_item_com_pri2).setVisibility(View.GONE);
            hepler.getView(R.id.view_replace_pri2).setVisibility(View.VISIBLE);
        }

        if (num > 2) {
            mImageLoader.displayImage((ImageView) hepler.getView(R.id.img_item_com_pri3), "", imgList.get(2));
            hepler.getView(R.id.img_item_com_pri3).setVisibility(View.VISIBLE);
            hepler.getView(R.id.view_replace_pri3).setVisibility(View.GONE);
        } else {
            hepler.getView(R.id.img_item_com_pri3).setVisibility(View.GONE);
            hepler.getView(R.id.view_replace_pri3).setVisibility(View.VISIBLE);
        }

        // Listeners are set on all three images even when slot 2 or 3 is hidden; a GONE view gets
        // no clicks, so a hidden slot never opens the browser.
        hepler.setOnClickListener(R.id.img_item_com_pri1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the list to be an ArrayList at runtime, or the click throws
                // ClassCastException; the browser receives the full list, including any photos
                // past the third.
                ImageBrowseActivity.startActivity(mContext, ((ArrayList) imgList), 0);
            }
        });

        hepler.setOnClickListener(R.id.img_item_com_pri2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageBrowseActivity.startActivity(mContext, ((ArrayList) imgList), 1);
            }
        });

        hepler.setOnClickListener(R.id.img_item_com_pri3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageBrowseActivity.startActivity(mContext, ((ArrayList) imgList), 2);
            }
        });
    }
}
