/*
 * Loads a user's collection lists page by page and sends an edit request for a single collection
 * id, reporting results to a LoadView. The four list methods send the same GET with the same query
 * and differ only in the Gson class the reply is decoded into: CollectBean, CollectInfomationBean,
 * CollectGoodsBean or CollectShopsBean. The caller must therefore pair each method with the type
 * value whose reply fits that class. editCollection passes the raw reply to the view as a
 * CollectView. Every success path first needs JsonParser.parser to accept the body.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.CollectionI;
import com.sellerex.onecardpassable.Presenter.model.view.CollectView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.model.CollectBean;
import com.sellerex.onecardpassable.bean.model.CollectGoodsBean;
import com.sellerex.onecardpassable.bean.model.CollectInfomationBean;
import com.sellerex.onecardpassable.bean.model.CollectShopsBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class CollectionImpl extends BasePresenter<LoadView> implements CollectionI {
    @Override
    public void collection(String userId, String pageIndex, String pageSize, String type) {
        // The arguments are joined into the query without encoding. For example, userId "7",
        // pageIndex "1", pageSize "10" and type "0" give
        // "?userId=7&pageIndex=1&pageSize=10&type=0", and a value containing & or = would change
        // the query.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/myCollection.do?userId=" + userId+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&type="+type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson=new Gson();
                    // fromJson with the plain class is enough here because CollectBean is decoded
                    // without type arguments.
                    CollectBean collectBean=gson.fromJson(con,CollectBean.class);
                    if (getView() != null){
                        // The bean reaches the view as Gson built it, so keys absent from the
                        // reply leave their fields at Java defaults.
                        getView().onLoadSuccessResponse(collectBean);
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

    @Override
    public void collectioninfomation(String userId, String pageIndex, String pageSize, String type) {
        // This builds the same URL as collection(), and only the type value sent and the bean
        // class below differ.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/myCollection.do?userId=" + userId+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&type="+type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson=new Gson();
                    // The reply is read as CollectInfomationBean, so the server's shape for this
                    // type must match that class.
                    CollectInfomationBean collectBean=gson.fromJson(con,CollectInfomationBean.class);
                    if (getView() != null){
                        getView().onLoadSuccessResponse(collectBean);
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

    @Override
    public void collectiongoods(String userId, String pageIndex, String pageSize, String type) {
        // This is the same request again, and its reply is decoded as CollectGoodsBean.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/myCollection.do?userId=" + userId+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&type="+type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson=new Gson();
                    CollectGoodsBean collectBean=gson.fromJson(con,CollectGoodsBean.class);
                    if (getView() != null){
                        getView().onLoadSuccessResponse(collectBean);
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

    @Override
    public void collectionshops(String userId, String pageIndex, String pageSize, String type) {
        // This is the same request again, and its reply is decoded as CollectShopsBean.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/myCollection.do?userId=" + userId+"&pageIndex="+pageIndex+"&pageSize="+pageSize+"&type="+type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson=new Gson();
                    CollectShopsBean collectBean=gson.fromJson(con,CollectShopsBean.class);
                    if (getView() != null){
                        getView().onLoadSuccessResponse(collectBean);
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

    @Override
    public void editCollection(String collectionId) {
        // collectionId is appended as it is, so a null value becomes the text "null" in the query.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/editCollection.do?collectionId=" + collectionId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    // The view is cast to CollectView, so attaching a LoadView that is not a
                    // CollectView throws ClassCastException here.
                    if (getView() != null){
                        ((CollectView)getView()).editCollection(con);
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // Failures from every method of this class give the same fixed message, so the
                    // view cannot tell which request failed.
                    getView().onFailure("访问异常");
                }
            }
        });

    }
}
