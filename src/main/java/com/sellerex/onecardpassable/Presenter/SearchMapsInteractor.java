/*
 * Declares a POI search by city and search text that reports its AMap PoiItem list to an
 * OnPoiSearchFinishedListener.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public interface SearchMapsInteractor {

  void poiSearch(Context mContext, String map_city,String map_search, OnPoiSearchFinishedListener listener);

  interface OnPoiSearchFinishedListener {
    void onPoiSearchFinished(List<PoiItem> poiItems);
  }
}
