/*
 * Lets a user rate an order's goods on three scales, write a text review and attach photos, then
 * hands all of it to the evaluation presenter. The order arrives as an intent extra, either a list
 * entry or a detail object chosen by "type", and it fills in the shop name, the goods list,
 * goodsId and style. imagePaths is the shared photo list behind the grid and always ends with a
 * "000000" marker entry; tapping that entry opens the picker. The picker, preview and delete paths
 * each rebuild the list around that marker. Submit checks the inputs in a fixed order, and the
 * presenter reports back through onLoadSuccessResponse or onFailure.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ProductEvaI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ProductEvaImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.shopadapter.CommitOrderAdapter;
import com.sellerex.onecardpassable.adapter.shopadapter.GridAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.model.OrderDetailBean;
import com.sellerex.onecardpassable.bean.model.OrderListBean;
import com.sellerex.photopicker.ImageCaptureManager;
import com.sellerex.photopicker.SelectModel;
import com.sellerex.photopicker.intent.PhotoPickerIntent;
import com.sellerex.photopicker.intent.PhotoPreviewIntent;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 描述：产品评价
 **/
public class ProductEvaluationActivity extends BaseActivity implements LoadView<String>, GridAdapter.DeleteOnClickListener {
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.rb_grade_services)
    RatingBar rb_grade_services;
    @BindView(R.id.rb_grade_commodity)
    RatingBar rb_grade_commodity;
    @BindView(R.id.rb_grade_express)
    RatingBar rb_grade_express;
    @BindView(R.id.et_evaluate)
    EditText et_evaluate;

    // 记录已选的图片
    private ArrayList<String> imagePaths = new ArrayList<String>();
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Request codes that onActivityResult uses to tell picker results apart from preview results.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private GridAdapter gridAdapter;
    private OrderListBean.OrderArrayBean bean;
    private int orderId;
    private int goodsId;
    private OrderDetailBean orderDetail;
    /**
     * A value of 1 selects bean as the order source. Any other value, including the default 0 when
     * the extra is absent, selects orderDetail.
     */
    private int type;
    //  型号
    private String style;
    private static final int MAXTOTAL = 8;

    private String TAG = ProductEvaluationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_evaluation);
