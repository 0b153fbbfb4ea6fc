/*
 * Sends the user's feedback text to the server and closes the screen when the send succeeds. A tap
 * on the submit button trims the input, rejects empty text, shows progress, then issues one GET
 * request through MyHttpUtil. The callback shows a toast on success or failure. Progress is hidden
 * in onComplete, so it is not tied to either outcome.
 */
package com.sellerex.onecardpassable.activity.my;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.Constant;
import com.sellerex.onecardpassable.api.HttpUrl;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;

/**
 * 意见反馈
 */
public class AdvicesActivity extends BaseActivity {
    /**
     * Multi-line feedback input; only its trimmed text is sent.
     */
    EditText etvContent;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advices);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("意见反馈");
        etvContent = (EditText) findViewById(R.id.etv_advices_content);
        btnSubmit = (Button) findViewById(R.id.btn_advices_submit);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Only the submit button is handled here; other clicks go to the base class alone.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnSubmit) {
            String content = etvContent.getText().toString().trim();
            // Whitespace-only input trims to empty and is stopped here, so no request is sent for
            // it.
            if (content.isEmpty()) {
                ToastUtil.show(mContext, "请输入反馈内容");
                return;
            }
            showProgress();
            // The query is built by hand: "?userId=" plus the current user's id, then
            // Constant.KEY_GET_ADVICE_CONTENT, then the encoded text. Uri.encode percent-escapes
            // characters such as spaces, "&" and "=", so the feedback cannot split or add query
            // parameters.
            String url = HttpUrl.FEEDBACK + "?userId=" + MainApp.getInstance().getUser_2().getUserId()
                    + Constant.KEY_GET_ADVICE_CONTENT + Uri.encode(content);
            MyHttpUtil.getHttpUtil(mContext, url, new RequestHttpInterface() {
                @Override
                public void onSuccess(String con) {
                    ToastUtil.show(mContext, "提交成功");
                    // The screen closes only after a successful reply; after a failure it stays
                    // open with the text still in place for another try.
                    finish();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.show(mContext, "访问异常");
                }

                @Override
                public void onComplete() {
                    hideProgress();
                }
            });
        }
    }
}
