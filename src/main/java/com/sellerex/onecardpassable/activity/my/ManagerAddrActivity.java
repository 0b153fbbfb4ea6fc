/*
 * Address-book screen that lists the user's shipping addresses in a paged XRecyclerView and lets
 * them add, edit, delete or mark one as the default. The "TypeClass" extra chooses between plain
 * management and picking an address for an order, and that mode goes to the adapter and to the
 * presenter's default-address call. Pull-to-refresh resets to page 1 and replaces the list,
 * load-more appends the next page, and successful results from the add and edit screens trigger a
 * refresh. In choose mode, chooseResult returns the picked address's name, phone and full address
 * to the caller and closes the screen.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ManagerAddrI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ManagerAddrPresenterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.ManagerAddrView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.shopcart.CommitOrderActivity;
import com.sellerex.onecardpassable.adapter.ShopAddrAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.AddressBean;
import com.sellerex.onecardpassable.myinterface.ManagerAddrInterface;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ManagerAddrActivity extends BaseActivity implements ManagerAddrView<AddressBean>, XRecyclerView.LoadingListener {

    public static final int Type_CHOOSEADDRESS = 5; // 选择收获地址
    public static final int Type_MY = 6; // 我的收获地址
    /**
     * Static and shared by every instance: without the extra, the mode from an earlier launch
     * remains, starting at Type_MY.
     */
    static int Type_Class = Type_MY;
    ImageView imgRight;
    LinearLayout layoutNoTip;
    TextView tvAdd;
    XRecyclerView listView;

    private PreferenceOpenHelper mHelper;
    private int userId;
    /**
     * Backing list shared with shopAddrAdapter; it is changed in place and the adapter is
     * notified, and the list itself is never replaced.
     */
    private List<AddressBean.AddressArrayBean> addressArray = new ArrayList<>();
    /**
     * Last page loaded with rows; onResponseLData decides when it advances.
     */
    private int pageNum;
    ShopAddrAdapter shopAddrAdapter;
    private int temp;
    private AddressBean bean;
    private AddressBean.AddressArrayBean itemBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_addr);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        if (getIntent().hasExtra("TypeClass")) {
            Type_Class = getIntent().getIntExtra("TypeClass", Type_MY);
        }
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.manager_shopping_addr));
        imgRight = (ImageView) findViewById(R.id.img_title_right);
        layoutNoTip = (LinearLayout) findViewById(R.id.layout_manager_addr_noaddr);
        tvAdd = (TextView) findViewById(R.id.tv_manager_addr_create_addr);
        listView = (XRecyclerView) findViewById(R.id.listview_shop_addr);
        XRecyclerViewHelper.init().setLinearLayout(mContext, listView);
        imgRight.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        LogicProxy.getInstance().init(ManagerAddrI.class);
        mPresenter = (BasePresenter) getLogicImpl(ManagerAddrI.class, this);
        // The adapter gets this same list instance, so the clear, addAll and remove calls below
        // show up after notifyDataSetChanged.
        shopAddrAdapter = new ShopAddrAdapter(mContext, R.layout.item_adapter_shopping_addr, addressArray, null, Type_Class);

        shopAddrAdapter.setOnManagerAddrListener(new ManagerAddrInterface() {
            @Override
            public void setDefaultAddr(int position) {
                int addressId = addressArray.get(position).getAddressId();
                if (Type_Class == Type_CHOOSEADDRESS) {
                    showProgress();
                    ((ManagerAddrPresenterImpl) mPresenter).defalutAddr(addressId, false, Type_CHOOSEADDRESS, position);
                } else if (Type_Class == Type_MY) {
                    showProgress();
                    ((ManagerAddrPresenterImpl) mPresenter).defalutAddr(addressId, false, Type_MY, position);
                }
            }

            @Override
            public void deleteAddr(int position) {
                int addressId = addressArray.get(position).getAddressId();
                ((ManagerAddrPresenterImpl) mPresenter).deleteAddr(addressId, false);
                addressArray.remove(position);
                shopAddrAdapter.notifyDataSetChanged();
            }
        });

        shopAddrAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens CreateAddrActivity in edit mode with the whole address bean; request 111
                // refreshes the list on RESULT_OK.
                temp = position;
                itemBean = addressArray.get(position);
                Intent intent = new Intent();
                intent.putExtra("addressId", itemBean);// 地址信息实体类传值
                intent.putExtra("TypeClass", CreateAddrActivity.Type_EDITADDRESS);
                intent.setClass(mContext, CreateAddrActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        listView.setAdapter(shopAddrAdapter);
        listView.setLoadingListener(this);
        // Shows the refresh header at start; the adapter and loading listener are attached just
        // before it.
        listView.setRefreshing(true);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_right:
            // The title icon and the empty-list link both open CreateAddrActivity in add mode
            // under request 222.
            case R.id.tv_manager_addr_create_addr:
                Intent intent = new Intent();
                intent.putExtra("TypeClass", CreateAddrActivity.Type_ADDADDRESS);
                intent.setClass(this, CreateAddrActivity.class);
                startActivityForResult(intent, 222);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes do the same thing; a cancelled add or edit leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    onRefresh();
                    break;
                case 222:
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and passes isMore false, so onResponseLData replaces
        // the list.
        pageNum = 1;
        ((ManagerAddrPresenterImpl) mPresenter).managerAddr(userId, pageNum, false);
    }

    @Override
    public void onLoadMore() {
        ((ManagerAddrPresenterImpl) mPresenter).managerAddr(userId, pageNum + 1, true);
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        hideProgress();
        if (isMore) {
            listView.loadMoreComplete();
        } else {
            listView.refreshComplete();
        }
    }

    @Override
    public void onResponseLData(AddressBean response, boolean isMore) {
        // Worked case: after a refresh pageNum is 1, and a load-more asks for page 2; if that
        // returns 3 rows they are appended and pageNum becomes 2, while an empty page 2 leaves it
        // at 1, so the next load-more asks for page 2 again.
        if (!isMore) {
            addressArray.clear();
        }
        // Only an empty first page shows the no-address tip; an empty load-more keeps the existing
        // rows visible.
        if (!isMore && (response.getAddressArray() == null || response.getAddressArray().size() == 0)) {
            layoutNoTip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            layoutNoTip.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (response.getAddressArray() != null) {
                addressArray.addAll(response.getAddressArray());
                if (isMore && response.getAddressArray().size() > 0) {
                    pageNum++;
                }
            }
            shopAddrAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void defaultResult(String message) {
        // Reloads from page 1 so the list shows the new default, then displays the presenter's
        // message.
        onRefresh();
        ToastUtil.show(mContext, message);
    }

    @Override
    public void chooseResult(int position) {
        ToastUtil.show(mContext, "设置成功");
        // The result carries name and phone, plus area and street address joined directly with no
        // separator, read from the row at the given position.
        Intent intent = new Intent();
        intent.setClass(mContext, CommitOrderActivity.class);
        intent.putExtra("name", addressArray.get(position).getName());
        intent.putExtra("phone", addressArray.get(position).getPhone());
        intent.putExtra("area", addressArray.get(position).getArea() + addressArray.get(position).getAddress());
        setResult(RESULT_OK, intent);
        finish();
    }

}
