/*
 * Adapter for a KTV room list that always reports three rows. Each row inflates the room layout
 * once, looks up its six views into a ViewHolder, and reuses that holder from the view tag on
 * recycling.
 */
package com.sellerex.onecardpassable.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;

/**
 * 功能描述：KTV项目，查看包间的适配器
 */
public class KtvRoomAdapter extends BaseAdapter{

    @Override
    public int getCount() {
        // A fixed count, whatever data exists, so the list always shows exactly three rows.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and id 0 for every position, so callers cannot look rows up by item or
        // id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied against the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_ktv_room, null);
            viewHolder = new ViewHolder();

            viewHolder.tvRoomTag = (TextView) convertView.findViewById(R.id.tv_item_onec_ktv_room_roomtag);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_onec_ktv_room_name);
            viewHolder.tvIntro1 = (TextView) convertView.findViewById(R.id.tv_item_onec_ktv_room_intro1);
            viewHolder.tvIntro2 = (TextView) convertView.findViewById(R.id.tv_item_onec_ktv_room_intro2);
            viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_onec_ktv_room_money);
            viewHolder.btnReserve = (Button) convertView.findViewById(R.id.btn_item_onec_ktv_room_yuding);

            convertView.setTag(viewHolder);
        }else {
            // A recycled view already carries its holder in the tag, so the lookups above are
            // skipped. No text is set in either branch, so rows show the layout's own content.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }


    /**
     * Caches one row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder{
        TextView tvRoomTag;//包间数量标签
        TextView tvName;//包间名称
        TextView tvIntro1;//小包说明
        TextView tvIntro2;//小包最多坐人
        TextView tvMoney;//包间最低消费
        Button btnReserve;//预定包间
    }
}
