/*
 * Tops up a card whose id comes from the launching intent. While the amount is typed, a preview
 * label mirrors it with a "￥" prefix, updated through a main-thread Handler. Pressing the button
 * sends the user id, card id and amount to the presenter's topUpFenKa. The TopUpFenKaBean returned
 * on success is forwarded to FenKaRechargeSuccessActivity, and this screen closes.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.FenKaPresenterI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.FenKaPresenterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.FenKaLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.model.TopUpFenKaBean;

public class FenKaRechargeActivity extends BaseActivity implements FenKaLoadView<TopUpFenKaBean> {
    /**
     * The only message code the handler acts on. Any other `what` value is ignored.
     */
    private static final int CHANGTEXT =0;
    TextView tvCardNo;
    TextView tvTotal;
    TextView tvMoney;
    EditText etvMoney;
    Button btnRecharge;

    private int cardId;

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so it may touch the views. It reads the field's current text when handled, so "100"
     * shows as "￥100".
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case CHANGTEXT:
                    tvMoney.setText("￥"+etvMoney.getText().toString().trim());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_ka_recharge);

        cardId = getIntent().getIntExtra("cardId", 0);

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.recharge_fenka));

        LogicProxy.getInstance().init(FenKaPresenterI.class);
        mPresenter = (BasePresenter) getLogicImpl(FenKaPresenterI.class, this);

        tvCardNo = (TextView) findViewById(R.id.tv_fenka_recharge_cardno);
        tvTotal = (TextView) findViewById(R.id.tv_fenka_recharge_sum);
        tvMoney = (TextView) findViewById(R.id.tv_fenka_recharge_money);
        etvMoney = (EditText) findViewById(R.id.etxt_fenka_recharge_recharge_sum);
        btnRecharge = (Button) findViewById(R.id.btn_fenka_recharge_recharge_now);

        btnRecharge.setOnClickListener(this);

        tvCardNo.setText(getString(R.string.recharge_card_no_) + cardId);
        etvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a message is posted. The preview is refreshed on the next handler turn,
                // using the text at that moment rather than the Editable passed in.
                mhandler.sendEmptyMessage(CHANGTEXT);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_fenka_recharge_recharge_now){
            // The user id and card id are sent as strings by concatenation, for example 7 becomes
            // "7".
            int userid=MainApp.getInstance().getUser_2().getUserId();
            String moneyStr = etvMoney.getText().toString().trim();
            // Only emptiness is checked. The trimmed text, such as "50.5", goes to the presenter
            // unparsed, so number checks are left to it.
            if (StringUtil.isEmpty(moneyStr)) {
                ToastUtil.show(this, getString(R.string.input_fenka_money));
            } else {
                showProgress();
                ((FenKaPresenterImpl) mPresenter).topUpFenKa(""+userid, "" + cardId, moneyStr);
            }
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(TopUpFenKaBean body) {
        hideProgress();
        Intent intent = new Intent(mContext, FenKaRechargeSuccessActivity.class);
        intent.putExtra("cardnum", body.getCardnum());
        intent.putExtra("maincard", body.getMaincard());
        intent.putExtra("timecard", body.getTimecard());
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
    }
}
