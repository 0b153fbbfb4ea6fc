/*
 * Home page view, generic over item type D through BaseListView, that also receives ads, classes
 * and four separate image groups.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.AdImg;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;

import java.util.List;

public interface HomePageDataImpl<D> extends BaseListView<D>{
    /**
     * Takes the AdImg list plus four parallel image-string lists.
     */
    void loadAdhdData(List<AdImg> adimg,
                      List<String> msrtImages, List<String> thjdImages,
                      List<String> qcfshImages, List<String> lrzbImages);

    void loadAdData(List<LegouAdBean> adList);

    void loadClassData(List<ClassBean> classList);

    /**
     * Carries one URL per group, in the same order as the four image lists of loadAdhdData.
     */
    void loadAdSimData(String msrtUrl, String thjdUrl, String qcfshUrl, String lrzbUrl);

}