//      初始化logic
        LogicProxy.getInstance().init(ProductEvaI.class);
        // The presenter is looked up for ProductEvaI with this activity passed in, and onClick
        // later casts it to ProductEvaImpl to submit.
        mPresenter = (BasePresenter) getLogicImpl(ProductEvaI.class, this);
        bean = (OrderListBean.OrderArrayBean) getIntent().getSerializableExtra("bean");
        orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("orderDetail");
        orderId = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getIntExtra("type", 0);

        // Binding must happen before initView, because initView and setPhotoPicker use gridView,
        // lv_order and tv_shop, which stay null until bound.
        ButterKnife.bind(this);
        initView();
        setTitleName(getResources().getString(R.string.evaluate_product));
        scrollView1.smoothScrollTo(0, 0);

    }

    @Override
    public void initView() {
        super.initView();
        setPhotoPicker();
        CommitOrderAdapter listadapter = new CommitOrderAdapter(this);
        lv_order.setAdapter(listadapter);
        if (type == 1) {
            if (bean != null) {
                if (bean.getGoodsArray() != null) {
                    // Only the first goods item supplies goodsId and style, so an order with
                    // several items is submitted under the first item's id.
                    goodsId = bean.getGoodsArray().get(0).getGoodsId();
                    style = bean.getGoodsArray().get(0).getStyle();
                }
                tv_shop.setText(bean.getStorename());
                listadapter.setData(bean.getGoodsArray());
            }

        } else {

            if (orderDetail != null) {
                if (orderDetail.getGoodsArray() != null) {
                    goodsId = orderDetail.getGoodsArray().get(0).getGoodsId();
                    style = orderDetail.getGoodsArray().get(0).getStyle();
                    // Unlike the type 1 branch, the shop name here comes from the first goods
                    // item, and it stays unset when the goods array is null.
                    tv_shop.setText(orderDetail.getGoodsArray().get(0).getStorename());

                }
                listadapter.setData(orderDetail.getGoodsArray());
            }

        }


    }

    private void setPhotoPicker() {
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int density = getResources().getDisplayMetrics().densityDpi;
        // Integer division of pixel width by dots per inch gives roughly the width in whole
        // inches. For example, 1080 / 480 = 2, and the floor below raises that to 4 columns.
        int columns = width / density;

        if (columns < 4) {
            columns = 4;
        }
        gridView.setNumColumns(columns);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String imgs = (String) parent.getItemAtPosition(position);
                // Tapping the marker entry opens the multi-select picker, seeded with the current
                // paths. Tapping a real photo opens the preview at that position instead.
                if ("000000".equals(imgs)) {
                    // 开启图片选择界面
                    PhotoPickerIntent intent = new PhotoPickerIntent(ProductEvaluationActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(8); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    // This is a copy of imagePaths, so removing the marker here leaves imagePaths
                    // untouched.
                    ArrayList<String> path = new ArrayList<>(imagePaths);
                    // 移除占位图片
                    if (path.contains("000000")) {
                        path.remove("000000");
                    }
                    // 开启图片预览界面
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(ProductEvaluationActivity.this);
                    // Because the marker always sits last, a photo's grid position is also its
                    // index in the marker-free copy.
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(path);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
        // Seeds the list with only the marker, so a fresh screen shows a single cell that opens
        // the picker.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(this, MAXTOTAL, this);

        gridView.setAdapter(gridAdapter);
        gridAdapter.setData(imagePaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> list = null;
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Both result types carry a full replacement list, which loadAdpater puts in
                    // place of imagePaths.
                    list = data.getStringArrayListExtra("select_result");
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

    /**
     * Replaces imagePaths with the given paths plus one trailing marker. For example, [a,
     * "000000", b] becomes [a, b, "000000"]. The caller's list is changed in place. The adapter is
     * created only if it is missing, and is then refreshed.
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

        if (gridAdapter == null) {
            gridAdapter = new GridAdapter(this, MAXTOTAL, this);
            gridView.setAdapter(gridAdapter);
        }
        gridAdapter.setData(imagePaths);
        try {
            // The JSONArray is built only for logging. An exception here is printed and does not
            // undo the update above.
            JSONArray array = new JSONArray(imagePaths);
            Log.e("--", array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_submit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in this order: services, commodity, express, text, then photos. The
                // first failure shows its prompt and stops. Ratings are truncated to int, so half
                // a star (0.5) becomes 0 and counts as unrated.
                int int_grade_services = (int) rb_grade_services.getRating();
                if (int_grade_services <= 0) {
                    ToastUtil.show(this, "请对服务进行评价");
                    return;
                }

                int int_grade_commodity = (int) rb_grade_commodity.getRating();
                if (int_grade_commodity <= 0) {
                    ToastUtil.show(this, "请对商品进行评价");
                    return;
                }

                int int_grade_express = (int) rb_grade_express.getRating();
                if (int_grade_express <= 0) {
                    ToastUtil.show(this, "请对快递进行评价");
                    return;
                }

                String str_evaluate = et_evaluate.getText().toString().trim();
                if (StringUtil.isBlank(str_evaluate)) {
                    ToastUtil.show(this, "请写一下您的评价");
                    return;
                }
                // Grades go to the presenter as decimal strings. The single-argument encode
                // URL-encodes the text with the platform default charset, and the user id comes
                // from the app's stored user.
                if (imagePaths != null && imagePaths.size() > 0) {
                    ((ProductEvaImpl) mPresenter).saveEvaluation(orderId, goodsId, MainApp.getInstance().getUser_2().getUserId(),
                            int_grade_services + "", int_grade_commodity + "", int_grade_express + "", URLEncoder.encode(str_evaluate), imagePaths, style);
                } else {
                    ToastUtil.show(this, "请选择评价图片");
                }

                break;
        }
    }

    /**
     * Delete callback from GridAdapter. If the last position is deleted, a new marker is appended
     * first and the old one removed, so the marker survives. For example, [a, "000000"] at
     * position 1 stays unchanged, while position 0 gives ["000000"].
     */
    @Override
    public void onClick(View v, int position) {
        try {
            if (position == imagePaths.size() - 1) {
                imagePaths.add("000000");
            }
            imagePaths.remove(position);
            gridAdapter.setData(imagePaths);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * On success the screen shows a toast and closes. On failure it only shows the presenter's
     * message and keeps the input for another attempt.
     */
    @Override
    public void onLoadSuccessResponse(String body) {
        ToastUtil.show(this, "提交成功");
        finish();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.show(this, msg);
    }
}
