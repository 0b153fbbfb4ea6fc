package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.AdImg;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;

import java.util.List;

public interface HomePageDataImpl<D> extends BaseListView<D>{
    void loadAdhdData(List<AdImg> adImgList,
                      List<String> adid1, List<String> adstyle1,
                      List<String> adid2, List<String> adstyle2);

    void loadAdData(List<LegouAdBean> eventList);

    void loadClassData(List<ClassBean> legouClass);

    void loadAdSimData(String image, String url, String adid2, String adstyle2);

}
