/*
 * Drives the after-sale screens end to end against the in-process backend: reviewing delivered
 * goods, requesting a return, refilling a rejected return and entering the return's shipping. Each
 * test logs in user 1 and opens a page, either from order details through next or directly through
 * returnPage. It then fills widgets, taps, waits for a toast or label, and checks the rows the
 * backend stored. pickPhotos stands in for the photo picker by answering its result with files
 * written to the app cache. The order and return status numbers checked here are the ones the
 * backend records after each step.
 */
package com.sellerex.onecardpassable.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.shopcart.FillOutInfoActivity;
import com.sellerex.onecardpassable.activity.shopcart.LogisticsInfoActivity;
import com.sellerex.onecardpassable.activity.shopcart.OrderDetailsActivity;
import com.sellerex.onecardpassable.activity.shopcart.ProductEvaluationActivity;
import com.sellerex.onecardpassable.activity.shopcart.RequestReturnActivity;
import com.sellerex.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Review bought goods, request a return and follow it, enter the return's shipping. */
public class OrderAfterSaleJobsTest extends OrderTestBase {

    /** Taps the add-photo tile and picks the named pictures from the device's album. */
    private static void pickPhotos(Activity a, String... names) throws Exception {
        ((GridView) a.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        // Position 0 of the grid is the add tile; the tap must start the picker for a result, or
        // this fails before any file is written.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (String n : names) {
            // Files go into the app cache dir so the paths handed back exist on disk when the page
            // uploads them.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), n);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // The content is never checked; only the file's existence and name matter later.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            paths.add(f.getPath());
        }
        // The reply has the picker's shape: full paths in the "select_result" list extra; the
        // backend then stores just the names, e.g. "cup1.png".
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** The return page as the order details open it (a while later: no cached reply), once it shows the return's state. */
    private RequestReturnActivity returnPage(int orderId, String state) throws Exception {
        clearHttpCache();
        // Built fresh with only the order id, as order details would start it.
        RequestReturnActivity a = Robolectric.buildActivity(RequestReturnActivity.class, new Intent().putExtra("orderId", orderId)).setup().get();
        // The state label fills in after the backend reply, so waiting for the expected state
        // confirms the page loaded current data.
        waitFor(() -> text(a, R.id.tv_state).equals(state));
        return a;
    }

    @Test
    public void reviewBoughtGoods() throws Exception {
        login(1);
        // Order 8 is awaiting review, so bt1 is the review button.
        OrderDetailsActivity d = details(8, "待评价");
        click(d, R.id.bt1);
        ProductEvaluationActivity a = next(d, ProductEvaluationActivity.class);
        assertEquals("数码生活馆", text(a, R.id.tv_shop));
        assertTrue(shows(a.findViewById(R.id.lv_order), "不锈钢真空保温杯500ml"));
        ((RatingBar) a.findViewById(R.id.rb_grade_services)).setRating(5);
        ((RatingBar) a.findViewById(R.id.rb_grade_commodity)).setRating(4);
        ((RatingBar) a.findViewById(R.id.rb_grade_express)).setRating(3);
        ((EditText) a.findViewById(R.id.et_evaluate)).setText("保温效果很好，颜色也好看");
        pickPhotos(a, "cup1.png", "cup2.png");
        click(a, R.id.btn_submit);
        waitToast("提交成功");
        assertTrue(a.isFinishing());
        JsonObject e = backend.find("evaluations", "orderId", 8);
        assertEquals("保温效果很好，颜色也好看", e.get("content").getAsString());
        // The three bars map in order services → flevel, goods → slevel, delivery → klevel, so 5,
        // 4, 3 land there; goodsId and style come from the order's item, since the form has no
        // such inputs.
        assertEquals("5 4 3 606 星空灰", e.get("flevel").getAsString() + " " + e.get("slevel").getAsString() + " " + e.get("klevel").getAsString()
                + " " + e.get("goodsId").getAsString() + " " + e.get("style").getAsString());
        assertEquals("[\"cup1.png\",\"cup2.png\"]", e.get("img").toString());
        // A stored review moves the order to status 5, while order 7 in the next test stays at 4
        // when nothing is stored.
        assertEquals(5, order(8).get("orderstatus").getAsInt());
        // The review must also show on the goods' own detail page: its comments tab should list
        // exactly one comment, with its first photo visible.
        Activity g = LegouJobsTest.detail(606);
        View pager = g.findViewById(R.id.legou_viewpager_product_detail);
        LegouTestBase.tap(g.findViewById(R.id.legou_comm_ll));
        waitFor(() -> LegouTestBase.texts(LegouTestBase.page(pager), R.id.tv_item_comment_content).size() == 1);
        assertTrue(LegouTestBase.page(pager).findViewById(R.id.img_item_com_pri1).isShown());
    }

    @Test
    public void aReviewNeedsEveryRatingAndAText() {
        login(1);
        OrderDetailsActivity d = details(7, "待评价");
        click(d, R.id.bt1);
        ProductEvaluationActivity a = next(d, ProductEvaluationActivity.class);
        // Checks run in a fixed order (services, goods, delivery, then text), and each tap reports
        // only the first missing item, so each fill reveals the next toast.
        click(a, R.id.btn_submit);
        assertEquals("请对服务进行评价", toast());
        ((RatingBar) a.findViewById(R.id.rb_grade_services)).setRating(2);
        click(a, R.id.btn_submit);
        assertEquals("请对商品进行评价", toast());
        ((RatingBar) a.findViewById(R.id.rb_grade_commodity)).setRating(4);
        click(a, R.id.btn_submit);
        assertEquals("请对快递进行评价", toast());
        ((RatingBar) a.findViewById(R.id.rb_grade_express)).setRating(4);
        click(a, R.id.btn_submit);
        assertEquals("请写一下您的评价", toast());
        // Refused submits store no review and leave the order status unchanged.
        assertEquals(null, backend.find("evaluations", "orderId", 7));
        assertEquals(4, order(7).get("orderstatus").getAsInt());
    }

    @Test
    public void requestAReturnAndFollowIt() throws Exception {
        login(1);
        OrderDetailsActivity d = details(4, "待发货");
        // For an order awaiting shipment, the third button offers a return.
        assertEquals("申请退货", text(d, R.id.bt3));
        click(d, R.id.bt3);
        RequestReturnActivity a = next(d, RequestReturnActivity.class);
        // The refund amount appears only after the order loads, so the test waits for 49.9 before
        // going on.
        waitFor(() -> text(a, R.id.tv_money).equals("49.9元"));
        assertEquals("待发货", text(a, R.id.tv_order_state));
        // Tapping this row picks the return reason the backend later stores as 2.
        click(a, R.id.rl_sh);
        ((EditText) a.findViewById(R.id.et_evaluate)).setText("米袋破损，撒了一半");
        pickPhotos(a, "rice.png");
        click(a, R.id.bt_top);
        waitToast("成功");
        assertTrue(a.isFinishing());
        JsonObject r = backend.find("returns", "orderId", 4);
        // Status 1 is a return awaiting review and reason 2 is the row tapped above; img holds
        // only the file name.
        assertEquals("1 2 米袋破损，撒了一半 [\"rice.png\"]", r.get("status") + " " + r.get("reason") + " " + r.get("details").getAsString() + " " + r.get("img"));
        // Requesting a return moves the order itself to status 6, shown as 退货中 on the reopened
        // page.
        assertEquals(6, order(4).get("orderstatus").getAsInt());

        RequestReturnActivity again = returnPage(4, "等待审核");
        assertEquals("退货中", text(again, R.id.tv_order_state));
    }

    @Test
    public void aReturnNeedsADescriptionAndAPhotoAndARejectedOneIsFilledAgain() throws Exception {
        login(1);
        // Order 11's return was rejected (status 2), so the page shows the rejection reason below
        // its state.
        RequestReturnActivity a = returnPage(11, "审核不通过");
        assertEquals("审核不通过的原因：照片看不清商品问题，请重新拍摄上传", text(a, R.id.tv_state_content2));
        // On a rejected return the first tap only switches the page into editing and relabels the
        // button to submit.
        click(a, R.id.bt_top);
        assertEquals("提交", text(a, R.id.bt_top));
        click(a, R.id.bt_top);
        assertEquals("请输入退货描述", toast());
        ((EditText) a.findViewById(R.id.et_evaluate)).setText("收到的是全脂，附清晰照片");
        click(a, R.id.bt_top);
        assertEquals("请选择退货图片", toast());
        // Both refusals leave the stored return rejected.
        assertEquals(2, backend.find("returns", "orderId", 11).get("status").getAsInt());
        pickPhotos(a, "milk.png");
        click(a, R.id.bt_top);
        waitToast("成功");
        // A resubmit overwrites the same return row, setting it back to status 1 with the new
        // text.
        assertEquals(1, backend.find("returns", "orderId", 11).get("status").getAsInt());
        assertEquals("收到的是全脂，附清晰照片", backend.find("returns", "orderId", 11).get("details").getAsString());
    }

    @Test
    public void enterTheReturnsShipping() throws Exception {
        login(1);
        // Order 13's return was approved, so the top button leads to entering shipping.
        RequestReturnActivity r = returnPage(13, "通过审核");
        assertEquals("填写物流信息", text(r, R.id.bt_top));
        click(r, R.id.bt_top);
        FillOutInfoActivity a = next(r, FillOutInfoActivity.class);
        Spinner couriers = (Spinner) a.findViewById(R.id.sp_fill_courier);
        // The courier list loads from the backend; all six entries must be in before a selection
        // can be set.
        waitFor(() -> couriers.getAdapter() != null && couriers.getAdapter().getCount() == 6);
        click(a, R.id.btn_fill_commit);
        assertEquals("请填写完整的物流信息", toast());
        // Index 1 is the courier whose name the stored return is expected to hold.
        couriers.setSelection(1);
        ((EditText) a.findViewById(R.id.et_fill_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_fill_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_fill_area)).setText("上海市黄浦区");
        ((EditText) a.findViewById(R.id.et_fill_address)).setText("南京东路100号");
        ((EditText) a.findViewById(R.id.et_fill_number)).setText("75031008811");
        click(a, R.id.btn_fill_commit);
        waitToast("提交成功");
        assertTrue(a.isFinishing());
        // Order 13's return is the row with returnId 2, and status 4 follows the shipping entry.
        JsonObject ret = backend.find("returns", "returnId", 2);
        assertEquals("4 中通快递 75031008811 张三 上海市黄浦区", ret.get("status") + " " + ret.get("couriername").getAsString() + " "
                + ret.get("couriernumber").getAsString() + " " + ret.get("yname").getAsString() + " " + ret.get("yarea").getAsString());

        // Reloaded without cached replies, the page now shows awaiting inspection, and its bottom
        // button opens the return's logistics with the number just entered.
        RequestReturnActivity after = returnPage(13, "等待验货");
        click(after, R.id.bt_down);
        LogisticsInfoActivity l = next(after, LogisticsInfoActivity.class);
        waitFor(() -> text(l, R.id.tv_logistics_company).equals("中通快递"));
        assertEquals("75031008811", text(l, R.id.tv_logistics_number));
    }
}
