/*
 * Shows the outcome of a business application. onCreate reads TypeClass and an optional cause from
 * the intent, then initView picks the icon, texts and button label for the applying, success or
 * failed state. When the application failed, the single button reopens ApplyBusinessActivity;
 * otherwise it only closes this screen.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.Constant;
import com.sellerex.onecardpassable.base.BaseActivity;

public class ApplyStatusActivity extends BaseActivity {

    @BindView(R.id.commit)
    Button mCommit;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_info)
    TextView mTvStatusInfo;

    /**
     * 申请审核中
     */
    public static final int Type_Applying=4;

    /**审核通过*/
    public static final int Type_ApplySuccess=5;
    /**审核失败*/
    public static final int Type_ApplyFail=6;

    /**
     * Static, so it is shared by all instances and keeps the last value set. onCreate overwrites
     * it only when the intent carries TypeClass.
     */
    static int Type_Class=Type_Applying;

    private String cause;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_status);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("TypeClass")) {
            Type_Class = getIntent().getIntExtra("TypeClass", Type_Applying);
        }
        // cause stays null when the extra is absent, and initView then falls back to the default
        // failure text.
        if (getIntent().hasExtra("cause")) {
            cause = getIntent().getStringExtra("cause");
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The title comes from Constant.vipLevel for the current type.
        setTitleName(Constant.vipLevel(Type_Class).toString());
        // A Type_Class matching none of the three constants leaves the layout's own icon and texts
        // in place.
        if (Type_Class == Type_ApplyFail) {
            //审核失败
            mIvStatus.setBackgroundDrawable(getResources().getDrawable(R.mipmap.butongguo));
            mTvStatus.setText(getString(R.string.apply_Failed));
            // A non-empty cause replaces the default failure detail; null or empty shows the
            // default.
            if(cause != null && !cause.isEmpty()){

                mTvStatusInfo.setText(cause);
            }else{
                mTvStatusInfo.setText(getString(R.string.apply_Failed_Detail));
            }
            mCommit.setText(getString(R.string.restart_apply_business));
        }else if(Type_Class == Type_Applying){
            //等待审核
            mIvStatus.setBackgroundDrawable(getResources().getDrawable(R.mipmap.dengdai));
            mTvStatus.setText(getString(R.string.apply_wait));
            mTvStatus.setTextColor(getResources().getColor(R.color.green_tag));
            mTvStatusInfo.setText(getString(R.string.apply_wait_detail));
            mCommit.setText(getString(R.string.complete));
        }else if(Type_Class == Type_ApplySuccess){
            //审核通过
            mIvStatus.setBackgroundDrawable(getResources().getDrawable(R.mipmap.chenggong));
            mTvStatus.setText(getString(R.string.apply_success));
            mTvStatus.setTextColor(getResources().getColor(R.color.green_tag));
            mTvStatusInfo.setText(getString(R.string.apply_success_detail));
            mCommit.setText(getString(R.string.complete));
        }
    }
    @OnClick(R.id.commit)
    @Override
    public void onClick(View v) {
        // mCommit is bound in onCreate before any click can arrive, so this comparison finds the
        // button.
        if(v==mCommit){
            if (Type_Class == Type_ApplyFail) {
                //重新申请
                Intent intent = new Intent(mContext, ApplyBusinessActivity.class);
                startActivity(intent);
                finish();
            }else{
                //完成
                finish();
            }
        }
    }
}
