// Stand-in for EasyPermissions (pub.devrel, support-library era API): checks and requests over the
// platform's permission calls; results are routed to PermissionCallbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    /** host: an Activity, a Fragment, or a Context of an Activity. A rationale is shown first when the system advises one. */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        // Asks the system even when every permission is already granted; the library instead
        // reports them as granted at once without a request.
        boolean explain = false;
        for (String p : perms) explain |= showRationale(host, p);
        if (!explain) {
            request(host, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(activityOf(host)).setMessage(rationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> request(host, requestCode, perms))
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (host instanceof PermissionCallbacks)
                        ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                }).show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        for (Object r : receivers) {
            if (!(r instanceof PermissionCallbacks)) continue;
            if (!granted.isEmpty()) ((PermissionCallbacks) r).onPermissionsGranted(requestCode, granted);
            if (!denied.isEmpty()) ((PermissionCallbacks) r).onPermissionsDenied(requestCode, denied);
        }
    }

    /** True when some permission gets no rationale from the system: refused with "don't ask again" (or already granted). */
    public static boolean somePermissionPermanentlyDenied(Object host, List<String> perms) {
        if (activityOf(host) == null) return false;
        for (String p : perms) if (!showRationale(host, p)) return true;
        return false;
    }

    private static boolean showRationale(Object host, String perm) {
        if (host instanceof Fragment) return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        Activity a = activityOf(host);
        return a != null && ActivityCompat.shouldShowRequestPermissionRationale(a, perm);
    }

    private static void request(Object host, int requestCode, String[] perms) {
        if (host instanceof Fragment) ((Fragment) host).requestPermissions(perms, requestCode);
        else ActivityCompat.requestPermissions(activityOf(host), perms, requestCode);
    }

    /**
     * Also accepts PopupWindows and Context wrappers, resolving them to their Activity or to null,
     * where the library takes only Activity or Fragment hosts.
     */
    static Activity activityOf(Object host) {
        if (host instanceof Fragment) return ((Fragment) host).getActivity();
        if (host instanceof PopupWindow && ((PopupWindow) host).getContentView() != null)
            host = ((PopupWindow) host).getContentView().getContext();
        while (host instanceof ContextWrapper && !(host instanceof Activity))
            host = ((ContextWrapper) host).getBaseContext();
        return host instanceof Activity ? (Activity) host : null;
    }
}
