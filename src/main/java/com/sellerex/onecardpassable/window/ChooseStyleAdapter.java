/*
 * Lists a product's style groups, one row per group with selectable tags, followed by a single
 * bottom row with a plus/minus quantity stepper. Tag choices are kept in selectedMap, keyed by
 * group index, and the getters read them back to build display text, id lists, surcharge totals
 * and the names of groups still unchosen. Selection and quantity changes are reported to the owner
 * through the Handler passed in: 1 when all groups are chosen, 2 when some are not, 4 when the
 * quantity changes. The owner then reads the totals back from the adapter.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.GoodsStyleBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ChooseStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * Receives the what-codes 1, 2 and 4. Plus, Minus and notifyTag send to it without a null
     * check.
     */
    Handler handler;
    /**
     * Maps a group index to the set of tag positions chosen in that group. A null value and an
     * empty set both mean nothing is chosen yet.
     */
    Map<Integer, Set<Integer>> selectedMap;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Number of rows after the content rows. With 1, the stepper row sits at index
     * getContentItemCount().
     */
    private int mBottomCount = 1;
    private String[] Array;
    GoodsStyleBean GoodsStyleBean = new GoodsStyleBean();
    /**
     * Quantity shown in the stepper. Plus and Minus keep it between 1 and Integer.MAX_VALUE - 1.
     */
    int buycount = 1;


    public ChooseStyleAdapter(Context context, GoodsStyleBean GoodsStyleBean, Handler handler) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.GoodsStyleBean = GoodsStyleBean;
        this.handler = handler;
        selectedMap = new HashMap<>();
        // Seeds a null entry for every group, which getNocheck counts as unchosen.
        reset();
    }

    public int getContentItemCount() {
        // A missing goods array counts as zero groups, so the list then shows only the bottom row.
        return GoodsStyleBean.getGoodsArray() == null ? 0 : GoodsStyleBean.getGoodsArray().size();

    }

    public boolean isBottomView(int position) {
        return mBottomCount != 0 && position >= getContentItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // For example, with 3 groups, positions 0 to 2 are group rows and position 3 is the
        // stepper.
        if (mBottomCount != 0 && position >= dataItemCount) {
            return ITEM_TYPE_BOTTOM;
        }

        return ITEM_TYPE_CONTENT;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + mBottomCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ViewHolder(mInflater.inflate(
                    R.layout.item_daigoukuan, viewGroup, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mInflater.inflate(R.layout.item_bottom_daigoukuan, viewGroup, false));
        }
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemView.setTag(viewHolder);
            // Content rows come first, so the adapter position is also the group index.
            GoodsStyleBean.GoodsArrayBean styles = GoodsStyleBean.getGoodsArray().get(position);
            viewHolder.attr.setText(styles.getName());


            TagAdapter<GoodsStyleBean.GoodsArrayBean.StyleArrayBean> adapter = new TagAdapter<GoodsStyleBean.GoodsArrayBean.StyleArrayBean>(styles.getStyleArray()) {

                @Override
                public View getView(FlowLayout parent, int position, GoodsStyleBean.GoodsArrayBean.StyleArrayBean s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                            parent, false);
                    tv.setText(s.getValue());
                    return tv;
                }
            };

            // The listener captures this bind's position. The set TagFlowLayout reports is stored
            // under that group's index, replacing any earlier set.
            viewHolder.attrtag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> integers) {
                    selectedMap.put(position, integers);
                    notifyTag();
                }
            });
            viewHolder.attrtag.setAdapter(adapter);


        } else if (holder instanceof BottomViewHolder) {
            final BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // Rebinding shows the stored quantity, so scrolling the stepper out and back keeps its
            // value.
            bottomViewHolder.count.setText("" + buycount);
            bottomViewHolder.plus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Plus(bottomViewHolder.count);
                }
            });
            bottomViewHolder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Minus(bottomViewHolder.count);
                }
            });
        }
    }


    private void Plus(TextView tv) {
        buycount++;
        // Incrementing from Integer.MAX_VALUE - 1 gives MAX_VALUE, which is pulled back to
        // MAX_VALUE - 1, so further presses never wrap to a negative count.
        if (buycount >= Integer.MAX_VALUE) {
            buycount = 2147483646;
        }
        tv.setText("" + buycount);
        // Code 4 tells the owner the quantity changed so it can recompute the price.
        Message msg = new Message();
        msg.what = 4;
        handler.sendMessage(msg);
    }

    private void Minus(TextView tv) {
        buycount--;
        // Decrementing from 1 gives 0, which is set back to 1, so the count never drops below one.
        if (buycount == 0) {
            buycount = 1;
        }
        tv.setText("" + buycount);
        Message msg = new Message();
        msg.what = 4;
        handler.sendMessage(msg);
    }

    public int getBuycount() {
        return buycount;
    }

    public void notifyTag() {
        Message msg = new Message();
        if (getContentItemCount() == 0) {
            msg.what = 3;

        } else {
            //所有选项都选全了
            if (getNocheck() == "") {
                msg.what = 1;
            }
            //还有选项没选
            else {
                msg.what = 2;
            }
            handler.sendMessage(msg);

        }


    }

    public boolean isallcheck() {
        return getNocheck() == "";
    }

    /**
     * Builds a quoted, space-separated list of chosen tag values in group order. It uses only the
     * first index each set's iterator yields and skips groups with no entry. For example, Red in
     * group 0 and XL in group 1 give "Red" "XL" followed by a trailing space.
     */
    public String getcheck() {
        String result = "";
        //先取标签所在的位置
        int labelsize = getContentItemCount();
        for (int i = 0; i < labelsize; i++) {
            if (selectedMap.get(i) != null) {
                Set<Integer> set = selectedMap.get(i);
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Integer preIndex = (Integer) iterator.next();
                    result = result + "\"" + GoodsStyleBean.getGoodsArray().get(i).getStyleArray().get(preIndex).getValue() + "\"" + " ";
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Same walk as getcheck, but it emits style ids, each followed by a comma. For example, ids 5
     * and 9 give 5,9, with the trailing comma kept.
     */
    public String getchecktorequest() {
        String result = "";
        //先取标签所在的位置
        int labelsize = getContentItemCount();
        for (int i = 0; i < labelsize; i++) {
            if (selectedMap.get(i) != null) {
                Set<Integer> set = selectedMap.get(i);
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Integer preIndex = (Integer) iterator.next();
                    result = result + GoodsStyleBean.getGoodsArray().get(i).getStyleArray().get(preIndex).getId() + ",";
                    break;
                }
            }
        }
        return result;
    }

    //总价格
    public Double getAllCheckPrice() {
        double result = 0;
        //先取标签所在的位置
        int labelsize = getContentItemCount();
        for (int i = 0; i < labelsize; i++) {
            if (selectedMap.get(i) != null) {
                Set<Integer> set = selectedMap.get(i);
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Integer preIndex = (Integer) iterator.next();
                    result = result + GoodsStyleBean.getGoodsArray().get(i).getStyleArray().get(preIndex).getPrice();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Collects the names of groups whose entry is null or whose set is empty, each followed by a
     * semicolon. With groups Color and Size and only Color chosen, it returns Size; and an empty
     * result means no group is missing.
     */
    public String getNocheck() {
        String result = "";
        //先取标签所在的位置
        int labelsize = getContentItemCount();
        //遍历一遍
        for (int i = 0; i < labelsize; i++) {
            //map已将储存了
            if (selectedMap.get(i) != null) {
                Set<Integer> set = selectedMap.get(i);
                Iterator iterator = set.iterator();
                // A non-empty set is enough to count the group as chosen; the index read here is
                // not used further.
                if (iterator.hasNext()) {
                    Integer preIndex = (Integer) iterator.next();
                } else {
                    result = result + GoodsStyleBean.getGoodsArray().get(i).getName() + ";";
                }
            } else {
                result = result + GoodsStyleBean.getGoodsArray().get(i).getName() + ";";
            }
        }
        return result;
    }

    /**
     * Clears the choice of every current group by storing null under its index.
     */
    public void reset() {
        int size = getContentItemCount();
        for (int i = 0; i < size; i++)
            selectedMap.put(i, null);
    }

    /**
     * Group row: attr shows the group name and attrtag shows the tags to pick from.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TagFlowLayout attrtag;
        TextView attr;

        public ViewHolder(View itemView) {
            super(itemView);
            attr = (TextView) itemView.findViewById(R.id.attribute);
            attrtag = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
        }
    }

    /**
     * Stepper row: plus and minus change the quantity shown in count.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView plus, minus;
        TextView count;

        public BottomViewHolder(View itemView) {
            super(itemView);
            plus = (ImageView) itemView.findViewById(R.id.plus);
            minus = (ImageView) itemView.findViewById(R.id.minus);
            count = (TextView) itemView.findViewById(R.id.count);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TextView textView, int position);


    }
}
