/*
 * Lists filter options from ConditionItemBean, showing each option's value and a check box that is
 * visible only while the bean reports it as checked. update swaps in a new list and redraws, and
 * rows reuse recycled views through a ViewHolder tag.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.ConditionItemBean;

import java.util.List;

public class ConditionSelectAdapter extends BaseAdapter {

    List<ConditionItemBean> mList;
    Context mContext;

    public ConditionSelectAdapter(Context mContext){
        this.mContext=mContext;
    }

    public void update(List<ConditionItemBean> list){
        this.mList=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public ConditionItemBean getItem(int position) {
        // Out-of-range positions, including any position when the list is null, return null
        // instead of throwing.
        return position < getCount() && position >= 0 ? mList.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rootView=convertView;
        if(rootView == null){
            rootView= LayoutInflater.from(mContext).inflate(R.layout.item_adapter_condition_select,null);
            holder=new ViewHolder();
            holder.txtName= (TextView) rootView.findViewById(R.id.tv_item_condition_name);
            holder.chbGou= (CheckBox) rootView.findViewById(R.id.chb_item_condition_select);
            rootView.setTag(holder);
        }else{holder= (ViewHolder) rootView.getTag();}

        ConditionItemBean tempBean=mList.get(position);
        if(tempBean!=null){
            holder.txtName.setText(tempBean.getValue());
            // The check box works as a tick mark: its visibility, not its checked state, shows the
            // selection. A row therefore changes only after the bean's flag changes and the list
            // is redrawn.
            if(tempBean.isCheck()){
                holder.chbGou.setVisibility(View.VISIBLE);
            }else{
                holder.chbGou.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    static class ViewHolder{
        TextView txtName;
        CheckBox chbGou;
    }

}
