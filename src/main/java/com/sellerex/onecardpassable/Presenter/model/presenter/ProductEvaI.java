package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ProductEvaImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

import java.util.List;

@Implement(ProductEvaImpl.class)
public interface ProductEvaI {
    /**
     * pics is a List of String. The other eight values are ints and strings.
     */
    void saveEvaluation(int bdwdepoint,int relyVal,int type,String additional,String evaluation,
                        String disguise,String publishValue,List<String> pics,String evaluationVal);
}
