/*
 * A tab page that shows the one-card shopping cart layout; its only behaviour is the back image,
 * which posts a OneCardBackEventBus carrying true on the default EventBus, so leaving the page is
 * left to whatever subscribes to that event.
 */
package com.sellerex.onecardpassable.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.event.OneCardBackEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * 一卡通购物车标签页
 */
public class OneCardShoppingCardFragment extends BaseFragment {

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_one_card_shopping_card, container, false);
    }

    @Override
    public void init() {
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not close itself here; it only publishes the event.
                EventBus.getDefault().post(new OneCardBackEventBus(true));
            }
        });
    }
}
