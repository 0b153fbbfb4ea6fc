/*
 * Lists collected stores. Each row shows the name, the numeric score, a rating bar set to that
 * score and a Glide-loaded picture. The isCheck flag fixed at construction picks the row mode:
 * true shows a share button and false shows a check box. Ticking a box writes the state into the
 * bean and reports the position to the CheckInterface set through setCheckInterface. The share
 * button opens a ShareWindowPresenter popup for that store, and setData swaps the list and
 * triggers a redraw.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.ShareWindowPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.model.CollectShopsBean;

import java.util.List;

public class CollectStoreAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it only holds the holder of the row bound last.
     */
    private ViewHolder holder;
    private List<CollectShopsBean.CollectStoreBean> list;
    private Context mContext;
    /**
     * True selects share mode and false selects selection mode, as applied in getView.
     */
    private boolean isCheck;
    private CheckInterface checkInterface;
    ShareWindowPresenter mShareWindowPresenter;

    public CollectStoreAdapter(Context context, boolean isCheck) {
        mContext = context;
        this.isCheck = isCheck;
    }

    public void setData(List<CollectShopsBean.CollectStoreBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public int getCount() {
        // A null list, before setData runs, gives an empty list view.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_store, null);
            holder.check_box = (CheckBox) convertView.findViewById(R.id.check_box);
            holder.iv_adapter_list_pic = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
            holder.rb_grade = (RatingBar) convertView.findViewById(R.id.rb_grade);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isCheck) {
            holder.check_box.setVisibility(View.GONE);
            holder.tv_share.setVisibility(View.VISIBLE);
        } else {
            holder.check_box.setVisibility(View.VISIBLE);
            holder.tv_share.setVisibility(View.GONE);
        }
        holder.tv_intro.setText(list.get(position).getStorename());
        // Appending an empty string turns the score into text, because setText with a bare int is
        // taken as a string resource id.
        holder.tv_grade.setText(list.get(position).getScore() + "");
        holder.rb_grade.setRating(list.get(position).getScore());
        Glide.with(mContext)
                .load(list.get(position).getStoreimg())
                .placeholder(R.mipmap.default_error)
                .error(R.mipmap.default_error)
                .centerCrop()
                .crossFade()
                .into(holder.iv_adapter_list_pic);
        // The box state is read from the bean on each bind, so a recycled row shows its own item's
        // state rather than the previous one's.
        holder.check_box.setChecked(list.get(position).isChecked());
        // A new listener is set on each bind so that the captured position matches the row
        // currently shown.
        holder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the new state to store.
                list.get(position).setChecked(((CheckBox) v).isChecked());
                ((CheckBox) v).setChecked(((CheckBox) v).isChecked());
                checkInterface.check(position, ((CheckBox) v).isChecked());
            }
        });

        final View finalConvertView = convertView;
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is built at click time with the row's store id, the constant 2 and
                // the current user's id from MainApp.
                mShareWindowPresenter = new ShareWindowPresenter(mContext, list.get(position).getStoreId(), 2, MainApp.getInstance().getUser_2().getUserId());
                // The popup is anchored on the row view captured in finalConvertView.
                mShareWindowPresenter.displayShareWindow(finalConvertView);
            }
        });
        return convertView;
    }

    /**
     * Callback set through setCheckInterface; it receives the position and the new state each time
     * a box is tapped.
     */
    public interface CheckInterface {
        void check(int position, boolean isChecked);
    }

    static class ViewHolder {
        CheckBox check_box;
        ImageView iv_adapter_list_pic;
        TextView tv_intro, tv_grade, tv_share;
        RatingBar rb_grade;
    }
}
