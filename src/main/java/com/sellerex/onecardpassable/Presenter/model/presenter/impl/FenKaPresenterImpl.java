/*
 * Sends score-card requests to one server over HTTP through MyHttpUtil and passes each result to
 * the attached FenKaLoadView. Each public method builds a URL on the same host, with query values
 * form-encoded by encode, and puts any passwords in a POST body. Each request has a callback whose
 * onComplete, onSuccess and onFailure forward to the view. A reply body must pass
 * JsonParser.parser before Gson maps it to ScoreCardBean, or to TopUpFenKaBean for a top-up. The
 * presenter keeps no state of its own beyond the view held by BasePresenter.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.FenKaPresenterI;
import com.sellerex.onecardpassable.Presenter.model.view.FenKaLoadView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.ScoreCardBean;
import com.sellerex.onecardpassable.bean.model.TopUpFenKaBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FenKaPresenterImpl extends BasePresenter<FenKaLoadView> implements FenKaPresenterI {

    /**
     * Form-encodes one query value as UTF-8, so "a b&c" becomes "a+b%26c" and cannot split the
     * query string. A null argument goes through String.valueOf and is sent as the text "null".
     * Every Java platform must support UTF-8, so the wrapped exception is not expected in
     * practice.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void myFenKa(int userId) {
        // userId is an int, so it is concatenated without encode; only digits and a possible minus
        // sign can appear.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/myScorecards.do?userId="+userId;
        // GET request. The anonymous callback captures this presenter so it can look up the view
        // when the response arrives.
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                // The view is fetched again inside each callback and skipped when getView returns
                // null, so a response that arrives with no view attached is dropped.
                if (getView()!=null)
                {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // Only a body that JsonParser.parser accepts is mapped to ScoreCardBean. A
                // rejected body produces neither a success call nor a failure call to the view
                // from here.
                if (JsonParser.parser(MainApp.getContext(),con)) {
                    ScoreCardBean bean = new Gson().fromJson(con, ScoreCardBean.class);
                    if (getView()!=null)
                    {
                        getView().onLoadSuccessResponse(bean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView()!=null)
                {
                    // The HttpException and the message s are not forwarded; the view gets only
                    // the fixed text meaning "access error".
                    getView().onFailure("访问异常");
                }
            }
        });
    }

    @Override
    public void createFenKa(String userId, String name, String password, String ishavepwd, String money) {
        // Creation request: it carries userid and money but no id. alterFenKa uses the same
        // neworupdate endpoint with an id instead.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/neworupdate.do?userid="+encode(userId)+"&name="+encode(name)
                +"&ishavepwd="+encode(ishavepwd)+"&money="+encode(money);
        // The password goes in the POST body rather than in the URL.
        RequestParams params = new RequestParams();
        params.addBodyParameter("password", password);
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), FenCardUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView()!=null)
                {
                    getView().onLoadComplete();
                }

            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(),con)) {
                    ScoreCardBean bean = new Gson().fromJson(con, ScoreCardBean.class);
                    if (getView()!=null)
                    {
                        getView().onLoadSuccessResponse(bean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView()!=null)
                {
                    getView().onFailure("访问异常");
                }
            }
        });
    }

    @Override
    public void alterFenKa(String id, String name, String password, String newPaddword, String confirmPassword, String ishavepwd) {
        // Same endpoint as createFenKa, but keyed by card id instead of user id, and without
        // money.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/neworupdate.do?id="+encode(id)+"&name="+encode(name)+"&ishavepwd="+encode(ishavepwd);
        RequestParams params = new RequestParams();
        // All three password fields travel as body parameters. The key newPaddword is sent exactly
        // as spelled here.
        params.addBodyParameter("password", password);
        params.addBodyParameter("newPaddword", newPaddword);
        params.addBodyParameter("confirmPassword", confirmPassword);
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), FenCardUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView()!=null)
                {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(),con)) {
                    ScoreCardBean bean = new Gson().fromJson(con, ScoreCardBean.class);
                    if (getView()!=null)
                    {
                        getView().onLoadSuccessResponse(bean);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView()!=null)
                {
                    getView().onFailure("访问异常");
                }
            }
        });
    }

    @Override
    public void topUpFenKa(String userId, String cardId, String money) {
        // A top-up is sent as GET, with user, card and amount in the query, each value encoded.
        String FenCardUrl = "http://203.0.113.10/app/appUserController/topUpScorecards.do?userId="+encode(userId)+"&cardId="+encode(cardId)+"&money="+encode(money);
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView()!=null)
                {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(),con)) {
                    // Unlike the other three methods, a top-up reply is mapped to TopUpFenKaBean.
                    // Both bean types reach the view through the same onLoadSuccessResponse call.
                    TopUpFenKaBean bean = new Gson().fromJson(con, TopUpFenKaBean.class);
                    if (getView()!=null)
                    {
                        getView().onLoadSuccessResponse(bean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView()!=null)
                {
                    getView().onFailure("访问异常");
                }
            }
        });
    }
}
