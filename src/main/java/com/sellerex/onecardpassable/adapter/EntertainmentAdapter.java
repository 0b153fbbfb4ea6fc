/*
 * Drives a RecyclerView of stores with an optional header view passed to the constructor. Position
 * 0 always reports view type 0. onCreateViewHolder wraps the header for that type only when a
 * header exists, and every other holder is a BodyViewHolder on the store row layout.
 * onBindViewHolder skips the header and shifts later positions down by one before
 * BodyViewHolder.initData binds the store. initData also attaches a click listener that passes the
 * bean and its data position to the registered RecyOnItemObjClickInterface. update swaps the store
 * list and redraws, while updateClass only stores the class list.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.StoreInfoBean;
import com.sellerex.onecardpassable.myinterface.RecyOnItemObjClickInterface;

import java.util.List;

/**
 * 娱乐的主页列表中的商家列表adapter
 */

public class EntertainmentAdapter extends RecyclerView.Adapter {

    /**
     * Read only inside a row's click handler, so it must be set through
     * setOnRecyOnItemClickListener before a row is tapped.
     */
    RecyOnItemObjClickInterface onItemClickInterface;
    SyncImageLoader mImageLoader;
    List<StoreInfoBean> storeList;
    List<ClassBean> classList;
    Context mContext;

    View headView;

    /**
     * 设置头部
     *
     * @param headView
     */
    public EntertainmentAdapter(Context context, View headView) {
        mContext = context;
        this.headView = headView;
        mImageLoader = ImageUtil.getInstance(context);
    }

    public EntertainmentAdapter(Context context) {
        mContext = context;
        mImageLoader = ImageUtil.getInstance(context);
    }

    public void update(List<StoreInfoBean> list) {
        this.storeList = list;
        notifyDataSetChanged();
    }

    public void updateClass(List<ClassBean> list) {
        // Unlike update, this does not call notifyDataSetChanged.
        this.classList = list;
    }

    /**
     * 去掉头部后的实际位置
     */
    public int getRealPosition(RecyclerView.ViewHolder viewHolder) {
        // With a header, layout position 3 maps to store index 2; without one, the layout position
        // is returned unchanged.
        int position = viewHolder.getLayoutPosition();
        return headView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    public boolean isHeader(int posotion) {
        // Checks the position only, so position 0 counts as the header even when no header view
        // was given; onCreateViewHolder and onBindViewHolder therefore also check headView.
        return posotion == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a header, viewType 0 holds the header; every other holder is a store row.
        if (headView != null && viewType == 0) {
            return new RecyclerView.ViewHolder(headView) {
            };
        }
        // Inflating with the parent and attachToRoot false applies the row layout's params without
        // adding the row to the parent yet.
        RecyclerView.ViewHolder viewHolder = new BodyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_storelist, parent, false));
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (headView != null && isHeader(position)) {
            return;
        }
        // The cast holds because onCreateViewHolder creates BodyViewHolder for every non-header row.
        BodyViewHolder bodyHolder = (BodyViewHolder) holder;
        // Binds with the position after the header is taken out.
        bodyHolder.initData(storeList, headView == null ? position : position - 1);
    }

    /**
     * 设置item点击响应
     *
     * @param onItemClickListener
     */
    public void setOnRecyOnItemClickListener(RecyOnItemObjClickInterface onItemClickListener) {
        this.onItemClickInterface = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives 2 empty rows, an empty list gives 6, and otherwise there is one row
        // per store, plus one row for the header when it is set.
        return (headView == null ? 0 : 1)
                + (storeList == null ? 2 : storeList.size() == 0 ? 6 : storeList.size());
    }

    class BodyViewHolder extends RecyclerView.ViewHolder{
        ImageView imgIcon;
        TextView tvStoreName, tvDistance, tvMoney, tvIntro;
        View parentView;

        /**
         * Looks up the row's child views once, when the holder is created.
         */
        public BodyViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_item_storelist_icon);
            tvStoreName = (TextView) itemView.findViewById(R.id.tv_item_storelist_storename);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_item_storelist_distance);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_item_storelist_money);
            tvIntro = (TextView) itemView.findViewById(R.id.tv_item_storelist_intro);
            parentView = itemView;
        }

        public void initData(
                List<StoreInfoBean> storeList,
                final int position) {
            // A null or empty list leaves the row unbound, which is how the placeholder rows
            // counted by getItemCount appear. For a non-empty list the position is a valid index,
            // because the count equals the list size plus the header.
            if (storeList != null && storeList.size() != 0) {
                final StoreInfoBean bean = storeList.get(position);
                // A blank image value skips the image request.
                if (!StringUtil.isBlank(bean.getImg())) {
                    mImageLoader.displayImage(imgIcon, "", bean.getImg());
                }
                tvStoreName.setText(bean.getStorename() + "(" + bean.getAddress() + ")");
                tvDistance.setText(bean.getJuli());
                tvMoney.setText(bean.getMoney());
                //设置item点击监听
                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickInterface.onItemClick(bean, position);
                    }
                });
            }
        }
    }
}
