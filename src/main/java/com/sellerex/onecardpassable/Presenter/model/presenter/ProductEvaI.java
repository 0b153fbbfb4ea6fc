package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ProductEvaImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

import java.util.List;

@Implement(ProductEvaImpl.class)
public interface ProductEvaI {
    /**
     * imgs is a List of String. The other eight values are ints and strings.
     */
    void saveEvaluation(int orderId,int goodsId,int userId,String flevel,String slevel,
                        String klevel,String content,List<String> imgs,String type);
}
