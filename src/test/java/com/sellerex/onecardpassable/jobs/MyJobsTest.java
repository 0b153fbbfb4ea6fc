/*
 * Drives the profile, avatar, nickname and address screens the way a user reaches them, then
 * checks both what each screen shows and what the backend stored. Each test signs in through the
 * base helpers, opens a screen by clicking, and builds the next activity from the intent
 * Robolectric recorded. Results from child screens are handed back with receiveResult, as the
 * framework would on return. Network answers arrive later, so assertions on them sit behind
 * waitFor. clearHttpCache is called after a change and before the screen that must show it
 * reloads.
 */
package com.sellerex.onecardpassable.jobs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.my.CityListActivity;
import com.sellerex.onecardpassable.activity.my.ClipImageActivity;
import com.sellerex.onecardpassable.activity.my.CreateAddrActivity;
import com.sellerex.onecardpassable.activity.my.ManagerAddrActivity;
import com.sellerex.onecardpassable.activity.my.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile summary, avatar, nickname and addresses, driven from the screens a user starts them from. */
public class MyJobsTest extends MyJobsBase {

    @Test
    public void profileSummaryShowsNameIdBalanceLevelBadgeAndQr() {
        // openMy returns only once the nickname is on screen, so the profile has loaded and the
        // ID, balance and level below can be read at once.
        MainActivity main = openMy(1);
        assertEquals("ID：100001", text(main, R.id.tv_my_id));
        assertEquals("余额：500.0", text(main, R.id.tv_my_balance));
        assertEquals("铂钻会员", text(main, R.id.button2));
        // The unread badge is not looked up by id: it is taken as the second child of the
        // container that holds the message label.
        android.view.ViewGroup box = (android.view.ViewGroup) main.findViewById(R.id.tv_my_msg).getParent();
        BadgeView badge = (BadgeView) box.getChildAt(1);
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The QR image is filled in after the profile arrives, so the test waits for its drawable
        // before tapping it.
        waitFor(() -> ((ImageView) main.findViewById(R.id.img_my_qrcode)).getDrawable() != null);
        main.findViewById(R.id.img_my_qrcode).performClick();
        // The extra carries the register link whose phone parameter matches the ID shown on the
        // summary.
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

        // The avatar popup's first entry leads to the gallery, and pick asserts that the chooser
        // wraps an ACTION_PICK before answering it with the test image.
        info.findViewById(R.id.img_person_info_personicon).performClick();
        popup().findViewById(R.id.tv_window_select_intwo_first).performClick();
        pick(info, photo("me.png"));

        // Once the picked image comes back, the profile screen starts the crop screen for a
        // result, and that recorded intent is used to build it.
        Intent clipIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        clip.findViewById(R.id.btn_clip_image_sure).performClick();
        assertTrue(clip.isFinishing());
        Intent cropped = shadowOf(clip).getResultIntent();
        // The crop screen's result code and intent go back to the profile screen, which starts the
        // upload; the success toast marks its end.
        shadowOf(info).receiveResult(clipIntent, shadowOf(clip).getResultCode(), cropped);
        waitFor(() -> shown("修改成功"));

        // The stored avatar URL ends with the cropped file's name, and its path is the key under
        // which the backend kept the uploaded bytes, so the bytes can be compared exactly.
        String url = backend.find("users", "userId", 1).get("headimg").getAsString();
        assertTrue(url.endsWith(new File(cropped.getData().getPath()).getName()));
        assertArrayEquals(Files.readAllBytes(new File(cropped.getData().getPath()).toPath()),
                backend.uploads.get(Uri.parse(url).getPath()));
    }

    @Test
    public void nicknameIsChangedFromTheProfileAndAnEmptyOneIsRefused() {
        // The profile screen is built directly after login, without going through Main.
        login(2);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor(() -> "李四".equals(text(info, R.id.tv_person_info_name)));
        info.findViewById(R.id.rlayout_person_info_username).performClick();
        View window = popup();
        // Committing with the field still empty shows a prompt toast and sends nothing.
        window.findViewById(R.id.commit).performClick();
        assertEquals("请输入您的新昵称", toast());

        ((EditText) window.findViewById(R.id.edit_username)).setText("李四 小店");
        // The new name contains a space, and both the screen and the backend must keep it
        // unchanged.
        window.findViewById(R.id.commit).performClick();
        waitFor(() -> shown("修改成功!"));
        assertEquals("李四 小店", text(info, R.id.tv_person_info_name));
        assertEquals("李四 小店", backend.find("users", "userId", 2).get("nickname").getAsString());
    }

