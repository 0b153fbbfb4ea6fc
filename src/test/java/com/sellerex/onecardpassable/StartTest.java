/*
 * Launches MainActivity with coarse location granted and walks the bottom tabs. Home shows first,
 * and find and subject each become the visible fragment in turn. With nobody logged in, the my and
 * order tabs start LoginActivity instead of switching fragments.
 */
package com.sellerex.onecardpassable;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.fragment.FindFragment;
import com.sellerex.onecardpassable.fragment.HomeFragment;
import com.sellerex.onecardpassable.fragment.SubjectFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends BackendTest {

    /**
     * Returns a fragment of the given type only if it is also visible, otherwise null, so a hidden
     * tab fragment still held by the manager counts as not shown.
     */
    private static Fragment shown(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void launcherShowsHomeAndEachTabOpensItsScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main, HomeFragment.class) != null);
        assertEquals("首页", ((TextView) main.findViewById(R.id.txt_main_homepage)).getText().toString());

        main.findViewById(R.id.txt_main_find).performClick();
        waitFor(() -> shown(main, FindFragment.class) != null);
        main.findViewById(R.id.txt_main_subject).performClick();
        waitFor(() -> shown(main, SubjectFragment.class) != null);
        assertTrue(shown(main, FindFragment.class) == null);

        main.findViewById(R.id.txt_main_my).performClick();
        // getNextStartedActivity consumes the intent it returns, so the order-tab check sees only
        // the intent that the order tap started.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.txt_main_order).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
