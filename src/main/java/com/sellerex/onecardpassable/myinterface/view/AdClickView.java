package com.sellerex.onecardpassable.myinterface.view;

import com.sellerex.onecardpassable.bean.AdBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;

/**
 * Told which ad of a BaseAd carousel was tapped.
 */
public interface AdClickView {
    void OnAdClick(AdBean ad);

    void OnAdClick(LegouAdBean ad);
}
