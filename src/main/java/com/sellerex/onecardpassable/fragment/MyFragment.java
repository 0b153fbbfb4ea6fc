/*
 * Builds the user's account page. It inflates and keeps one layout, wires each menu entry to open
 * a screen, and keeps a message-count tip current from both stored preferences and a "msg_Count"
 * broadcast. On resume it asks the presenter for the profile when a user id is set. onResult then
 * fills in the name, id, balance, level and icon grid, caches some fields in the "user"
 * preferences, and starts a background task that encodes a registration link into a QR bitmap. The
 * stored level and message count decide which screens and extras onClick uses, and showWindow can
 * show the last bitmap in a full-screen popup.
 */
package com.sellerex.onecardpassable.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.yoojia.zxing.qrcode.Encoder;
import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.LoadingDialogUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.MyFragmentPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.AdvicesActivity;
import com.sellerex.onecardpassable.activity.my.ApplyBusinessActivity;
import com.sellerex.onecardpassable.activity.my.ApplyStatusActivity;
import com.sellerex.onecardpassable.activity.my.ChargeOneCardActivity;
import com.sellerex.onecardpassable.activity.my.ExchangeActivity;
import com.sellerex.onecardpassable.activity.my.FenKaMyActivity;
import com.sellerex.onecardpassable.activity.my.ManagerAddrActivity;
import com.sellerex.onecardpassable.activity.my.MyCollection;
import com.sellerex.onecardpassable.activity.my.MyFenxActivity;
import com.sellerex.onecardpassable.activity.my.MyMsgActivity;
import com.sellerex.onecardpassable.activity.my.MyOrderActivity;
import com.sellerex.onecardpassable.activity.my.MyVipActivity;
import com.sellerex.onecardpassable.activity.my.OneCardSumActivity;
import com.sellerex.onecardpassable.activity.my.PersonInfoActivity;
import com.sellerex.onecardpassable.activity.my.RewardsMoneyActivity;
import com.sellerex.onecardpassable.activity.my.RuleDetailActivity;
import com.sellerex.onecardpassable.activity.my.ServiceActivity;
import com.sellerex.onecardpassable.activity.my.SettingActivity;
import com.sellerex.onecardpassable.activity.my.ShareQRcodeActivity;
import com.sellerex.onecardpassable.activity.my.WageMoneyActivity;
import com.sellerex.onecardpassable.adapter.GridMyTitleAdapter;
import com.sellerex.onecardpassable.api.Constant;
import com.sellerex.onecardpassable.bean.MyFragmentBean;
import com.sellerex.onecardpassable.myinterface.OnObjectResultSuccessImpl;
import com.sellerex.onecardpassable.myinterface.RequestDataInterface;
import com.jauker.widget.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener and as the presenter's callback for loading state and for the
 * MyFragmentBean result, so the presenter reaches the views only through this class.
 */
