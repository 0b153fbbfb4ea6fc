/*
 * Declares seven void calls, all but personInfo taking an Android Context; PersonInfoPresenter,
 * which sits outside the impl package, is named behind them.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sellerex.onecardpassable.Presenter.PersonInfoPresenter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.Implement;
import com.sellerex.onecardpassable.bean.MyFragmentBean;

import java.io.File;

@Implement(PersonInfoPresenter.class)
public interface PersonInfoI {
    void personInfo(int userId);
    void displaySelectPicture(Context context,View view, PersonInfoPresenter.ChoosePictureListener chooseImage);
    void displayEditNickname(Context context, View view, TextView t, MyFragmentBean myFragmentBean);
    void displayAccountSafe(Context context,View view,String phone);
    /**
     * doChangeBindPhone and doEditPwd take a BaseActivity as well as the Context, unlike the
     * display methods.
     */
    void doChangeBindPhone(Context context, String newPhone,String oldphone,BaseActivity activity);
    void doEditPwd(Context context,String loginphone,String password,BaseActivity activity);
    void doChangeHeadImg(Context context,int userId,File imgFile);
}
