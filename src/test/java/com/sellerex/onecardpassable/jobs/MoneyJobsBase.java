package com.sellerex.onecardpassable.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the money jobs' tests: a fresh server state per test, the saved login, and reading lists. */
public abstract class MoneyJobsBase extends BackendTest {
    private static final String[] FACTORIES = {"MyRewardMoneyFragmentFactory", "MyRewardMoneyFragmentFactory2", "ExchangeDetailFragmentFactory",
            "ExchangeRecordFragmentFactory", "OneCardExspenceFragmentFactory", "MyGetMoneyFragmentFactory", "MyRewardGetMoneyFragmentFactory",
            "MyWageMoneyFragmentFactory"};

    /** Each test starts from the seed data; the pages cached by the fragment factories are dropped. */
    @Before
    public void freshState() throws Exception {
        backend.stop();
        backend = Backend.start();
        for (String name : FACTORIES) {
            for (Field f : Class.forName("com.sellerex.onecardpassable.fragment.my." + name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    ((Map<?, ?>) f.get(null)).clear();
                }
            }
        }
    }

    /** What LoginActivity and MyFragment save for a logged-in user. */
    protected static void login(int userId) {
        LoginResultBean user = new Gson().fromJson(backend.find("users", "userId", userId), LoginResultBean.class);
        PreferenceOpenHelper helper = new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user");
        helper.putBoolean("islogin", true);
        helper.putInt("userId", userId);
        helper.putString("id", backend.find("users", "userId", userId).get("mycode").getAsString());
        MainApp.getInstance().setUser(user);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view and opens the screen it started, as the system would. */
    protected static <T extends Activity> T tapOpen(Activity from, int id, Class<T> cls) {
        tap(from, id);
        return next(from, cls);
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) throw new AssertionError("started " + intent);
        return open(cls, intent);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    protected static void typeIn(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The view of the list page with the given tab index (a page without arguments is tab 0). */
    protected static View page(FragmentActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            int id = f.getArguments() == null ? 0 : f.getArguments().getInt("id");
            if (id == tab && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** Texts of the laid-out views with this id, in screen order. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root == null || root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Waits for the list page's first rows, showing the given view id. */
    protected static List<String> rows(FragmentActivity a, int tab, int id) {
        waitFor(() -> !texts(page(a, tab), id).isEmpty());
        return texts(page(a, tab), id);
    }

    /** Scrolls the page's list to its end, as the user would, and returns what the last rows show. */
    protected static List<String> scrollToEnd(FragmentActivity a, int tab, int id) {
        settle();
        RecyclerView list = (RecyclerView) page(a, tab).findViewById(R.id.listview_page_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        return texts(list, id);
    }
}
