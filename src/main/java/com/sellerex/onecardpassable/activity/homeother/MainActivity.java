package com.sellerex.onecardpassable.activity.homeother;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.LoginPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.LoginImpl;
import com.sellerex.onecardpassable.Presenter.model.view.LoginLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.NewBindPhoneActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.chat.ConnectRong;
import com.sellerex.onecardpassable.fragment.FindFragment;
import com.sellerex.onecardpassable.fragment.HomeFragment;
import com.sellerex.onecardpassable.fragment.LeGouCityFragment;
import com.sellerex.onecardpassable.fragment.MyFragment;
import com.sellerex.onecardpassable.fragment.MyOrderFragment;
import com.sellerex.onecardpassable.fragment.OneCardShoppingCardFragment;
import com.sellerex.onecardpassable.fragment.SheQuFragment;
import com.sellerex.onecardpassable.fragment.SubjectFragment;
import com.sellerex.onecardpassable.util.PointLocationUtil;
import com.sellerex.onecardpassable.util.updateapp.UpdateAppUtil;
import com.jauker.widget.BadgeView;
import com.zbar.lib.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements LoginLoadView<LoginResultBean>, EasyPermissions.PermissionCallbacks {
    FrameLayout frameLayout;
    TextView txtHomePage;
    TextView txtOrder;
    TextView txtFind;
    TextView txtSubject;
    TextView txtShoppingCart;
    TextView txtMy;
    private FragmentTransaction transaction;
    HomeFragment homeFragment;
    FindFragment findFragment;
    SubjectFragment subjectFragment;
    OneCardShoppingCardFragment shopCartFragment;
    MyFragment myFragment;
    LeGouCityFragment leGouCityFragment;
    SheQuFragment sheQuFragment;
    MyOrderFragment myOrderFragment; //我的订单
    private PreferenceOpenHelper helper;
    private boolean isLogin;
    private String loginphone;
    private String password;
    private int userId;
    PointLocationUtil mUtil;

    String tags[] = new String[]{"HOME", "FIND", "SUBJECT", "SHOPCART", "MY", "LEGOUCITY","SHANGEMEN"};
    Fragment curFragment;
    TextView tvTip;
    BadgeView badgeView;//未读消息提示

    public static final int REQUEST_CODE = 1;//扫码请求码
    public static final int REQUEST_CAMERA_PERM = 101;//相机权限请求码
    public static final int LOCATION = 100;//定位权限请求码

    public static final int FragmentPositionType_Home = 0;//首页
    public static final int FragmentPositionType_LeGou = 5;//乐购城市
    public static final int FragmentPositionType_My = 3;//我的
    public static final int FragmentPositionType_SheQu=6;//社区
    public static final int FragmentPositionMy_order=7;//我的订单
    int positionMenu;//当前菜单位置
    private BroadcastReceiver broadcastReceiver;

    private void registerBroadCastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int MsgCount = intent.getIntExtra("MsgCount", 0);
                if (MsgCount != 0) {
                    tvTip.setVisibility(View.VISIBLE);
                    if (MsgCount > 99) {
                        tvTip.setText("99+");
                    } else {
                        tvTip.setText(MsgCount + "");
                    }
                } else {
                    tvTip.setVisibility(View.GONE);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("msg_Count");

        mContext.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        EventBus.getDefault().register(this); // 注册eventBus

        LogicProxy.getInstance().init(LoginImpl.class);
        mPresenter = (BasePresenter) getLogicImpl(LoginImpl.class, this);
        helper = new PreferenceOpenHelper(mContext, "user");
        isLogin = helper.getBoolean("islogin", false);

        if (isLogin) {
            if (helper.getInt("LOGIN_TYPE", 0) == 0) {
                loginphone = helper.getString("loginPhone", "");
                password = helper.getString("password", "");
                ((LoginPresenter) mPresenter).login(loginphone, password);
            } else if (helper.getInt("LOGIN_TYPE", 0) == 1) {
                int thirdlogin_type = helper.getInt("THIRDLOGIN_TYPE", 0);
                String openid = helper.getString("openid", "");
                ((LoginPresenter) mPresenter).isBindUser(thirdlogin_type, openid);
            }
        }

        mUtil=new PointLocationUtil(mContext);
        LoginResultBean bean = new LoginResultBean();
        bean.setUserId(helper.getInt("userId", 0));
        bean.setViplevel(helper.getInt("viplevel", 0));
        bean.setIspush(helper.getInt("isPush", 0));
        MainApp.getInstance().setUser(bean);

        initView();
        registerBroadCastReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateAppUtil.updateApp(this);
    }

    @Override
    public void initView() {
        super.initView();
        frameLayout = (FrameLayout) findViewById(R.id.fragme_main);
        txtHomePage = (TextView) findViewById(R.id.txt_main_homepage);
        tvTip = (TextView) findViewById(R.id.msg_tip);
        txtFind = (TextView) findViewById(R.id.txt_main_find);
        txtOrder = (TextView) findViewById(R.id.txt_main_order);
        txtSubject = (TextView) findViewById(R.id.txt_main_subject);
        txtShoppingCart = (TextView) findViewById(R.id.txt_main_shopping_cart);
        txtMy = (TextView) findViewById(R.id.txt_main_my);

        txtHomePage.setOnClickListener(this);
        txtFind.setOnClickListener(this);
        txtOrder.setOnClickListener(this);
        txtSubject.setOnClickListener(this);
        txtShoppingCart.setOnClickListener(this);
        txtMy.setOnClickListener(this);

        // A recreated screen takes back the tabs the fragment manager restored, by their tags.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
        findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("findFragment");
        subjectFragment = (SubjectFragment) getSupportFragmentManager().findFragmentByTag("subjectFragment");
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("myFragment");
        myOrderFragment = (MyOrderFragment) getSupportFragmentManager().findFragmentByTag("myOrderFragment");
        leGouCityFragment = (LeGouCityFragment) getSupportFragmentManager().findFragmentByTag("leGouCityFragment");
        sheQuFragment = (SheQuFragment) getSupportFragmentManager().findFragmentByTag("sheQuFragment");
        onClick(txtHomePage);
    }

    //初始化Fragment
    private void initFragment() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragme_main, homeFragment, tags[0]).commit();
            curFragment = homeFragment;
        }
        findFragment = new FindFragment();
        subjectFragment = new SubjectFragment();
        myOrderFragment = new MyOrderFragment();
        shopCartFragment = new OneCardShoppingCardFragment();
        myFragment = new MyFragment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        transaction = getSupportFragmentManager().beginTransaction();
        if (v == txtHomePage) {
            positionMenu = FragmentPositionType_Home;
            hideFragments(transaction);
            restoreTextView();
            txtHomePage.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext, txtHomePage, R.mipmap.tag_homepage_high);

            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.fragme_main, homeFragment, "homeFragment");
                curFragment = homeFragment;
            } else {
                transaction.show(homeFragment);
            }
        } else if (v == txtFind) {
            //校验权限
            if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                hideFragments(transaction);
                restoreTextView();
                txtFind.setTextColor(getResources().getColor(R.color.green_tag));
                ImageUtil.setTextViewTop(mContext, txtFind, R.mipmap.tag_find_high);

                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.fragme_main, findFragment, "findFragment");
                } else {
                    transaction.show(findFragment);
                }

            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.location_permissions), LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        } else if (v == txtSubject) {
            hideFragments(transaction);
            restoreTextView();
            txtSubject.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext, txtSubject, R.mipmap.tag_subject_high);

            if (subjectFragment == null) {
                subjectFragment = new SubjectFragment();
                transaction.add(R.id.fragme_main, subjectFragment, "subjectFragment");
            } else {
                transaction.show(subjectFragment);
            }
        } else if (v == txtMy) {
            if (helper.getBoolean("islogin", false)) {
                if (badgeView != null) {
                    badgeView.setVisibility(View.GONE);
                }

                hideFragments(transaction);
                restoreTextView();
                txtMy.setTextColor(getResources().getColor(R.color.green_tag));
                ImageUtil.setTextViewTop(mContext, txtMy, R.mipmap.tag_my_high);

                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fragme_main, myFragment, "myFragment");
                } else {
                    transaction.show(myFragment);
                }
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 2);
            }
        } else if (v == txtOrder) {
            if (helper.getBoolean("islogin", false)) {
                hideFragments(transaction);
                restoreTextView();
                txtOrder.setTextColor(getResources().getColor(R.color.green_tag));
                ImageUtil.setTextViewTop(mContext, txtOrder, R.mipmap.xinxi_l);

                if (myOrderFragment == null) {
                    myOrderFragment = new MyOrderFragment();
                    transaction.add(R.id.fragme_main, myOrderFragment, "myOrderFragment");
                } else {
                    transaction.show(myOrderFragment);
                }
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 2);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (subjectFragment != null) {
            transaction.hide(subjectFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (leGouCityFragment != null) {
            transaction.hide(leGouCityFragment);
        }
        if (sheQuFragment != null) {
            transaction.hide(sheQuFragment);
        }
        if (myOrderFragment != null) {
            transaction.hide(myOrderFragment);
        }
    }

    private void restoreTextView() {
        txtHomePage.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext, txtHomePage, R.mipmap.tag_homepage_bg);

        txtFind.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext, txtFind, R.mipmap.tag_find_bg);

        txtSubject.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext, txtSubject, R.mipmap.tag_subject_bg);

        txtMy.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext, txtMy, R.mipmap.tag_my_bg);

        txtOrder.setTextColor(getResources().getColor(R.color.gray_666));
        ImageUtil.setTextViewTop(mContext, txtOrder, R.mipmap.xinxi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventDisplayOneCardFragment(String position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        positionMenu = Integer.parseInt(position);
        if (positionMenu == FragmentPositionType_LeGou) {
            hideFragments(transaction);
            restoreTextView();
            txtHomePage.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext, txtHomePage, R.mipmap.tag_homepage_high);

            if (leGouCityFragment == null) {
                leGouCityFragment = new LeGouCityFragment();
                transaction.add(R.id.fragme_main, leGouCityFragment, "leGouCityFragment");
            } else {
                transaction.show(leGouCityFragment);
            }
            transaction.commitAllowingStateLoss();

        } else if (positionMenu == FragmentPositionType_SheQu) {
            hideFragments(transaction);
            restoreTextView();
            txtHomePage.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext, txtHomePage, R.mipmap.tag_homepage_high);
            if (sheQuFragment == null) {
                sheQuFragment = new SheQuFragment();
                transaction.add(R.id.fragme_main, sheQuFragment, "sheQuFragment");
            } else {
                transaction.show(sheQuFragment);
            }
            transaction.commitAllowingStateLoss();
        }else if(positionMenu==FragmentPositionType_Home){
            hideFragments(transaction);
            restoreTextView();
            txtHomePage.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext, txtHomePage, R.mipmap.tag_homepage_high);

            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.fragme_main, homeFragment, "homeFragment");
            } else {
                transaction.show(homeFragment);
            }
            transaction.commitAllowingStateLoss();
        }else if(positionMenu==FragmentPositionMy_order){
            hideFragments(transaction);
            restoreTextView();
            txtOrder.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext, txtOrder, R.mipmap.xinxi_l);
              if(myOrderFragment==null){
                  myOrderFragment=new MyOrderFragment();
                  transaction.add(R.id.fragme_main,myOrderFragment,"myOrderFragment");
              }else {
                  transaction.show(myOrderFragment);
              }
            transaction.commitAllowingStateLoss();
        }else if(positionMenu==66){
            restoreTextView();
            txtHomePage.setTextColor(getResources().getColor(R.color.green_tag));
            ImageUtil.setTextViewTop(mContext, txtHomePage, R.mipmap.tag_homepage_high);
            hideFragments(transaction);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.fragme_main, homeFragment, "homeFragment");
            } else {
                transaction.show(homeFragment);
            }
            transaction.commitAllowingStateLoss();

        }

    }

    private void showFragment(final Fragment from, final Fragment to, int position) {
        if (curFragment != null) {
            if (curFragment == to) return;
            else {
                curFragment = to;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.fragme_main, to, tags[position]).commit();
                } else {
                    transaction.hide(from).show(to).commit();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 注销eventBus
        mContext.unregisterReceiver(broadcastReceiver);
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(FragmentPositionType_LeGou==positionMenu||FragmentPositionType_SheQu==positionMenu){
                onClick(txtHomePage);
            }else{
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtil.show(mContext, getString(R.string.press_again_exist));
                    exitTime = System.currentTimeMillis();
                } else {
                    mUtil.destroyLocation();
                    finish();
                    System.exit(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void gotoLogin(String toKen, String username, String password) {
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(this, "账号不能为空！");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "密码不能为空！");
        } else {
            ConnectRong.getInstance(mContext.getApplicationContext()).connect(toKen);
        }
    }

    @Override
    public void thirdLoginResponse(int userisnull, String openid) { //第三方登录是否绑定
        hideProgress();
        helper.putInt("LOGIN_TYPE", 1);
        helper.putBoolean("islogin", true);
        Intent intent = new Intent(mContext, NewBindPhoneActivity.class);
        intent.putExtra("openid", openid);
        intent.putExtra("logintype", userisnull);
        startActivity(intent);
    }

    @Override
    public void thirdLoginNoBinding(LoginResultBean result) {
        hideProgress();
        helper.putInt("LOGIN_TYPE", 1);
        if (result != null) {
            helper.putBoolean("islogin", true);
            helper.putInt("isPush", result.getIspush());
            MainApp.getInstance().setUser(result);

            //保存推送注册信息
            ((LoginPresenter) mPresenter).saveRegistrationID(result.getUserId(), MainApp.getRegistrationID(), result.getTokenId(), result.getLoginphone());
        }
    }

    @Override
    public void faile(String errorMsg) {
        hideProgress();
    }

    @Override
    public void saveIDResult(String tokenId, String loginphone) {
        //tokenId:用户RongToken;loginphone:用户手机号
        gotoLogin(tokenId, loginphone, "123456");
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(LoginResultBean resultBean) {
        hideProgress();
        if (resultBean != null) {
            helper.putString("loginPhone", resultBean.getLoginphone());
            helper.putString("password", password);
            helper.putBoolean("islogin", true);
            helper.putInt("userId", resultBean.getUserId());
            helper.putInt("isPush", resultBean.getIspush());
            helper.putInt("LOGIN_TYPE", 0);

            MainApp.getInstance().setUser(resultBean);

            //未读消息数量
            if (resultBean.getMessageCount() != 0) {
                badgeView = new BadgeView(mContext);
                badgeView.setTargetView(txtMy);
                badgeView.setBadgeCount(resultBean.getMessageCount());
                badgeView.setBadgeMargin(0, 3, 3, 0); // 以像素为单位，fromLeftMargin、topMargin、rightMargin 、bottomMargin
                badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT); // 显示的位置
            }

            //保存推送注册信息
            ((LoginPresenter) mPresenter).saveRegistrationID(resultBean.getUserId(), MainApp.getRegistrationID(), resultBean.getTokenId(), resultBean.getLoginphone());

        }
    }

    @Override
    public void onFailure(String error) {
        hideProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == REQUEST_CAMERA_PERM) {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE);
        } else if (requestCode == LOCATION) {
            onClick(txtFind);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            if (requestCode == REQUEST_CAMERA_PERM) {
                new AppSettingsDialog.Builder(this, getResources().getString(R.string.requestPermissions_camera_dialog_content)).setTitle
                        (getResources().getString(R.string.requestPermissions_dialog_title)).setPositiveButton(getResources().getString(R.string
                        .camera_submit)).setNegativeButton(getResources().getString(R.string.cancel), null /* click listener */).setRequestCode(REQUEST_CAMERA_PERM)
                        .build().show();
            } else if (requestCode == LOCATION) {
                new AppSettingsDialog.Builder(this, getResources().getString(R.string.requestPermissions_location_dialog_content)).setTitle
                        (getResources().getString(R.string.requestPermissions_dialog_title)).setPositiveButton(getResources().getString(R.string
                        .camera_submit)).setNegativeButton(getResources().getString(R.string.cancel), null /* click listener */).setRequestCode(LOCATION)
                        .build().show();
            }
        }
    }
}
