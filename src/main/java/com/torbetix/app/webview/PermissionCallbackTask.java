/*
 * Runnable posted to the UI thread when a permission result has no denials; it reaches its
 * RequestPermissionTask through the result handler and runs that request's callback.
 */
package com.torbetix.app.webview;

public final class PermissionCallbackTask implements Runnable {
    public final RequestPermissionTask.PermissionResultCallback resultCallback;

    public PermissionCallbackTask(RequestPermissionTask.PermissionResultCallback permissionResultCallback) {
        this.resultCallback = permissionResultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.resultCallback.getTask().callback.invoke();
    }
}
