/*
 * A base for favourite lists shown in a plain ListView, with an edit mode where rows can be ticked
 * and deleted together. Subclasses supply load, which starts the request, and fill, which turns
 * the returned data into the parallel names and ids lists. Results arrive in
 * onLoadSuccessResponse, are kept in data and are drawn by show. The edit button toggles edit mode
 * and redraws the list. The delete button joins the ids of the ticked rows and passes them to the
 * CollectionImpl presenter, whose editCollection reply reloads the list.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.CollectionI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.CollectionImpl;
import com.sellerex.onecardpassable.Presenter.model.view.CollectView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表页：编辑时可勾选多行删除
 */
public abstract class CollectionFragment<D> extends BaseFragment implements CollectView<D>, View.OnClickListener {
    protected ListView listView;
    private Button btnEdit;
    private Button btnDelete;
    protected boolean edit;
    protected String userId;
    /**
     * The last loaded result is kept so that show can rebuild the rows when edit mode changes,
     * without a new request.
     */
    protected D data;
    /**
     * fill must append to both lists in the same order, because row i shows names[i] and is
     * deleted by ids[i].
     */
    protected List<String> names = new ArrayList<>();
    protected List<Integer> ids = new ArrayList<>();

    /** 请求收藏列表 */
    protected abstract void load();

    /** 由返回数据填names和ids */
    protected abstract void fill(D data);

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, container, false);
    }

    @Override
    public void init() {
        // The user id is read once as a string, so MainApp's getUser_2 must already return a user
        // when init runs.
        userId = String.valueOf(MainApp.getInstance().getUser_2().getUserId());
        // The proxy is set up for CollectionI before getLogicImpl, and presenter() later casts the
        // result to CollectionImpl.
        LogicProxy.getInstance().init(CollectionI.class);
        mPresenter = getLogicImpl(CollectionI.class, this);
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.listview_collection);
        btnEdit = (Button) view.findViewById(R.id.btn_collection_edit);
        btnDelete = (Button) view.findViewById(R.id.btn_collection_delete);
        btnEdit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        // The first request starts as soon as the views exist.
        load();
    }

    protected CollectionImpl presenter() {
        return (CollectionImpl) mPresenter;
    }

    /** 显示列表，编辑时为多选 */
    protected void show() {
        // Both lists are cleared before fill, so fill only appends; with no data yet the list is
        // empty.
        names.clear();
        ids.clear();
        if (data != null) {
            fill(data);
        }
        // Multiple choice and the checkbox row layout are used only in edit mode; otherwise rows
        // are plain text and cannot be ticked.
        listView.setChoiceMode(edit ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setAdapter(new ArrayAdapter<>(mContext, edit ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
    }

    /** 勾选行的收藏id，逗号分隔 */
    protected String checkedIds() {
        StringBuilder sb = new StringBuilder();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Only positions below ids.size() are checked, and a null checked array gives an empty
        // string. For example, if rows 0 and 2 are ticked and ids holds 7, 8 and 9, the result is
        // "7,9".
        for (int i = 0; checked != null && i < ids.size(); i++) {
            if (checked.get(i)) {
                sb.append(sb.length() > 0 ? "," : "").append(ids.get(i));
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == btnEdit) {
            edit = !edit;
            btnEdit.setText(edit ? "完成" : "编辑");
            btnDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
            show();
        } else if (v == btnDelete) {
            String collectionIds = checkedIds();
            // With nothing ticked, a prompt is shown instead of sending a request.
            if (collectionIds.isEmpty()) {
                ToastUtil.show(mContext, "请选择要删除的收藏");
            } else {
                presenter().editCollection(collectionIds);
            }
        }
    }

    @Override
    public void onLoadSuccessResponse(D body) {
        data = body;
        show();
    }

    @Override
    public void editCollection(String msg) {
        ToastUtil.show(mContext, "删除成功");
        // After a delete the list is reloaded; edit stays on, so show redraws the new data in
        // multiple-choice mode.
        load();
    }

    @Override
    public void faile(String msg) {
        ToastUtil.show(mContext, msg);
    }

    /**
     * Failures reported here are ignored, unlike faile, which shows its message.
     */
    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onLoadComplete() {
    }
}
