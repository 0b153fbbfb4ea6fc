/*
 * Base class for the one-card screen tests. On top of BackendTest it sets a tall screen so that
 * whole lists are laid out, and before each test it sets a fixed location in Shanghai on MainApp.
 * Its static helpers open activities, read shown texts by view id, find and tap views by their
 * text, and read the next started Intent, the latest popup and the latest toast. Both the text
 * readers and find skip any view whose isShown is false, so hidden tabs and closed menus never
 * match. Any root view works with them: a decor view, a popup's content view, or a fragment's
 * view.
 */
package com.sellerex.onecardpassable.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import butterknife.internal.DebouncingOnClickListener;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


import static org.robolectric.Shadows.shadowOf;

/** Screens of the one-card area as a user meets them: located in Shanghai, a tall screen so lists show whole. */
@Config(qualifiers = "w400dp-h6000dp")
public abstract class OneCardScreens extends BackendTest {

    @Before
    public void locate() throws Exception {
        // ButterKnife's static enabled flag turns false on each click until a posted reset runs.
        // Forcing it to true lets a test's first click through, even when the last click of the
        // previous test was never reset.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // Store distances shown on the screens are measured from this fixed point.
        PointLocationBean here = new PointLocationBean();
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setCity("上海市");
        here.setAddr("上海市黄浦区南京东路");
        MainApp.getInstance().setLocation(here);
    }

    /** Replies still on their way land in this test, not in the next one. */
    @After
    public void drainReplies() {
        settle();
    }

    /** What LoginActivity leaves behind for user 1. */
    static void login() {
        // Sets the user both in memory on MainApp and in the "user" preferences with matching
        // userId and phone.
        MainApp.getInstance().setUser(new Gson().fromJson("{\"userId\":1,\"nickname\":\"张三\",\"loginphone\":\"13800000001\"}", LoginResultBean.class));
        PreferenceOpenHelper prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");
        prefs.putBoolean("islogin", true);
        prefs.putInt("userId", 1);
        prefs.putString("loginPhone", "13800000001");
    }


    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views and first requests exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls, String key, int value) {
        return open(cls, new Intent().putExtra(key, value));
    }

    /** The shown texts of the views with this id, top to bottom. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /**
     * Walks depth-first in child order and prunes any subtree that is not shown, so the texts come
     * out in layout order from visible views only.
     */
    private static void collect(View v, int id, List<String> out) {
        if (!v.isShown()) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        // contentEquals compares against any CharSequence, so styled text matches too. The first
        // match in depth-first order wins, and null means no shown TextView has exactly this text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text: a list row through its list, otherwise its nearest clickable view. */
    static void tap(final View root, final String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        // Climbs from the text view toward the root. If the text view itself is not clickable and
        // an ancestor sits directly in an AdapterView, the tap goes through performItemClick with
        // that row's position, so the list's item listener fires.
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView && !v.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A tap on a view by id; ButterKnife takes the next tap only after the main looper ran. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the main looper lets ButterKnife's posted reset happen, so the next click is not
        // debounced.
        ShadowLooper.idleMainLooper();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String toast() {
        // The latest toast's text stays readable until ShadowToast.reset() is called, so a later
        // check can see an earlier toast.
        return ShadowToast.getTextOfLatestToast();
    }
}
