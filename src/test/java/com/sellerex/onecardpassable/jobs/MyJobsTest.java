package com.sellerex.onecardpassable.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.my.CityListActivity;
import com.sellerex.onecardpassable.activity.my.ClipImageActivity;
import com.sellerex.onecardpassable.activity.my.CreateAddrActivity;
import com.sellerex.onecardpassable.activity.my.ManagerAddrActivity;
import com.sellerex.onecardpassable.activity.my.PersonInfoActivity;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the member area (J72–J87), driven from the screens a user starts them from. */
public class MyJobsTest extends BackendTest {

    /** Signs in as LoginActivity leaves things: the "user" preferences and MainApp's user. */
    static void login(int userId) {
        JsonObject u = backend.find("users", "userId", userId);
        PreferenceOpenHelper h = new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user");
        h.putString("loginPhone", u.get("loginphone").getAsString());
        h.putString("password", u.get("password").getAsString());
        h.putBoolean("islogin", true);
        h.putInt("userId", userId);
        h.putInt("isPush", 1);
        h.putInt("LOGIN_TYPE", 0);
        MainApp.getInstance().setUser(new Gson().fromJson(u, LoginResultBean.class));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Main → tab My, once the profile has arrived. */
    static MainActivity openMy(int userId) {
        login(userId);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_main_my).performClick();
        final String name = backend.find("users", "userId", userId).get("nickname").getAsString();
        waitFor(() -> main.findViewById(R.id.tv_my_name) != null && name.equals(text(main, R.id.tv_my_name)));
        return main;
    }

