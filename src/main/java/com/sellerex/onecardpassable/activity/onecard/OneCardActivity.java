/*
 * Hosts a bottom bar of four tabs (home, business, shopping cart, more), each switching the
 * visible fragment inside one container. Only the home fragment is added at startup; the other
 * three are created but added lazily by showFragment on their first tap, then hidden and shown
 * afterwards. After recreation, fragments are found again by their tags rather than rebuilt. A
 * back event posted on the EventBus closes the activity while it is registered between onCreate
 * and onDestroy.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.event.OneCardBackEventBus;
import com.sellerex.onecardpassable.fragment.MoreOCardFragment;
import com.sellerex.onecardpassable.fragment.OneCardBusinessFragment;
import com.sellerex.onecardpassable.fragment.OneCardFragment;
import com.sellerex.onecardpassable.fragment.OneCardShoppingCardFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一卡通首页，底部四个标签切换 Fragment
 */

public class OneCardActivity extends BaseActivity {
    /**
     * The fragment currently on screen; showFragment compares the target against it and hides it
     * when switching, so it must always match what is visible.
     */
    Fragment curFragment;
    /**
     * The index into this array is the int passed to showFragment (0 home, 1 business, 2 cart, 3
     * more), and onCreate looks fragments up by these same tags after recreation, so the order
     * must stay aligned with both.
     */
    String [] tags = new String[]{"ONECARDHOME","BUSINESS","SHOPPINGCART","MORE"};
    OneCardFragment oneCardFragment;
    OneCardBusinessFragment oneCardBusinessFragment;
    OneCardShoppingCardFragment oneCardShoppingCardFragment;
    MoreOCardFragment moreOCardFragment;
    FrameLayout  frameLayout;
    TextView tvHomePage;
    TextView tvBusiness;
    TextView tvShoppingCart;
    TextView tvMore;
    /**
     * Stays 0 when the launching intent has no "ClassId" extra; it is handed to the business
     * fragment as a string argument and exposed through getClassId.
     */
    int ClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card );
        // Registration here pairs with unregister in onDestroy, so the back-event subscriber below
        // only runs while the activity exists.
        EventBus.getDefault().register(this);
        if(getIntent().hasExtra("ClassId")){
            ClassId = getIntent().getIntExtra("ClassId",0);
        }
        initView();
        // A null state means a fresh start: initFragment adds only home. Otherwise the fragment
        // manager already holds whatever fragments had been added before.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            // Tabs that were never opened before recreation come back null here and get fresh,
            // not-yet-added instances below.
            oneCardFragment = (OneCardFragment) getSupportFragmentManager().findFragmentByTag(tags[0]);
            oneCardBusinessFragment = (OneCardBusinessFragment)getSupportFragmentManager().findFragmentByTag(tags[1]);
            oneCardShoppingCardFragment = (OneCardShoppingCardFragment)getSupportFragmentManager().findFragmentByTag(tags[2]);
            moreOCardFragment = (MoreOCardFragment)getSupportFragmentManager().findFragmentByTag(tags[3]);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Home is shown and every restored tab hidden, so home is visible and curFragment, set
            // after the commit, matches it.
            transaction.show(oneCardFragment);
            if (oneCardBusinessFragment != null) {
                transaction.hide(oneCardBusinessFragment);
            } else {
                oneCardBusinessFragment = new OneCardBusinessFragment();
                Bundle bundle = new Bundle();
                // Same argument as in initFragment, e.g. ClassId 7 is stored as "7", and 0 when no
                // extra was given.
                bundle.putString("oc_classid",""+ClassId);
                oneCardBusinessFragment.setArguments(bundle);
            }
            if (oneCardShoppingCardFragment != null) {
                transaction.hide(oneCardShoppingCardFragment);
            } else {
                oneCardShoppingCardFragment = new OneCardShoppingCardFragment();
            }
            if (moreOCardFragment != null) {
                transaction.hide(moreOCardFragment);
            } else {
                moreOCardFragment = new MoreOCardFragment();
            }
            transaction.commit();
            curFragment = oneCardFragment;
        }
    }

    public int getClassId(){
        return ClassId;
    }

    public void  initView(){
        super.initView();
        frameLayout = (FrameLayout)findViewById(R.id.fragme_main_onecard);
        tvHomePage = (TextView)findViewById(R.id.txt_main_onecard_homepage);
        tvBusiness = (TextView)findViewById(R.id.txt_main_onecard_business);
        tvShoppingCart = (TextView)findViewById(R.id.txt_main_onecard_shopping_cart);
        tvMore = (TextView)findViewById(R.id.txt_main_onecard_more);
        tvHomePage.setOnClickListener(this);
        tvBusiness.setOnClickListener(this);
        tvShoppingCart.setOnClickListener(this);
        tvMore.setOnClickListener(this);
    }

    private void initFragment() {
        if (oneCardFragment == null) {
            oneCardFragment = new OneCardFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Adding with tags[0] is what lets onCreate find this fragment by tag after
            // recreation.
            transaction.add(R.id.fragme_main_onecard, oneCardFragment, tags[0] ).commit();
            curFragment = oneCardFragment;
        }
        oneCardBusinessFragment = new OneCardBusinessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("oc_classid",""+ClassId);
        oneCardBusinessFragment.setArguments(bundle);
        oneCardShoppingCardFragment = new OneCardShoppingCardFragment();
        moreOCardFragment= new MoreOCardFragment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All four tabs are first reset to gray with their plain icon, so only the tapped tab ends
        // up highlighted.
        restoreTextView();
        if (v == tvHomePage) {
            tvHomePage.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext,tvHomePage,R.mipmap.tag_home_onecard_high);
            showFragment(curFragment, oneCardFragment,0);
        } else if (v == tvBusiness) {
            tvBusiness.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext,tvBusiness,R.mipmap.tag_business_onecard_high);
            showFragment(curFragment, oneCardBusinessFragment,1);
        } else if ( v == tvShoppingCart) {
            tvShoppingCart.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext,tvShoppingCart,R.mipmap.tag_shopping_cart_onecard_high);
            showFragment(curFragment, oneCardShoppingCardFragment,2);
        } else if (v == tvMore) {
            tvMore.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext,tvMore,R.mipmap.tag_more_onecard_high);
            showFragment(curFragment, moreOCardFragment,3);
        }
    }

    private void restoreTextView(){
        tvHomePage.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext,tvHomePage,R.mipmap.tag_home_onecard_bg);
        tvBusiness.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext,tvBusiness,R.mipmap.tag_business_onecard_bg);
        tvShoppingCart.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext,tvShoppingCart,R.mipmap.tag_shopping_cart_onecard_bg);
        tvMore.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext,tvMore,R.mipmap.tag_more_onecard_bg);
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides from, then adds to with
     * tags[i] on its first visit or just shows it. Example: on home, tapping cart the first time
     * hides home and adds cart as "SHOPPINGCART"; tapping home then hides cart and shows home.
     * Callers pass curFragment as from.
     */
    private void showFragment(Fragment from, Fragment to,int i) {
        if (curFragment != null && curFragment != to) {
            // Updated before committing, so a second tap on the same tab hits the early no-op
            // check.
            curFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fragme_main_onecard, to,tags[i]).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    /**
     * Delivered on the main thread; the activity finishes only when the event reports isBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OneCardBackEventBus(OneCardBackEventBus eventBus) {
        if (eventBus.isBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
