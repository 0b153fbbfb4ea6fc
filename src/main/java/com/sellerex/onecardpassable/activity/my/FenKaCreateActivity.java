/*
 * Creates a score card from a name, an optional password and an amount, submitting through the
 * presenter obtained from LogicProxy for FenKaPresenterI. Ticking the no-password box clears both
 * password fields, grays them and makes them unfocusable; unticking restores their colors and
 * input. The create button validates the name first and then, unless the card is password-free,
 * the password, its confirmation and their match. Only after that does it show progress, disable
 * itself and call createFenKa. onLoadComplete and onFailure re-enable the button, and
 * onLoadSuccessResponse shows a toast and finishes.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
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

public class FenKaCreateActivity extends BaseActivity implements FenKaLoadView<ScoreCardBean> {

    EditText etvName;
    EditText etvPassword;
    EditText etvPasswordAgain;
    EditText etvMoney;
    CheckBox chbNoPassword;
    TextView tvTotal;
    TextView tvPasswordTag;
    TextView tvPasswordAgainTag;
    Button btnCreate;

    /**
     * Mirrors the checkbox; read at submit to choose between the password checks and ishavepwd
     * "0".
     */
    boolean IsNoPassword = false;

    /**
     * Flag sent with the request as a string: "1" when a password is set, "0" for a card without
     * one.
     */
    private String ishavepwd = "1";

    /**
     * The stored vipMoney from the "user" preferences, shown only in the total label; the amount
     * sent comes from the money field instead.
     */
    private String money;
    private PreferenceOpenHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_ka_create);
        helper = new PreferenceOpenHelper(mContext, "user");
        // With the default "", the label reads "¥ " when nothing is stored.
        money = helper.getString("vipMoney","");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.create_fenka));
        LogicProxy.getInstance().init(FenKaPresenterI.class);
        // LogicProxy must be initialized with FenKaPresenterI before getLogicImpl binds an
        // implementation to this view.
        mPresenter = (BasePresenter) getLogicImpl(FenKaPresenterI.class, this);
        etvName = (EditText) findViewById(R.id.etv_createfenka_name);
        etvPassword = (EditText) findViewById(R.id.etv_createfenka_password);
        etvPasswordAgain = (EditText) findViewById(R.id.etv_createfenka_password_again);
        etvMoney = (EditText) findViewById(R.id.etv_createfenka_money);
        chbNoPassword = (CheckBox) findViewById(R.id.chb_createfenka_nopassword);
        tvTotal = (TextView) findViewById(R.id.tv_createfenka_total);
        tvPasswordTag = (TextView) findViewById(R.id.tv_createfenka_password_tag);
        tvPasswordAgainTag = (TextView) findViewById(R.id.tv_createfenka_password_again_tag);
        btnCreate = (Button) findViewById(R.id.btn_createfenka_create);

        tvTotal.setText("¥ " +money);

        chbNoPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsNoPassword = true;
                    // Cleared first so no typed password remains once the fields are locked; at
                    // submit the password read is then empty.
                    etvPassword.setText("");
                    etvPasswordAgain.setText("");
                    // Text, hint and tag all turn gray_d4 to mark the fields as disabled.
                    setEditTextColor(getResources().getColor(R.color.gray_d4), getResources().getColor(R.color.gray_d4), getResources().getColor(R.color.gray_d4));
                    // Same as passing !IsNoPassword, so false here and true in the else branch.
                    setEditTextClickAble(IsNoPassword ? false : true);
                } else {
                    IsNoPassword = false;
                    // Restores separate colors: black_txt for text, gray_content for hints and
                    // gray_666 for the tags.
                    setEditTextColor(getResources().getColor(R.color.black_txt), getResources().getColor(R.color.gray_content), getResources().getColor(R.color.gray_666));
                    setEditTextClickAble(IsNoPassword ? false : true);
                }

            }
        });
        btnCreate.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_createfenka_create:
                // Read at click time from MainApp and sent as a string, so id 42 becomes "42".
                int userid = MainApp.getInstance().getUser_2().getUserId();
                String name = etvName.getText().toString().trim();
                // An empty name stops here with a toast, before any password check.
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.show(mContext, getString(R.string.please_input_fenka_name));
                } else {
                    String password = etvPassword.getText().toString().trim();
                    String passwordAgain = etvPasswordAgain.getText().toString().trim();
                    // This local shadows the field: the amount sent is what the user typed, and it
                    // is not validated here.
                    String money = etvMoney.getText().toString().trim();

                    if (IsNoPassword) {
                        ishavepwd = "0";
                    } else {
                        ishavepwd = "1";
                        // The checks run in order and stop at the first failure with its own
                        // toast; the button stays enabled and no progress is shown.
                        if (StringUtil.isBlank(password)) {
                            ToastUtil.show(mContext, getString(R.string.please_input_password_2));
                            return;
                        }

                        if (StringUtil.isBlank(passwordAgain)) {
                            ToastUtil.show(mContext, getString(R.string.please_input_again_password));
                            return;
                        }

                        // Compared after trimming, so "abc " and "abc" match.
                        if (!password.equals(passwordAgain)) {
                            ToastUtil.show(mContext, getString(R.string.entered_passwords_differ));
                            return;
                        }
                    }
                    // Progress and the disabled button remain until a presenter callback clears
                    // them.
                    showProgress();
                    btnCreate.setClickable(false);
                    ((FenKaPresenterImpl) mPresenter).createFenKa(userid + "", name, password, ishavepwd, money);
                }
                break;
        }
    }

    private void setEditTextColor(int textColor, int hintColor, int tagColor) {
        etvPassword.setTextColor(textColor);
        etvPasswordAgain.setTextColor(textColor);
        etvPassword.setHintTextColor(hintColor);
        etvPasswordAgain.setHintTextColor(hintColor);
        tvPasswordTag.setTextColor(tagColor);
        tvPasswordAgainTag.setTextColor(tagColor);
    }

    /**
     * All three flags are set together so that a locked field cannot take focus, by touch or
     * otherwise.
     */
    private void setEditTextClickAble(boolean able) {
        etvPassword.setClickable(able);
        etvPassword.setFocusable(able);
        etvPassword.setFocusableInTouchMode(able);
        etvPasswordAgain.setClickable(able);
        etvPasswordAgain.setFocusable(able);
        etvPasswordAgain.setFocusableInTouchMode(able);
    }

    /**
     * Re-enables the button along with hiding progress; the success path instead leaves the
     * screen.
     */
    @Override
    public void onLoadComplete() {
        hideProgress();
        btnCreate.setClickable(true);
    }

    @Override
    public void onLoadSuccessResponse(ScoreCardBean body) {
        hideProgress();
        // Uses the application context for the toast because the activity finishes right after.
        ToastUtil.show(MainApp.getContext(), "创建成功");
        finish();
    }

    /**
     * The message is ignored; only progress and the button are reset.
     */
    @Override
    public void onFailure(String msg) {
        hideProgress();
        btnCreate.setClickable(true);
    }
}
