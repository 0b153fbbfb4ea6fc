/*
 * Sends a product evaluation for one order item as a multipart POST and reports the result to a
 * LoadView. saveEvaluation puts the ids, the three level strings, the text and the type into body
 * fields and adds each image path as a file part. It then posts through MyHttpUtil, whose callback
 * passes the raw response on only after JsonParser.parser accepts it. Every callback checks
 * getView() for null before using it.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ProductEvaI;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.List;

public class ProductEvaImpl extends BasePresenter<LoadView> implements ProductEvaI {

    @Override
    public void saveEvaluation(int orderId, int goodsId, int userId, String flevel, String slevel, String klevel, String content, List<String> imgs,String type  ) {
        // The ids and level strings go through String.valueOf, so a null level string is sent as
        // the text "null" instead of failing.
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId",String.valueOf(orderId));
        params.addBodyParameter("goodsId", String.valueOf(goodsId));
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("flevel", String.valueOf(flevel));
        params.addBodyParameter("slevel", String.valueOf(slevel));
        params.addBodyParameter("klevel", String.valueOf(klevel));
        params.addBodyParameter("content", content);
        params.addBodyParameter("style", type);

        // This removes only the first entry equal to "000000", and it removes it from the caller's
        // own list, so the list passed in must be mutable.
        if(imgs.contains("000000")){
            imgs.remove("000000");
        }
        // Each remaining path becomes one file part under the same field name "img": three paths
        // give three "img" parts, and an empty list adds none.
        for(int i=0;i<imgs.size();i++){
            params.addBodyParameter("img", new File(imgs.get(i)));
        }
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), "http://203.0.113.10/app/appOrderController/saveEvaluation.do", params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                }
            }

            @Override
            public void onSuccess(String con) {
                // The view gets the unparsed response string, and only when JsonParser.parser
                // returns true; otherwise this callback tells the view nothing.
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    if (getView() != null) {
                        getView().onLoadSuccessResponse(con);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("访问异常");
                }
            }
        });
    }
}
