/*
 * Shows a category screen with one tab and one pager page per subcategory, plus a drop-down grid
 * menu of the same titles. onCreate reads the screen type and ids from intent extras and the
 * location from MainApp. initView then asks CategoryPresenter for the subcategory list, choosing
 * the request by type. The presenter holds this activity as its result listener, and onResult
 * passes the list to initData. initData builds matching title and id arrays, wires the more-button
 * menu and sets up the pager and tabs. The isShowMenu flag links the more button, tab selection,
 * the menu grid and taps on the parent view, so any of them can close the open menu.
 */
package com.sellerex.onecardpassable.activity.homeother;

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
import com.sellerex.onecardpassable.Presenter.model.CategoryPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.ShowAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.ShowTabEvent;
import com.sellerex.onecardpassable.fragment.CategoryFragment;
import com.sellerex.onecardpassable.myinterface.OnObjectResultSuccessImpl;
import com.sellerex.onecardpassable.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryActivity extends BaseActivity implements OnObjectResultSuccessImpl<List<ClassBean>> {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager_part)
    ViewPager mViewPager;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.show)
    NoScrollGridView mShow;
    @BindView(R.id.menu)
    FrameLayout mMenu;
    @BindView(R.id.parentview)
    View mParentview;

    private List<Fragment> mFragments = new ArrayList<>();
    private PointLocationBean location;
    private int pageNum = 1;
    private String[] titles;
    private ArrayList<Integer> arrclassId;
    private ShowAdapter showAdapter;
    /**
     * Built with this activity as the listener, which is how the subcategory list reaches
     * onResult.
     */
    private CategoryPresenter mPresenter = new CategoryPresenter(this);
    List<ClassBean> classList;
    private int classId,id;
    private String className;
    boolean isShowMenu = false;
    public static final int Type_Home = 0;     //主页分类
    public static final int Type_TongCheng = 1;       //同城分类
    public static final int Type_ShequService = 2;     //上门服务
    public static final int Type_LeGouCity = 3;       //乐购之城
    /**
     * Static, so a launch without a "TypeClass" extra keeps the type set by the previous launch.
     */
    static int Type_Class = Type_Home;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        //上一个界面传来的参数
        if (getIntent().hasExtra("TypeClass"))
            Type_Class = getIntent().getIntExtra("TypeClass", Type_Home);
        // The defaults 18 and 78 apply only when the extra exists but holds no int; without the
        // extra the field keeps its initial 0.
        if (getIntent().hasExtra("ClassId"))
            classId = getIntent().getIntExtra("ClassId", 18);
        if (getIntent().hasExtra("id"))
            id = getIntent().getIntExtra("id",78);
        if (getIntent().hasExtra("ClassName"))
            className = getIntent().getStringExtra("ClassName");
        location = MainApp.getInstance().getLocation();
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("分类");
        if (Type_Class == Type_Home) {
            Log.v("yan", classId + "");
            // The home, same-city and city types send classId, while the door-service type sends
            // id instead. The door-service type also hides the more button, so its menu cannot be
            // opened.
            mPresenter.requestClassData(mContext, pageNum, classId, location.getLatitude(), location.getLongitude(), 5, false);

        } else if (Type_Class == Type_TongCheng) {
            Log.v("yan", classId + "");
            mPresenter.requestTongChengCateData(mContext, pageNum, classId, false);
        } else if (Type_Class == Type_ShequService) {
            Log.v("yan", classId + "");
            mIvMore.setVisibility(View.GONE);
            setTitleName("上门服务");
            mPresenter.requestHomeServiceMenuData(mContext, pageNum, id,location.getLatitude(), location.getLongitude(), 7, false);
        } else if (Type_Class == Type_LeGouCity) {
            Log.v("yan", classId + "");
            mPresenter.requestTongChengCateData(mContext, pageNum, classId, false);
        }

    }

    private void initData(List<ClassBean> classList) {
        CategoryFragment fragment = new CategoryFragment();
        // With a null list but titles kept from an earlier result, those titles and ids are
        // reused; with neither, nothing is built.
        if (classList == null && titles == null) {
            return;
        }
        if (classList != null) {
            ArrayList<String> arrtitles = new ArrayList<>();
            arrclassId = new ArrayList<>();
            // Titles and ids are filled in one loop, so index i in titles matches index i in
            // arrclassId; getItem relies on this to give each page its class id.
            for (int i = 0; i < classList.size(); i++) {
                arrtitles.add(classList.get(i).getClassname());
                arrclassId.add(Integer.valueOf(classList.get(i).getClassId()));
            }
            //titles是sliding使用的参数，转换成titles
            titles = arrtitles.toArray(new String[arrtitles.size()]);
        }
        addMoreMenu(titles);
        addFragment(fragment, titles, arrclassId, className);
    }

    private void addMoreMenu(final String[] titles) {
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening posts ShowTabEvent(false) and closing posts ShowTabEvent(true) to
                // EventBus subscribers. The grid adapter is rebuilt from titles each time the menu
                // opens.
                if (!isShowMenu) {//判断为false，没有展示，即为展示，显示menu
                    EventBus.getDefault().post(new ShowTabEvent(false));
                    menuShow();
                    showAdapter = new ShowAdapter(titles, mContext);
                    mShow.setAdapter(showAdapter);
                } else {
                    EventBus.getDefault().post(new ShowTabEvent(true));
                    menuDismiss();
                }
            }
        });

    }

    private void addFragment(CategoryFragment fragment, final String[] titles, final ArrayList<Integer> arrClass, String className) {
        //每个分类添加一个fragment
        for (int i = 0; i < titles.length; i++) {
            mFragments.add(CategoryFragment.newInstance(i));
        }
        //这里控制每一个页面里需要的数据
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call replaces the reused fragment's arguments with a bundle whose "id" is
                // the class id at the same position.
                Fragment fragment = mFragments.get(position);
                Bundle bundle = new Bundle();
                Log.v("yan", position + "");
                bundle.putInt("id", arrClass.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages leaving the pager are hidden rather than removed, and shown again when
                // instantiated, so each fragment stays in the FragmentManager.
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
        mTablayout.setViewPager(mViewPager, titles);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing tabs closes the menu if it is open.
                if (isShowMenu) {
                    menuDismiss();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //上门服务选中传入类别名对应的页面
        if (Type_Class==Type_ShequService){
            for (int i=0;i<titles.length;i++){
                if (titles[i].equals(className)){
                    mTablayout.setCurrentTab(i);
                    mViewPager.setCurrentItem(i);
                }
            }
        }
        //点击showAdapter事件
        mShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selects the tab whose title equals the clicked one. With unique titles this is
                // simply position; with duplicates the last equal title wins.
                String title = titles[position];//当前点击的title
                for (int i = 0; i < titles.length; i++) {
                    if (titles[i].equals(title)) {
                        menuDismiss();
                        mTablayout.setCurrentTab(i);
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
    }


    @Override
    public void onResult(List<ClassBean> list) {
        classList = list;
        initData(list);
    }


    /**
     * 设置展开menu的动画
     */
    private void menuShow() {
        Animation add_up = AnimationUtils.loadAnimation(mContext, R.anim.add_up);
        // setFillAfter keeps the more icon in its end pose after the animation finishes.
        add_up.setFillAfter(true);
        mIvMore.startAnimation(add_up);
        mMenu.setVisibility(View.VISIBLE);
        Animation from_top = AnimationUtils.loadAnimation(mContext, R.anim.from_top);
        mMenu.startAnimation(from_top);
        isShowMenu = true;
        //点击页面其他地方隐藏menu
        mParentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDismiss();
            }
        });
    }

    /**
     * 设置收起menu的动画
     */
    private void menuDismiss() {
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
                // The menu becomes GONE only when the slide-up ends, so the animation stays
                // visible, while isShowMenu is cleared at once, before the animation ends.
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
