/*
 * Lets the user change a card's name and password. The launching intent supplies the name, card id
 * and balance, which prefill the form. Save validates the fields and passes them to the
 * presenter's alterFenKa. The result comes back through the FenKaLoadView callbacks, which hide
 * the progress indicator and either close the screen or re-enable Save. A checkbox switches to
 * no-password mode: the two new-password fields are cleared, greyed and locked, and the flag sent
 * to the presenter becomes "0".
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.sellerex.onecardpassable.bean.ScoreCardBean;

public class FenKaEditActivity extends BaseActivity implements FenKaLoadView<ScoreCardBean> {
    EditText etvName;
    EditText etvCardNo;
    EditText etvOldPassword;
    EditText etvPassword;
    EditText etvPasswordAgain;
    EditText etvMoney;
    TextView tvRechange;
    TextView tvPasswordTag;
    TextView tvPasswordAgainTag;
    CheckBox chbNoPassword;
    Button btnSave;

    /**
     * Card id, name and balance are copied from the intent once in onCreate. Later edits to the
     * fields do not update them.
     */
    private int cardId;
    private String name;
    private double money;

    /**
     * Password flag sent with each save. saveInfo sets it on every call: "1" when a new password
     * was entered and checked, "0" in no-password mode.
     */
    private String ishavepwd = "1";

    /**
     * Written only by the checkbox listener. saveInfo reads it to decide whether the new-password
     * fields must be filled and must match.
     */
    boolean IsNoPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_ka_edit);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        // A missing extra gives 0, and the card-number field then shows "0".
        cardId = intent.getIntExtra("cardId", 0);
        money = intent.getDoubleExtra("money", 0);

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.edit_fenka));

        LogicProxy.getInstance().init(FenKaPresenterI.class);
        // saveInfo later casts mPresenter to FenKaPresenterImpl, so any other implementation
        // returned here would fail that cast with a ClassCastException.
        mPresenter = (BasePresenter) getLogicImpl(FenKaPresenterI.class, this);

        etvName = (EditText) findViewById(R.id.etv_editfenka_name);
        etvCardNo = (EditText) findViewById(R.id.etv_editfenka_cardno);
        etvOldPassword = (EditText) findViewById(R.id.etv_editfenka_oldpassword);
        etvPassword = (EditText) findViewById(R.id.etv_editfenka_password);
        etvPasswordAgain = (EditText) findViewById(R.id.etv_editfenka_password_again);
        etvMoney = (EditText) findViewById(R.id.etv_editfenka_money);
        tvRechange = (TextView) findViewById(R.id.tv_editfenka_rechange);
        chbNoPassword = (CheckBox) findViewById(R.id.chb_editfenka_nopassword);
        btnSave = (Button) findViewById(R.id.btn_editfenka_save);
        tvPasswordTag = (TextView) findViewById(R.id.tv_editfenka_password_tag);
        tvPasswordAgainTag = (TextView) findViewById(R.id.tv_editfenka_password_again_tag);

        tvRechange.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        chbNoPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When checked, any typed password is discarded and the fields are locked. When
                // unchecked, the colours and focus come back, but the cleared text does not.
                if (b) {
                    IsNoPassword = true;
                    etvPassword.setText("");
                    etvPasswordAgain.setText("");
                    setEditTextColor(getResources().getColor(R.color.gray_d4), getResources().getColor(R.color.gray_d4), getResources().getColor(R.color.gray_d4));
                    // With the flag just set to true, this always passes false. The else branch
                    // always passes true.
                    setEditTextClickAble(IsNoPassword ? false : true);
                } else {
                    IsNoPassword = false;
                    setEditTextColor(getResources().getColor(R.color.black_txt), getResources().getColor(R.color.gray_content), getResources().getColor(R.color.gray_666));
                    setEditTextClickAble(IsNoPassword ? false : true);
                }
            }
        });
        if(!StringUtil.isEmpty(name))
            etvName.setText(name);
        // The int and double are turned into text by string concatenation. For example, cardId
        // 1024 shows "1024", and money 50 shows "50.0".
        etvCardNo.setText("" + cardId);
        etvMoney.setText("" + money);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The recharge screen gets only the card id. It does not receive the name or balance.
        if (v.getId() == R.id.tv_editfenka_rechange) {
            Intent intent = new Intent(mContext, FenKaRechargeActivity.class);
            intent.putExtra("cardId", cardId);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_editfenka_save) {
            saveInfo();
        }
    }

    /**
     * color1 is used for the typed text in both fields, color2 for their hints, and color3 for the
     * two label views.
     */
    private void setEditTextColor(int color1, int color2, int color3) {
        etvPassword.setTextColor(color1);
        etvPasswordAgain.setTextColor(color1);
        etvPassword.setHintTextColor(color2);
        etvPasswordAgain.setHintTextColor(color2);
        tvPasswordTag.setTextColor(color3);
        tvPasswordAgainTag.setTextColor(color3);
    }

    /**
     * Turning off clickable and both focus flags keeps the fields from taking focus or input.
     * Passing true restores all three.
     */
    private void setEditTextClickAble(boolean b) {
        etvPassword.setClickable(b);
        etvPassword.setFocusable(b);
        etvPassword.setFocusableInTouchMode(b);
        etvPasswordAgain.setClickable(b);
        etvPasswordAgain.setFocusable(b);
        etvPasswordAgain.setFocusableInTouchMode(b);
    }

    /**
     * Checks run in screen order: name, card number, old password. The first empty one shows its
     * toast and stops the save. The old password is required even in no-password mode.
     */
    private void saveInfo() {
        String name = etvName.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            ToastUtil.show(mContext, getString(R.string.please_input_fenka_name));
            return;
        }
        String cardNo = etvCardNo.getText().toString().trim();
        if (StringUtil.isBlank(cardNo)) {
            ToastUtil.show(mContext, getString(R.string.please_input_card_no));
            return;
        }
        String oldPassword = etvOldPassword.getText().toString().trim();
        if (StringUtil.isBlank(oldPassword)) {
            ToastUtil.show(mContext, getString(R.string.please_input_old_password));
            return;
        }
        // These are read in both modes. In no-password mode the listener has already cleared the
        // fields, so empty strings are sent.
        String password = etvPassword.getText().toString().trim();
        String passwordAgain = etvPasswordAgain.getText().toString().trim();

        if (!IsNoPassword) {
            ishavepwd = "1";
            if (StringUtil.isBlank(password)) {
                ToastUtil.show(mContext, getString(R.string.please_input_password_2));
                return;
            }

            if (StringUtil.isBlank(passwordAgain)) {
                ToastUtil.show(mContext, getString(R.string.please_input_again_password));
                return;
            }

            // The match is compared after trimming. So "abc " and "abc" count as equal.
            if (!password.equals(passwordAgain)) {
                ToastUtil.show(mContext, getString(R.string.entered_passwords_differ));
                return;
            }
        }else {
            ishavepwd = "0";
        }

        // Save stays unclickable until onLoadComplete or onFailure re-enables it. This blocks a
        // second submission while the request is pending.
        showProgress();
        btnSave.setClickable(false);
        ((FenKaPresenterImpl) mPresenter).alterFenKa( cardNo, name, oldPassword,
                password, passwordAgain, ishavepwd);
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
        btnSave.setClickable(true);
    }

    @Override
    public void onLoadSuccessResponse(ScoreCardBean body) {
        hideProgress();
        ToastUtil.show(MainApp.getContext(), "修改成功");
        finish();
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
        btnSave.setClickable(true);
    }
}
