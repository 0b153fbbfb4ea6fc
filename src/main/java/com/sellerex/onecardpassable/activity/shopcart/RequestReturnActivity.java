/*
 * Shows one order's return request as a four-step timeline and switches the screen between
 * submitting a return and following its progress. onCreate reads orderId from the launching
 * intent, asks the presenter for the return's page data, and builds the timeline and photo grid.
 * The presenter's reply arrives in onLoadSuccessResponse, which stores it in bean, fills the
 * address and goods views, and maps bean's status to one of six layouts through showView. The
 * photo grid and imagePaths share a trailing placeholder entry that the grid code keeps at the
 * end. Submitting checks the description and photos, sends them with the chosen reason, and closes
 * the screen on success.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.RequestReturnI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RequestReturnImpl;
import com.sellerex.onecardpassable.Presenter.model.view.RequestReturnView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.TimeLineAdapter2;
import com.sellerex.onecardpassable.adapter.shopadapter.GridAdapter;
import com.sellerex.onecardpassable.adapter.shopadapter.RequestReturnAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.TimeLineModel;
import com.sellerex.onecardpassable.bean.model.RequestReturnBean;
import com.sellerex.onecardpassable.view.timelineview.Orientation;
import com.sellerex.photopicker.ImageCaptureManager;
import com.sellerex.photopicker.SelectModel;
import com.sellerex.photopicker.intent.PhotoPickerIntent;
import com.sellerex.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 申请退货
 */
public class RequestReturnActivity extends BaseActivity implements RequestReturnView<RequestReturnBean>, GridAdapter.DeleteOnClickListener {
    /**
     * Defaults to 0 when the intent carries no orderId extra; it is passed unchanged to auditPage,
     * submitReturn and the logistics and order-detail screens.
     */
    private int orderId;
    /**
     * These request codes let onActivityResult tell a picker result from a preview result.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private RequestReturnAdapter adapter;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_main_state)
    LinearLayout ll_main_state;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_shopping)
    LinearLayout ll_shopping;
    @BindView(R.id.ll_cause)
    LinearLayout ll_cause;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.bt_top)
    Button bt_top;
    @BindView(R.id.bt_down)
    Button bt_down;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_state_content)
    TextView tv_state_content;
    @BindView(R.id.tv_state_content2)
    TextView tv_state_content2;
    @BindView(R.id.rl_state_content)
    RelativeLayout rl_state_content;
    @BindView(R.id.tv_sjr)
    TextView tv_sjr;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_yb)
    TextView tv_yb;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.cb_msbf)
    CheckBox cb_msbf;
    @BindView(R.id.cb_sh)
    CheckBox cb_sh;
    @BindView(R.id.cb_fc)
    CheckBox cb_fc;
    @BindView(R.id.et_evaluate)
    EditText et_evaluate;

    /**
     * Four timeline steps in fixed order; clearLine and onLoadSuccessResponse index 0 to 3
     * directly, so the list has to keep exactly these four entries.
     */
    List<TimeLineModel> mFeedList = new ArrayList<>();
    private Orientation mOrientation;
    private TimeLineAdapter2 mTimeLineAdapter;
    /**
     * Set from the presenter's reply; showView(2) and the logistics-form branch of onClick read
     * it, and both are reached only through layouts that a load has set up.
     */
    private RequestReturnBean bean;

