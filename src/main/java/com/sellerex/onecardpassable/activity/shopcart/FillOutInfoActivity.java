/*
 * Lets the user submit return shipping details for the return passed in as the "returnId" extra.
 * onCreate binds the views, gets the FillOutInfoImpl presenter through LogicProxy and requests the
 * courier list. onLoadSuccessResponse keeps that result in expressBean and fills the spinner from
 * it. Tapping commit checks the form, then sends the selected courier's id and the trimmed fields
 * through logistics, whose success callback closes the page. Each request shows the progress view,
 * and onLoadComplete hides it.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.model.presenter.FillOutInfoI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.FillOutInfoImpl;
import com.sellerex.onecardpassable.Presenter.model.view.FillOutInfoView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.ExpressAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.ExpressBean;

/**
 * 填写退货物流信息（returnId）：选快递公司，填寄件人和运单号
 */
public class FillOutInfoActivity extends BaseActivity implements FillOutInfoView<ExpressBean> {
    /**
     * Defaults to 0 when the extra is missing.
     */
    int returnId;
    Spinner spCourier;
    EditText etName, etPhone, etArea, etAddress, etNumber;
    Button btnCommit;
    /**
     * Stays null until the courier list arrives, which is how onClick tells that no courier can be
     * chosen yet.
     */
    ExpressBean expressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_out_info);
        returnId = getIntent().getIntExtra("returnId", 0);
        // Views are bound before the request starts, so onLoadSuccessResponse finds spCourier set.
        initView();
        LogicProxy.getInstance().init(FillOutInfoI.class);
        mPresenter = (BasePresenter) getLogicImpl(FillOutInfoI.class, this);
        showProgress();
        ((FillOutInfoImpl) mPresenter).courierList();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("填写物流信息");
        spCourier = (Spinner) findViewById(R.id.sp_fill_courier);
        etName = (EditText) findViewById(R.id.et_fill_name);
        etPhone = (EditText) findViewById(R.id.et_fill_phone);
        etArea = (EditText) findViewById(R.id.et_fill_area);
        etAddress = (EditText) findViewById(R.id.et_fill_address);
        etNumber = (EditText) findViewById(R.id.et_fill_number);
        btnCommit = (Button) findViewById(R.id.btn_fill_commit);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnCommit) {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String area = etArea.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            String number = etNumber.getText().toString().trim();
            // The position is -1 when the spinner has no adapter or no selection, for example when
            // the server returned no courier array.
            if (expressBean == null || spCourier.getSelectedItemPosition() < 0
                    || CommonUtil.ifValueWasEmpty(name, phone, area, address, number)) {
                ToastUtil.show(mContext, "请填写完整的物流信息");
                return;
            }
            // The spinner's adapter was built from getCourierArray, so its selected position
            // indexes the same list: position 2 picks the third courier's id.
            int courierId = expressBean.getCourierArray().get(spCourier.getSelectedItemPosition()).getCourierId();
            showProgress();
            ((FillOutInfoImpl) mPresenter).logistics(returnId, courierId, name, phone, area, address, number);
        }
    }

    @Override
    public void onLoadSuccessResponse(ExpressBean data) {
        expressBean = data;
        // Without an array the spinner stays empty, and the commit check then rejects the form.
        if (data.getCourierArray() != null) {
            spCourier.setAdapter(new ExpressAdapter(mContext, data.getCourierArray(), R.layout.item_adapter_tv_name));
        }
    }

    @Override
    public void logistics(String logistics) {
        ToastUtil.show(mContext, "提交成功");
        finish();
    }

    @Override
    public void faile(String err) {
        ToastUtil.show(mContext, err);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }
}
