/*
 * View callbacks for a OneCardFristPrograma screen: an AdBean list, one ad image string, and a
 * ClassBean list.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.bean.AdBean;
import com.sellerex.onecardpassable.bean.ClassBean;

import java.util.List;

public interface OneCardFristProgramaImpl {
    void loadAdList(List<AdBean> resultbean);

    void loadAdImageStr(String AdImageStr);

    void loadClassData(List<ClassBean> ClassBeanList);

}
