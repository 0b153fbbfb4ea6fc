/*
 * Binds each message entry's title, creation time and body text into one row of a RecyclerAdapter
 * list.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.MessageBean;

import java.util.List;

public class MsgDetailAdapter extends RecyclerAdapter<MessageBean.MessageArrayBean>{
    /**
     * The list, layout and optional header are all handed to the base RecyclerAdapter, which
     * creates the rows and calls convert for each.
     */
    public MsgDetailAdapter(Context context, int layoutId, List<MessageBean.MessageArrayBean> datas, @Nullable View headview) {
        super(context, layoutId,datas,headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, MessageBean.MessageArrayBean messageArrayBean, int position) {
        // Texts are shown as returned by the bean, with no formatting.
        hepler.setText(R.id.msg_title,messageArrayBean.getTitle());
        hepler.setText(R.id.msg_time,messageArrayBean.getCreatetime());
        hepler.setText(R.id.msg_content,messageArrayBean.getMessage());
    }
}
