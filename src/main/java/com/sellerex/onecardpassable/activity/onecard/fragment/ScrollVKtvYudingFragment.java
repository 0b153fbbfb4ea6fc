/*
 * Builds one page of a parallax view pager. newInstance stores the page position in the fragment
 * arguments, and onCreateView copies it into the inherited mPosition and inflates the booking
 * layout. initView hooks the layout's NotifyingScrollView into the inherited scroll handling and
 * fills a ListView from a KtvRoomAdapter.
 */
package com.sellerex.onecardpassable.activity.onecard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.desmond.parallaxviewpager.NotifyingScrollView;
import com.desmond.parallaxviewpager.ScrollViewFragment;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.KtvRoomAdapter;

public class ScrollVKtvYudingFragment extends ScrollViewFragment {

    TextView tvTime,tvTimeFrame;
    ListView listView;
    KtvRoomAdapter ktvRoomAdapter;

    /**
     * Putting the position in the arguments keeps it when the framework re-creates the fragment.
     */
    public static Fragment newInstance(int position) {

        ScrollVKtvYudingFragment f = new ScrollVKtvYudingFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needs the arguments set by newInstance; if the fragment is created another way,
        // getArguments is null here.
        mPosition = getArguments().getInt("position");

        View v = inflater.inflate(R.layout.fragment_ktv_yuding, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {

        // The inherited mScrollView is filled before the inherited scroll listener setup is
        // called.
        mScrollView = (NotifyingScrollView) v.findViewById(R.id.scrollview_product_detail);
        setScrollViewOnScrollListener();

        tvTime = (TextView)v.findViewById(R.id.tv_onec_ktv_yuding_time);//时间选择
        tvTimeFrame = (TextView)v.findViewById(R.id.tv_onec_ktv_yuding_time_frame);//时间段
        listView = (ListView)v.findViewById(R.id.listview_onec_ktv_yuding_room);//房间列表
        ktvRoomAdapter = new KtvRoomAdapter();
        listView.setAdapter(ktvRoomAdapter);
    }
}
