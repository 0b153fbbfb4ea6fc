/*
 * Withdrawal screen where the user enters an amount and the presenter submits it against a bound
 * bank card. On creation the activity reads the user id, takes the withdrawal type from the
 * "TypeClass" extra, builds a GetMoneyI presenter through LogicProxy and asks it for the user's
 * account. The account comes back in Resp or onBankDataResult, which fill in the card number and
 * keep the card id in backId. Submitting disables the button until onLoadComplete or onFailure,
 * and a success reply opens GetMoneySuccessActivity with the amount and card number. Images
 * returned from other activities go into one of the presenter window's image slots, chosen by the
 * window's flag.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.FileUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.GetMoneyI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.GetMoneyImpl;
import com.sellerex.onecardpassable.Presenter.model.view.GetCashView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.UserBankCardBean;
import com.sellerex.onecardpassable.window.EditGetCashAccountWindow;

public class FenxGetCashActivity extends BaseActivity implements GetCashView {

    TextView tvCardNum;
    TextView tvEditCardNum;
    EditText etvGetCashMoney;
    Button btnGetCash;
    RelativeLayout rlEdit;

    /**
     * Values for Type_Class, which is sent to GetMoney as the withdrawal type; MyFenxActivity
     * opens this screen with Type_WAGEMONEY.
     */
    public static final int Type_REWARDMONEY = 1; //奖励金
    public static final int Type_WAGEMONEY = 2; //工资
    /**
     * Static, so every instance shares it: a launch without the "TypeClass" extra keeps the value
     * set by an earlier launch, and it starts at Type_REWARDMONEY.
     */
    static int Type_Class = 1;

    private PreferenceOpenHelper mHelper;
    private int userId;
    /**
     * Card id of the bound card, set by Resp or onBankDataResult; submission is refused while it
     * is empty.
     */
    private String backId;
    private String cropImagePath;
    private TextView tvFirst;
    /**
     * Amount captured at submit time and card number captured when the account loads; both are
     * forwarded to the success screen.
     */
    private String money;
    private String cardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenx_get_cash);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        if (getIntent().hasExtra("TypeClass")) {
            Type_Class = getIntent().getIntExtra("TypeClass", Type_REWARDMONEY);
        }
        // Registers GetMoneyI with LogicProxy before getLogicImpl is asked for the presenter;
        // mPresenter is then cast to GetMoneyImpl for each call.
        LogicProxy.getInstance().init(GetMoneyI.class);
        mPresenter = (BasePresenter) getLogicImpl(GetMoneyI.class, this);
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.getcash));
        tvCardNum = (TextView) findViewById(R.id.tv_gatcash_getcashnum);
        tvEditCardNum = (TextView) findViewById(R.id.tv_getcash_editcard);
        tvFirst = (TextView) findViewById(R.id.first_getcash);
        rlEdit = (RelativeLayout) findViewById(R.id.rl_edit);
        etvGetCashMoney = (EditText) findViewById(R.id.etv_getcash_getcash_money);
        btnGetCash = (Button) findViewById(R.id.btn_getcash_getcash);
        // All three clickable views share this activity's onClick, which tells them apart by view
        // id.
        btnGetCash.setOnClickListener(this);
        tvEditCardNum.setOnClickListener(this);
        tvFirst.setOnClickListener(this);
        new EditGetCashAccountWindow(FenxGetCashActivity.this, 1);
        ((GetMoneyImpl) mPresenter).requestGetAccount(mContext, userId);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The edit link and the first-bind prompt both open the presenter's account editor on the
        // root layout, passing 2 and 1 respectively.
        if (v.getId() == R.id.tv_getcash_editcard) {
            ((GetMoneyImpl) mPresenter).displayEditAccount(mContext, findViewById(R.id.activity_fenx_get_cash), 2);
        } else if (v.getId() == R.id.btn_getcash_getcash) {
            // Trimmed, so input of only spaces counts as empty; there is no numeric check here,
            // and the text is sent as typed.
            money = etvGetCashMoney.getText().toString().trim();
            if (money.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.please_input_getcash_money));
            } else if (TextUtils.isEmpty(backId)) {
                ToastUtil.show(mContext, getString(R.string.please_input_getcash_no));
            } else {
                showProgress();
                // Disabled so the user cannot submit again while the request runs; onLoadComplete
                // and onFailure re-enable it.
                btnGetCash.setClickable(false);
                ((GetMoneyImpl) mPresenter).GetMoney(userId, money, backId, Type_Class);
            }

        } else if (v.getId() == R.id.first_getcash) {
            ((GetMoneyImpl) mPresenter).displayEditAccount(mContext, findViewById(R.id.activity_fenx_get_cash), 1);
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
        btnGetCash.setClickable(true);
    }

    @Override
    public void onLoadSuccessResponse(Object body) {
        // The body must be a String; only the exact success text moves on to the success screen,
        // and any other reply leaves the user on this form.
        if (((String) body).equals("成功")) {
            Intent intent = new Intent(this, GetMoneySuccessActivity.class);
            intent.putExtra("money", money);
            intent.putExtra("cardNum", cardNum);
            startActivity(intent);
            // Finishing takes the form off the back stack, so pressing Back on the success screen
            // does not return here.
            finish();
        }
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
        btnGetCash.setClickable(true);

    }

    @Override
    public void onBankDataResult(String cardNum, String bankId, String cardid) {
        // Short-circuit: bankId is parsed only when cardNum is null, and in that case the card is
        // shown only if bankId parses to a non-zero value; for example, a null cardNum with bankId
        // "0" leaves the view unchanged.
        if (cardNum != null || Integer.valueOf(bankId) != 0) { // 银行卡号不为空
            tvFirst.setVisibility(View.GONE);
            rlEdit.setVisibility(View.VISIBLE);
            // The number is also saved in the "user" preferences under "bankcardnum".
            mHelper.putString("bankcardnum", cardNum);
            this.cardNum = cardNum;
            backId = cardid;
            tvCardNum.setText(getString(R.string.get_cash_card_num_) + cardNum);
        }

    }

    @Override
    public void Resp(UserBankCardBean bean) {
        if (bean != null) {
            // A non-empty card number fills the card line and backId; an empty one switches to the
            // first-bind prompt without setting backId, so a first-time user stays blocked from
            // submitting.
            if (!bean.getCardnumber().isEmpty()) {
                cardNum = bean.getCardnumber();
                tvCardNum.setText(getString(R.string.get_cash_card_num_) + cardNum);
                backId=bean.getCardId();
            } else {
                tvFirst.setVisibility(View.VISIBLE);
                rlEdit.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code writes the resulting file path into one of the window's three image
        // slots, chosen by its flag (0, 1 or 2); other flags and non-OK results change nothing.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Code 100 takes the image from the window's temp file rather than from the
                    // returned intent.
                    Uri uri = Uri.fromFile(((GetMoneyImpl)mPresenter).getmWindow().getTempFile());
                    if (uri != null) {
                        cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        int flag = ((GetMoneyImpl)mPresenter).getmWindow().getFlag();
                        if (flag == 0) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath1(cropImagePath);
                        } else if (flag == 1) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath2(cropImagePath);
                        } else if (flag == 2) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath3(cropImagePath);
                        }
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Codes 101 and 102 read the image Uri from the returned intent instead.
                    Uri uri = data.getData();
                    if (uri != null) {
                        cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        int flag = ((GetMoneyImpl)mPresenter).getmWindow().getFlag();
                        if (flag == 0) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath1(cropImagePath);
                        } else if (flag == 1) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath2(cropImagePath);
                        } else if (flag == 2) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath3(cropImagePath);
                        }
                    }
                }
                break;
            // 102 is the request code gotoClipActivity starts with.
            case 102:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        int flag = ((GetMoneyImpl)mPresenter).getmWindow().getFlag();
                        if (flag == 0) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath1(cropImagePath);
                        } else if (flag == 1) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath2(cropImagePath);
                        } else if (flag == 2) {
                            ((GetMoneyImpl)mPresenter).getmWindow().setImgpath3(cropImagePath);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens ClipImageActivity on the given Uri and routes its result to the 102 branch of
     * onActivityResult; a null Uri does nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(FenxGetCashActivity.this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }
}
