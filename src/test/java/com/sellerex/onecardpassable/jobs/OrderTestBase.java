package com.sellerex.onecardpassable.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.shopcart.OrderDetailsActivity;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the order and payment job tests. */
abstract class OrderTestBase extends BackendTest {

    /** Each test starts from the seed data, with ButterKnife's click guard (static) open. */
    @Before
    public void seed() throws Exception {
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject();
        for (String table : data.keySet()) {
            backend.table(table).clear();
            for (JsonElement row : data.getAsJsonArray(table)) backend.table(table).add(row.getAsJsonObject());
        }
    }

    /** What LoginActivity leaves behind after a login with phone and password. */
    static void login(int userId) {
        JsonObject u = backend.find("users", "userId", userId);
        PreferenceOpenHelper p = new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user");
        p.putBoolean("islogin", true);
        p.putInt("userId", userId);
        p.putInt("LOGIN_TYPE", 0);
        p.putString("loginPhone", u.get("loginphone").getAsString());
        p.putString("password", u.get("password").getAsString());
        LoginResultBean bean = new LoginResultBean();
        bean.setUserId(userId);
        MainApp.getInstance().setUser(bean);
    }

    static JsonObject order(int id) {
        return backend.find("orders", "orderId", id);
    }

    /** Lays a view out on a tall screen, so lists bind all their rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        layout(root);
        return find(root, text) != null;
    }

    /** Taps the text as a user would: the nearest view that reacts to a tap. */
    static void tap(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    /** A tap on a view of the activity; the looper then runs (ButterKnife lets the next tap through). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    static void waitToast(String text) {
        try {
            waitFor(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + ", last: " + toast());
        }
    }

    /** The order details as a list row opens them, once they show the status. */
    static OrderDetailsActivity details(int orderId, String status) {
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("orderId", orderId)).setup().get();
        waitFor(() -> text(a, R.id.tv_order_state).equals(status));
        return a;
    }

    /** Opens the activity the given one started last, with the intent it passed. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }
}
