/*
 * Binds each team member's nickname and avatar, and passes a tap on the chat button to the owning
 * screen. The screen receives a Message whose what is 666 and whose obj is that member's bean.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.MyTeamBean;
import com.sellerex.onecardpassable.view.RoundImageView;

import java.util.List;

public class MyTeamAdapter extends RecyclerAdapter<MyTeamBean.ComArrayBean> {


    /**
     * Owned by the caller. Chat taps are posted here rather than handled in the adapter.
     */
    Handler mHandler;


    public MyTeamAdapter(Context context, int layoutId, List<MyTeamBean.ComArrayBean> datas, @Nullable View headview, Handler handler) {
        super(context, layoutId, datas, headview);
        mHandler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder hepler, MyTeamBean.ComArrayBean comArrayBean, int position) {

        hepler.setText(R.id.tv_item_team_name,comArrayBean.getNickname());

        RoundImageView img = hepler.getView(R.id.img_item_temd_icon);
        // The avatar is loaded as a bitmap, cached on disk in both original and transformed form,
        // and center-cropped to fill the round view. If the load fails, the legou image is shown.
        Glide.with(mContext).load(comArrayBean.getHeadimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.legou).centerCrop().into(img);

        TextView chat = hepler.getView(R.id.btn_item_team_chat);
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Message msg = Message.obtain();
                // This adapter signals with the what field rather than arg1, so the receiving
                // handler has to check what.
                msg.what = 666;
                // The whole bean is sent so the handler has the member's data without another
                // lookup.
                msg.obj = comArrayBean;
                mHandler.sendMessage(msg);
            }
        });


    }
}
