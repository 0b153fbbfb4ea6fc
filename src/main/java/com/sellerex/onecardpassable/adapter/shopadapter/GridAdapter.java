/*
 * Shows picked photos from local file paths in a grid, where the marker string ADD stands for the
 * add-photo cell. At most max cells are shown. Photo cells load their file with Glide and show a
 * delete button, and the add cell shows only its label. Deletes are reported through
 * DeleteOnClickListener with the row position; the adapter itself does not change the list.
 */
package com.sellerex.onecardpassable.adapter.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellerex.onecardpassable.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 选中图片的表格。"000000"是“添加图片”格；已有max张图片时不再显示它。
 */
public class GridAdapter extends BaseAdapter {
    private static final String ADD = "000000";

    public interface DeleteOnClickListener {
        void onClick(View v, int position);
    }

    private final Context mContext;
    private final int max;
    private final DeleteOnClickListener mListener;
    private ArrayList<String> mList;

    public GridAdapter(Context context, int max, DeleteOnClickListener listener) {
        mContext = context;
        this.max = max;
        mListener = listener;
    }

    public void setData(ArrayList<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Cells past max are dropped: with max 3, three paths followed by ADD give a size of 4 but
        // a count of 3, so the add cell disappears once the grid is full.
        return mList == null ? 0 : Math.min(mList.size(), max);
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_grid, parent, false);
        }
        String path = mList.get(position);
        boolean add = ADD.equals(path);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_photo_grid);
        View delete = convertView.findViewById(R.id.tv_photo_grid_delete);
        convertView.findViewById(R.id.tv_photo_grid_add).setVisibility(add ? View.VISIBLE : View.GONE);
        delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Clearing Glide first stops an earlier load into this reused view from painting a
            // photo over the add cell.
            Glide.clear(image);
            image.setImageDrawable(null);
        } else {
            Glide.with(mContext).load(new File(path)).centerCrop().into(image);
        }
        // Set on each bind so the captured position matches the row now shown.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onClick(v, position);
            }
        });
        return convertView;
    }
}
