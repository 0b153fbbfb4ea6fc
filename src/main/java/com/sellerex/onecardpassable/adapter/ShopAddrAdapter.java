/*
 * Lists shipping addresses, each row showing a name, a phone number, area and address joined
 * together, a delete link and a checkbox for the default address. The default is kept in the
 * isdefault field of each bean in the list given at construction. Clicking a checkbox clears that
 * flag on every entry, sets it on the clicked one, redraws the list and then tells the registered
 * ManagerAddrInterface. A delete click only passes the row position to that listener, and the
 * adapter removes nothing itself.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.ManagerAddrActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.AddressBean;
import com.sellerex.onecardpassable.myinterface.ManagerAddrInterface;

import java.util.HashMap;
import java.util.List;

public class ShopAddrAdapter extends RecyclerAdapter<AddressBean.AddressArrayBean> {
    ManagerAddrInterface managerAddrInterface;
    HashMap<Integer, Boolean> states = new HashMap<Integer, Boolean>();
    private int temp = -1;
    private boolean isCheck = true;
    private List<AddressBean.AddressArrayBean> addressList;
    BaseActivity mActivity;
    private int type;

    public ShopAddrAdapter(Context mContext, int layoutResId, List<AddressBean.AddressArrayBean> data, @Nullable View headview, int type) {
        super(mContext, layoutResId, data, headview);
        this.addressList = data;
        // The context is cast to BaseActivity, so the adapter must be built with a BaseActivity
        // context or the constructor throws ClassCastException.
        mActivity = (BaseActivity) mContext;
        this.type = type;
    }

    public void setOnManagerAddrListener(ManagerAddrInterface listener) {
        managerAddrInterface = listener;
    }

    @Override
    public void convert(RecyclerViewHolder hepler, AddressBean.AddressArrayBean addressBean, final int position) {
        hepler.setText(R.id.item_adapter_shopaddr_name, addressBean.getName());

        hepler.setText(R.id.item_adapter_shopaddr_phone, addressBean.getPhone());
        // A null area or address is replaced by an empty string, so the joined line never contains
        // the word null.
        hepler.setText(R.id.item_adapter_shopaddr_addr, (addressBean.getArea() == null ? "" : addressBean.getArea())
                + (addressBean.getAddress() == null ? "" : addressBean.getAddress()));

        TextView tv_delete = hepler.getView(R.id.item_adapter_shopaddr_delete);
        CheckBox checkBox = hepler.getView(R.id.chb_item_shopaddr_setdefault);

        // In choose-address mode the checkbox gets a different label. In every other mode the
        // label from the layout stays.
        if (type == ManagerAddrActivity.Type_CHOOSEADDRESS) {
            checkBox.setText("选择该地址");
        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managerAddrInterface != null) {
                    managerAddrInterface.deleteAddr(position);
                }
            }
        });

        // The checked state is read from the shared list at this position, not from the bound
        // bean.
        checkBox.setChecked(addressList.get(position).getIsdefault() == 1);
        // The row position is stored as the view's tag, so the click handler reads which row was
        // clicked from the view itself.
        checkBox.setTag(position);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                for (AddressBean.AddressArrayBean address : addressList) {
                    address.setIsdefault(0);
                }

                addressList.get(position).setIsdefault(1);
                // Redrawing every row is what unchecks the previous default, since only its bean
                // changed and not its checkbox.
                ShopAddrAdapter.this.notifyDataSetChanged();
                if (managerAddrInterface != null) {
                    managerAddrInterface.setDefaultAddr(position);
                }
            }
        });


    }
}
