/*
 * Base activity that every screen extends: onCreate hides the title bar, creates the loading
 * dialog and registers the activity with AppManager, and onDestroy reverses this by unregistering,
 * dismissing the dialog and detaching any presenter. initView and the title setters look up
 * optional header views by id and skip any the layout lacks, so they only work once a subclass has
 * set its content view.
 */
package com.sellerex.onecardpassable.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.sellerex.Util.LoadingDialogUtil;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.BaseView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.util.AppManager;

/**
 * 共同父类
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public Context mContext;

    /**
     * Never assigned here; a subclass sets it, and onDestroy detaches it from its view when it is
     * non-null.
     */
    protected BasePresenter mPresenter;
    /**
     * 对话框
     */
    public Dialog mDialogLoading;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口样式,不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stored so that inner listeners and helpers can use the activity as a Context.
        mContext = this;
        // The dialog is built with this activity as its context, so it belongs to this window and
        // is dismissed in onDestroy.
        mDialogLoading = LoadingDialogUtil.getInstance(mContext);
        //将当前的Activity放在集合中
        AppManager.getAppManager().addActivity(this);

    }

    public void initData() {

    }


    /**
     * Both header buttons are optional: a layout without img_back or img_search gets no listener
     * and no error.
     */
    public void initView() {
        if (findViewById(R.id.img_back) != null) {
            findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        if (findViewById(R.id.img_search) != null) {
            findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, SearchActivity.class));
                }
            });
        }

    }


    /**
     * 获取每一个实现类的代理
     */
    public <T> T getLogicImpl(Class cls, BaseView view) {
        return LogicProxy.getInstance().bind(cls, view);
    }

    /**
     * 显示加载框
     */
    public void showProgress() {
        // The isShowing check makes repeated calls harmless, so nested loads do not stack dialogs.
        if (mDialogLoading != null && !mDialogLoading.isShowing()) {
            mDialogLoading.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideProgress() {
        // Safe to call when the dialog was never shown, which is why onDestroy can call it
        // unconditionally.
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
    }

    /**
     * 设置标题名字
     */
    public void setTitleName(String titleName) {
        if (findViewById(R.id.tv_title) != null) {
            TextView txt = (TextView) findViewById(R.id.tv_title);
            txt.setText(titleName);
        }
    }

    /**
     * 设置右边标题名字
     */
    public void setRigheTitleName(String titleName) {
        if (findViewById(R.id.tv_title_right) != null) {
            TextView txt = (TextView) findViewById(R.id.tv_title_right);
            txt.setText(titleName);
        }
    }

    public void setRightImageView(int resource) {
        if (findViewById(R.id.img_title_right) != null) {
            ImageView img = (ImageView) findViewById(R.id.img_title_right);
            img.setImageResource(resource);
        }
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
        //将当前的Activity从全局管理器中移除
        AppManager.getAppManager().removeActivity(this);
        // Dismissing here keeps a visible dialog from outliving its activity's window.
        hideProgress();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
