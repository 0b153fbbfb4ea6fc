/*
 * Binds each news comment's avatar, nickname, time and URL-decoded text. The text starts collapsed
 * and gets an expand/collapse toggle. The text view reports whether the text runs past its
 * collapsed size, and that shows or hides the 显示全部 label. A click on the showmore area flips the
 * row between collapsed and fully displayed.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.NewsCommentBean;
import com.sellerex.onecardpassable.view.CheckOverTextView;
import com.sellerex.onecardpassable.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class NewsCommentAdapter extends RecyclerAdapter<NewsCommentBean> {


    private final static int SHRINK_UP_STATE = 1;
    private final static int SPREAD_STATE = 2;
    /**
     * Initial expand/collapse state. Each bound row keeps its own state, set up in convert.
     */
    private static int mState = SHRINK_UP_STATE;


    public NewsCommentAdapter(Context context, int layoutId, List<NewsCommentBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, NewsCommentBean newsCommentBean, int position) {

        // Same avatar loading as elsewhere: bitmap, full disk cache, legou image on error, center
        // crop.
        Glide.with(mContext).load(newsCommentBean.getHeadimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).centerCrop()
                .into(((RoundImageView) hepler.getView(R.id.img_item_comment_icon)));

        hepler.setText(R.id.tv_item_comment_name, newsCommentBean.getNickname());


        hepler.setText(R.id.tv_item_comment_time, newsCommentBean.getCreatetime());


        final CheckOverTextView content = hepler.getView(R.id.tv_item_comment_content);


        // URLDecoder also turns '+' into a space, so stored content "a%20b+c" displays as "a b c".
        // UTF-8 is always supported, so the catch branch is not reached for an unsupported
        // charset.
        try {
            String s = URLDecoder.decode(newsCommentBean.getContent(), "UTF-8");
            content.setText(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RelativeLayout showmore = hepler.getView(R.id.showmore);
        final TextView show = hepler.getView(R.id.show);
        // A one-element array lets the anonymous listener change this row's state while the
        // captured variable stays final. Each bind starts a new array at collapsed.
        final int[] state = {SHRINK_UP_STATE};
        // Collapsing on every bind keeps a recycled row from showing the previous comment
        // expanded.
        content.hide(2);

        content.setOnOverLineChangedListener(new CheckOverTextView.OnOverSizeChangedListener() {
            @Override
            public void onChanged(boolean isOverSize) {
                // Driven by the view's own overflow check, so short comments never show the toggle
                // label.
                if (isOverSize) {
                    show.setVisibility(View.VISIBLE);
                } else {
                    show.setVisibility(View.GONE);
                }
            }
        });


        showmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collapsing resets the label to 显示全部. Expanding changes only the state and the
                // display, not the label text.
                if (state[0] == SPREAD_STATE) {
                    content.hide(2);
                    show.setText("显示全部");
                    state[0] = SHRINK_UP_STATE;
                } else if (state[0] == SHRINK_UP_STATE) {

                    content.displayAll();
                    state[0] = SPREAD_STATE;
                }
            }
        });


    }
}
