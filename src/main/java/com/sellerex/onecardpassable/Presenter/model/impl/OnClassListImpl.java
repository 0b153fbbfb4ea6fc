/*
 * Single callback that delivers a list of ClassBean entries.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.bean.ClassBean;

import java.util.List;

public interface OnClassListImpl {
    void loadClassData(List<ClassBean> ClassBeanList);
}
