/*
 * Robolectric tests of the home screen run against the test backend from BackendTest. They cover
 * the home list and banner, locating the city, the payment QR code, scanning, and paying another
 * user. Most tests first call device() to fix permissions and location, then log in through
 * preferences with logIn() where needed, then start MainActivity through main(). They drive the UI
 * by clicks, and waitFor conditions carry them past asynchronous loads. The static helpers
 * dataRows, row, layOut, text, popup and started are shared with the other home test classes.
 */
package com.sellerex.onecardpassable.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.yoojia.zxing.qrcode.Encoder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.DeviceGeocoder;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.homeother.PointToPointActivity;
import com.sellerex.onecardpassable.activity.homeother.RegisterActivity;
import com.sellerex.onecardpassable.activity.homeother.WebViewActivity;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.fragment.HomeFragment;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, web view, location, payment QR, scanning, paying a user. */
public class HomeJobsTest extends BackendTest {

    /** The device the start gives: permissions and a fix in Shanghai. */
    static void device(boolean located) {
        // Grants location and camera permission so the app doesn't stop to ask for them.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // The static address list is cleared so an address from an earlier test doesn't carry
        // over; with located false it stays empty.
        DeviceGeocoder.addresses.clear();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every provider is switched off first, so with located false no provider can give a fix,
        // and with located true GPS is the only source.
        for (String p : lm.getAllProviders()) shadowOf(lm).setProviderEnabled(p, false);
        if (!located) return;
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(31.2304);
        loc.setLongitude(121.4737);
        loc.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        Address a = new Address(Locale.CHINA);
        a.setLocality("上海市");
        // The geocoder's address carries the locality that the home page's city label is expected
        // to show.
        DeviceGeocoder.addresses.add(a);
    }

    /** The preferences LoginActivity writes after a login; MainActivity logs in again from them. */
    static void logIn(int userId, String phone, String password) {
        // commit() writes synchronously, so the values are stored before the activity under test
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("islogin", true)
                .putInt("LOGIN_TYPE", 0).putString("loginPhone", phone).putString("password", password).putInt("userId", userId).commit();
        // The in-memory user on MainApp is set as well, so code that reads it sees userId at once,
        // whatever the login from preferences does later.
        LoginResultBean user = new LoginResultBean();
        user.setUserId(userId);
        MainApp.getInstance().setUser(user);
    }

    static MainActivity main() {
        // setup() runs the activity through create, start and resume. The wait for at least one
        // data row means callers begin with the first page of recommended goods loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dataRows(main.findViewById(R.id.recycler_main_home)) > 0);
        return main;
    }

