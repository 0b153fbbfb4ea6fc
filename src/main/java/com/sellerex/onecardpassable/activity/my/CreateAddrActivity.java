/*
 * Collects a recipient name, phone, city area and detail address and submits them through
 * ManageAddressPresenter, either as a new address for the logged-in user or as an edit of an
 * existing address id. The mode comes from the TypeClass intent extra. It decides the title, which
 * bean type prefills the form, and which presenter call the save button makes. The city row opens
 * CityListActivity for a result, and the chosen area is written into the city label, which the
 * save handler reads back. The save button is disabled on submit and is re-enabled only by a
 * failed check or by onComplete, while onAddResult and onEditResult return RESULT_OK to the caller
 * and finish.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.ManageAddressPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.AddressBean;
import com.sellerex.onecardpassable.bean.CommitOrderBean;

import java.io.Serializable;

public class CreateAddrActivity extends BaseActivity {

    /**
     * Mode values expected in the TypeClass extra: 1 creates an address, 2 edits one passed as an
     * AddressBean.AddressArrayBean, and 3 edits one passed as a CommitOrderBean.AddressObjectBean.
     */
    public static final int Type_ADDADDRESS = 1;//新增地址
    public static final int Type_EDITADDRESS = 2;//修改地址
    public static final int Type_SHOPEDITADDRESS = 3;//修改地址

    /**
     * Static, so it outlives any one screen: a launch without the TypeClass extra keeps the mode
     * left by the previous instance, starting from add mode when the class is first loaded.
     */
    static int Type_Class = Type_ADDADDRESS;

    ManageAddressPresenter mPresenter;
    private PreferenceOpenHelper mHelper;
    private int userId;

    EditText etvPersonName;
    EditText etvPhone;
    EditText etvDetailAddr;
    TextView tvCity;
    Button btnSave;
    LinearLayout layoutCity;

    private String area;
    /**
     * Id of the address being edited, copied from the prefilled bean in initData and sent by both
     * edit modes; it stays 0 if no address extra arrived.
     */
    int addressId;

    private AddressBean.AddressArrayBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_addr);

        // Read before initView and initData because both branch on the mode.
        if (getIntent().hasExtra("TypeClass")) {
            Type_Class = getIntent().getIntExtra("TypeClass", Type_ADDADDRESS);
        }

        mHelper = new PreferenceOpenHelper(mContext, "user");
        // User id of the current account; only the add request sends it, while edits identify the
        // record by addressId.
        userId = MainApp.getInstance().getUser_2().getUserId();

        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();

        // Only modes 1 and 2 set a title here; mode 3 sets none in this method.
        if (Type_Class == Type_ADDADDRESS) {
            setTitleName(getString(R.string.add_new_shopping_addr));
        } else if (Type_Class == Type_EDITADDRESS) {
            setTitleName(getString(R.string.edit_shopping_addr));
        }

        etvPersonName = (EditText) findViewById(R.id.etxt_create_addr_shopping_person_name);
        etvPhone = (EditText) findViewById(R.id.etxt_create_addr_shopping_person_phone);
        etvDetailAddr = (EditText) findViewById(R.id.etxt_create_addr_shopping_person_addr);
        tvCity = (TextView) findViewById(R.id.tv_create_addr_shopping_person_city);
        btnSave = (Button) findViewById(R.id.btn_create_addr_save);
        layoutCity = (LinearLayout) findViewById(R.id.layout_create_addr_shopping_person_city);

        btnSave.setOnClickListener(this);
        layoutCity.setOnClickListener(this);

        // Built last, after the views exist, and given this activity.
        mPresenter = new ManageAddressPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();

        if (Type_Class == Type_EDITADDRESS) {
            // Both edit modes read the same "addressId" extra, but it holds a whole address bean
            // rather than an id, and its type must match the mode or the cast below throws
            // ClassCastException.
            Serializable addressId = getIntent().getSerializableExtra("addressId");

            if (addressId != null) {
                bean = (AddressBean.AddressArrayBean) addressId;
                etvPersonName.setText(bean.getName());
                etvPhone.setText(bean.getPhone());
                etvDetailAddr.setText(bean.getAddress());
                tvCity.setText(bean.getArea());

                // Kept so that a save in edit mode updates this record.
                this.addressId = bean.getAddressId();
            }
        } else if (Type_Class == Type_SHOPEDITADDRESS) {
            Serializable addressId = getIntent().getSerializableExtra("addressId");

            if (addressId != null) {
                CommitOrderBean.AddressObjectBean addressItem = (CommitOrderBean.AddressObjectBean) addressId;
                etvPersonName.setText(addressItem.getAddressname());
                etvPhone.setText(addressItem.getPhone());
                etvDetailAddr.setText(addressItem.getAddress());
                tvCity.setText(addressItem.getArea());

                this.addressId = addressItem.getAddressId();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.layout_create_addr_shopping_person_city:
                Intent intent = new Intent(mContext, CityListActivity.class);
                // Request code 666 ties this launch to the check in onActivityResult.
                startActivityForResult(intent, 666);
                break;
            case R.id.btn_create_addr_save:

                // The button is disabled and grayed before validation so repeated taps cannot send
                // a second request; every failing check below restores it to clickable and green.
                btnSave.setClickable(false);
                btnSave.setBackgroundColor(getResources().getColor(R.color.gray_content));

                String name = etvPersonName.getText().toString().trim();
                String phone = etvPhone.getText().toString().trim();
                String address = etvDetailAddr.getText().toString().trim();
                // Read from the city label, which holds either the prefilled area or the one
                // picked in CityListActivity.
                String area = tvCity.getText().toString().trim();

                if (Type_Class == Type_ADDADDRESS) {
                    // Refused when CommonUtil.ifValueWasEmpty flags any of the four trimmed
                    // fields; break leaves the switch, so no request is sent.
                    if (CommonUtil.ifValueWasEmpty(name, phone, address, area)) {
                        ToastUtil.show(mContext, getString(R.string.you_has_no_set_default_addr_now));
                        btnSave.setClickable(true);
                        btnSave.setBackgroundColor(getResources().getColor(R.color.green_tag));
                        break;
                    } else if (phone.length() != 11) {
                        ToastUtil.show(mContext, getString(R.string.please_input_shopping_person_phone));
                        btnSave.setClickable(true);
                        btnSave.setBackgroundColor(getResources().getColor(R.color.green_tag));
                        break;
                    }

                    showProgress();

                    // The button stays disabled and progress stays visible until onComplete,
                    // onAddResult or onEditResult runs.
                    mPresenter.doAddAddress(mContext, userId, name, phone, area, address);
                }

                if (Type_Class == Type_EDITADDRESS) {
                    if (CommonUtil.ifValueWasEmpty(name, phone, address, area)) {
                        ToastUtil.show(mContext, getString(R.string.you_has_no_set_default_addr_now));
                        btnSave.setClickable(true);
                        btnSave.setBackgroundColor(getResources().getColor(R.color.green_tag));
                        break;
                    } else if (phone.length() != 11) {
                        ToastUtil.show(mContext, getString(R.string.please_input_shopping_person_phone));
                        btnSave.setClickable(true);
                        btnSave.setBackgroundColor(getResources().getColor(R.color.green_tag));
                        break;
                    }

                    showProgress();

                    // Edits send addressId rather than userId.
                    mPresenter.doEditAddress(mContext, addressId, name, phone, area, address);
                }

                // Same checks and the same edit call as mode 2; only the prefill source in
                // initData differs.
                if (Type_Class == Type_SHOPEDITADDRESS) {
                    if (CommonUtil.ifValueWasEmpty(name, phone, address, area)) {
                        ToastUtil.show(mContext, getString(R.string.you_has_no_set_default_addr_now));
                        btnSave.setClickable(true);
                        btnSave.setBackgroundColor(getResources().getColor(R.color.green_tag));
                        break;
                    } else if (phone.length() != 11) {
                        ToastUtil.show(mContext, getString(R.string.please_input_shopping_person_phone));
                        btnSave.setClickable(true);
                        btnSave.setBackgroundColor(getResources().getColor(R.color.green_tag));
                        break;
                    }

                    showProgress();
                    mPresenter.doEditAddress(mContext, addressId, name, phone, area, address);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions are needed: a cancelled pick, or a result for another request code,
        // leaves the current city text unchanged.
        if (resultCode == RESULT_OK && requestCode == 666) {
            area = data.getStringExtra("area");
            tvCity.setText(area);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the loading dialog window is not left attached to a
        // destroyed activity.
        if (mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Ends a save attempt without leaving the screen: hides progress and restores the button to
     * clickable and green, undoing the state set at submit.
     */
    public void onComplete() {
        hideProgress();
        btnSave.setClickable(true);
        btnSave.setBackgroundColor(getResources().getColor(R.color.green_tag));
    }

    /**
     * Returns the edited name, phone and area to the caller as RESULT_OK extras and closes the
     * screen.
     */
    public void onEditResult(String name, String phone, String area) {
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("area", area);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Add success carries no data back; the caller sees only RESULT_OK.
     */
    public void onAddResult() {
        hideProgress();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
