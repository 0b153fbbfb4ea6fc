/*
 * Adds a four-tab condition bar (category, nearby area, sort order, multi-group filter) above a
 * LoadMoreListView and keeps the chosen values in type, screen, area and all for the subclass's
 * refresh() to read. Condition data arrives through onResult, which rebuilds distanceList and
 * posts message 888 so mHandler fills the drop-down adapters. The panels can appear in two ways:
 * initConditionView2 installs four prebuilt panels in a DropDownMenu, while showMenu reuses one
 * full-screen PopupWindow and gives its list a new adapter on each call. flag records which of the
 * two is showing the filter panel, so toProductList, callbackfinish and callbackclear update and
 * close the right one. initConditionView also wires a second, sticky copy of the bar that appears
 * once the list has scrolled past the header.
 */
package com.sellerex.onecardpassable.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellerex.sellerex.Util.DisplayUtils;
import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.ConditionSelectPresenter;
import com.sellerex.onecardpassable.Presenter.model.OneCardConditionPresenter;
import com.sellerex.onecardpassable.Presenter.model.OneCardFristProgramaPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.ConditionReturnImpl;
import com.sellerex.onecardpassable.Presenter.model.impl.OneCardFristProgramaImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.CateAdapter;
import com.sellerex.onecardpassable.adapter.DropDownAdapter;
import com.sellerex.onecardpassable.adapter.DropDownAdapter2;
import com.sellerex.onecardpassable.adapter.DropDownAdapter3;
import com.sellerex.onecardpassable.bean.AdBean;
import com.sellerex.onecardpassable.bean.AreaBean;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.ConditionBean;
import com.sellerex.onecardpassable.bean.ConditionItemBean;
import com.sellerex.onecardpassable.myinterface.OnListViewScrollInterface;
import com.sellerex.onecardpassable.myinterface.RequestDataInterface;
import com.sellerex.onecardpassable.view.LoadMoreListView;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the callback target for the presenters and for DropDownAdapter3, so results and
 * filter-panel taps all come back to the methods below.
 */