    /** Rows of the list's own data (XRecyclerView adds a refresh row, header views and a footer). */
    static int dataRows(View list) {
        // Subtracts the refresh row and the footer (the 2) and the private "headers" list, read by
        // reflection, from the adapter count. For example, 13 items with 1 header gives 10. A
        // missing field fails the test with a RuntimeException.
        RecyclerView rv = (RecyclerView) list;
        try {
            Field headers = rv.getClass().getDeclaredField("headers");
            headers.setAccessible(true);
            return rv.getAdapter().getItemCount() - 2 - ((java.util.List<?>) headers.get(rv)).size();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The list row at an adapter position, scrolled into view. */
    static View row(View list, int position) {
        // Positions are adapter positions, so they count the refresh row and headers. Scrolling
        // and then laying out makes the RecyclerView bind the child at that position.
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) == position) return rv.getChildAt(i);
        }
        // Reached when no laid-out child has the position, for example one past the footer.
        throw new AssertionError("no row " + position);
    }

    /** Lays a view out on a 480x800 screen, so its rows exist. */
    static void layOut(View v) {
        // EXACTLY specs force a fixed size; a RecyclerView that is never measured and laid out has
        // no children to find.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View popup() {
        // Takes the most recently shown popup, asserts it is still showing and returns its content
        // view, so callers look views up inside it.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    static Intent started(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue, so successive calls check
        // successive starts.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void homePageShowsMenuAndPagesRecommendedGoods() {
        device(true);
        MainActivity main = main();
        // The menu labels are read from the whole window, since they sit outside the list.
        assertEquals("乐购同城", text(main.getWindow().getDecorView(), R.id.tv_home_tesco_city));
        assertEquals("全部分类", text(main.getWindow().getDecorView(), R.id.tv_home_classify));
        View list = main.findViewById(R.id.recycler_main_home);
        // The first page holds 10 goods.
        assertEquals(10, dataRows(list));
        assertEquals("德国进口全脂纯牛奶 1L*12盒", text(row(list, 2), R.id.tv_item_recom_goodname));
        // Data rows start at position 2 here, so with 10 of them position 12 comes just after the
        // last one. Clicking it loads the next page, which brings the list to 14.
        row(list, 12).performClick();
        waitFor(() -> dataRows(list) == 14);
        // Position 15 is the 14th and last data row.
        assertEquals("意大利进口特级初榨橄榄油 1L", text(row(list, 15), R.id.tv_item_recom_goodname));
        row(list, 3).performClick();
        // The second data row opens goods detail with its id in the "GoodId" extra.
        assertEquals(802, started(main, LegouGoodDetailActivity.class).getIntExtra("GoodId", 0));
    }

    @Test
    public void bannerOpensItsLinkInTheWebViewOrItsGoods() {
        device(true);
        MainActivity main = main();
        // The banner's first child holds the pages. Page 0 carries a link and page 1 carries a
        // goods id.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_ad)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent web = started(main, WebViewActivity.class);
        assertEquals("http://203.0.113.10/app/notice.html", web.getStringExtra("result"));
        // The activity is built from the very intent the banner started, so its "result" extra is
        // the URL the WebView loads.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("http://203.0.113.10/app/notice.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        pages.getChildAt(1).performClick();
        assertEquals(803, started(main, LegouGoodDetailActivity.class).getIntExtra("GoodId", 0));
    }

    @Test
    public void cityLabelShowsTheDevicesCityAndLocatesAgainOnTap() {
        device(true);
        MainActivity main = main();
        // The label shows the locality that device(true) put in the geocoder's address list.
        assertEquals("上海市", text(main.getWindow().getDecorView(), R.id.location));
        main.findViewById(R.id.location).performClick();
        // The start toast appears at once; the success toast comes later, hence the wait.
        assertEquals("开始定位中....", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "定位成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAFixLocatingFailsAndLegouCityAsksToLocateAgain() {
        // With no fix and no address, locating fails as soon as the home page starts.
        device(false);
        MainActivity main = main();
        assertEquals("定位失败，请检查您的手机设置", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.ll_tesco_city).performClick();
        // Legou city needs a location, so the tap only shows the prompt to locate again.
        assertEquals("获取当前位置失败，请重新定位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInUserShowsAPaymentQrCodeOfTheirId() throws Exception {
        device(true);
        logIn(1, "13800000001", "123456");
        MainActivity main = main();
        // The first fragment in the manager is taken to be the home page.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // mBitmap holds the QR image, read by reflection. The test waits until it is non-null
        // before opening the popup.
        Field bitmap = HomeFragment.class.getDeclaredField("mBitmap");
        bitmap.setAccessible(true);
        // Round 1 checks user 1. Round 2 logs in as user 2 and checks that the code changes with
        // the id.
        for (int userId = 1; userId <= 2; userId++) {
            if (userId == 2) {
                logIn(2, "13800000002", "654321");
                // Clearing mBitmap and calling onResume makes the fragment build the code again
                // for the new user, and the wait below then sees the new bitmap.
                bitmap.set(home, null);
                home.onResume();
            }
            waitFor(() -> {
                try {
                    return bitmap.get(home) != null;
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            });
            main.findViewById(R.id.img_home_fkm).performClick();
            View qr = popup();
            assertEquals("我的收款二维码", text(qr, R.id.text));
            // The ImageView's bitmap is decoded with ZXing, from its ARGB pixels through a
            // luminance source and a binarizer.
            Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.fkm_code)).getDrawable()).getBitmap();
            int[] px = new int[code.getWidth() * code.getHeight()];
            code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
            String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), px)))).getText();
            // The payload is JSON holding the user id under "payCode".
            assertEquals("{\"payCode\":" + userId + "}", decoded);
            qr.findViewById(R.id.fkm_scan).performClick();
        }
    }

    /** Taps scan, hands the scanner a QR image of the text and returns its result to the home page. */
    static void scan(MainActivity main, String text) throws Exception {
        // Peeking leaves the scanner's intent in the queue; the intent is needed again to deliver
        // the result.
        main.findViewById(R.id.img_home_scan).performClick();
        Intent capture = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // A 300x300 PNG of the text is written to the cache directory, and its path goes to the
        // scanner in the "image" extra.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            new Encoder.Builder().setOutputBitmapWidth(300).setOutputBitmapHeight(300).build().encode(text).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(capture).putExtra("image", f.getPath())).setup().get();
        // The scanner is expected to finish during setup, having set its result from the image.
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result code and intent back to the home page, as if it had returned
        // from the scan.
        shadowOf(main).receiveResult(capture, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scanningOpensRegistrationPaymentWebViewOrShowsTheText() throws Exception {
        device(true);
        MainActivity main = main();
        // A registration link puts the "phone" query value in a popup, and its button opens
        // registration with that value as "InviteCode".
        scan(main, "http://203.0.113.10/appuser/register.html?phone=13800000001");
        View window = popup();
        assertEquals("13800000001", text(window, R.id.tv_code));
        window.findViewById(R.id.tv_btn).performClick();
        assertEquals("13800000001", started(main, RegisterActivity.class).getStringExtra("InviteCode"));
        scan(main, "http://203.0.113.10/appuser/register.html?phone=100001");
        assertEquals("100001", text(popup(), R.id.tv_code));

        // A payCode JSON opens payment to that user, with the id passed as the string extra
        // "theuserid".
        scan(main, "{\"payCode\":2}");
        assertEquals("2", started(main, PointToPointActivity.class).getStringExtra("theuserid"));

        // Any other link opens in the WebView.
        scan(main, "http://203.0.113.10/app/notice.html");
        assertEquals("http://203.0.113.10/app/notice.html", started(main, WebViewActivity.class).getStringExtra("result"));

        // Plain text only shows in the popup, with a "确定" button.
        scan(main, "一卡通欢迎您");
        window = popup();
        assertEquals("一卡通欢迎您", text(window, R.id.tv_code));
        assertEquals("确定", text(window, R.id.tv_btn));
    }

    static PointToPointActivity payUser2() {
        // Logs in as user 1 and opens payment to user 2. It waits until the recipient's name shows
        // or a toast appears, then requests an SMS code, so the backend's smsCodes hold a code for
        // user 1's phone.
        logIn(1, "13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointToPointActivity.class).putExtra("theuserid", "2");
        PointToPointActivity pay = Robolectric.buildActivity(PointToPointActivity.class, intent).setup().get();
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.tv_point_name).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        pay.findViewById(R.id.btn_point_auth_code).performClick();
        waitFor(() -> "验证码已发送，请注意查收短信".equals(ShadowToast.getTextOfLatestToast()));
        return pay;
    }

    static double balance(int userId) {
        // Reads the "vipcardmoney" field of the user's row in the backend's "users" table.
        return backend.find("users", "userId", userId).get("vipcardmoney").getAsDouble();
    }

    @Test
    public void payingAUserMovesTheMoneyToThem() {
        // Balances are taken before the payment, so the checks below compare against them.
        double from = balance(1), to = balance(2);
        PointToPointActivity pay = payUser2();
        ((EditText) pay.findViewById(R.id.etxt_point_money)).setText("50");
        ((EditText) pay.findViewById(R.id.etxt_point_auth_code)).setText(backend.smsCodes.get("13800000001"));
        // Pays 50 with the SMS code the backend sent to user 1's phone. The activity finishes when
        // the transfer succeeds.
        pay.findViewById(R.id.btn_point_pay).performClick();
        waitFor(pay::isFinishing);
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        // Exactly 50 leaves the payer and reaches the payee; 0.001 absorbs floating-point error.
        assertEquals(from - 50, balance(1), 0.001);
        assertEquals(to + 50, balance(2), 0.001);
    }

    @Test
    public void paymentNeedsAnAmountTheRightCodeAndEnoughBalance() {
        double from = balance(1);
        PointToPointActivity pay = payUser2();
        EditText money = pay.findViewById(R.id.etxt_point_money), code = pay.findViewById(R.id.etxt_point_auth_code);
        // With no amount the pay button is refused, and the toast is there right after the click.
        pay.findViewById(R.id.btn_point_pay).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        money.setText("10");
        // A wrong code ("000") is refused, also without waiting.
        code.setText("000");
        pay.findViewById(R.id.btn_point_pay).performClick();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // 100000 with the right code is over the balance; that answer arrives asynchronously,
        // hence the wait.
        money.setText("100000");
        code.setText(backend.smsCodes.get("13800000001"));
        pay.findViewById(R.id.btn_point_pay).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts moved any money.
        assertEquals(from, balance(1), 0.001);
    }
}