    /**
     * Views are bound before anything else, because the presenter setup, the layout manager and
     * initView all use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_return);
        ButterKnife.bind(this);

        // init for RequestReturnI runs before getLogicImpl asks for that interface's
        // implementation for this activity.
        LogicProxy.getInstance().init(RequestReturnI.class);
        mPresenter = (BasePresenter) getLogicImpl(RequestReturnI.class, this);
        // auditPage requests the page for this order; its reply is handled in
        // onLoadSuccessResponse.
        orderId = getIntent().getIntExtra("orderId", 0);
        ((RequestReturnImpl) mPresenter).auditPage(orderId);
        // The orientation has to be set before getLinearLayoutManager reads it and before initView
        // passes it to the timeline adapter.
        mOrientation = Orientation.horizontal;
        mRecyclerView.setLayoutManager(getLinearLayoutManager());
        mRecyclerView.setHasFixedSize(true);

        scrollView1.smoothScrollTo(0, 0);
        initView();
    }


    /**
     * Horizontal orientation gives a non-reversed left-to-right list; any other value falls back
     * to the default vertical manager.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager;

        if (mOrientation == Orientation.horizontal) {
            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        } else {
            linearLayoutManager = new LinearLayoutManager(this);
        }
        return linearLayoutManager;
    }

    /**
     * Sets up the photo grid, builds the four timeline steps all unhighlighted, attaches both
     * adapters, then opens the submit layout with step 0 highlighted, which is what shows until a
     * load result replaces it.
     */
    @Override
    public void initView() {
        super.initView();
        setPhotoPicker();
        setTitleName(getString(R.string.request_return));
        TimeLineModel md = new TimeLineModel();
        md.str = "申请退货";
        md.flag = false;
        TimeLineModel md2 = new TimeLineModel();
        md2.str = "平台审核";
        md2.flag = false;
        TimeLineModel md3 = new TimeLineModel();
        md3.str = "平台验货";
        md3.flag = false;
        TimeLineModel md4 = new TimeLineModel();
        md4.str = "退款完成";
        md4.flag = false;
        mFeedList.add(md);
        mFeedList.add(md2);
        mFeedList.add(md3);
        mFeedList.add(md4);
        mTimeLineAdapter = new TimeLineAdapter2(mFeedList, mOrientation);
        mRecyclerView.setAdapter(mTimeLineAdapter);

        adapter = new RequestReturnAdapter(this);
        lv_order.setAdapter(adapter);
        mFeedList.get(0).flag = true;
        showView(0);

    }