public abstract class BaseConditionActivity extends BaseActivity implements OneCardFristProgramaImpl, RequestDataInterface, ConditionReturnImpl, DropDownAdapter3.ProductTypeCallBack {
    /**
     * Handed to conditionSelectPresenter as the view the condition window is shown against; the
     * parameter of the same name in initConditionView shadows it.
     */
    protected View activityLayout;
    /**
     * layoutConditionSelect2 is the optional sticky bar. layoutHeadHeight is only measured if it
     * is non-null when initConditionView runs.
     */
    protected LinearLayout layoutConditionSelect, layoutConditionSelect2, layoutHeadHeight;
    /**
     * The views ending in 2 are looked up only when layoutConditionSelect2 exists; otherwise they
     * stay null.
     */
    protected TextView tvAll, tvNearby, tvSort, tvShaix, tvAll2, tvNearby2, tvSort2, tvShaix2;
    public ConditionSelectPresenter conditionSelectPresenter;
    public OneCardFristProgramaPresenter oneCardFristProgramaPresenter;
    public OneCardConditionPresenter oneCardConditionPresenter;
    protected LoadMoreListView listView;
    protected SyncImageLoader mImageLoader;
    protected CateAdapter adapter;
    /**
     * Header height in pixels, rewritten on every pre-draw of layoutHeadHeight; it stays 0 until
     * then, so any scroll above 0 shows the sticky bar.
     */
    int HeadHeight;
    /**
     * These numbers are used both as sort-order values for type and as the window kind passed to
     * displayConditionWindow.
     */
    public static final int Type_Condition_First = 1;
    public static final int Type_Condition_Second = 2;
    public static final int Type_Condition_Third = 3;
    public static final int Type_Condition_Fourst = 4;
    public int type = Type_Condition_First;//1.距离最近 2.评分最高 3.销量最高 4.智能排序
    public int screen = 0;//类别id
    /**
     * styleId of the first checked filter item when the filter panel is confirmed; it keeps its
     * previous value after a clear.
     */
    public int all = 0;
    public String area = "";//附近
    /**
     * Rebuilt in place by reAddDistance, and passed by reference to conditionAdapter and to the
     * popup's area list.
     */
    List<ConditionItemBean> distanceList = new ArrayList<>();
    /**
     * Latest result from onResult; until it arrives, the actions that need it do nothing or only
     * pass the null checks.
     */
    ConditionBean conditionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both model presenters receive this activity, which implements the callback interfaces,
        // so their results return to the methods below.
        conditionSelectPresenter = new ConditionSelectPresenter(mContext);
        oneCardFristProgramaPresenter = new OneCardFristProgramaPresenter(this);
        oneCardConditionPresenter = new OneCardConditionPresenter(this);
        mImageLoader = ImageUtil.getInstance(mContext);
    }

    /**
     * 筛选条件模块
     *
     * @param activityLayout
     */
    public void initConditionView(View activityLayout) {
        layoutConditionSelect = (LinearLayout) activityLayout.findViewById(R.id.layout_condition_select);
        // Searched in the whole activity window rather than in activityLayout; if it is absent,
        // all sticky-bar wiring is skipped.
        layoutConditionSelect2 = (LinearLayout) findViewById(R.id.layout_condition_select2);
        tvAll = (TextView) activityLayout.findViewById(R.id.tv_condition_select_all);
        tvNearby = (TextView) activityLayout.findViewById(R.id.tv_condition_select_nearby);
        tvSort = (TextView) activityLayout.findViewById(R.id.tv_condition_select_sort);
        tvShaix = (TextView) activityLayout.findViewById(R.id.tv_condition_select_filtrate);

        if (layoutConditionSelect2 != null) {
            tvAll2 = (TextView) findViewById(R.id.tv_condition_select_all2);
            tvNearby2 = (TextView) findViewById(R.id.tv_condition_select_nearby2);
            tvSort2 = (TextView) findViewById(R.id.tv_condition_select_sort2);
            tvShaix2 = (TextView) findViewById(R.id.tv_condition_select_filtrate2);
            tvAll2.setOnClickListener(onMenuClick);
            tvNearby2.setOnClickListener(onMenuClick);
            tvSort2.setOnClickListener(onMenuClick);
            tvShaix2.setOnClickListener(onMenuClick);
        }

        // Both bars share onMenuClick, so a tab on either one opens the same window.
        tvAll.setOnClickListener(onMenuClick);
        tvNearby.setOnClickListener(onMenuClick);
        tvSort.setOnClickListener(onMenuClick);
        tvShaix.setOnClickListener(onMenuClick);

        // listView must already be assigned before this runs. The scroll listener switches the
        // sticky bar only on a state change, visible past HeadHeight and gone at or below it.
        listView.setOnScrollInterface(new OnListViewScrollInterface() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollHeight = getScrollY();
                if (HeadHeight < scrollHeight) {
                    if (layoutConditionSelect2 != null && layoutConditionSelect2.getVisibility() == LinearLayout.GONE)
                        layoutConditionSelect2.setVisibility(View.VISIBLE);
                } else {
                    if (layoutConditionSelect2 != null && layoutConditionSelect2.getVisibility() == LinearLayout.VISIBLE)
                        layoutConditionSelect2.setVisibility(View.GONE);
                }
            }
        });

        if (layoutHeadHeight != null) {
            ViewTreeObserver vto = layoutHeadHeight.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Returning true lets drawing continue, and the listener stays registered, so
                    // HeadHeight tracks later changes to the header's layout.
                    HeadHeight = layoutHeadHeight.getHeight();
                    return true;
                }
            });
        }

    }

    View.OnClickListener onMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The category tab opens only when styleArray has at least one group, and it lists the
            // children of the first group.
            if (v.getId() == R.id.tv_condition_select_all || v.getId() == R.id.tv_condition_select_all2) {
                if (conditionBean != null && conditionBean.getStyleArray() != null && !conditionBean.getStyleArray().isEmpty()) {
                    displayConditionWindow(Type_Condition_First, conditionBean.getStyleArray().get(0).getChildname());
                }
            } else if (v.getId() == R.id.tv_condition_select_nearby || v.getId() == R.id.tv_condition_select_nearby2) {
                displayConditionWindow(Type_Condition_Second, distanceList);
            } else if (v.getId() == R.id.tv_condition_select_sort || v.getId() == R.id.tv_condition_select_sort2) {
                // The sort and filter tabs pass no list to the window.
                displayConditionWindow(Type_Condition_Third, null);
            } else if (v.getId() == R.id.tv_condition_select_filtrate || v.getId() == R.id.tv_condition_select_filtrate2) {
                displayConditionWindow(Type_Condition_Fourst, null);
            }
        }
    };

    public void displayConditionWindow(int type, List<ConditionItemBean> list) {
        // With more than one row, the list is scrolled so row 1 is at the top and the sticky bar
        // is shown before the window opens.
        if (adapter != null && adapter.getCount() > 0 && adapter.getCount() > 1) {
            listView.setSelection(1);
            if (layoutConditionSelect2 != null) layoutConditionSelect2.setVisibility(View.VISIBLE);
        }
        int statusHeight = DisplayUtils.getStatusHeight(mContext);//状态栏高度
        int conditionHeight = (int) getResources().getDimension(R.dimen.condition_select_height);//筛选条件高度
        int topHeight = (int) (getResources().getDimension(R.dimen.actionbar_title)) + statusHeight + conditionHeight;//头部总高度
        // Example: window 1920, action bar 144, status bar 72 and condition bar 120 give topHeight
        // 336 and a window height of 1584.
        int height = DisplayUtils.getWindowHeight(mContext) - topHeight;//条件筛选框高度
        conditionSelectPresenter.displayConditionWindow(activityLayout, height, topHeight, type, list);
    }

    /**
     * ListView滚动高度
     *
     * @return
     */
    public int getScrollY() {
        // Assumes every row is as tall as the first visible child. Example: first visible position
        // 2, child height 100 and top -30 give 30 + 200 = 230.
        int scrollHeight = 0;
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        } else {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int top = c.getTop();
            scrollHeight = -top + firstVisiblePosition * c.getHeight();
        }
        return scrollHeight;
    }

    private void reAddDistance() {
        /*距离收索数据*/
        if (conditionBean != null) {
            List<AreaBean> lists = conditionBean.getAreaList();
            // An empty or missing area list returns early and leaves the previous distanceList
            // unchanged.
            if (lists == null || lists.isEmpty()) return;
            int j = lists.size();
            // Each area's index becomes its id. The list is cleared first, so each onResult
            // replaces the previous areas.
            distanceList.clear();
            for (int i = 0; i < j; i++) {
                distanceList.add(new ConditionItemBean(i, lists.get(i).getArea()));
            }
        }
    }

    @Override
    public void onResult(ConditionBean conditionBean) {
        // The bean is stored and distanceList rebuilt before message 888 is posted, so the handler
        // reads the new data. The adapters are updated inside the handler and not in this
        // callback.
        this.conditionBean = conditionBean;
        reAddDistance();
        mHandler.sendEmptyMessage(888);
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * activity, and message 888 is handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 888:
                    // The three adapters exist only after initConditionView2. Before that, the
                    // message changes nothing, and the popup adapters read the bean when showMenu
                    // builds them.
                    if (categoryAdapter != null && conditionBean.getStyleArray() != null && conditionBean.getStyleArray().size() > 0) {
                        categoryAdapter.setList(conditionBean.getStyleArray().get(0).getChildname());
                    }
                    if (conditionAdapter != null && distanceList != null) {
                        conditionAdapter.setList(distanceList);
                    }
                    if (adapter4 != null && conditionBean.getStyleArray1() != null) {
                        adapter4.setList(conditionBean.getStyleArray1());
                    }
                    break;
            }
        }
    };

    /**
     * These three callbacks are ignored at this level.
     */
    @Override
    public void loadAdImageStr(String path) {

    }

    @Override
    public void loadAdList(List<AdBean> mAd) {

    }

    @Override
    public void loadClassData(List<ClassBean> list) {

    }

    @Override
    public void startLoading() {
        // The isShowing checks make repeated startLoading or endLoading calls harmless.
        if (!mDialogLoading.isShowing()) {
            mDialogLoading.show();
        }
    }

    @Override
    public void endLoading() {
        if (mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
    }

    @Override
    public void toProductList(int supGroupId, int subGroupId) {
        if (conditionBean != null) {
            List<ConditionItemBean> list = new ArrayList<>();
            if (conditionBean.getStyleArray1() != null) {
                for (int i = 0; i < conditionBean.getStyleArray1().get(supGroupId).getChildname().size(); i++) {
                    conditionBean.getStyleArray1().get(supGroupId).getChildname().get(i).setCheck(false);
                }
                for (int i = 0; i < conditionBean.getStyleArray1().size(); i++) {
                    for (int j = 0; j < conditionBean.getStyleArray1().get(i).getChildname().size(); j++) {
                        if (conditionBean.getStyleArray1().get(i).getChildname().get(j).isCheck()) {
                            list.add(conditionBean.getStyleArray1().get(i).getChildname().get(j));
                        }
                    }
                }
                if (list.size() >= 1) {
                    ToastUtil.show(this, "只能选择一个条件");
                } else {
                    conditionBean.getStyleArray1().get(supGroupId).getChildname().get(subGroupId).setCheck(true);
                    (flag == 1 ? adapter4s : adapter4).notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Filled in header order, so each panel sits at the same index as its title in headers.
     */
    private List<View> popupViews = new ArrayList<>();
    private DropDownMenu mDropDownMenu;
    private String headers[] = {"全部", "附近", "智能排序", "筛选"};
    /**
     * Sort labels; the row position plus 1 gives type 1 to 4, matching the Type_Condition
     * constants.
     */
    private String Condition[] = {"距离最近", "评分最高", "销量最高", "智能排序"};
    /**
     * These adapters belong to the DropDownMenu panels; the same-named ones ending in s belong to
     * the popup.
     */
    private DropDownAdapter2 categoryAdapter, conditionAdapter;
    private DropDownAdapter adapter3;
    private DropDownAdapter3 adapter4;
    /**
     * 0 means the filter panel lives in mDropDownMenu, and 1 means it was opened through showMenu.
     * callbackfinish uses this to pick what to close. initConditionView2 and dismissing the popup reset it to 0.
     */
    private int flag;

    /**
     * Builds the four panels: three single-column lists from one_listview, and a divider-less list
     * whose DropDownAdapter3 reports taps back through toProductList, callbackfinish and
     * callbackclear. The category and area adapters start empty until message 888 fills them.
     */
    public void initConditionView2(DropDownMenu dropDownMenu, View activityLayout) {
        flag = 0;
        mDropDownMenu = dropDownMenu;
        //init menuFliter
        View view1 = LayoutInflater.from(this).inflate(R.layout.one_listview, null);
        ListView listView1 = (ListView) view1.findViewById(R.id.item1);
        categoryAdapter = new DropDownAdapter2(this);
        listView1.setAdapter(categoryAdapter);

        View view2 = LayoutInflater.from(this).inflate(R.layout.one_listview, null);
        ListView listView2 = (ListView) view2.findViewById(R.id.item1);
        conditionAdapter = new DropDownAdapter2(this);
        listView2.setAdapter(conditionAdapter);

        View view3 = LayoutInflater.from(this).inflate(R.layout.one_listview, null);
        ListView listView3 = (ListView) view3.findViewById(R.id.item1);
        adapter3 = new DropDownAdapter(this, Arrays.asList(Condition));
        listView3.setAdapter(adapter3);

        ListView view4 = new ListView(this);
        adapter4 = new DropDownAdapter3(this);
        adapter4.setCallBack(this);
        view4.setDividerHeight(0);
        view4.setAdapter(adapter4);
        popupViews.add(view1);
        popupViews.add(view2);
        popupViews.add(view3);
        popupViews.add(view4);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each list click marks the row, stores the chosen value in the shared field,
                // closes the menu and then calls refresh().
                categoryAdapter.setCheckItem(position);
                screen = categoryAdapter.getItem(position).getStyleId();
                mDropDownMenu.closeMenu();
                refresh();
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                conditionAdapter.setCheckItem(position);
                area = conditionAdapter.getItem(position).getValue();
                mDropDownMenu.closeMenu();
                refresh();
            }
        });
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter3.setCheckItem(position);
                // Position 0 (nearest distance) gives type 1, and position 3 gives type 4.
                type = position + 1;
                mDropDownMenu.closeMenu();
                refresh();
            }
        });
        //init context view
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, activityLayout);
    }


    private View contentView;
    private PopupWindow showMenuPopupWindow;
    private DropDownAdapter2 categoryAdapters, conditionAdapters;
    private DropDownAdapter adapter3s;
    private DropDownAdapter3 adapter4s;

    /**
     * id 1 to 4 has the same meaning as the tabs. The popup and its content view are created once
     * and reused. Each call gives list item1 a new adapter, so the row check marks start fresh,
     * while filter checks survive because they live on conditionBean. Unlike the DropDownMenu
     * path, item clicks here refresh without dismissing the popup.
     */
    public void showMenu(int id, View view) {
        if (showMenuPopupWindow == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.popup_listview, null);
            // Fills the screen in both directions and is focusable.
            showMenuPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            showMenuPopupWindow.setTouchable(true);
            // Returning false passes every touch on to normal handling.
            showMenuPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Tapping the ll_listview area dismisses the popup, and that dismissal resets flag.
            contentView.findViewById(R.id.ll_listview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuPopupWindow.dismiss();
                }
            });
            // A new ColorDrawable has color 0, so the window background is transparent.
            showMenuPopupWindow.setBackgroundDrawable(new ColorDrawable());
            showMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    flag = 0;
                }
            });
        }
        switch (id) {
            case 1:
                ListView listView1 = (ListView) contentView.findViewById(R.id.item1);
                categoryAdapters = new DropDownAdapter2(this);
                if (conditionBean != null && conditionBean.getStyleArray() != null && conditionBean.getStyleArray().size() > 0)
                    categoryAdapters.setList(conditionBean.getStyleArray().get(0).getChildname());
                listView1.setAdapter(categoryAdapters);
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        categoryAdapters.setCheckItem(position);
                        screen = categoryAdapters.getItem(position).getStyleId();
                        refresh();
                    }
                });
                break;
            case 2:
                ListView listView2 = (ListView) contentView.findViewById(R.id.item1);
                conditionAdapters = new DropDownAdapter2(this);
                conditionAdapters.setList(distanceList);
                listView2.setAdapter(conditionAdapters);
                listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        conditionAdapters.setCheckItem(position);
                        area = conditionAdapters.getItem(position).getValue();
                        refresh();
                    }
                });
                break;
            case 3:
                ListView listView3 = (ListView) contentView.findViewById(R.id.item1);
                adapter3s = new DropDownAdapter(this, Arrays.asList(Condition));
                listView3.setAdapter(adapter3s);
                listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter3s.setCheckItem(position);
                        type = position + 1;
                        refresh();
                    }
                });
                break;
            case 4:
                // Setting flag to 1 routes toProductList, callbackfinish and callbackclear to
                // adapter4s and this popup until it is dismissed.
                flag = 1;
                ListView listView4 = (ListView) contentView.findViewById(R.id.item1);
                adapter4s = new DropDownAdapter3(this);
                adapter4s.setCallBack(this);
                // The adapter gets the bean's own styleArray1 list, so checks made here also show
                // in the DropDownMenu panel.
                if (conditionBean != null) adapter4s.setList(conditionBean.getStyleArray1());
                listView4.setDividerHeight(0);
                listView4.setAdapter(adapter4s);
                break;
        }
        // Shown below the anchor view even for an id outside 1 to 4, in which case it keeps its
        // previous content.
        showMenuPopupWindow.showAsDropDown(view);
    }

    @Override
    public void callbackfinish() {
        // With a bean loaded and nothing checked, it shows a toast and returns, leaving the panel
        // open. Otherwise all takes the styleId of the first checked item, the panel that flag
        // names is closed, and refresh() runs. If no bean is loaded, all is unchanged but the
        // panel still closes and refresh() runs.
        List<ConditionItemBean> list = new ArrayList<>();
        if (conditionBean != null) {
            if (conditionBean.getStyleArray1() != null) {
                for (int i = 0; i < conditionBean.getStyleArray1().size(); i++) {
                    for (int j = 0; j < conditionBean.getStyleArray1().get(i).getChildname().size(); j++) {
                        if (conditionBean.getStyleArray1().get(i).getChildname().get(j).isCheck()) {
                            list.add(conditionBean.getStyleArray1().get(i).getChildname().get(j));
                        }
                    }
                }
            }
            if (list.size() < 1) {
                ToastUtil.show(this, "请选择一个条件");
                return;
            }
        }
        if (!list.isEmpty()) all = list.get(0).getStyleId();
        if (flag == 0) {
            mDropDownMenu.closeMenu();
        } else {
            if (showMenuPopupWindow != null)
                showMenuPopupWindow.dismiss();
        }
        refresh();
    }

    @Override
    public void callbackclear() {
        if (conditionBean != null) {
            if (conditionBean.getStyleArray1() != null) {
                for (int i = 0; i < conditionBean.getStyleArray1().size(); i++) {
                    for (int j = 0; j < conditionBean.getStyleArray1().get(i).getChildname().size(); j++) {
                        conditionBean.getStyleArray1().get(i).getChildname().get(j).setCheck(false);
                    }
                }
                //刷新数据
                (flag == 1 ? adapter4s : adapter4).notifyDataSetChanged();
            }
        }
    }

    /**
     * Called after each category, area or sort choice and after a confirmed filter, so the
     * subclass reloads using type, screen, area and all.
     */
    public abstract void refresh();
}
