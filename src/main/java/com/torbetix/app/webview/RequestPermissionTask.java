/*
 * Asks for permissions on behalf of a bridge call. run hands the activity, the permission list and
 * a second list to PermissionUtils2 together with a PermissionResultCallback. When the result has
 * no denials, the callback posts a PermissionCallbackTask that runs the stored action on the UI
 * thread. Otherwise it shows a DialogTask with the permission reason, whose right button opens the
 * app's settings.
 */
package com.torbetix.app.webview;

import com.torbetix.app.utils.permission.PermissionUtils2;

import com.torbetix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import shellsuperv.vmppro;

public final class RequestPermissionTask implements Runnable {
    public final WebViewActivity activity;
    public final Function0 callback;
    public final List permissions;
    /**
     * WebViewActivity fills this list with the readable names of the permissions, in the same
     * order as permissions.
     */
    public final List permissionsDenied;

    public RequestPermissionTask(WebViewActivity webViewActivity, List permissions, List permissionsDenied, Function0 callback) {
        this.activity = webViewActivity;
        this.permissions = permissions;
        this.permissionsDenied = permissionsDenied;
        this.callback = callback;
    }

    final class PermissionResultCallback extends Lambda implements Function2 {
        static {
            vmppro.init(3928);
            vmppro.init(3927);
        }

        public PermissionResultCallback() {
            super(2);
        }

        // Lets the task that handles the result reach this request and its callback.
        RequestPermissionTask getTask() {
            return RequestPermissionTask.this;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object p0, Object p1) {
            // The raw arguments are cast to string lists and passed to the typed overload.
            invoke((List<String>) p0, (List<String>) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(List<String> granted, List<String> denied) {
            // A null denied list counts as all granted. A non-empty one, even next to some grants,
            // shows the notice and skips the action.
            if (denied == null || denied.isEmpty()) {
                activity.runOnUiThread(new PermissionCallbackTask(this));
            } else {
                // The empty title makes DialogTask show only the permission_reason text.
                new DialogTask(activity, "", activity.getString(R.string.permission_reason)).invoke();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the activity, the two lists and the result handler are set; the rest keep their
        // defaults.
        PermissionUtils2.requestPermissions(this.activity, this.permissions, this.permissionsDenied, null, false, false, 0, new PermissionResultCallback());
    }
}
