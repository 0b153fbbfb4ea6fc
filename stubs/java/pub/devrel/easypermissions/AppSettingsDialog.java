// Stand-in for EasyPermissions' AppSettingsDialog: explains a refused permission and opens the app's
// settings screen (for result, with the given request code).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    private final Builder b;

    private AppSettingsDialog(Builder b) {
        this.b = b;
    }

    public void show() {
        final Activity a = EasyPermissions.activityOf(b.host);
        // Shows an AlertDialog directly on the host's activity, where the library starts its own
        // holder activity; without setTitle the title stays null instead of falling back to the
        // library's default title.
        new AlertDialog.Builder(a).setTitle(b.title).setMessage(b.rationale).setCancelable(false)
                .setPositiveButton(b.positive, (d, w) -> {
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.getPackageName(), null));
                    if (b.host instanceof Fragment) ((Fragment) b.host).startActivityForResult(i, b.requestCode);
                    else a.startActivityForResult(i, b.requestCode);
                })
                .setNegativeButton(b.negative, b.negativeListener).show();
    }

    public static class Builder {
        private final Object host;
        private final String rationale;
        private String title, positive = "设置", negative = "取消";
        private DialogInterface.OnClickListener negativeListener;
        private int requestCode = 16061;

        /** host: an Activity or a Fragment. */
        public Builder(Object host, String rationale) {
            this.host = host;
            this.rationale = rationale;
        }

        public Builder setTitle(String t) { title = t; return this; }
        public Builder setPositiveButton(String s) { positive = s; return this; }
        public Builder setNegativeButton(String s, DialogInterface.OnClickListener l) { negative = s; negativeListener = l; return this; }
        public Builder setRequestCode(int c) { requestCode = c; return this; }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
