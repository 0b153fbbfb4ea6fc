package com.sellerex.onecardpassable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.yoojia.zxing.qrcode.Encoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as a user would. It starts the backend stand-in, points the
 * app's HTTP at it, gives the device a location and a few QR images, launches the launcher activity and
 * prints the screen; steps come from standard input: tap &lt;id|text&gt;, type &lt;id&gt; &lt;text&gt;, pick &lt;image path&gt;, back,
 * show, quit. Run: mvn -q test-compile &amp;&amp; mvn -q exec:java (the second step alone keeps standard input for the steps).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AppStart {
    private static final String LAUNCHER = "com.sellerex.onecardpassable.activity.homeother.MainActivity";
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int shownToasts;
    private Intent outside;

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        prepareDevice(app);
        stack.add(Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class)).setup());
        requestCodes.add(-1);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(new java.io.FileInputStream(java.io.FileDescriptor.in), "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] parts = line.split("\\s+", 3);
            try {
                switch (parts[0]) {
                    case "quit":
                        return;
                    case "show":
                        break;
                    case "back":
                        back();
                        break;
                    case "tap":
                        tap(line.substring(4).trim());
                        break;
                    case "type":
                        type(parts[1], parts.length > 2 ? parts[2] : "");
                        break;
                    case "pick":
                        if (outside == null) throw new IllegalStateException("no picker open");
                        File image = new File(parts[1]).isAbsolute() ? new File(parts[1]) : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), parts[1]);
                        shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
                        outside = null;
                        break;
                    default:
                        System.out.println("steps: tap <id|text>, type <id> <text>, pick <image path>, back, show, quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
            show();
        }
    }

    /** Device state the host gives: a location fix with its address, permissions and QR images. */
    private static void prepareDevice(Application app) throws Exception {
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CALL_PHONE");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location loc = new Location(provider);
            loc.setLatitude(31.2304);
            loc.setLongitude(121.4737);
            loc.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, loc);
        }
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        address.setThoroughfare("南京东路");
        address.setAddressLine(0, "上海市黄浦区南京东路");
        address.setLatitude(31.2304);
        address.setLongitude(121.4737);
        DeviceGeocoder.addresses.add(address);
        Robolectric.setupContentProvider(DeviceAlbum.class, MediaStore.AUTHORITY);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String[][] codes = {{"qr_invite.png", "http://203.0.113.10/appuser/register.html?phone=13800000001"}, {"qr_pay.png", "{\"payCode\":2}"},
                {"qr_web.png", "http://203.0.113.10/app/notice.html"}, {"qr_text.png", "一卡通欢迎您"}};
        for (String[] code : codes) {
            Bitmap bitmap = new Encoder.Builder().setBackgroundColor(0xFFFFFFFF).setCodeColor(0xFF000000)
                    .setOutputBitmapWidth(300).setOutputBitmapHeight(300).build().encode(code[1]);
            File f = new File(dir, code[0]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("QR image " + f + " : " + code[1]);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets background replies arrive, follows started and finished activities. */
    private void settle() {
        for (int round = 0; round < 40; round++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            Activity top = top();
            Intent next = shadowOf(top).peekNextStartedActivityForResult() != null
                    ? shadowOf(top).peekNextStartedActivityForResult().intent : null;
            if (next != null) {
                int code = shadowOf(top).getNextStartedActivityForResult().requestCode;
                android.content.pm.ResolveInfo ri = next.getComponent() == null ? top.getPackageManager().resolveActivity(next, 0) : null;
                if (ri != null && top.getPackageName().equals(ri.activityInfo.packageName))
                    next.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                if (next.getComponent() == null) {
                    System.out.println("(intent for outside the app: " + next + (code >= 0 ? "; answer an image picker with: pick <path, or a name in the Pictures folder>)" : ")"));
                    if (code >= 0) outside = next;
                    continue;
                }
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.get(stack.size() - 1).pause();
                    stack.add(Robolectric.buildActivity(cls, next).setup());
                    requestCodes.add(code);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                round = 0;
            } else if (top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                int code = requestCodes.remove(requestCodes.size() - 1);
                Activity below = top();
                if (code >= 0) {
                    shadowOf(below).receiveResult(done.get().getIntent(),
                            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                done.pause().stop().destroy();
                stack.get(stack.size() - 1).resume();
                round = 0;
            }
        }
    }

    /** The windows on screen, the top one last: activities, dialogs and popups. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            Object global = c.getMethod("getInstance").invoke(null);
            Field f = c.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(global));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private View screen() {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            if (w.get(i).isShown() && w.get(i).getClass().getName().contains("Toast") == false) return w.get(i);
        }
        return top().getWindow().getDecorView();
    }

    private void show() {
        System.out.println("=== " + top().getClass().getSimpleName());
        print(screen(), "");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (ShadowToast.shownToastCount() > shownToasts) System.out.println("toast: " + toast);
        shownToasts = ShadowToast.shownToastCount();
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && ((v.getId() >>> 24) == 0x7f || (v.getId() >>> 24) == 0x01) ? v.getResources().getResourceEntryName(v.getId()) : null;
        String line = null;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (v instanceof EditText && text.length() == 0 && ((EditText) v).getHint() != null) text = "(" + ((EditText) v).getHint() + ")";
            if (text.length() > 0 || id != null) line = text.toString().replace('\n', ' ');
            if (v instanceof Checkable) line = (((Checkable) v).isChecked() ? "[x] " : "[ ] ") + line;
        } else if (v instanceof ImageView && id != null && v.isClickable()) {
            line = "(image)";
        }
        if (line != null) System.out.println(indent + (id != null ? "[" + id + "] " : "") + line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + (line != null ? "  " : ""));
        }
    }

    private View find(View root, String what) {
        int id = root.getResources().getIdentifier(what, "id", root.getContext().getPackageName());
        if (id == 0) id = root.getResources().getIdentifier(what, "id", "android");
        View v = id != 0 ? findShown(root, id, null) : null;
        return v != null ? v : findShown(root, 0, what);
    }

    /** The first shown view with the id, or (id 0) the first shown text view with the text. */
    private View findShown(View v, int id, String text) {
        if (!v.isShown()) return null;
        if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(String what) {
        View v = find(screen(), what);
        if (v == null) throw new IllegalArgumentException("no view " + what);
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            ViewParent parent = child.getParent();
            if (parent instanceof AdapterView && !(v.isClickable() && v != child)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private void type(String id, String text) {
        View v = find(screen(), id);
        if (v instanceof RatingBar) {
            ((RatingBar) v).setRating(Float.parseFloat(text));
            return;
        }
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no text field " + id);
        ((EditText) v).setText(text);
    }

    private void back() {
        android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        android.view.KeyEvent up = new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK);
        View w = screen();
        if (w != top().getWindow().getDecorView()) {
            w.dispatchKeyEvent(down);
            w.dispatchKeyEvent(up);
        } else {
            top().dispatchKeyEvent(down);
            top().dispatchKeyEvent(up);
        }
    }
}
