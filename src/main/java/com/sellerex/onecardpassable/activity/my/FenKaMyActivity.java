/*
 * Shows the current user's sub-cards (分卡) and sends taps to the edit, recharge or create screens.
 * The list is requested again from the presenter on every onResume, so changes made on those
 * screens appear on return. Each reply replaces the cards field and builds a new adapter from a
 * copy of it. Row positions reported by the adapter therefore index cards directly. The item and
 * button callbacks read the card at that position and pass its number as an int "cardId" extra.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.FenKaPresenterI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.FenKaPresenterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.FenKaLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.RecyFenKaAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.ScoreCardBean;
import com.sellerex.onecardpassable.myinterface.RecyFenKaListInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分卡：列表，点行编辑，点充值给分卡充值，可新建分卡
 */
public class FenKaMyActivity extends BaseActivity implements FenKaLoadView<ScoreCardBean>, RecyFenKaListInterface {
    RecyclerView listView;
    Button btnCreate;
    /**
     * Latest cards from the server; positions match adapter rows because the adapter gets a
     * same-order copy of this list.
     */
    private List<ScoreCardBean.CardArrayBean> cards = new ArrayList<>();
    /**
     * Read once in onCreate from the logged-in user held by MainApp.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_ka_my);
        userId = MainApp.getInstance().getUser_2().getUserId();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("我的分卡");
        listView = (RecyclerView) findViewById(R.id.listview_fenka_my);
        btnCreate = (Button) findViewById(R.id.btn_fenka_my_create);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        btnCreate.setOnClickListener(this);
        LogicProxy.getInstance().init(FenKaPresenterI.class);
        mPresenter = getLogicImpl(FenKaPresenterI.class, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress();
        ((FenKaPresenterImpl) mPresenter).myFenKa(userId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnCreate) {
            startActivity(new Intent(mContext, FenKaCreateActivity.class));
        }
    }

    /**
     * Row tap opens the edit screen with the card's name, numeric id and money.
     */
    @Override
    public void onItemClick(int pos) {
        ScoreCardBean.CardArrayBean card = cards.get(pos);
        Intent intent = new Intent(mContext, FenKaEditActivity.class);
        intent.putExtra("name", card.getName());
        // The card number is a string in the bean but is passed on as an int extra.
        intent.putExtra("cardId", Integer.parseInt(card.getCardnum()));
        intent.putExtra("money", card.getMoney());
        startActivity(intent);
    }

    /**
     * The row's button opens recharge, which receives only the card id.
     */
    @Override
    public void onButtonClick(int pos) {
        Intent intent = new Intent(mContext, FenKaRechargeActivity.class);
        intent.putExtra("cardId", Integer.parseInt(cards.get(pos).getCardnum()));
        startActivity(intent);
    }

    @Override
    public void onLoadSuccessResponse(ScoreCardBean body) {
        // A null body or a null array becomes an empty list, so the screen shows no rows instead
        // of failing.
        cards = body != null && body.getCardArray() != null ? body.getCardArray() : new ArrayList<ScoreCardBean.CardArrayBean>();
        // A new adapter is created for every reply instead of updating the old one.
        RecyFenKaAdapter adapter = new RecyFenKaAdapter(mContext);
        adapter.setOnRecyFenkaListListener(this);
        adapter.update(new ArrayList<>(cards));
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    /**
     * Failures only end the progress dialog; the last list stays on screen and no message is
     * shown.
     */
    @Override
    public void onFailure(String msg) {
        hideProgress();
    }
}
