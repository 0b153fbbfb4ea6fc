/*
 * Customer service screen offering an online chat and a service phone entry. The online item
 * starts a customer service conversation through ChatUtil. The phone row does not dial; it opens
 * the shared RuleDetailActivity page with its own type, key and title.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.chat.ChatUtil;

import io.rong.imlib.model.CSCustomServiceInfo;

public class ServiceActivity extends BaseActivity {

    TextView tvOnline;
    TextView tvPhoneNumber;
    RelativeLayout rlayoutPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.service));
        tvOnline = (TextView) findViewById(R.id.tv_service_online);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_service_phone_number);
        rlayoutPhoneNumber = (RelativeLayout) findViewById(R.id.rlayout_service_phone_number);

        // Both rows route to this activity's onClick, which tells them apart by view id.
        tvOnline.setOnClickListener(this);
        rlayoutPhoneNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_service_online) {

            String title="在线咨询";
            // The service id and title are passed to ChatUtil together with a new, unfilled
            // CSCustomServiceInfo.
            String kfId = "CUSTOMER_SERVICE_ID_PLACEHOLDER";
            CSCustomServiceInfo csInfo = new CSCustomServiceInfo();
            ChatUtil.startCustomerServiceChat(mContext, kfId, title, csInfo);

        } else if (v.getId() == R.id.rlayout_service_phone_number) {
            Intent intent = new Intent(mContext, RuleDetailActivity.class);
            // Type 10 with the key kfdh selects what RuleDetailActivity shows; OneCardSumActivity
            // uses the same extras with type 2 for the reward rule.
            intent.putExtra("TypeClass", 10);
            intent.putExtra("TypeId", "kfdh");
            intent.putExtra("Title", getString(R.string.service_phonenumber));
            startActivity(intent);
        }
    }
}