    /** Builds the activity the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void profileSummaryShowsNameIdBalanceLevelBadgeAndQr() {
        MainActivity main = openMy(1);
        assertEquals("ID：100001", text(main, R.id.tv_my_id));
        assertEquals("余额：500.0", text(main, R.id.tv_my_balance));
        assertEquals("铂钻会员", text(main, R.id.button2));
        android.view.ViewGroup box = (android.view.ViewGroup) main.findViewById(R.id.tv_my_msg).getParent();
        BadgeView badge = (BadgeView) box.getChildAt(1);
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        waitFor(() -> ((ImageView) main.findViewById(R.id.img_my_qrcode)).getDrawable() != null);
        main.findViewById(R.id.img_my_qrcode).performClick();
        assertEquals("http://203.0.113.10/appuser/register.html?phone=100001",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pickedImageIsCroppedAndUploadedAsTheAvatar() throws Exception {
        MainActivity main = openMy(1);
        main.findViewById(R.id.img_my_icon).performClick();
        PersonInfoActivity info = next(main, PersonInfoActivity.class);
        waitFor(() -> "张三".equals(text(info, R.id.tv_person_info_name)));
        assertEquals("铂钻会员", text(info, R.id.tv_person_info_rank));

        info.findViewById(R.id.img_person_info_personicon).performClick();
        popup().findViewById(R.id.tv_window_select_intwo_first).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent clipIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        clip.findViewById(R.id.btn_clip_image_sure).performClick();
        assertTrue(clip.isFinishing());
        Intent cropped = shadowOf(clip).getResultIntent();
        shadowOf(info).receiveResult(clipIntent, shadowOf(clip).getResultCode(), cropped);
        waitFor(() -> "修改成功".equals(toast()));

        String url = backend.find("users", "userId", 1).get("headimg").getAsString();
        assertTrue(url.endsWith(new File(cropped.getData().getPath()).getName()));
        assertArrayEquals(Files.readAllBytes(new File(cropped.getData().getPath()).toPath()),
                backend.uploads.get(Uri.parse(url).getPath()));
    }

    @Test
    public void nicknameIsChangedFromTheProfileAndAnEmptyOneIsRefused() {
        login(2);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor(() -> "李四".equals(text(info, R.id.tv_person_info_name)));
        info.findViewById(R.id.rlayout_person_info_username).performClick();
        View window = popup();
        window.findViewById(R.id.commit).performClick();
        assertEquals("请输入您的新昵称", toast());

        ((EditText) window.findViewById(R.id.edit_username)).setText("李四 小店");
        window.findViewById(R.id.commit).performClick();
        waitFor(() -> "修改成功!".equals(toast()));
        assertEquals("李四 小店", text(info, R.id.tv_person_info_name));
        assertEquals("李四 小店", backend.find("users", "userId", 2).get("nickname").getAsString());
    }

    /** Row i of an XRecyclerView's list (position 0 is its refresh header), laid out tall enough to show it. */
    static View row(XRecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static int rows(XRecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    static String rowText(XRecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    static ManagerAddrActivity openAddresses(int userId) {
        MainActivity main = openMy(userId);
        main.findViewById(R.id.tv_my_manager_addr).performClick();
        final ManagerAddrActivity addr = next(main, ManagerAddrActivity.class);
        final XRecyclerView list = (XRecyclerView) addr.findViewById(R.id.listview_shop_addr);
        waitFor(() -> rows(list) > 0);
        return addr;
    }

    @Test
    public void addressesAreListedPageByPage() {
        ManagerAddrActivity addr = openAddresses(1);
        final XRecyclerView list = (XRecyclerView) addr.findViewById(R.id.listview_shop_addr);
        assertEquals(10, rows(list));
        assertEquals("张三", rowText(list, 0, R.id.item_adapter_shopaddr_name));
        assertEquals("上海市黄浦区南京东路100号", rowText(list, 0, R.id.item_adapter_shopaddr_addr));
        assertTrue(((android.widget.CheckBox) row(list, 0).findViewById(R.id.chb_item_shopaddr_setdefault)).isChecked());
        row(list, 10).performClick();
        waitFor(() -> rows(list) == 12);
        TextView footer = (TextView) row(list, 12);
        footer.performClick();
        assertEquals("正在加载...", footer.getText().toString());
        waitFor(() -> "点击加载更多".equals(footer.getText().toString()));
        assertEquals(12, rows(list));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, addr.findViewById(R.id.layout_manager_addr_noaddr).getVisibility());
    }

    @Test
    public void anAddressIsAddedWithACityFromTheList() throws Exception {
        ManagerAddrActivity addr = openAddresses(2);
        addr.findViewById(R.id.img_title_right).performClick();
        Intent createIntent = shadowOf(addr).getNextStartedActivityForResult().intent;
        CreateAddrActivity create = Robolectric.buildActivity(CreateAddrActivity.class, createIntent).setup().get();
        assertEquals("新增收货地址", text(create, R.id.tv_title));
        create.findViewById(R.id.layout_create_addr_shopping_person_city).performClick();
        Intent cityIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, cityIntent).setup().get();
        ListView cityList = (ListView) cities.findViewById(R.id.listview_city_list);
        shadowOf(cityList).performItemClick(6);
        shadowOf(create).receiveResult(cityIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州市", text(create, R.id.tv_create_addr_shopping_person_city));

        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_name)).setText("李四");
        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_phone)).setText("13912345678");
        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_addr)).setText("西湖区文三路 90号 东部软件园#3");
        create.findViewById(R.id.btn_create_addr_save).performClick();
        waitFor(create::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject added = backend.find("addresses", "phone", "13912345678");
        assertEquals("杭州市", added.get("area").getAsString());
        assertEquals("西湖区文三路 90号 东部软件园#3", added.get("address").getAsString());
        assertEquals(2, added.get("userId").getAsInt());

        clearHttpCache();
        shadowOf(addr).receiveResult(createIntent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        final XRecyclerView list = (XRecyclerView) addr.findViewById(R.id.listview_shop_addr);
        waitFor(() -> rows(list) == 2);
        assertEquals("杭州市西湖区文三路 90号 东部软件园#3", rowText(list, 1, R.id.item_adapter_shopaddr_addr));
    }
}
