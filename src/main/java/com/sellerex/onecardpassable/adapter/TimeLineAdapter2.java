/*
 * Shows a step timeline in a RecyclerView, one node per TimeLineModel. getItemViewType picks the
 * line shape from the node's place in the list, and onCreateViewHolder passes that type to
 * TimeLineViewHolder. onBindViewHolder sets the step text and highlights steps whose flag is true.
 * upData replaces the list and redraws everything.
 */
package com.sellerex.onecardpassable.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.TimeLineModel;
import com.sellerex.onecardpassable.view.timelineview.Orientation;
import com.sellerex.onecardpassable.view.timelineview.TimeLineViewHolder;
import com.sellerex.timelineview.LineType;

import java.util.List;

/**
 * 进度时间轴：每个步骤一个节点，flag为true的步骤高亮。横向时各节点平分列表宽度。
 */
public class TimeLineAdapter2 extends RecyclerView.Adapter<TimeLineViewHolder> {
    private List<TimeLineModel> mFeedList;
    private final Orientation mOrientation;

    public TimeLineAdapter2(List<TimeLineModel> feedList, Orientation orientation) {
        mFeedList = feedList;
        mOrientation = orientation;
    }

    public void upData(List<TimeLineModel> feedList) {
        mFeedList = feedList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int size = getItemCount();
        // With 3 steps, positions 0, 1 and 2 map to BEGIN, NORMAL and END; a lone step gets
        // ONLYONE.
        if (size == 1) return LineType.ONLYONE;
        if (position == 0) return LineType.BEGIN;
        if (position == size - 1) return LineType.END;
        return LineType.NORMAL;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_horizontal, parent, false);
        // Skipped while the parent has not been laid out; otherwise 1080 pixels over 4 steps gives
        // 270 each.
        if (mOrientation == Orientation.horizontal && parent.getWidth() > 0) {
            view.getLayoutParams().width = parent.getWidth() / getItemCount();
        }
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineModel model = mFeedList.get(position);
        holder.name.setText(model.str);
        // Same green as the drop-down menus' checked colour; other steps are grey.
        holder.name.setTextColor(model.flag ? 0xFF2BB24C : 0xFF999999);
        holder.mTimelineView.setSelected(model.flag);
    }

    @Override
    public int getItemCount() {
        return mFeedList == null ? 0 : mFeedList.size();
    }
}