    /**
     * Handles every bound click. The three reason rows act as a single-choice group: each clears
     * all checkboxes, checks its own and records reason 1, 2 or 3 for submission. The two buttons
     * act on their current label, which showView sets, so the same button can submit, open the
     * logistics form or return to the form depending on state.
     */
    @Override
    @OnClick({R.id.rl_msbf, R.id.rl_sh, R.id.rl_fc, R.id.bt_top, R.id.bt_down})
    public void onClick(View v) {
        // The base class sees the click first; the switch then handles only the five ids bound in
        // this activity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_msbf:
                clearStatus();
                cb_msbf.setChecked(true);
                reason = 1;
                break;
            case R.id.rl_sh:
                clearStatus();
                cb_sh.setChecked(true);
                reason = 2;
                break;
            case R.id.rl_fc:
                clearStatus();
                cb_fc.setChecked(true);
                reason = 3;
                break;
            case R.id.bt_top:
                // Compares the trimmed label against the exact strings showView sets.
                String str = bt_top.getText().toString().trim();
                if ("提交".equals(str)) {
                    String edit = et_evaluate.getText().toString().trim();
                    // An empty description is reported before missing photos, and nothing is sent
                    // until both pass. With imagePaths holding only the placeholder, size 1 <= 1
                    // and the photo check fails; with one photo plus the placeholder, 2 > 1 and
                    // submitReturn is called with reason, the trimmed text and imagePaths as it
                    // stands.
                    if (StringUtil.isBlank(edit)) {
                        ToastUtil.show(this, "请输入退货描述");
                        return;
                    } else if (imagePaths == null || imagePaths.size() <= (imagePaths.contains("000000") ? 1 : 0)) {
                        // "000000" is the add-photo placeholder, not a picture
                        ToastUtil.show(this, "请选择退货图片");
                        return;
                    } else
                        ((RequestReturnImpl) mPresenter).submitReturn(orderId, MainApp.getInstance().getUser_2().getUserId(), reason, edit, imagePaths);
                } else if ("填写物流信息".equals(str)) {
                    // The logistics form gets the return id from the loaded bean, not orderId.
                    Intent intent = new Intent(this, FillOutInfoActivity.class);
                    intent.putExtra("returnId", bean.getReturnId());
                    startActivity(intent);
                } else if ("重新填写".equals(str)) {
                    // Returns to the submit layout; the earlier description, photos and reason are
                    // left as they were.
                    showView(0);
                }
                break;
            case R.id.bt_down:
                String strdown = bt_down.getText().toString().trim();
                if ("物流信息".equals(strdown)) {
                    // Both bt_down destinations receive the order id.
                    Intent intent = new Intent(this, LogisticsInfoActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if ("查看订单".equals(strdown)) {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Unchecks all three reasons; each caller then checks one, so after a row tap only that row's
     * box is checked.
     */
    private void clearStatus() {
        cb_msbf.setChecked(false);
        cb_sh.setChecked(false);
        cb_fc.setChecked(false);
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * A null body leaves the screen unchanged. Otherwise status picks both the layout and the
     * highlighted step: 0 lights step 0, 1 to 3 all light step 1, 4 lights step 2 and 5 lights
     * step 3; for example status 3 shows the approved layout with the audit step lit. Any other
     * status skips clearLine and showView, so the previous layout and highlights stay.
     */
    @Override
    public void onLoadSuccessResponse(RequestReturnBean body) {
        if (body != null) {
            // bean has to be stored before showView runs, because case 2 there reads its message.
            bean = body;
            adapter.setData(bean.getGoodsArray());
            setData();
            switch (bean.getStatus()) {
                case 0:
                    clearLine();
                    mFeedList.get(0).flag = true;
                    showView(0);
                    break;
                case 1:
                    clearLine();
                    showView(1);
                    mFeedList.get(1).flag = true;
                    break;
                case 2:
                    clearLine();
                    showView(2);
                    mFeedList.get(1).flag = true;
                    break;
                case 3:
                    clearLine();
                    showView(3);
                    mFeedList.get(1).flag = true;
                    break;
                case 4:
                    clearLine();
                    showView(4);
                    mFeedList.get(2).flag = true;
                    break;
                case 5:
                    clearLine();
                    showView(5);
                    mFeedList.get(3).flag = true;
                    break;
            }
            // The adapter is refreshed once after the flags change, so the new highlight is drawn.
            mTimeLineAdapter.upData(mFeedList);
        }
    }

    /**
     * Indexes 0 to 3 assume the four entries that initView added.
     */
    private void clearLine() {
        mFeedList.get(0).flag = false;
        mFeedList.get(1).flag = false;
        mFeedList.get(2).flag = false;
        mFeedList.get(3).flag = false;
    }

    /**
     * Each value is prefixed with its label; a null getter result would show as "null" through
     * string concatenation.
     */
    private void setData() {
        tv_sjr.setText("收件人：" + bean.getPname());
        tv_tel.setText("电话：" + bean.getPphone());
        tv_yb.setText("邮编：" + bean.getPpostcode());
        tv_address.setText("地址" + bean.getPaddress());
        tv_bz.setText("备注：" + bean.getPremark());
        // Codes 0 and 1 share a label; codes outside 0 to 7 leave the previous text in place.
        switch (bean.getOrderstatus()) {
            case 0:
                tv_order_state.setText("待付款");
                break;
            case 1:
                tv_order_state.setText("待付款");
                break;
            case 2:
                tv_order_state.setText("待发货");
                break;
            case 3:
                tv_order_state.setText("待收货");
                break;
            case 4:
                tv_order_state.setText("待评价");
                break;
            case 5:
                tv_order_state.setText("已完成");
                break;
            case 6:
                tv_order_state.setText("退货中");
                break;
            case 7:
                tv_order_state.setText("退货成功");
                break;
        }
        // The return amount gets a yuan suffix, so a price of 12.5 shows as "12.5元".
        tv_money.setText(bean.getReturnprice() + "元");
    }

    /**
     * Each case starts from clearState, so only the sections it turns on are visible; a value
     * outside 0 to 5 changes nothing.
     */
    private void showView(int i) {
        switch (i) {
            // Submit form: goods, the reason section and a single submit button.
            case 0:
                clearState();
                ll_shopping.setVisibility(View.VISIBLE);
                ll_cause.setVisibility(View.VISIBLE);
                bt_top.setVisibility(View.VISIBLE);
                bt_down.setVisibility(View.GONE);
                bt_top.setText("提交");
                break;
            // Awaiting audit: bt_down is given a label but stays hidden.
            case 1:
                clearState();
                ll_shopping.setVisibility(View.VISIBLE);
                ll_main_state.setVisibility(View.VISIBLE);
                bt_top.setVisibility(View.VISIBLE);
                bt_down.setVisibility(View.GONE);
                bt_top.setText("再逛逛");
                bt_down.setText("查看订单");
                iv_result.setImageResource(R.mipmap.lingdang_tuikuan);
                tv_result.setText("审核结果");
                iv_state.setImageResource(R.mipmap.shenke_huang_tuikuan);
                tv_state.setText("等待审核");
                tv_state.setTextColor(getResources().getColor(R.color.orange));
                tv_state_content.setText("您的退款退货申请正在等待平台审核");
                tv_state_content2.setText("平台将会在3个工作日内审核您的退款退货申请，请耐心等待审核结果");
                rl_state_content.setVisibility(View.VISIBLE);
                break;
            // Rejected: the reason text comes from bean, and bt_top's label lets onClick return to
            // the form.
            case 2:
                clearState();
                ll_shopping.setVisibility(View.VISIBLE);
                ll_main_state.setVisibility(View.VISIBLE);
                bt_top.setVisibility(View.VISIBLE);
                bt_down.setVisibility(View.GONE);
                bt_top.setText("重新填写");
                bt_down.setText("再逛逛");
                iv_result.setImageResource(R.mipmap.lingdang_tuikuan);
                tv_result.setText("审核结果");
                iv_state.setImageResource(R.mipmap.butongguo_tuikuan);
                tv_state.setText("审核不通过");
                tv_state.setTextColor(getResources().getColor(R.color.red_txt));
                tv_state_content.setText("您的退款退货申请平台审核不通过");
                tv_state_content2.setText("审核不通过的原因：" + bean.getMessage());
                rl_state_content.setVisibility(View.VISIBLE);
                break;
            // Approved: bt_top's label routes onClick to the logistics form with bean's return id.
            case 3:
                clearState();
                ll_shopping.setVisibility(View.VISIBLE);
                ll_main_state.setVisibility(View.VISIBLE);
                bt_top.setVisibility(View.VISIBLE);
                bt_down.setVisibility(View.GONE);
                bt_top.setText("填写物流信息");
                iv_result.setImageResource(R.mipmap.lingdang_tuikuan);
                tv_result.setText("审核结果");
                iv_state.setImageResource(R.mipmap.tongguoshenke_tuikuan);
                tv_state.setText("通过审核");
                tv_state.setTextColor(getResources().getColor(R.color.green_tag));
                tv_state_content.setText("您的退款退货申请已经通过平台审核");
                tv_state_content2.setText("请您尽快退货并且填写物流信息，超过3天0时系统将会自动取消退货请求");
                rl_state_content.setVisibility(View.VISIBLE);
                break;
            // Awaiting inspection: only bt_down is shown, labelled to open logistics info, and the
            // detail block under the state is hidden.
            case 4:
                clearState();
                ll_shopping.setVisibility(View.VISIBLE);
                ll_main_state.setVisibility(View.VISIBLE);
                bt_top.setVisibility(View.GONE);
                bt_down.setVisibility(View.VISIBLE);
                bt_down.setText("物流信息");
                iv_result.setImageResource(R.mipmap.gantanhao_tuikuan);
                tv_result.setText("审核结果");
                iv_state.setImageResource(R.mipmap.dengdai_tuikuan);
                tv_state.setText("等待验货");
                tv_state.setTextColor(getResources().getColor(R.color.green_tag));
                tv_state_content.setText("退款商品正在路上，请等待平台收货验货");
                rl_state_content.setVisibility(View.GONE);
                break;
            // Finished: only the finish section and both buttons; the goods and state sections
            // stay hidden.
            case 5:
                clearState();
                ll_finish.setVisibility(View.VISIBLE);
                bt_top.setVisibility(View.VISIBLE);
                bt_down.setVisibility(View.VISIBLE);
                bt_top.setText("再逛逛");
                bt_down.setText("查看订单");
                break;
        }
    }


    /**
     * ll_address is hidden here, and no case in showView shows it again.
     */
    private void clearState() {
        ll_main_state.setVisibility(View.GONE);
        ll_address.setVisibility(View.GONE);
        ll_shopping.setVisibility(View.GONE);
        ll_cause.setVisibility(View.GONE);
        ll_finish.setVisibility(View.GONE);

    }


    @Override
    public void onFailure(String msg) {

    }


    private void setPhotoPicker() {
        // widthPixels divided by densityDpi is roughly the screen width in inches, rounded down by
        // integer division; for 1080 px at 480 dpi that gives 2, which the next line raises to the
        // minimum of 4 columns.
        int cols = getResources().getDisplayMetrics().widthPixels
                / getResources().getDisplayMetrics().densityDpi;
        cols = cols < 4 ? 4 : cols;
        gridView.setNumColumns(cols);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Items are path strings; the placeholder opens the multi-select picker, and any
                // real photo opens the preview at its own position.
                String imgs = (String) parent.getItemAtPosition(position);
                if ("000000".equals(imgs)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(RequestReturnActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(MAXTOTAL); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    // paths is a copy of imagePaths, so removing the placeholder here leaves
                    // imagePaths untouched. loadAdpater replaces imagePaths when the preview
                    // returns RESULT_OK. Because the placeholder is last, removing it does not
                    // shift the position of any real photo.
                    ArrayList<String> paths = new ArrayList<>(imagePaths);
                    if (paths.contains("000000"))
                        paths.remove("000000");

                    PhotoPreviewIntent intent = new PhotoPreviewIntent(RequestReturnActivity.this);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(paths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });

        // The placeholder is seeded before the adapter gets the list, so the grid opens with just
        // the add tile.
        imagePaths.add("000000");
        // MAXTOTAL is passed to the adapter here as well as to the picker.
        gridAdapter = new GridAdapter(this, MAXTOTAL, this);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setData(imagePaths);
    }

    /**
     * Only RESULT_OK replies are applied; a cancelled picker or preview leaves imagePaths
     * unchanged. Both request codes rebuild the grid from the returned list through loadAdpater.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    Log.d(TAG, "list: list = [" + list.size());
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    Log.d(TAG, "ListExtra: ListExtra = [" + ListExtra.size());
                    loadAdpater(ListExtra);
                    break;
            }

        }
    }


    private String TAG = ProductEvaluationActivity.class.getSimpleName();

    /**
     * Selected photo paths with the placeholder as the last entry; it is handed to the grid
     * adapter, used as the picker's preselection and sent on submit.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Photo limit given to the picker and to each GridAdapter.
     */
    private static final int MAXTOTAL = 4;
    private ImageCaptureManager captureManager;
    private GridAdapter gridAdapter;

    /**
     * Replaces imagePaths with the returned list, normalised so that a placeholder ends it: one
     * placeholder is removed from paths if present, then one is appended. For ["a","b"] the result
     * is ["a","b","000000"], and ["a","000000"] comes out unchanged in shape. paths itself is
     * modified in place.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        paths.add("000000");
        imagePaths.addAll(paths);
        // The adapter is created here only if setPhotoPicker has not already made one.
        if (gridAdapter == null) {
            gridAdapter = new GridAdapter(this, MAXTOTAL, this);
            gridView.setAdapter(gridAdapter);
        }
        gridAdapter.setData(imagePaths);
        // Logs the list as a JSON array; a failure is only printed and does not affect the grid.
        try {
            String str = new JSONArray(imagePaths).toString();
            Log.e("--", str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Starts at 1 while no checkbox is checked, so submitting without tapping a reason row sends
     * 1.
     */
    private int reason = 1;

    /**
     * Delete callback from GridAdapter with the tapped index. When the index is the last one, a
     * placeholder is appended first, so removing that index still leaves a placeholder at the end:
     * ["a","000000"] with position 1 becomes ["a","000000","000000"] and then ["a","000000"]. Any
     * other index removes that photo, and the placeholder shifts down while staying last.
     */
    @Override
    public void onClick(View v, int position) {
        try {
            if (position == imagePaths.size() - 1)
                imagePaths.add("000000");
            imagePaths.remove(position);
            gridAdapter.setData(imagePaths);
        } catch (Exception e) {

        }
    }

    /**
     * Any success code shows a toast and closes the screen; code itself is not inspected.
     */
    @Override
    public void submitSuc(String code) {
        ToastUtil.show(this, "成功");
        finish();
    }

    /**
     * Shows the presenter's failure message and keeps the screen open, so the form stays filled
     * for another attempt.
     */
    @Override
    public void submitErr(String failemsg) {
        ToastUtil.show(this, failemsg);
    }
}
