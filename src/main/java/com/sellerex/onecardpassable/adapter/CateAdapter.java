/*
 * Fills a list of exactly six store cells from a list of StoreInfoBean, which update swaps in
 * before triggering a redraw. getView reuses a recycled row through its ViewHolder tag. When the
 * list has an entry at that position, it binds the store's icon, its name with the address, the
 * distance and the money text. Otherwise it blanks every view. Icons load through the
 * SyncImageLoader that ImageUtil returns at construction.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.StoreInfoBean;

import java.util.List;

public class CateAdapter extends BaseAdapter{

    /**
     * Null until update is first called; getItem and getView both treat null as no data.
     */
    List<StoreInfoBean> storeList;
    SyncImageLoader mImageLoader;

    public CateAdapter(Context context){
        mImageLoader= ImageUtil.getInstance(context);
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list show
     * on the next redraw.
     */
    public void update(List<StoreInfoBean> storeList){
        this.storeList=storeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count ignores the list size. A list of 3 yields 3 filled cells and 3 blank ones, and
        // entries past index 5 are never shown.
        return 6;
    }

    @Override
    public StoreInfoBean getItem(int position) {
        // Returns null for any position the list does not reach, which covers the blank cells.
        return storeList!=null && storeList.size()>position ?storeList.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rootView=convertView;
        // A view is inflated only when there is nothing to recycle; its child views are looked up
        // once and kept in the tag.
        if(rootView == null){
            holder=new ViewHolder();
            rootView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_storelist,null);
            holder.imgIcon= (ImageView) rootView.findViewById(R.id.img_item_storelist_icon);
            holder.tvStoreName= (TextView) rootView.findViewById(R.id.tv_item_storelist_storename);
            holder.tvDistance= (TextView) rootView.findViewById(R.id.tv_item_storelist_distance);
            holder.tvMoney= (TextView) rootView.findViewById(R.id.tv_item_storelist_money);
            holder.tvIntro= (TextView) rootView.findViewById(R.id.tv_item_storelist_intro);
            rootView.setTag(holder);

        }else{holder= (ViewHolder) rootView.getTag();}

        // 固定显示6项，列表不足时不填充数据
        if(storeList!=null && storeList.size()>position){
            StoreInfoBean tempBean=storeList.get(position);
            if(tempBean!=null){
                if(!StringUtil.isBlank(tempBean.getImg())){
                    // An image is only requested for a non-blank URL. Otherwise the icon view is
                    // cleared.
                    mImageLoader.displayImage(holder.imgIcon,"",tempBean.getImg());
                }else{
                    holder.imgIcon.setImageDrawable(null);
                }
                // Shown as name(address), so a store "A" at "B" reads "A(B)".
                holder.tvStoreName.setText(tempBean.getStorename()+"("+tempBean.getAddress()+")");
                holder.tvDistance.setText(tempBean.getJuli());
                holder.tvMoney.setText(tempBean.getMoney());
            }
        }else{
            // Blank cells must be cleared because a recycled view may still hold an earlier
            // store's text and icon.
            holder.imgIcon.setImageDrawable(null);
            holder.tvStoreName.setText("");
            holder.tvDistance.setText("");
            holder.tvMoney.setText("");
        }
        return rootView;
    }

    static class ViewHolder{
        ImageView imgIcon;
        TextView tvStoreName,tvDistance,tvMoney,tvIntro;
    }
}
