/*
 * Shows saved input-history strings in a drop-down list, each row with a delete icon. A click
 * removes that entry from a copy of the list, refreshes the list and sends the new list to the
 * owner's Handler, tagged with the adapter's type.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.CommonAdapter;
import com.sellerex.onecardpassable.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入历史记录的适配器
 */

public class HistoryListAdapter extends CommonAdapter<String> {
    /**
     * Receives the updated list after every delete click, so it must not be null when a row is
     * clicked.
     */
    Handler mHandler;
    /**
     * Passed back unchanged in arg1 of each message.
     */
    int type;

    public HistoryListAdapter(Context context, List<String> mDatas, int itemLayoutId, Handler handler, int type) {
        super(context, mDatas, itemLayoutId);
        this.mHandler = handler;
        this.type = type;
    }

    @Override
    public void convert(ViewHolder helper, final String item, final int position) {
        helper.setText(R.id.dropmenu_tv, item);
        ImageView deletIv = helper.getView(R.id.delete);
        deletIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                msg.what = 2;
                // A copy is edited and then assigned to mDatas instead of editing the list in
                // place. remove(Object) drops the first string equal to the clicked one, so with
                // duplicate entries the earliest copy goes.
                if (mDatas != null && mDatas.size() != 0 ) {
                    List<String> list = new ArrayList<String>();
                    list.addAll(mDatas);
                    list.remove(mDatas.get(position));
                    mDatas = list;
                    notifyDataSetChanged();
                }
                // Sent even when the list was already empty, so the handler always gets a message
                // with what set to 2.
                msg.obj = mDatas;
                msg.arg1 = type;
                mHandler.sendMessage(msg);
            }
        });
    }
}
