/*
 * Shows up to eight entertainment categories in a grid and opens the store list for the tapped
 * one. onCreate reads the parent ClassId and builds the grid. Only when the app holds a location
 * does it ask EntertainmentPresenter for category data near that point. loadClassData is the
 * public entry that fills classList, which MenuAdapter and the click handler both read directly.
 * Each grid position maps to one EntertainmentMenuClickI callback, and all eight callbacks open
 * StoreListActivity with the tapped category's id.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.EntertainmentPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.myinterface.EntertainmentMenuClickI;

import java.util.ArrayList;
import java.util.List;

/**
 * 娱乐：分类菜单，点击分类进入该分类的商家列表
 */
public class EntertainmentActivity extends BaseActivity implements EntertainmentMenuClickI {
    /**
     * Parent category id from the "ClassId" extra, 0 when absent; it is passed only to the data
     * request.
     */
    int ClassId;
    EntertainmentPresenter presenter = new EntertainmentPresenter(this);
    /**
     * Shared by MenuAdapter and the click handler. loadClassData limits it to eight entries, so
     * every position a tap can deliver, 0 to 7, has a case in the switch.
     */
    List<ClassBean> classList = new ArrayList<>();
    GridView gvMenu;
    MenuAdapter menuAdapter = new MenuAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment);
        ClassId = getIntent().getIntExtra("ClassId", 0);
        initView();
        PointLocationBean location = MainApp.getInstance().getLocation();
        // Without a location no request is sent, and the grid stays empty.
        if (location != null) {
            presenter.requestYuleData(mContext, ClassId, location.getLatitude(), location.getLongitude(), 3);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("娱乐");
        gvMenu = (GridView) findViewById(R.id.gv_yule_menu);
        gvMenu.setAdapter(menuAdapter);
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassBean bean = classList.get(position);
                // Positions 0 to 7 map in order to the eight interface callbacks. All of them
                // currently call toStoreList, so changing one callback changes only that cell's
                // behaviour.
                switch (position) {
                    case 0: onSportClick(bean); break;
                    case 1: onCinemaClick(bean); break;
                    case 2: onCSClick(bean); break;
                    case 3: onAnmoClick(bean); break;
                    case 4: onPabClick(bean); break;
                    case 5: onShowerClick(bean); break;
                    case 6: onGamesClick(bean); break;
                    case 7: onVillageClick(bean); break;
                }
            }
        });
    }

    /**
     * Replaces the grid content rather than adding to it. The list is cleared first, a null list
     * is ignored, and only the first eight items are kept. For example, a list of 10 keeps indices
     * 0 to 7, and a list of 5 keeps all 5.
     */
    public void loadClassData(List<ClassBean> list) {
        classList.clear();
        if (list != null) {
            classList.addAll(list.subList(0, Math.min(8, list.size())));
        }
        // Also runs for a null list, so the grid redraws as empty.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the tapped category's own id as "ClassId", not the parent ClassId held by this
     * activity.
     */
    private void toStoreList(ClassBean bean) {
        Intent intent = new Intent(mContext, StoreListActivity.class);
        intent.putExtra("ClassId", bean.getClassId());
        startActivity(intent);
    }

    @Override
    public void onSportClick(ClassBean bean) {
        toStoreList(bean);
    }

    @Override
    public void onCinemaClick(ClassBean bean) {
        toStoreList(bean);
    }

    @Override
    public void onCSClick(ClassBean bean) {
        toStoreList(bean);
    }

    @Override
    public void onAnmoClick(ClassBean bean) {
        toStoreList(bean);
    }

    @Override
    public void onPabClick(ClassBean bean) {
        toStoreList(bean);
    }

    @Override
    public void onShowerClick(ClassBean bean) {
        toStoreList(bean);
    }

    @Override
    public void onGamesClick(ClassBean bean) {
        toStoreList(bean);
    }

    @Override
    public void onVillageClick(ClassBean bean) {
        toStoreList(bean);
    }

    /**
     * Reads classList directly, so calling notifyDataSetChanged after the list changes is what
     * refreshes the cells.
     */
    class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return classList.size();
        }

        @Override
        public Object getItem(int position) {
            return classList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is offered; a recycled view is refilled with the
            // name and image for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_entertainment_menu, parent, false);
            }
            ClassBean bean = classList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_yule_menu)).setText(bean.getClassname());
            Glide.with(mContext).load(bean.getClassimg()).into((ImageView) convertView.findViewById(R.id.iv_yule_menu));
            return convertView;
        }
    }
}
