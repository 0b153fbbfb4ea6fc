/*
 * View callbacks that deliver LegouAdBean ads and ClassBean classes for a Shequ menu.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;

import java.util.List;

public interface ShequMenuImpl {
    void loadAdData(List<LegouAdBean> adBeanList);

    void loadClassData(List<ClassBean> classBeanList);
}
