/*
 * Wraps three address requests for a ManagerAddrView: paging through a user's saved addresses,
 * marking one as default, and deleting one. Each method builds a GET URL with query parameters and
 * passes it to MyHttpUtil.getHttpUtil with an anonymous RequestHttpInterface, so results come back
 * only through that interface's callbacks. A reply body is used only after JsonParser.parser
 * returns true for it. Each callback checks getView() for null first, so a null view just drops
 * the update.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ManagerAddrI;
import com.sellerex.onecardpassable.Presenter.model.view.ManagerAddrView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.ManagerAddrActivity;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.AddressBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理地址
 */
public class ManagerAddrPresenterImpl extends BasePresenter<ManagerAddrView> implements ManagerAddrI {
    @Override
    public void managerAddr(int userId, int index,final boolean isMore) {
        // Page size is fixed at 10 and index is sent as pageIndex; for userId 7 and index 2 the
        // query is ?userId=7&pageIndex=2&pageSize=10. isMore is not sent and is only handed back
        // to the view.
        String ManagerAddrUrl = "http://203.0.113.10/app/appUserController/myAddress.do" + "?userId=" + userId + "&pageIndex=" + index + "&pageSize=10";
        MyHttpUtil.getHttpUtil(MainApp.getContext(), ManagerAddrUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson = new Gson();
                    // The whole body is mapped onto AddressBean and goes to the view with the same
                    // isMore flag.
                    AddressBean addressBean = gson.fromJson(con, new TypeToken<AddressBean>() {}.getType());
                    if (getView() != null) {
                        getView().onResponseLData(addressBean, isMore);
                    }
                }
            }

            // A failure ends loading through the same onLoadComplete call that onComplete makes,
            // but no data or message reaches the view.
            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }

    /**
     * Only isMore feeds onLoadComplete; type picks which view callback gets a success, and
     * position is used only in the choose case.
     */
    @Override
    public void defalutAddr(final int addressId,final boolean isMore, final int type, final int position) {
        String defalutAddrUrl = "http://203.0.113.10/app/appUserController/defaultAddress.do" + "?addressId=" + addressId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), defalutAddrUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    try {
                        JSONObject jsonObject=new JSONObject(con);
                        // optString yields an empty string when the reply has no message field, so
                        // defaultResult can receive "".
                        String massage=jsonObject.optString("message");

                        if (getView() != null) {

                            // A type matching neither Type_MY nor Type_CHOOSEADDRESS leaves the
                            // view without any success callback.
                            if (type==ManagerAddrActivity.Type_MY){
                                getView().defaultResult(massage);
                            }else if (type == ManagerAddrActivity.Type_CHOOSEADDRESS) {

                                getView().chooseResult(position);
                            }
                        }
                    } catch (JSONException e) {
                        // A body that JsonParser.parser accepted but org.json cannot parse is only
                        // printed, and the view is not told.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }

    @Override
    public void deleteAddr(int addressId, final boolean isMore) {
        String defalutAddrUrl = "http://203.0.113.10/app/appUserController/deleteAddress.do"+ "?addressId=" + addressId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), defalutAddrUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    // A success here only shows a toast from the string resource; the view is
                    // touched only by onComplete and onFailure.
                    ToastUtil.show(MainApp.getContext(), MainApp.getContext().getString(R.string.delete_success));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }

}
