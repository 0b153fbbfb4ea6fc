/*
 * Search screen that switches between goods results (type 1) and store results (type 2). A tap on
 * the search button checks the keyword, shows the list for the current type, builds its adapter
 * lazily and starts a refresh. onRefresh and onLoadMore then ask SearchPresenter for page pageNum,
 * and results come back through the SearchListView callbacks onGoodsData, onStoreData and
 * onLoadComplete. Past keywords are kept per type in preferences as one '@'-joined string; they
 * are read into a history popup anchored under historyLl and rewritten through popupHandler
 * messages. The type menu, the history popup and every callback read the shared type field.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.SearchPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.adapter.FindStoreAdapter;
import com.sellerex.onecardpassable.adapter.HistoryListAdapter;
import com.sellerex.onecardpassable.adapter.SearchGoodsListAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.FindStoreBean;
import com.sellerex.onecardpassable.bean.GoodListBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.view.SearchListView;
import com.sellerex.onecardpassable.view.XEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchListView,XRecyclerView.LoadingListener{

    /**
     * Static, so a TypeClass value read in onCreate stays set beyond this instance; store item
     * taps compare it with Type_LegouSearch.
     */
    static int Type_Class = 0 ;
    public static final int Type_LegouSearch = 0 ;
    public static final int Type_OneCardSearch = 1 ;

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.search_word_et)
    XEditText mSearchWordEt;
    @BindView(R.id.choose_type_ll)
    LinearLayout mChooseTypeLl;
    @BindView(R.id.typename_tv)
    TextView mTypenameTv;
    @BindView(R.id.goods_rv)
    XRecyclerView mGoodsRv;
    @BindView(R.id.search)
    Button mSearch;
    @BindView(R.id.history_ll)
    RelativeLayout historyLl;
    @BindView(R.id.goodsmain_ll)
    LinearLayout   goodsmainLl;
    @BindView(R.id.storemain_ll)
    LinearLayout   storemainLl;
    @BindView(R.id.store_rv)
    XRecyclerView mStoreRv;

    /**
     * Current search mode, 1 for goods and 2 for stores; the screen starts in goods mode.
     */
    private int type = 1 ;
    SearchPresenter mPresenter ;
    PreferenceOpenHelper mHelper ;
    /**
     * Page sent to the presenter: onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int pageNum ;
    private FindStoreAdapter mStoreAdapter;
    private SearchGoodsListAdapter mGoodsAdapter ;
    private DisplayMetrics dm;
    private HistoryListAdapter historyListAdapter = null;
    private List<FindStoreBean.StoreArrayBean> storeList = new ArrayList<FindStoreBean.StoreArrayBean>();
    private List<RecomGoodsBean> goodsBeanList = new ArrayList<>();
    private PopupWindow popWindow;
    private PointLocationBean location = new PointLocationBean();
    /**
     * Message 0 opens the goods history popup and message 1 the store history popup. Message 2
     * carries an edited keyword list in obj and its save type in arg1, and writes that list back
     * to preferences. This handler is also passed to HistoryListAdapter.
     */
    private Handler popupHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    initHistoryData(1);
                    break;
                case 1:
                    initHistoryData(2);
                    break;
                case 2:
                    List<String> historyList = (List<String>) msg.obj;
                    changeHistoryKey(historyList , msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Passed to the store adapter; its handleMessage does nothing with any message.
     */
    private Handler naviHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The presenter receives this activity as its SearchListView. The location from the
        // application is used in store searches, and the "user" preferences file holds both
        // history strings.
        mPresenter = new SearchPresenter(this);
        location = MainApp.getInstance().getLocation();
        mHelper = new PreferenceOpenHelper(mContext , "user");
        if (getIntent().hasExtra("TypeClass")){
            Type_Class = getIntent().getIntExtra("TypeClass" , 0 );
        }
        // Posting with a 100 ms delay lets onCreate finish before the history popup is anchored to
        // historyLl; message 0 shows goods history, which matches the starting type of 1.
        popupHandler.sendEmptyMessageDelayed(0 , 100);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    @OnClick({R.id.choose_type_ll, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_type_ll:
                // Clearing the menu makes showMenu inflate and wire a fresh menu on every tap.
                poptypeWindow = null;
                showMenu(view);
                break;
            case R.id.search:
                // A blank or whitespace-only keyword stops here with a toast, so it causes no
                // request and no history entry.
                if (TextUtils.isEmpty(mSearchWordEt.getText().toString().trim())){
                    ToastUtil.show(mContext , "关键字不能为空");
                    return ;
                }
                if (type == 1){
                    goodsmainLl.setVisibility(View.VISIBLE);
                    historyLl.setVisibility(View.GONE);
                    storemainLl.setVisibility(View.GONE);
                    setupGoodsView();
                    // Starts the list's refresh indicator; setupGoodsView registered this activity
                    // as the loading listener, and its onRefresh requests page 1.
                    mGoodsRv.setRefreshing(true);
                    // isHave reads only the history for the current type, so the same keyword can
                    // be saved once under goods and once under stores.
                    if (!isHave(mSearchWordEt.getText().toString().trim())){
                        saveHistoryKey(mSearchWordEt.getText().toString().trim() , type);
                    }
                }else if (type == 2){
                    goodsmainLl.setVisibility(View.GONE);
                    historyLl.setVisibility(View.GONE);
                    storemainLl.setVisibility(View.VISIBLE);
                    setupStoreView();
                    mStoreRv.setRefreshing(true);
                    if (!isHave(mSearchWordEt.getText().toString().trim())){
                        saveHistoryKey(mSearchWordEt.getText().toString().trim() , type);
                    }
                }
                break;
        }
    }

    public void setupGoodsView(){
        // The layout manager and the adapter are each created once and then reused for later
        // searches; the two-column grid and the progress styles are applied only together with
        // that first layout manager.
        if (mGoodsRv.getLayoutManager() == null){
            GridLayoutManager layout = new GridLayoutManager(this , 2);
            mGoodsRv.setLayoutManager(layout);
            mGoodsRv.setRefreshProgressStyle(22);
            mGoodsRv.setLoadingMoreProgressStyle(7);
            mGoodsRv.setArrowImageView(R.drawable.abc_icon_down_arrow);
        }
        if (mGoodsAdapter == null){
            // The adapter shares goodsBeanList, so onGoodsData only changes that list and
            // notifies. A tap on an item passes that good's id to the detail screen as GoodId.
            mGoodsAdapter =  new SearchGoodsListAdapter(this , R.layout.item_adapter_recom_good,goodsBeanList, null);
            mGoodsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    Intent intent=new Intent(mContext,LegouGoodDetailActivity.class);
                    intent.putExtra("GoodId",goodsBeanList.get(position).getGoodsId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
            mGoodsRv.setAdapter(mGoodsAdapter);
            mGoodsRv.setLoadingListener(this);
        }
    }

    public void setupStoreView() {
        if (mStoreRv.getLayoutManager() == null){
            // Store results use a linear layout set through the helper, only once, while the list
            // still has no layout manager.
            XRecyclerViewHelper.init().setLinearLayout(this , mStoreRv);
        }
        if (mStoreAdapter == null){
            mStoreAdapter =  new FindStoreAdapter(this, R.layout.item_adapter_storelist2,storeList,null, naviHandler);
            mStoreAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    Intent intent = new Intent(mContext , StoreDetailActivity.class);
                    intent.putExtra("StoreId",storeList.get(position).getStoreid());
                    // The store detail screen gets TypeClass 1 only while Type_Class equals
                    // Type_LegouSearch (0), which is also its initial value.
                    if (Type_Class == Type_LegouSearch){
                        intent.putExtra("TypeClass" , 1);
                    }
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
            mStoreRv.setAdapter(mStoreAdapter);
            mStoreRv.setLoadingListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and passes false, so the result callbacks replace
        // the list instead of appending to it.
        pageNum = 1 ;
        if (type == 1)
            mPresenter.requestSearchGoodData(mContext, pageNum ,mSearchWordEt.getText().toString().trim(), type , false);
        else if (type == 2)
            mPresenter.requestSearchStoreData(mContext , pageNum , mSearchWordEt.getText().toString().trim(),
                    type , location.getLatitude(), location.getLongitude(), false);
    }

    @Override
    public void onLoadMore() {
        // Each load-more asks for the next page and passes true, so results are appended; after a
        // refresh (page 1), two load-mores request pages 2 and 3.
        pageNum ++ ;
        if (type == 1)
            mPresenter.requestSearchGoodData(mContext, pageNum ,mSearchWordEt.getText().toString().trim(), type , true);
        else if (type == 2)
            mPresenter.requestSearchStoreData(mContext , pageNum , mSearchWordEt.getText().toString().trim(),
                    type , location.getLatitude(), location.getLongitude(), true);
    }

    private PopupWindow poptypeWindow ;
    /**
     * Shows the goods/stores menu below the tapped view. Picking the type already in use only
     * closes the menu. Picking the other type hides both result lists and switches type. With a
     * keyword present it searches again; with an empty box it shows the history area and queues
     * that type's history popup.
     */
    public void showMenu(View parentView) {

        if (poptypeWindow == null ) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_search_type_menu, null);
            LinearLayout item_goods_ll = (LinearLayout) view.findViewById(R.id.goods_layout);
            LinearLayout item_store_ll = (LinearLayout) view.findViewById(R.id.store_layout);
            poptypeWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            item_goods_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type != 1){
                        storemainLl.setVisibility(View.GONE);
                        goodsmainLl.setVisibility(View.GONE);
                        type = 1 ;
                        // With a keyword present, results for the new type are requested right
                        // away; otherwise message 0 shows goods history after 100 ms.
                        if (!TextUtils.isEmpty(mSearchWordEt.getText().toString().trim())){
                            onRefresh();
                            goodsmainLl.setVisibility(View.VISIBLE);
                            historyLl.setVisibility(View.GONE);
                        }else{
                            historyLl.setVisibility(View.VISIBLE);
                            popupHandler.sendEmptyMessageDelayed(0 , 100);
                        }
                        setupGoodsView();
                        mTypenameTv.setText("商品");
                    }
                    poptypeWindow.dismiss();
                }
            });
            item_store_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type != 2){
                        storemainLl.setVisibility(View.GONE);
                        goodsmainLl.setVisibility(View.GONE);
                        type = 2 ;
                        if (!TextUtils.isEmpty(mSearchWordEt.getText().toString().trim())){
                            historyLl.setVisibility(View.GONE);
                            onRefresh();
                            storemainLl.setVisibility(View.VISIBLE);
                        }else{
                            historyLl.setVisibility(View.VISIBLE);
                            popupHandler.sendEmptyMessageDelayed(1 , 100 );
                        }
                        setupStoreView();
                        mTypenameTv.setText("店铺");
                    }
                    poptypeWindow.dismiss();
                }
            });
        }
        // These settings are applied on every call. Focus, a background and outside touch let a
        // tap outside or the back key close the popup, and INPUT_METHOD_NEEDED with ADJUST_RESIZE
        // keeps the keyboard usable while it is open.
        poptypeWindow.setFocusable(true);
        poptypeWindow.setBackgroundDrawable(new BitmapDrawable());
        poptypeWindow.setOutsideTouchable(true);
        poptypeWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        poptypeWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        poptypeWindow.showAsDropDown(parentView);
    }

    /**
     * Splits the stored history for the current type on '@' and returns true on an exact match:
     * with "tea@cup" stored, "cup" gives true and "cu" gives false. An empty store splits into one
     * empty string, which a trimmed, non-empty keyword never equals.
     */
    public boolean isHave(String keyWord){
        boolean flag = false ;
        String keyWordStr = mHelper.getString(type == 2 ? "keyWordStore" : "keyWord" , "");
        List<String> historyKey = new ArrayList<>();
        String[] keys = keyWordStr.split("@");
         for (int i = 0 ; i < keys.length ; i ++){
             if (keyWord.equals(keys[i])){
                 flag = true ;
                 break ;
             }else {
                 flag = false ;
             }
         }
        return flag ;
    }

    /**
     * 初始化搜索历史弹框数据
     */
    public void initHistoryData(int saveType){
        // The popup is dropped and rebuilt each time, so its adapter holds this type's current
        // list; when the history is empty, nothing is shown.
        List<String> histotyKey = getHistotyKey(saveType);
        if (histotyKey != null && histotyKey.size() != 0){
            popWindow = null ;
            showPopupWindow(histotyKey , saveType);
        }
    }

    /**
     * 获取历史数据
     */
    public List<String> getHistotyKey(int saveType){
        // Returns null when nothing is stored for the type, and also for any type other than 1 or
        // 2. The returned list is backed by the split array, so its size is fixed.
        List<String> list = null ;
        if (saveType == 1){
            String keyWords = mHelper.getString("keyWord" , "");
            if (!"".equals(keyWords)){
                List<String> historyKey = new ArrayList<>();
                String[] keys = keyWords.split("@");
                list = Arrays.asList(keys);
            }
        }else if(saveType == 2){
            String keyWordStores = mHelper.getString("keyWordStore" , "");
            if (!"".equals(keyWordStores)){
                List<String> historyKey = new ArrayList<>();
                String[] keys = keyWordStores.split("@");
                list = Arrays.asList(keys);
            }
        }
        return list ;
    }

    /**
     * 存储数据
     */
    public void saveHistoryKey(String keyWord , int saveType){
        // Adds to the end with '@' as the separator: stored "a" plus keyword "b" becomes "a@b",
        // which getHistotyKey splits back into [a, b].
        if (saveType == 1){
            String keyWordStr = mHelper.getString("keyWord" , "");
            if (!"".equals(keyWordStr)){
                mHelper.putString("keyWord", keyWordStr + "@" + keyWord);
            }else {
                mHelper.putString("keyWord", keyWord);
            }
        }else if(saveType == 2){
            String keyWordStoreStr = mHelper.getString("keyWordStore" , "");
            if (!"".equals(keyWordStoreStr)){
                mHelper.putString("keyWordStore", keyWordStoreStr + "@" + keyWord);
            }else {
                mHelper.putString("keyWordStore", keyWord);
            }
        }
    }

    /**
     * 修改SharedPreference存储的数据
     */
    public void changeHistoryKey(List<String> keyWordList  , int saveType){
        // Replaces the stored history for the type with the given list joined by '@'. For example,
        // [a, b, c] is written as "a@b@c", a one-item list as just that item, and an empty list as
        // an empty string. With a null list the value read from preferences is written back as it
        // was.
        if (saveType == 1){
            String keyWordStr = mHelper.getString("keyWord" , "");
            StringBuilder builder = new StringBuilder();
            if (keyWordList != null){
                if (!"".equals(keyWordStr)){
                    keyWordStr = "";
                    mHelper.putString("keyword" , keyWordStr);
                }
                for (int i = 0 ; i < keyWordList.size() ; i ++){
                    if (i != keyWordList.size() - 1 && keyWordList.size() != 1){
                        builder.append(keyWordList.get(i) + "@");
                    }else {
                        builder.append(keyWordList.get(i));
                    }
                }
                keyWordStr = builder.toString();
            }
            mHelper.putString("keyWord" , keyWordStr);
        }else if(saveType == 2){
            String keyWordStore = mHelper.getString("keyWordStore" , "");
            StringBuilder builder = new StringBuilder();
            if (keyWordList != null){
                if (!"".equals(keyWordStore)){
                    keyWordStore = "";
                    mHelper.putString("keyWordStore" , keyWordStore);
                }
                for (int i = 0 ; i < keyWordList.size() ; i ++){
                    if (i != keyWordList.size() - 1 && keyWordList.size() != 1){
                        builder.append(keyWordList.get(i) + "@");
                    }else {
                        builder.append(keyWordList.get(i));
                    }
                }
                keyWordStore = builder.toString();
            }
            mHelper.putString("keyWordStore" , keyWordStore);
        }
    }

    /**
     * 搜索框下拉弹框
     */
    private void showPopupWindow(final List<String> historyList , final int saveType) {
        // initHistoryData sets popWindow to null before each call, so this block runs every time
        // and the adapter is built with that call's saveType.
        if (popWindow == null) {
            // 一个自定义的布局，作为显示的内容
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.popup_history_list, null);
            ListView history_lv = (ListView) view.findViewById(R.id.dropdownmenu_list);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is the full display width taken from the metrics, and height matches the
            // parent; the popup is shown under historyLl.
            popWindow = new PopupWindow(view, dm.widthPixels , ViewGroup.LayoutParams.MATCH_PARENT);
            historyListAdapter = new HistoryListAdapter(this, historyList , R.layout.item_history_list ,popupHandler , saveType);
            history_lv.setAdapter(historyListAdapter);
            history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a history entry fills the search box, shows the list for the
                    // current type and searches it through onRefresh. This path does not go
                    // through the search button, so nothing is saved to history.
                    mSearchWordEt.setText(historyListAdapter.getItem(position));
                    if (type == 2){
                        goodsmainLl.setVisibility(View.GONE);
                        historyLl.setVisibility(View.GONE);
                        storemainLl.setVisibility(View.VISIBLE);
                        setupStoreView();
                    }else if (type == 1){
                        goodsmainLl.setVisibility(View.VISIBLE);
                        historyLl.setVisibility(View.GONE);
                        storemainLl.setVisibility(View.GONE);
                        setupGoodsView();
                    }
                    onRefresh();
                    popWindow.dismiss();
                }
            });
        }
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAsDropDown(historyLl);
    }

    @Override
    public void onStoreData(FindStoreBean response, boolean isMore) {
        // A refresh (isMore false) clears the old results first. A missing or empty page marks the
        // list as having no more; any other page is appended. For example, a refresh with 10
        // stores followed by a load-more with 0 keeps 10 and sets no-more.
        if (!isMore)
            storeList.clear();
        if (response.getStoreArray() == null || response.getStoreArray().size() == 0)
            mStoreRv.setNoMore(true);
        else
            storeList.addAll(response.getStoreArray());
        mStoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGoodsData(GoodListBean response, boolean isMore) {
        // Same rule as onStoreData, applied to goods: clear on refresh, set no-more on an empty
        // page, append otherwise.
        if (!isMore)
            goodsBeanList.clear();
        if (response.getGoodsArray() == null || response.getGoodsArray().size() == 0)
            mGoodsRv.setNoMore(true);
        else
            goodsBeanList.addAll(response.getGoodsArray());
        mGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseLData(Object response, boolean isMore) {

    }

    @Override
    public void onLoadComplete(boolean isMore) {
        if (type == 1){
            if (isMore)
                mGoodsRv.loadMoreComplete();
            else
                mGoodsRv.refreshComplete();
        }else{
            if (isMore)
                mStoreRv.loadMoreComplete();
            else
                mStoreRv.refreshComplete();
        }
    }

}