    /**
     * Shared by the address tests: it opens Main, then the address manager, and waits until the
     * first page has at least one row.
     */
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
        // The first page holds ten addresses, and the default one is listed first with its box
        // ticked.
        assertEquals(10, rows(list));
        assertEquals("张三", rowText(list, 0, R.id.item_adapter_shopaddr_name));
        assertEquals("上海市黄浦区南京东路100号1202室", rowText(list, 0, R.id.item_adapter_shopaddr_addr));
        assertTrue(((android.widget.CheckBox) row(list, 0).findViewById(R.id.chb_item_shopaddr_setdefault)).isChecked());
        // With ten rows, index 10 is the footer, because adapter position 11 comes after the
        // header and ten items; tapping it loads the next page.
        row(list, 10).performClick();
        waitFor(() -> rows(list) == 12);
        // With twelve rows, index 12 is the footer again; tapping it shows the loading text, and
        // it reverts once the answer adds nothing.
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
        // The title bar's right button starts the editor for a result, and it opens in add mode.
        Intent createIntent = shadowOf(addr).getNextStartedActivityForResult().intent;
        CreateAddrActivity create = Robolectric.buildActivity(CreateAddrActivity.class, createIntent).setup().get();
        assertEquals("新增收货地址", text(create, R.id.tv_title));
        create.findViewById(R.id.layout_create_addr_shopping_person_city).performClick();
        Intent cityIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, cityIntent).setup().get();
        ListView cityList = (ListView) cities.findViewById(R.id.listview_city_list);
        // Position 6 of the city list is the entry expected to come back as the chosen city.
        shadowOf(cityList).performItemClick(6);
        // The city screen's result goes back to the editor by hand, which fills the city field.
        shadowOf(create).receiveResult(cityIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州市", text(create, R.id.tv_create_addr_shopping_person_city));

        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_name)).setText("李四");
        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_phone)).setText("13912345678");
        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_addr)).setText("西湖区文三路 90号 东部软件园#3");
        create.findViewById(R.id.btn_create_addr_save).performClick();
        waitFor(create::isFinishing);
        assertTrue(shown("添加成功"));
        // The new record is found by its phone, and it keeps the chosen city in area, the street
        // in address and the signed-in user's id.
        JsonObject added = backend.find("addresses", "phone", "13912345678");
        assertEquals("杭州市", added.get("area").getAsString());
        assertEquals("西湖区文三路 90号 东部软件园#3", added.get("address").getAsString());
        assertEquals(2, added.get("userId").getAsInt());

        clearHttpCache();
        // Forwarding the editor's result makes the manager reload, so user 2's single address plus
        // the new one give two rows.
        shadowOf(addr).receiveResult(createIntent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        final XRecyclerView list = (XRecyclerView) addr.findViewById(R.id.listview_shop_addr);
        waitFor(() -> rows(list) == 2);
        // A row shows the city followed directly by the street.
        assertEquals("杭州市西湖区文三路 90号 东部软件园#3", rowText(list, 1, R.id.item_adapter_shopaddr_addr));
    }

    @Test
    public void anAddressIsEditedFromItsRow() throws Exception {
        ManagerAddrActivity addr = openAddresses(1);
        XRecyclerView list = (XRecyclerView) addr.findViewById(R.id.listview_shop_addr);
        // Row 1 of user 1's list is address 12; the row shows the city and street together, while
        // the editor shows the street alone.
        assertEquals("重庆市渝中区解放碑步行街8号", rowText(list, 1, R.id.item_adapter_shopaddr_addr));
        row(list, 1).performClick();
        Intent editIntent = shadowOf(addr).getNextStartedActivityForResult().intent;
        CreateAddrActivity edit = Robolectric.buildActivity(CreateAddrActivity.class, editIntent).setup().get();
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        assertEquals("渝中区解放碑步行街8号", text(edit, R.id.etxt_create_addr_shopping_person_addr));
        ((EditText) edit.findViewById(R.id.etxt_create_addr_shopping_person_addr)).setText("江北区观音桥步行街 9号");
        // Saving in edit mode updates the existing record instead of adding one, so address 12
        // changes in place.
        edit.findViewById(R.id.btn_create_addr_save).performClick();
        waitFor(edit::isFinishing);
        assertTrue(shown("修改成功"));
        assertEquals("江北区观音桥步行街 9号", backend.find("addresses", "addressId", 12).get("address").getAsString());

        clearHttpCache();
        shadowOf(addr).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> "重庆市江北区观音桥步行街 9号".equals(rowText(list, 1, R.id.item_adapter_shopaddr_addr)));
    }

    @Test
    public void anAddressIsMadeTheDefaultAndAnotherDeleted() throws Exception {
        ManagerAddrActivity addr = openAddresses(1);
        XRecyclerView list = (XRecyclerView) addr.findViewById(R.id.listview_shop_addr);
        // The cache is cleared before the tap, because setting the default reloads the list, and
        // that reload has to see the new order.
        clearHttpCache();
        row(list, 2).findViewById(R.id.chb_item_shopaddr_setdefault).performClick();
        waitFor(() -> shown("设置成功"));
        // Only one address stays default: address 11 gains the flag and address 1 loses it.
        assertEquals(1, backend.find("addresses", "addressId", 11).get("isdefault").getAsInt());
        assertEquals(0, backend.find("addresses", "addressId", 1).get("isdefault").getAsInt());
        // The reloaded list puts the new default first with its box ticked.
        waitFor(() -> "天津市和平区滨江道120号".equals(rowText(list, 0, R.id.item_adapter_shopaddr_addr)));
        assertTrue(((android.widget.CheckBox) row(list, 0).findViewById(R.id.chb_item_shopaddr_setdefault)).isChecked());

        assertEquals("重庆市渝中区解放碑步行街8号", rowText(list, 1, R.id.item_adapter_shopaddr_addr));
        // The row goes from the list before the server answers: the next address moves up at once,
        // and the toast and backend check follow.
        row(list, 1).findViewById(R.id.item_adapter_shopaddr_delete).performClick();
        assertEquals("上海市浦东新区世纪大道1号", rowText(list, 1, R.id.item_adapter_shopaddr_addr));
        waitFor(() -> shown("删除成功"));
        assertEquals(null, backend.find("addresses", "addressId", 12));
        // Twelve addresses were seeded for user 1, so eleven remain after one is deleted.
        assertEquals(11, backend.where("addresses", "userId", 1).size());
    }

    @Test
    public void anIncompleteAddressOrAShortPhoneIsRefused() {
        login(2);
        // The editor is built directly with the TypeClass extra, and the city field is left empty
        // on the first save.
        CreateAddrActivity create = Robolectric.buildActivity(CreateAddrActivity.class, new Intent().putExtra("TypeClass", 1)).setup().get();
        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_name)).setText("李四");
        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_phone)).setText("13912345678");
        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_addr)).setText("徐汇区漕溪北路398号");
        // Name, phone and street are filled but the city is not, so the save is refused with the
        // missing-fields prompt.
        create.findViewById(R.id.btn_create_addr_save).performClick();
        assertEquals("请完整填写收货地址信息", toast());
        ((TextView) create.findViewById(R.id.tv_create_addr_shopping_person_city)).setText("上海市");
        ((EditText) create.findViewById(R.id.etxt_create_addr_shopping_person_phone)).setText("1391234567");
        create.findViewById(R.id.btn_create_addr_save).performClick();
        assertEquals("请输入正确的收货人手机号码", toast());
        // Neither refused save closes the screen or adds a record, so user 2 still has just the
        // one seeded address.
        assertTrue(!create.isFinishing());
        assertEquals(1, backend.where("addresses", "userId", 2).size());
    }
}
