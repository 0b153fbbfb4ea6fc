/*
 * Gives the Legou job tests their ways to drive screens: opening activities with extras, tapping
 * views and then running the main looper, searching the view tree for texts, counting list rows
 * and reading the next started intent. The tree searches skip views that are not shown, so hidden
 * tabs and pages never match. Most checks pair these helpers with waitFor, because the screens
 * fill their views after asynchronous loads.
 */
package com.sellerex.onecardpassable.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Screen helpers of the Legou and exchange job tests. */
public abstract class LegouTestBase extends BackendTest {

    /** ButterKnife's click debounce is static and re-armed by a posted task: each test starts armed. */
    @Before
    public void armClicks() throws Exception {
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        // The field is static, so it is set with a null instance.
        f.set(null, true);
    }

    /** Writes what LoginActivity writes after a login. */
    static void logIn(int userId) {
        PreferenceOpenHelper h = new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user");
        h.putBoolean("islogin", true);
        h.putInt("userId", userId);
        LoginResultBean user = new LoginResultBean();
        // Only the user id is set on the bean, so screens reading other user fields see its
        // defaults.
        user.setUserId(userId);
        MainApp.getInstance().setUser(user);
    }

    static <T extends Activity> T open(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as alternating key and value. Integer and Double values are put as such and
        // any other value must be a String or the cast throws; an odd count runs past the array.
        // Example: open(X, "ClassId", 102, "TypeClass", 1) puts two int extras.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else if (extras[i + 1] instanceof Double) intent.putExtra((String) extras[i], (Double) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be read and tapped at once.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap, then the moment the screen takes to settle. */
    static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The loop above climbs to the nearest ancestor holding a click listener, so tapping a
        // TextView inside a list row clicks the row. Idling afterwards runs the posted tasks,
        // including the one that re-arms the click debounce.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The page a pager shows. */
    static View page(View pager) {
        ViewPager p = (ViewPager) pager;
        try {
            // ViewPager keeps neighbouring pages as children too, so the child whose private
            // layout position equals the current item is the page on screen. If none matches, the
            // pager itself is returned and searches cover every page.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < p.getChildCount(); i++) {
                if (position.getInt(p.getChildAt(i).getLayoutParams()) == p.getCurrentItem()) return p.getChildAt(i);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return p;
    }

    /** Texts of the shown TextViews with this id, in screen order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!root.isShown()) return out;
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View withText(View root, String text) {
        // A depth-first search returns the first shown TextView whose text matches exactly, or
        // null.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void waitForToast(String text) {
        // String.valueOf turns an absent toast into "null", so waiting before any toast exists
        // just keeps polling.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Rows the list holds besides its headers, refresh row and footer. */
    static int rows(View list, int headers) {
        // Example: with one header and 10 rows the adapter counts 13, and 13 - 1 - 2 = 10.
        return ((XRecyclerView) list).getAdapter().getItemCount() - headers - 2;
    }

    /** Scrolls to the list's footer and taps it, as a user does to load the next page. */
    static void loadMore(View list) {
        XRecyclerView l = (XRecyclerView) list;
        // Scrolling to the last adapter position brings the footer into view so its label is laid
        // out and can be found.
        l.scrollToPosition(l.getAdapter().getItemCount() - 1);
        waitFor(() -> withText(l, "点击加载更多") != null);
        tap(withText(l, "点击加载更多"));
    }

    static Intent next(Activity a) {
        // Takes the next started intent off the shadow's queue, or returns null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }
}
