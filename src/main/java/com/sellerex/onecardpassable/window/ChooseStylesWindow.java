/*
 * Popup that loads a product's style groups over HTTP, shows them through ChooseStyleAdapter and
 * keeps the total price label in step with the user's choices. The adapter reports changes through
 * the handler field. The handler prices the order as (base sale price + chosen surcharges) ×
 * quantity, or base price × quantity while groups are still unchosen. Once every group has a
 * choice, the confirm button opens the order screen with the quantity, unit price and chosen style
 * ids. The adapter is null until the first successful response, so the price and confirm paths
 * check for that.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.shopcart.CommitOrderActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.GoodsStyleBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class ChooseStylesWindow extends BaseWindow implements View.OnClickListener {

    Button sure;
    RecyclerView rv;
    ImageView imghide;
    TextView tv_price;
    /**
     * Set only in onSuccess; it stays null before that and after a failed first request.
     */
    ChooseStyleAdapter adapter;
    int goodsId;
    String type;
    int isfahuo;
    double saleprice=0;
    private PreferenceOpenHelper mHelper;
    /**
     * Read once from the user preferences at construction. It decides which order type onCompelet
     * passes on.
     */
    private int buyType;

    public ChooseStylesWindow(Context context, int goodsId, double saleprice,int isfahuo) {
        super(context, R.layout.window_choosestyles);
        this.goodsId = goodsId;
        this.saleprice=saleprice;
        this.isfahuo=isfahuo;
        mHelper=new PreferenceOpenHelper(mContext,"user");
        buyType = mHelper.getInt("buyType",0);
        // initUI must run before getData, because the response callback sets the adapter on rv,
        // which initUI looks up.
        initUI();
        getData();
    }

    /**
     * Case 1 example: saleprice 10, surcharges 2 and 3 and quantity 2 give (10 + 5) × 2 = 30.0.
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    double f = saleprice + adapter.getAllCheckPrice();
                    double price = f * adapter.getBuycount();
                    tv_price.setText("¥ " + price);
                    break;
                case 2:
                    setdef();
                    break;
                case 3:
                    setdef();
                    break;
                // Quantity changed: surcharges are included only once every group is chosen.
                case 4:
                    //所有的已经选完了
                    if (adapter.isallcheck()) {
                        double f1 = saleprice + adapter.getAllCheckPrice();
                        double price1 = f1 * adapter.getBuycount();
                        tv_price.setText("¥ " + price1);
                    }
                    //没有全部选完
                    else {
                        double f1 = saleprice * adapter.getBuycount();
                        tv_price.setText("¥ " + f1);

                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Without an adapter, the quantity is taken as one.
     */
    private void setdef() {
        if (adapter == null) {
            tv_price.setText("¥ " + saleprice);

        } else {
            tv_price.setText("¥ " + saleprice * adapter.getBuycount());

        }
    }

    private void initUI() {
        rv = (RecyclerView) parent.findViewById(R.id.recyclerview);
        imghide = (ImageView) parent.findViewById(R.id.guanbi);
        sure = (Button) parent.findViewById(R.id.commit_ll);
        tv_price = (TextView) parent.findViewById(R.id.tv_totalprice);
        imghide.setOnClickListener(this);
        sure.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // Shows the base price before any style data arrives.
        setdef();
    }

    //规格
    public void requestGoodsSize(int goodsId) {
        String url = "http://203.0.113.1/app/appIndexController/goodsStandard.do?goodsId=" + goodsId;

        MyHttpUtil.getHttpUtil(mContext, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(String con) {
                // Each success builds a fresh adapter, so earlier choices and the quantity start
                // over.
                GoodsStyleBean bean = new Gson().fromJson(con, GoodsStyleBean.class);
                adapter = new ChooseStyleAdapter(mContext, bean, handler);
                rv.setAdapter(adapter);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure only a toast appears, and rv keeps whatever adapter it had.
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void setData(Object data) {
    }

    private void getData() {
        requestGoodsSize(goodsId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi:
                hide();
                break;
            case R.id.commit_ll:
                onCompelet();
                break;
        }
    }

    private void onCompelet() {
        // Nothing can be confirmed before the style data has loaded.
        if (adapter == null) {
            return;
        }
        if (adapter.isallcheck()) {
            Intent intent = new Intent();
            intent.setClass(mContext, CommitOrderActivity.class);
            // buyType 0 starts nothing and keeps the window open. Type 2 sends TypeClass 2 and
            // type 1 sends TypeClass 3. Any other non-zero value starts the order screen without
            // TypeClass.
            if(buyType == 0){
            }else {
                if(buyType == 2){
                    intent.putExtra("TypeClass", 2);
                }else if(buyType == 1){
                    intent.putExtra("TypeClass", 3);
                }
                intent.putExtra("isfahuo", isfahuo);
                intent.putExtra("GoodId", goodsId);
                intent.putExtra("totalCount", adapter.getBuycount());
                // Passed as a unit price: the base price plus chosen surcharges, not multiplied by
                // the quantity.
                intent.putExtra("saleprice", saleprice + adapter.getAllCheckPrice());
                intent.putExtra("style", adapter.getchecktorequest()); //请求时用id
                mContext.startActivity(intent);
                dismiss();
            }
        } else {
            // Lists the missing group names as getNocheck returns them, for example Size;.
            Toast.makeText(mContext, "请选择：" + adapter.getNocheck(), Toast.LENGTH_SHORT).show();
        }
    }

}
