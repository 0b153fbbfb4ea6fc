/*
 * Loads a paged list for one of two fragment types and sends the results back to whichever
 * fragment built the presenter. Each constructor sets only its own field and leaves the other
 * null. Every callback in getSubjectData branches on mFragment being non-null: SubjectFragment
 * gets a subjectBean, and otherwise NewsFragment gets a NewsFindBean parsed from the same
 * endpoint's reply.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.NewsFindBean;
import com.sellerex.onecardpassable.bean.subjectBean;
import com.sellerex.onecardpassable.fragment.SubjectFragment;
import com.sellerex.onecardpassable.fragment.find.NewsFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class SubjectPresenter {

    SubjectFragment mFragment;
    NewsFragment nFragment;


    public SubjectPresenter(SubjectFragment fragment) {
        mFragment = fragment;
    }

    public SubjectPresenter(NewsFragment nFragment) {
        this.nFragment = nFragment;
    }

    /**
     * page and type go into the query with a fixed page size of 10. isMore is passed unchanged to
     * every fragment callback.
     */
    public void getSubjectData(final Context mContext, int page, int type,
                               final boolean isMore) {
        String SubjectUrl = "http://203.0.113.10/app/appIndexController/subjectList.do?pageIndex=" + page + "&pageSize=10&type=" + type;

        MyHttpUtil.getHttpUtil(mContext, SubjectUrl, new RequestHttpInterface() {

            @Override
            public void onComplete() {
                if (mFragment != null)
                    mFragment.onLoadComplete(isMore);
                else
                    nFragment.onLoadComplete(isMore);
            }

            @Override
            public void onSuccess(String con) {
                if (mFragment != null) {
                    subjectBean subjectBean = new Gson().fromJson(con, subjectBean.class);
                    mFragment.onResponseLData(subjectBean, isMore);
                } else {
                    NewsFindBean NewsBean = new Gson().fromJson(con, NewsFindBean.class);
                    nFragment.onResponseLData(NewsBean, isMore);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Both branches show the same network-error toast before ending the load, so any
                // failure shows a toast whichever fragment is attached.
                if (mFragment != null) {
                    ToastUtil.show(mContext, "网络异常，请稍候重试");
                    mFragment.onLoadComplete(isMore);
                } else {
                    ToastUtil.show(mContext, "网络异常，请稍候重试");
                    nFragment.onLoadComplete(isMore);
                }
            }
        });
    }
}
