/*
 * Base for fragments whose onCreateView runs a fixed setup order: store the host activity as
 * mContext, let the subclass build the root view, fetch the loading dialog, then call init,
 * initView and initData in that order. The dialog backs the startLoading and endLoading callbacks
 * of RequestDataInterface. onDestroy dismisses the dialog if it is still showing and detaches any
 * presenter a subclass placed in mPresenter.
 */
package com.sellerex.onecardpassable.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.sellerex.Util.LoadingDialogUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.BaseView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.myinterface.RequestDataInterface;

public abstract class BaseFragment extends Fragment implements RequestDataInterface {

    protected BasePresenter mPresenter;
    public Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext=getActivity();
        View view=setConttentView(inflater,container,savedInstanceState);
        // The dialog is assigned only after setConttentView returns, so on a fragment's first view
        // creation mDialogLoading is still null inside setConttentView.
        mDialogLoading= LoadingDialogUtil.getInstance(mContext);
        init();
        initView(view);
        initData();

        return view;
    }

    /**
     * 初始数据
     */
    public void initData() {
    }



    public abstract View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    public abstract void initView(View view);
    public abstract void init();

    /**
     * The cast to T is unchecked, so a wrong T only surfaces as a ClassCastException where the
     * caller assigns the result.
     */
    public <T> T getLogicImpl(Class clazz,BaseView baseView) {
        T t=(T)LogicProxy.getInstance().bind(clazz, baseView);
        return t;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ever assigned the dialog.
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
        if (mPresenter!=null){
            mPresenter.detachView();
        }
    }

    public Dialog mDialogLoading;


    /**
     * 等待提示框
     */
    @Override
    public void startLoading() {
        // There is no null check here, so this relies on onCreateView having run first.
        mDialogLoading.show();
    }

    @Override
    public void endLoading() {
        if (mDialogLoading.isShowing()){
            mDialogLoading.dismiss();
        }
    }
}
