/*
 * Drives a RecyclerView with one header at position 0 followed by at most six goods rows. The
 * header wraps a view supplied by the caller in HeadViewHolder, which fills four category slots
 * from classList and reports taps through HomeServiceClickI. Each body row is inflated from
 * item_adapter_recom_good and filled from goodsList by BodyViewHolder, which reports taps through
 * RecyOnItemObjClickInterface. getItemViewType, onCreateViewHolder and onBindViewHolder all pick
 * the header by position 0. getRealPosition subtracts one to turn an adapter position into a
 * goodsList index, and both inner holder classes read the adapter's list and listener fields
 * directly.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.myinterface.HomeServiceClickI;
import com.sellerex.onecardpassable.myinterface.RecyOnItemObjClickInterface;
import com.sellerex.onecardpassable.view.RoundImageView;

import java.util.List;

public class RecyGoodsAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Both lists are stored as the references passed in; the holders read them at bind time and
     * again at tap time, so changing a list in place shows on the next bind or tap.
     */
    List<RecomGoodsBean> goodsList;
    List<ClassBean> classList;
    /**
     * The one header view, reused for the single header holder; getRealPosition also tests it to
     * decide whether to shift positions by one.
     */
    View headView;
    HomeServiceClickI click;
    RecyOnItemObjClickInterface onItemClickInterface;


    public RecyGoodsAdapter(Context mContext, View headView) {
        this.mContext = mContext;
        this.headView = headView;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView re-read getItemCount and rebind every row;
     * passing null leaves only the header.
     */
    public void update(List<RecomGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * No notify call is made here, so the header texts and images change only when the header is
     * next bound, for example after a later update call; its click listener reads classList at tap
     * time and sees the new list at once.
     */
    public void updateClass(List<ClassBean> classList) {
        this.classList = classList;
    }

    public void setOnHomeServiceClickListener(HomeServiceClickI homeClick) {
        this.click = homeClick;
    }

    public void setOnRecyOnItemClickListener(RecyOnItemObjClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is what getItemViewType returns for position 0; that holder wraps the caller's
        // headView instead of inflating a layout, while type 1 inflates a fresh row that takes
        // parent's layout params but is not attached to it.
        if (viewType == 0) {
            viewHolder = new HeadViewHolder(headView);
        } else {
            viewHolder = new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_recom_good, parent, false));
        }
        return viewHolder;
    }


    /**
     * Uses the holder's layout position, so a click handler gets the position the row has now;
     * with a header present, layout position 3 gives goodsList index 2, and with headView null the
     * position is returned unchanged.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the two values 0 and 1 are returned, and onCreateViewHolder treats anything other
        // than 0 as a body row.
        if (isHeader(position)) {
            return 0;
        }
        return 1;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because getItemViewType gives type 0 only to position 0, so this holder
        // was built as a HeadViewHolder.
        if (position == 0) {
            HeadViewHolder holderView = (HeadViewHolder) holder;
            holderView.initData(classList);
        } else {
            // Body position 1 becomes index 0 here, and getItemCount keeps positions within the
            // first six entries of goodsList.
            final int pos = getRealPosition(holder);
            BodyViewHolder bodyHolder = (BodyViewHolder) holder;
            bodyHolder.initData(goodsList, pos);
        }
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // One header plus at most six goods rows: body positions 1–6 map to goodsList indices 0–5.
        return 1 + (goodsList == null ? 0 : Math.min(goodsList.size(), 6));
    }


    /**
     * Looks up the five row views once when the holder is created and registers itself as the
     * row's click listener, so binding only has to set content.
     */
    class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View parentView;
        TextView tvContent, tvPrice, tvOriginPrice, tvTag;
        ImageView imgIcon;


        public BodyViewHolder(View itemView) {
            super(itemView);
            this.imgIcon = (ImageView) itemView.findViewById(R.id.img_item_recom_icon);
            this.tvContent = (TextView) itemView.findViewById(R.id.tv_item_recom_goodname);
            this.tvPrice = (TextView) itemView.findViewById(R.id.txt_item_price);
            this.tvOriginPrice = (TextView) itemView.findViewById(R.id.txt_item_original_price);
            this.tvTag = (TextView) itemView.findViewById(R.id.tv_item_recom_tag);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The index is worked out when the tap happens, and the whole goodsList is passed with
            // it; with no listener set, the tap does nothing.
            if (onItemClickInterface != null)
                onItemClickInterface.onItemClick(goodsList, getRealPosition(this));
        }

        public void initData(List<RecomGoodsBean> goodsList, int pos) {
            // With a null or empty list the method returns before touching any view, so a recycled
            // row keeps the content it last showed.
            if (goodsList == null || goodsList.size() == 0) return;

            // Glide shows default_error while the image loads and again if the load fails, and
            // crops the image to fill imgIcon.
            Glide.with(mContext).load(goodsList.get(pos).getMainimg())
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(imgIcon);

            tvContent.setText(goodsList.get(pos).getName());
            tvPrice.setText("¥ " + goodsList.get(pos).getSalesprice());
            tvOriginPrice.setText("¥ " + goodsList.get(pos).getCostprice());
            // Strike-through is added to the paint's other flags.
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    /**
     * The four LinearLayout slots are bound by ButterKnife, while the texts and round images are
     * looked up with findViewById in the constructor.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView mTvShangmenAnmo;
        RoundImageView mIvShangmenAnmo;
        @BindView(R.id.ll_shangmen_anmo)
        LinearLayout mLlShangmenAnmo;
        TextView mTvShangmenMeiye;
        RoundImageView mIvShangmenMeiye;
        @BindView(R.id.ll_shangmen_meiye)
        LinearLayout mLlShangmenMeiye;
        TextView mTvShangmenChushi;
        RoundImageView mIvShangmenChushi;
        @BindView(R.id.ll_shangmen_chushi)
        LinearLayout mLlShangmenChushi;
        TextView mTvShangmenWeixiu;
        RoundImageView mIvShangmenWeixiu;
        @BindView(R.id.ll_shangmen_weixiu)
        LinearLayout mLlShangmenWeixiu;

        /**
         * 注意，这里使用findViewById来进行适配，必须将View传递进来，并且在实例化该类时需要：
         * holder = new HeadViewHolder(headView);
         *
         * @param itemView
         */
        public HeadViewHolder(View itemView) {
            super(itemView);
            // This must run before initData, which sets click listeners on the four bound layouts;
            // bind throws if any of those four ids is missing under itemView.
            ButterKnife.bind(this, itemView);
            mTvShangmenAnmo = (TextView) itemView.findViewById(R.id.tv_shangmen_anmo);
            mTvShangmenMeiye = (TextView) itemView.findViewById(R.id.tv_shangmen_meiye);
            mTvShangmenChushi = (TextView) itemView.findViewById(R.id.tv_shangmen_chushi);
            mTvShangmenWeixiu = (TextView) itemView.findViewById(R.id.tv_shangmen_weixiu);
            mIvShangmenAnmo = (RoundImageView) itemView.findViewById(R.id.iv_shangmen_anmo);
            mIvShangmenMeiye = (RoundImageView) itemView.findViewById(R.id.iv_shangmen_meiye);
            mIvShangmenChushi = (RoundImageView) itemView.findViewById(R.id.iv_shangmen_chushi);
            mIvShangmenWeixiu = (RoundImageView) itemView.findViewById(R.id.iv_shangmen_weixiu);
        }

        /**
         * Listeners are set again on each bind whether or not classList is present. Texts and
         * images are filled only when classList is non-null, and then the list needs at least four
         * entries: indices 0 to 3 map to the four slots in a fixed order.
         */
        public void initData(List<ClassBean> classList) {
            mLlShangmenAnmo.setOnClickListener(onHomeClick);
            mLlShangmenMeiye.setOnClickListener(onHomeClick);
            mLlShangmenChushi.setOnClickListener(onHomeClick);
            mLlShangmenWeixiu.setOnClickListener(onHomeClick);
            if (classList != null) {
                mTvShangmenAnmo.setText(classList.get(0).getClassname());
                mTvShangmenMeiye.setText(classList.get(1).getClassname());
                mTvShangmenChushi.setText(classList.get(2).getClassname());
                mTvShangmenWeixiu.setText(classList.get(3).getClassname());
                Glide.with(mContext).load(classList.get(0).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(mIvShangmenAnmo);
                Glide.with(mContext).load(classList.get(1).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(mIvShangmenMeiye);
                Glide.with(mContext).load(classList.get(2).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(mIvShangmenChushi);
                Glide.with(mContext).load(classList.get(3).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(mIvShangmenWeixiu);
            }
        }

        /**
         * One listener serves all four slots and tells them apart by comparing the clicked view
         * with each bound layout, passing the matching classList entry; it does nothing while
         * either click or classList is null.
         */
        View.OnClickListener onHomeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null && classList != null) {
                    if (v == mLlShangmenAnmo)
                        click.onAnmoClick(classList.get(0));
                    else if (v == mLlShangmenMeiye)
                        click.onMeiyeClick(classList.get(1));
                    else if (v == mLlShangmenChushi)
                        click.onChushiClick(classList.get(2));
                    else if (v == mLlShangmenWeixiu)
                        click.onWeixiuClick(classList.get(3));

                }
            }
        };
    }
}
