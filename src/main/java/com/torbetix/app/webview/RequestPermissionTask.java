package com.torbetix.app.webview;

import app.device.PermissionUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import shellsuperv.vmppro;

/**
 * Asks for the given permissions, then runs the callback through the result lambda.
 */
public final class RequestPermissionTask implements Runnable {
    public final WebViewActivity activity;
    public final Function0 callback;
    public final List permissions;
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

        @Override // i.e0.c.Function2
        public native Object invoke(Object p0, Object p1);

        public final native void invoke(List<String> granted, List<String> denied);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag 120 selects defaults for the unset parameters; only the activity, the two lists
        // and the result handler are passed explicitly.
        PermissionUtils.requestPermissions(this.activity, this.permissions, this.permissionsDenied, null, false, false, 0, new PermissionResultCallback(), 120, null);
    }
}
