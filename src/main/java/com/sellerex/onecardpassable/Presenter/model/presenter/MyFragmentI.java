/*
 * Declares getUserInfo, which is handed type, three TextViews, an ImageView and a nickname;
 * @Implement names MyFragmentPresenter, which sits outside the impl package.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.Presenter.MyFragmentPresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(MyFragmentPresenter.class)
public interface MyFragmentI {
    void getUserInfo(int type,TextView t1, TextView t2, TextView t3, ImageView i1, String nickname);
}
