package com.sellerex.onecardpassable.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.fragment.my.MyCollectionFragmentFactory;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the member-area job tests: sign-in as the app leaves it, the screens it opens, rows and popups. */
public abstract class MyJobsBase extends BackendTest {

    /** Signs in as LoginActivity leaves things: the "user" preferences and MainApp's user. */
    protected static void login(int userId) {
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

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static ActivityController<MainActivity> mainController;

    /** Main → tab My, once the profile has arrived. */
    protected static MainActivity openMy(int userId) {
        login(userId);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainController.get();
        main.findViewById(R.id.txt_main_my).performClick();
        final String name = backend.find("users", "userId", userId).get("nickname").getAsString();
        waitFor(() -> main.findViewById(R.id.tv_my_name) != null && name.equals(text(main, R.id.tv_my_name)));
        return main;
    }

    /** Builds the activity the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    protected static boolean shown(String text) {
        return ShadowToast.showedToast(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Each job starts from the seed data. */
    @Before
    public void freshBackend() {
        backend.stop();
        backend = Backend.start();
    }

    /** The favourites screen keeps its pages in a static map; a new test starts without them. */
    @Before
    public void forgetFavouritePages() throws Exception {
        java.lang.reflect.Field pages = MyCollectionFragmentFactory.class.getDeclaredField("hashMap");
        pages.setAccessible(true);
        ((java.util.Map<?, ?>) pages.get(null)).clear();
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Row i of an XRecyclerView's list (position 0 is its refresh header), laid out tall enough to show it. */
    protected static View row(XRecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    protected static int rows(XRecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    protected static String rowText(XRecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** An image on the device, in its Pictures folder. */
    protected static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the gallery pick the activity asked for last with the given image; returns the pick intent. */
    protected static Intent pick(Activity a, File image) {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return pick;
    }

    /** A tap, then the main loop runs on as between a user's taps (ButterKnife drops a second click in one pass). */
    protected static void tap(View v) {
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
