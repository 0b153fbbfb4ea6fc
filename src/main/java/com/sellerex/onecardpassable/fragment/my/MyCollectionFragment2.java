/*
 * Lists collected shops through CollectStoreAdapter rather than the name and id lists. load
 * requests the shops, show builds the adapter over the loaded data, and checkedIds reads the
 * shops' checked flags back into a comma-separated id string.
 */
package com.sellerex.onecardpassable.fragment.my;

import com.sellerex.onecardpassable.adapter.CollectStoreAdapter;
import com.sellerex.onecardpassable.bean.model.CollectShopsBean;

/**
 * 收藏的一卡通商家：平时可分享，编辑时可勾选
 */
public class MyCollectionFragment2 extends CollectionFragment<CollectShopsBean> {

    @Override
    protected void load() {
        presenter().collectionshops(userId, "1", "50", "2");
    }

    @Override
    protected void fill(CollectShopsBean data) {
    }

    @Override
    protected void show() {
        // The adapter gets the opposite of edit, so each rebuild in show follows the current edit
        // state.
        CollectStoreAdapter adapter = new CollectStoreAdapter(mContext, !edit);
        adapter.setCheckInterface(new CollectStoreAdapter.CheckInterface() {
            @Override
            public void check(int position, boolean isChecked) {
            }
        });
        // A null reply gives the adapter null rather than an empty list.
        adapter.setData(data == null ? null : data.getCollectStore());
        listView.setAdapter(adapter);
    }

    @Override
    protected String checkedIds() {
        StringBuilder sb = new StringBuilder();
        if (data != null && data.getCollectStore() != null) {
            for (CollectShopsBean.CollectStoreBean store : data.getCollectStore()) {
                if (store.isChecked()) {
                    // A comma goes before every id except the first: checked ids 4 and 9 give
                    // "4,9", and no checked shop gives an empty string.
                    sb.append(sb.length() > 0 ? "," : "").append(store.getCollectionId());
                }
            }
        }
        return sb.toString();
    }
}
