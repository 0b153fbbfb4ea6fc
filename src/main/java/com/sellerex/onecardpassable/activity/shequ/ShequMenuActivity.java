/*
 * Shows a community category as swipeable tabs, with a drop-down grid of the same titles for
 * jumping between them. initView sends the class id, the app-wide latitude and longitude and type
 * 4 to ShequMenuPresenter. The presenter calls back loadClassData, which runs initData to build
 * one tab and one ShequMenuFragment per sub-class, led by an all tab for the class itself. The
 * arrow icon toggles the grid through menuShow and menuDismiss, which share the isShowMenu flag
 * and post ShowTabEvent over EventBus: false on opening and true on closing.
 */
package com.sellerex.onecardpassable.activity.shequ;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.ShequMenuPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.ShequMenuImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.ShowAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.ShowTabEvent;
import com.sellerex.onecardpassable.fragment.ShequMenuFragment;
import com.sellerex.onecardpassable.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShequMenuActivity extends BaseActivity implements ShequMenuImpl {

    @BindView(R.id.order_stl)
    SlidingTabLayout orderStl;
    @BindView(R.id.viewpager_part)
    ViewPager mViewPager;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.show)
    NoScrollGridView mShow;
    @BindView(R.id.parentview)
    View mParentview;
    @BindView(R.id.menu)
    FrameLayout mMenu;
    private String[] titles;
    private int type =4;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private ShequMenuFragment shequMenuFragment;
    private int classId;
    private String MenuName;
    /**
     * Built with this activity as its callback, so results arrive through loadAdData and
     * loadClassData.
     */
    ShequMenuPresenter mPresenter = new ShequMenuPresenter(this);
    private int pageNum = 1;
    /**
     * Class id for each tab, index-aligned with titles; index 0 holds this activity's classId.
     */
    private ArrayList<Integer> arrclassId;
    private ShowAdapter showAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legoumall);
        ButterKnife.bind(this);
        if(getIntent().hasExtra("ClassId"))
        {
            classId = getIntent().getIntExtra("ClassId",20);
        }
        if(getIntent().hasExtra("TypeName"))
        {
            MenuName = getIntent().getStringExtra("TypeName");
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(MenuName);
        // classId is read again here with a default of 0; this value is sent to the presenter and
        // used for the all tab.
        classId = getIntent().getIntExtra("ClassId",0);
        Log.v("yan",""+ classId);

        mPresenter.requestShequMenuData(mContext,pageNum, classId, String.valueOf(MainApp.getInstance().getLocation().getLatitude()), String.valueOf(MainApp.getInstance().getLocation().getLongitude()),type,false);
    }

    private void initData(List<ClassBean> classList) {
        // A null list becomes empty, which still yields the single all tab.
        if (classList == null) {
            classList = new ArrayList<>();
        }
        if(classList!=null) {
            ArrayList<String> arrtitles = new ArrayList<>();
            arrclassId = new ArrayList<>();
            // Example: classId 20 with sub-classes A (id 5) and B (id 7) gives titles [全部, A, B]
            // and arrclassId [20, 5, 7], so three fragments are made.
            arrtitles.add(0,"全部");
            arrclassId.add(0,classId);
            for (int i = 0; i < classList.size(); i++) {
                arrtitles.add(classList.get(i).getClassname());
                arrclassId.add(classList.get(i).getClassId());
            }
            titles = arrtitles.toArray(new String[arrtitles.size()]);
        }
        addMoreMenu(titles);
        for (int i = 0; i < arrclassId.size(); i++) {
            shequMenuFragment = ShequMenuFragment.newInstance(i);
            mFragments.add(shequMenuFragment);
        }
        // The starting tab comes from the position extra, default 0.
        int position = getIntent().getIntExtra("position", 0);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                // Each page gets its class id through an id argument, taken from arrclassId at the
                // same index.
                Fragment fragment = mFragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", arrclassId.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are shown when created and only hidden in destroyItem, which does not call
                // super, so they stay in the fragment manager instead of being detached.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Fragment fragment = (Fragment) object;
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        });
        orderStl.setViewPager(mViewPager, titles); //orderStl的子标签
        mViewPager.setCurrentItem(position);
        orderStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Picking a tab closes the drop-down grid if it is open.
                if (isShowMenu) {
                    menuDismiss();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid lists the same titles array, so the clicked title is matched back to
                // its tab index; if titles repeat, each match switches the tab and the last match
                // stays selected.
                String title = titles[position];
                for (int i = 0; i < titles.length; i++) {
                    if (titles[i].equals(title)) {
                        menuDismiss();
                        orderStl.setCurrentTab(i);
                        mViewPager.setCurrentItem(i);

                    }
                }
            }
        });
    }

    //显示menu的状态
    boolean isShowMenu = false;
    //添加菜单--子菜单
    private void addMoreMenu(String[] titles) {
        // Each opening posts ShowTabEvent(false), animates the grid in and gives the grid a fresh
        // ShowAdapter over the titles passed in here.
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowMenu) {
                    EventBus.getDefault().post(new ShowTabEvent(false));
                    menuShow();
                    showAdapter = new ShowAdapter(titles, ShequMenuActivity.this.mContext);
                    mShow.setAdapter(showAdapter);
                } else {
                    menuDismiss();
                }
            }
        });
    }

    List<LegouAdBean> list;
    @Override
    public void loadAdData(List<LegouAdBean> adList) {
        // Stores the ads so getAdList can return them later.
        list = adList;
        getAdList();
    }
    public List<LegouAdBean> getAdList(){
        return list;
    }

    List<ClassBean> classList;
    @Override
    public void loadClassData(List<ClassBean> classList) {
        // Presenter callback that builds the tabs and pages from the sub-class list.
        this.classList = classList;
        initData(classList);

    }

    private void menuShow() {
        Animation add_up = AnimationUtils.loadAnimation(mContext, R.anim.add_up);
        // setFillAfter keeps the icon at the animation's end state once it finishes.
        add_up.setFillAfter(true);
        mIvMore.startAnimation(add_up);
        mMenu.setVisibility(View.VISIBLE);
        Animation from_top = AnimationUtils.loadAnimation(mContext, R.anim.from_top);
        mMenu.startAnimation(from_top);
        isShowMenu = true;

        // Tapping the parent view while the grid is open closes it.
        mParentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDismiss();
            }
        });
    }

    /**
     * isShowMenu turns false at once, but the grid stays visible until the to_top animation ends
     * and its listener sets it to GONE, so the closing animation can play.
     */
    private void menuDismiss() {
        EventBus.getDefault().post(new ShowTabEvent(true));
        Animation add_down = AnimationUtils.loadAnimation(mContext, R.anim.add_down);
        add_down.setFillAfter(true);
        mIvMore.startAnimation(add_down);
        Animation to_top = AnimationUtils.loadAnimation(mContext, R.anim.to_top);
        to_top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMenu.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMenu.startAnimation(to_top);
        isShowMenu = false;

    }
}