public class MyFragment extends Fragment implements View.OnClickListener, RequestDataInterface, OnObjectResultSuccessImpl<MyFragmentBean> {
    private View view;
    TextView tvMyInfo;//个人信息
    TextView tvOneCardSum;//我的一卡通
    TextView tvRewardMoney;//伊米钱包 赏金
    TextView tvWageMoney;//工资
    TextView tvExchange;//兑换
    TextView tvMyFenx;//我的借钱--分期
    TextView tvService;//客服中心
    TextView tvFenKa;//我的分卡
    TextView tvApplyBusiness;//申请商家
    TextView tvAdvice;//帮助与反馈
    TextView tvSetting;//设置
    TextView tvRecharge;//一卡通充值
    private TextView tvHelp;//帮助手册
    private RecyclerView ngMyTitle; //从接口获取的图标
    TextView tvVip;//购物会员
    ImageView imgQrCode;//二维码
    CircleImageView myIcon;//头像
    /**
     * Preferences named "user", opened in onActivityCreated; the saved message count is read from
     * them there, and onResult writes profile fields to them.
     */
    private PreferenceOpenHelper helper;
    TextView tvTip;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Registration link built in onResult; it stays null until a result arrives and is passed
     * as-is to the QR share screen.
     */
    String url;
    TextView tvId;
    TextView tvName;
    TextView tvBalance;
    /**
     * Copied from the app's stored user on each resume that has a non-zero id.
     */
    private int userId;
    TextView tv_my_fav;//我的收藏
    TextView tv_my_msg;//我的消息
    TextView tv_my_order;//我的订单
    Button mLevel;
    public Dialog mDialogLoading;
    Context mContext;
    MyFragmentPresenter mMyFragmentPresenter;
    /**
     * Member level from the last result; it is 0 until one arrives, which the VIP click treats as
     * the buy-membership case.
     */
    private int viplevel;
    /**
     * Text from the last result, forwarded only when the merchant click sees level 6.
     */
    private String cause;
    /**
     * Built in onCreateView and shared with DecodeTask, which runs it off the main thread.
     */
    private Encoder mEncoder;
    private PopupWindow fkmWindow;
    private DecodeTask mDecodeTask;
    /**
     * Last QR bitmap from DecodeTask, reused by showWindow.
     */
    Bitmap imageBitmep;
    Boolean isLogin = true;
    /**
     * Message count from the last result, forwarded as an extra to the message and borrowing
     * screens.
     */
    int msgcount = 0;
    //注册广播接受者  接收消息数量
    private void registerBroadCastReceiver() {
        // The receiver is kept in a field so onDestroyView can unregister this exact instance.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as 0 and hides the tip; counts over 99 are capped in the
                // text, so 150 shows "99+" while 7 shows "7".
                int MsgCount = intent.getIntExtra("MsgCount", 0);
                if (MsgCount != 0) {
                    tvTip.setVisibility(View.VISIBLE);
                    if (MsgCount > 99) {
                        tvTip.setText("99+");
                    } else {
                        tvTip.setText("" + MsgCount);
                    }
                } else {
                    tvTip.setVisibility(View.GONE);
                }
            }
        };
        // Only broadcasts with this action reach the receiver; it is registered on the activity
        // context, and onDestroyView unregisters it on that same context.
        IntentFilter intentFilter = new IntentFilter("msg_Count");
        mContext.registerReceiver(broadcastReceiver, intentFilter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the instance retained, the view field can outlive a configuration change, so the
        // null check reuses the inflated layout instead of inflating again.
        setRetainInstance(true);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my, container, false);
        }

        // Refreshed on every onCreateView to the current activity; receivers, intents and toasts
        // all use it.
        mContext = getActivity();
        mDialogLoading = LoadingDialogUtil.getInstance(getActivity());
        mMyFragmentPresenter = new MyFragmentPresenter(this);
        // The QR size is the shorter screen side less 200 pixels, so a 1080 by 1920 display gives
        // an 880 by 880 bitmap.
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        int width = p.x;
        int height = p.y;
        int maxWidth = (width < height ? width : height);

        // White background, black modules and no padding; the encoder exists before onResume can
        // trigger a result that starts DecodeTask.
        mEncoder = new Encoder.Builder()
                .setBackgroundColor(Color.WHITE)
                .setCodeColor(Color.BLACK)
                .setOutputBitmapPadding(0)
                .setOutputBitmapWidth(maxWidth - 200)
                .setOutputBitmapHeight(maxWidth - 200)
                .build();

        return view;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResume() {
        super.onResume();
        // Nothing is requested while the stored user id is 0; otherwise every resume fetches the
        // profile again, so returning from another screen refreshes the page.
        if (MainApp.getInstance().getUser_2().getUserId() != 0) {
            userId = MainApp.getInstance().getUser_2().getUserId();
            mMyFragmentPresenter.getMyInfo(getActivity(), userId);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView; all click handling and onResult
        // rely on these fields being set.
        tvManagerAddr = (TextView) view.findViewById(R.id.tv_my_manager_addr);
        tvMyInfo = (TextView) view.findViewById(R.id.tv_my_person_info);
        tvOneCardSum = (TextView) view.findViewById(R.id.tv_my_onecard_buy_sum);
        tvHelp = (TextView) view.findViewById(R.id.tv_my_help_manual);
        tvExchange = (TextView) view.findViewById(R.id.tv_my_exchange_conqun);
        tvMyFenx = (TextView) view.findViewById(R.id.tv_my_myfenx);
        tvService = (TextView) view.findViewById(R.id.tv_my_service);
        ngMyTitle = (RecyclerView) view.findViewById(R.id.my_title_icon);
        tvRewardMoney = (TextView) view.findViewById(R.id.tv_my_reward_money);
        tvWageMoney = (TextView) view.findViewById(R.id.tv_my_ticheng_sum);
        tvFenKa = (TextView) view.findViewById(R.id.tv_my_fenka);
        tvApplyBusiness = (TextView) view.findViewById(R.id.tv_my_apply_business);
        tvAdvice = (TextView) view.findViewById(R.id.tv_my_feedback);
        tvSetting = (TextView) view.findViewById(R.id.tv_my_setting);
        tvRecharge = (TextView) view.findViewById(R.id.tv_my_onecardbuy_recharge);
        tvVip = (TextView) view.findViewById(R.id.tv_my_vip);
        tvTip = (TextView) view.findViewById(R.id.msg_tip);
        imgQrCode = (ImageView) view.findViewById(R.id.img_my_qrcode);
        myIcon = (CircleImageView) view.findViewById(R.id.img_my_icon);
        tvId = (TextView) view.findViewById(R.id.tv_my_id);
        tvName = (TextView) view.findViewById(R.id.tv_my_name);
        tvBalance = (TextView) view.findViewById(R.id.tv_my_balance);
        tv_my_fav = (TextView) view.findViewById(R.id.tv_my_fav);
        tv_my_msg = (TextView) view.findViewById(R.id.tv_my_msg);
        tv_my_order = (TextView) view.findViewById(R.id.tv_my_order);
        mLevel = (Button) view.findViewById(R.id.button2);

        // Registered after tvTip is found, because the receiver writes to it.
        registerBroadCastReceiver();

        tv_my_fav.setOnClickListener(this);
        tv_my_msg.setOnClickListener(this);
        tv_my_order.setOnClickListener(this);
        tvManagerAddr.setOnClickListener(this);
        tvRewardMoney.setOnClickListener(this);
        tvWageMoney.setOnClickListener(this);
        tvMyInfo.setOnClickListener(this);
        tvOneCardSum.setOnClickListener(this);
        tvExchange.setOnClickListener(this);
        tvMyFenx.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvFenKa.setOnClickListener(this);
        tvApplyBusiness.setOnClickListener(this);
        tvAdvice.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvVip.setOnClickListener(this);
        myIcon.setOnClickListener(this);
        imgQrCode.setOnClickListener(this);

        // Shows the count saved under "MsgCount" until a broadcast arrives, with the same 99+ cap
        // as the receiver.
        helper = new PreferenceOpenHelper(getActivity(), "user");
        if (helper.getInt("MsgCount", 0) != 0) {
            tvTip.setVisibility(View.VISIBLE);
            if (helper.getInt("MsgCount", 0) > 99) {
                tvTip.setText("99+");
            } else {
                tvTip.setText("" + helper.getInt("MsgCount", 0));
            }
        } else {
            tvTip.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A loading dialog that is still showing is dismissed along with the view.
        endLoading();
        // The null check and reset stop a second call from unregistering twice, and let
        // onActivityCreated register a fresh receiver when the view is rebuilt.
        if (broadcastReceiver != null) {
            mContext.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts the string "66" on the default EventBus for every returning result, whatever the
        // request or result code, including the settings screen started with 666.
        EventBus.getDefault().post("66");
    }

    TextView tvManagerAddr;//管理地址

    @Override
    public void onClick(View v) {
        // Views are matched by identity; the profile row and the avatar open the same screen.
        if (v == tvMyInfo || v == myIcon) {
            startActivity(new Intent(mContext, PersonInfoActivity.class));
        } else {
            if (v == tvOneCardSum) {
                startActivity(new Intent(mContext, OneCardSumActivity.class));
            } else if (v == tvRewardMoney) {
                startActivity(new Intent(mContext, RewardsMoneyActivity.class));
            } else if (v == tvWageMoney) {
                startActivity(new Intent(mContext, WageMoneyActivity.class));
            } else if (v == tvExchange) {
                startActivity(new Intent(mContext, ExchangeActivity.class));
            } else if (v == tvMyFenx) {
                // Passes the message count from the last result, which is 0 until onResult runs.
                Intent intent = new Intent(mContext, MyFenxActivity.class);
                intent.putExtra("msgcount", msgcount);
                startActivity(intent);
            } else if (v == tvService) {
                startActivity(new Intent(mContext, ServiceActivity.class));
            } else if (v == tvFenKa) {
                // The level is forwarded so the card screen gets the value from the last result, 0
                // before any.
                Intent intent = new Intent(mContext, FenKaMyActivity.class);
                intent.putExtra("viplevel", viplevel);
                startActivity(intent);
            } else if (v == tvApplyBusiness) {//申请商家
                // Picks the screen from the level: 4 gives TypeClass 4, 3 or 5 give TypeClass 5, 6
                // gives TypeClass 6 plus the stored cause, 2 opens the application form, and any
                // other level, such as 0 or 1, only shows a toast.
                if (viplevel == 4) {//等于4 显示 审核中界面
                    Intent intent = new Intent(mContext, ApplyStatusActivity.class);
                    intent.putExtra("TypeClass", 4);
                    startActivity(intent);
                } else if (viplevel == 5 || viplevel == 3) {//失败 5 跳失败界面
                    Intent intent = new Intent(mContext, ApplyStatusActivity.class);
                    intent.putExtra("TypeClass", 5);
                    startActivity(intent);
                } else if (viplevel == 6) {//商家冻结界面
                    Intent intent = new Intent(mContext, ApplyStatusActivity.class) ;
                    intent.putExtra("TypeClass", 6);
                    intent.putExtra("cause", cause);
                    startActivity(intent);
                } else if (viplevel == 2) {//申请商家界面
                    Intent intent = new Intent(mContext, ApplyBusinessActivity.class);
                    intent.putExtra("TypeClass", 2);
                    startActivity(intent);
                } else {//提示
                    ToastUtil.show(getActivity(), "您现在还不是铂钻会员，不能申请商家哦！");
                }
            } else if (v == tvAdvice) {
                startActivity(new Intent(mContext, AdvicesActivity.class));
            } else if (v == tvSetting) {
                // Started for a result so that onActivityResult posts its event once the settings
                // screen returns.
                startActivityForResult(new Intent(mContext, SettingActivity.class), 666);
            } else if (v == tvManagerAddr) {
                Intent intent = new Intent(mContext, ManagerAddrActivity.class);
                intent.putExtra("TypeClass", 6);
                startActivity(intent);
            } else if (v == tvRecharge) {
                startActivity(new Intent(mContext, ChargeOneCardActivity.class));
            } else if (v == tv_my_fav) {//我的收藏
                startActivity(new Intent(mContext, MyCollection.class));
            } else if (v == tv_my_order) {//我的订单
                startActivity(new Intent(mContext, MyOrderActivity.class));
            } else if (v == tv_my_msg) {//我的消息
                Intent i = new Intent(mContext, MyMsgActivity.class);
                i.putExtra("msgcount", msgcount);
                startActivity(i);
            } else if (v == tvVip) {
                // Level 0 opens the purchase screen, level 1 shows a toast naming that level
                // through Constant.vipLevel, and any other level gets a fixed toast.
                if (viplevel == 0) {//普通会员进入购买vip界面
                    startActivity(new Intent(mContext, MyVipActivity.class));
                } else if (viplevel == 1) {//购物会员
                    ToastUtil.show(mContext, "您已经是" + Constant.vipLevel(viplevel) + "了");
                } else {
                    ToastUtil.show(mContext, "您已经是铂钻会员了");
                }
            } else if (v == tvHelp) {//帮助手册
                // Opens the rule page with fixed type values and the help-manual title string.
                Intent intent = new Intent(mContext, RuleDetailActivity.class);
                intent.putExtra("TypeClass", 9);
                intent.putExtra("TypeId", "bzsc");
                intent.putExtra("Title", getString(R.string.help_manual));
                startActivity(intent);
            } else if (v == imgQrCode) {//二维码
                // url is still null if no result has arrived yet.
                Intent intent = new Intent(mContext, ShareQRcodeActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void startLoading() {
        // Called through RequestDataInterface; the dialog comes from LoadingDialogUtil for the
        // activity in onCreateView.
        mDialogLoading.show();
    }

    @Override
    public void endLoading() {
        // Dismisses only a showing dialog, so the call from onDestroyView does nothing when no
        // load is running.
        if (mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
    }

    BadgeView badgeView;

    @Override
    public void onResult(MyFragmentBean result) {
        // Profile fields are shown and also saved to the "user" preferences, so helper must
        // already exist; onActivityCreated sets it before onResume can start a fetch.
        ImageUtil.getInstance(getActivity()).displayImage(myIcon, "", result.getHeadimg());
        tvName.setText(result.getNickname());
        helper.putString("nickname", result.getNickname());
        helper.putString("id", result.getMycode());
        helper.putString("vipMoney", String.valueOf(result.getVipcardmoney()));
        helper.putString("userimg", String.valueOf(result.getHeadimg()));
        tvId.setText(getActivity().getString(R.string.id_) + result.getMycode());
        tvBalance.setText(getActivity().getString(R.string.balance_) + result.getVipcardmoney());
        //会员等级从接口读取
        viplevel = result.getViplevel();
        // Level and cause are kept for onClick; the level button shows the name Constant.vipLevel
        // returns for the level.
        cause = result.getCause();
        mLevel.setText(Constant.vipLevel(viplevel));
        msgcount = result.getMessageCount();
        // The badge is created once and reused on later results; a zero count hides it rather than
        // removing it.
        if (result.getMessageCount() != 0) {
            if (badgeView == null) badgeView = new BadgeView(getActivity());
            badgeView.setTargetView(tv_my_msg);
            badgeView.setBadgeCount(result.getMessageCount());
            badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        } else if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
        List<String> icon = result.getIcon();
        // A null icon list hides the grid; otherwise a new adapter and a four-column grid layout
        // are set on every result.
        if(icon != null){
            ngMyTitle.setVisibility(View.VISIBLE);
            GridMyTitleAdapter adapter = new GridMyTitleAdapter(getActivity(),R.layout.item_adapter_grid_mytitle,icon,null);
            ngMyTitle.setAdapter(adapter);
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),4);
            ngMyTitle.setLayoutManager(layoutManager);
        }else{
            ngMyTitle.setVisibility(View.GONE);
        }

        // The link ends with the user's code, so the QR bitmap changes with the account.
        url = "http://203.0.113.10/appuser/register.html?phone="+ result.getMycode();
        // Each result starts a new task; encoding runs off the main thread and the bitmap is
        // applied in onPostExecute.
        mDecodeTask = new DecodeTask();
        mDecodeTask.execute(url);
    }

    /**
     * 显示编码结果
     */
    private class DecodeTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... data) {
            // Encodes only the first argument, at the size fixed when the encoder was built.
            return mEncoder.encode(data[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Kept in imageBitmep so showWindow can reuse it without encoding again.
            imageBitmep = bitmap;
            imgQrCode.setImageBitmap(bitmap);
        }
    }

    /**
     * The popup is built only on the first call, and the bitmap is copied into it only then, so a
     * QR from a later result does not appear in an existing popup.
     */
    public void showWindow(View parentView) {


        if (fkmWindow == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            View view = layoutInflater.inflate(R.layout.popup_fkm_scan, null);
            fkmWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            ImageView fkmCode = (ImageView) view.findViewById(R.id.fkm_code);
            TextView text = (TextView) view.findViewById(R.id.text);
            RelativeLayout fkmScan = (RelativeLayout) view.findViewById(R.id.fkm_scan);
            text.setText("我的推广二维码");
            fkmCode.setImageBitmap(imageBitmep);
            // The popup fills the screen, so a tap anywhere on its root layout closes it.
            fkmScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fkmWindow.dismiss();
                }
            });
        }
        // These window settings are reapplied on every call, before the window is centred on
        // parentView with no offset.
        fkmWindow.setFocusable(true);
        fkmWindow.setBackgroundDrawable(new BitmapDrawable());
        fkmWindow.setOutsideTouchable(true);
        fkmWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        fkmWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        fkmWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

}
