/*
 * Lets the user pick a city from a JSON list bundled as a raw resource and returns the chosen
 * name. initView reads and parses the file once into a list that backs both the adapter and the
 * click handler. A tap puts that city's name in the "area" extra, sets RESULT_OK and finishes.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.bean.CityinfoBean;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.CityListAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;

import java.io.InputStreamReader;
import java.util.List;

/**
 * 选择城市，以extra area返回城市名
 */
public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    /**
     * Parsed cities; row positions in the list view index straight into this list.
     */
    private List<CityinfoBean> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("选择城市");
        listView = (ListView) findViewById(R.id.listview_city_list);
        // Reads the resource as UTF-8 so the Chinese city names decode correctly. Any read or
        // parse error is only logged.
        try {
            InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.my_city_list), "UTF-8");
            // The anonymous TypeToken subclass keeps the generic List<CityinfoBean> type, which
            // Gson needs to build typed elements instead of maps.
            cities = new Gson().fromJson(reader, new TypeToken<List<CityinfoBean>>() {
            }.getType());
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(new CityListAdapter(mContext, cities, R.layout.item_adapter_tv_name));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("area", cities.get(position).getCity_name());
        setResult(RESULT_OK, intent);
        finish();
    }
}
