/*
 * Shows a paged screen whose tabs come from a class list. onCreate reads the Intent extras, and
 * initView, only for type 1, sets the title and asks LegouMallPresenter for data, with this
 * activity as its LegouMallDataImpl callback. When loadClassData receives the list, initData
 * builds the parallel titles and arrclassId arrays, creates one LegouMallFragment per entry, links
 * the ViewPager to the SlidingTabLayout and selects the page from the "position" extra. A
 * drop-down grid menu (mMenu holding mShow), toggled from mIvMore, lists the same titles and jumps
 * to the chosen tab; isShowMenu tracks whether it is open, and any tab change closes it. The other
 * three loader callbacks do nothing.
 */
package com.sellerex.onecardpassable.activity.LegouCity;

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
import com.sellerex.onecardpassable.Presenter.model.LegouMallPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.LegouMallDataImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.ShowAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.ShowTabEvent;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.fragment.LegouMallFragment;
import com.sellerex.onecardpassable.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeGouMallActivity extends BaseActivity implements LegouMallDataImpl {
    /**
     * The only type value that initView and initData act on; any other Type_Class leaves the
     * screen with no title, no request and no pages.
     */
    public static final int Type_LegouCitys = 1;
    /**
     * Static, so it is shared by all instances and keeps the value of the last launch that carried
     * a TypeClass extra.
     */
    static int Type_Class = 1;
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
    List<ClassBean> classList;
    /**
     * Tab titles, index-aligned with arrclassId; index 0 is the leading tab built from this
     * activity's own classId.
     */
    private String[] titles;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Created at construction with this activity as the callback target, so results come back
     * through the LegouMallDataImpl methods below.
     */
    LegouMallPresenter mPresenter = new LegouMallPresenter(this);
    boolean isShowMenu = false;
    /**
     * Page number sent with the presenter request; nothing here changes it from 1.
     */
    private int pageNum = 1;
    private int classId;
    /**
     * Class id for each tab, handed to the page at the same index as its "id" argument.
     */
    private ArrayList<Integer> arrclassId;
    private ShowAdapter showAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legoumall);
        // Binding runs after setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);

        // Without a TypeClass extra, Type_Class keeps its earlier static value instead of
        // resetting to 1.
        if (getIntent().hasExtra("TypeClass"))
            Type_Class = getIntent().getIntExtra("TypeClass", Type_LegouCitys);

        if (getIntent().hasExtra("ClassId"))
            classId = getIntent().getIntExtra("ClassId", 20);

        initView();
    }

    @Override
    public void initView() {
        super.initView();

        if (Type_Class == LeGouMallActivity.Type_LegouCitys) {
            setTitleName(getString(R.string.tesco_store));
            // Re-reads ClassId with default 0, replacing the value set in onCreate; a launch with
            // no extra therefore requests class 0, not 20.
            classId = getIntent().getIntExtra("ClassId", 0);
            mPresenter.requestTescoMallData(mContext, pageNum, classId, false);
        }
    }

    private void initData(List<ClassBean> classList) {

        // A first call with no list builds nothing; a later null list reuses titles and arrclassId
        // from the previous call.
        if (classList == null && arrclassId == null) {
            return;
        }
        if (classList != null) {
            ArrayList<String> arrtitles = new ArrayList<>();
            arrclassId = new ArrayList<>();

            // Index 0 pairs the "全部" title with this activity's classId; for example, classId 0
            // and classes with ids 5 and 9 give arrclassId [0, 5, 9] and three titles.
            arrtitles.add(0, "全部");
            arrclassId.add(0, classId);

            for (int i = 0; i < classList.size(); i++) {
                arrtitles.add(classList.get(i).getClassname());
                arrclassId.add(classList.get(i).getClassId());
            }

            titles = arrtitles.toArray(new String[arrtitles.size()]);
        }

        addMoreMenu(titles);

        // mFragments is only appended to here, so getCount grows with each call; each fragment is
        // created with its loop index.
        for (int i = 0; i < arrclassId.size(); i++) {
            if (Type_Class == LeGouMallActivity.Type_LegouCitys) {
                mFragments.add(LegouMallFragment.newInstance(i));
            }
        }

        // Initial page index, applied only after the pager and tab strip are linked; defaults to
        // 0.
        int position = getIntent().getIntExtra("position", 0);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page receives an "id" argument from arrclassId at the same index, so page 0
                // gets the classId read in initView.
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

            // Pages are shown and hidden rather than destroyed, so fragments keep their state
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            // super is not called, so the fragment is never detached from the manager and is only
            // hidden.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Fragment fragment = (Fragment) object;
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        });

        // The strip labels tab i with titles[i], which relies on titles and the pages having the
        // same order.
        orderStl.setViewPager(mViewPager, titles);

        orderStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.v("yan", "pos = " + position);
                // Switching tabs closes the drop-down menu if it is open.
                if (isShowMenu) {
                    menuDismiss();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.setCurrentItem(position);

        mShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds every index whose title equals the clicked one and moves both the strip
                // and the pager there; with distinct titles this is just position, so a click at 2
                // selects tab 2.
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

    /**
     * Each initData call replaces mIvMore's click listener, and the new listener captures this
     * call's titles array.
     */
    private void addMoreMenu(String[] titles) {
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening posts ShowTabEvent(false) and sets a fresh ShowAdapter on the grid;
                // closing posts ShowTabEvent(true).
                if (!isShowMenu) {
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

    private void menuShow() {
        Animation add_up = AnimationUtils.loadAnimation(mContext, R.anim.add_up);
        // setFillAfter keeps the icon in the animation's end state instead of snapping back.
        add_up.setFillAfter(true);
        mIvMore.startAnimation(add_up);

        // The menu becomes visible before its enter animation starts, so the animation is seen.
        mMenu.setVisibility(View.VISIBLE);
        Animation from_top = AnimationUtils.loadAnimation(mContext, R.anim.from_top);
        mMenu.startAnimation(from_top);
        isShowMenu = true;

        // Tapping mParentview closes the menu; this listener stays set after the menu is
        // dismissed.
        mParentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDismiss();
            }
        });
    }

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
                // The menu is set to GONE only when the exit animation ends, so it stays visible
                // while sliding out.
                mMenu.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMenu.startAnimation(to_top);
        // isShowMenu turns false at once, before the exit animation finishes, so a quick second
        // tap on mIvMore opens the menu again.
        isShowMenu = false;
    }

    @Override
    public void loadAdData(List<LegouAdBean> advertisementList) {

    }

    @Override
    public void loadRecomeGoodsData(List<RecomGoodsBean> goodsList, boolean isLoading) {

    }

    @Override
    public void loadClassData(List<ClassBean> classList) {
        // Stores the list and builds the tabs and pages from it; a null list builds nothing unless
        // an earlier call already filled arrclassId.
        this.classList = classList;
        initData(classList);
    }

    @Override
    public void loadMiddleAd(TecsoBean tescoList) {

    }


}
