/*
 * Holds one timeline row's four text fields and its marker view, all looked up once when the
 * holder is created, and passes the row's view type to the marker so it can set up its line.
 */
package com.sellerex.onecardpassable.view.timelineview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.timelineview.TimelineView;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {
       public TextView name,name2,name3,name4;
       public TimelineView mTimelineView;

    public TimeLineViewHolder(View itemView,int viewType) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.tx_name);
        name2 = (TextView) itemView.findViewById(R.id.tx_name2);
        name3 = (TextView) itemView.findViewById(R.id.tx_name3);
        name4 = (TextView) itemView.findViewById(R.id.tx_name4);
        mTimelineView = (TimelineView) itemView.findViewById(R.id.time_marker);
        // Because this runs only in the constructor, a recycled holder keeps the line set for the
        // view type it was created with.
        mTimelineView.initLine(viewType);
    }
}
