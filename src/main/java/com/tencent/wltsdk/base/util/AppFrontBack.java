/*
 * Tracks whether the app is in the foreground by counting started activities in a static counter
 * that the callbacks added by register update. The count rises in onActivityStarted and falls in
 * onActivityStopped; the listener hears onFront when it moves from 0 to 1 and onBack when it drops
 * back to 0. Each call to register adds another callback that updates the same counter.
 */
package com.tencent.wltsdk.base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * 判断App前后台状态
 *
 */
public final class AppFrontBack {

    /**
     * Number of activities started but not yet stopped, shared by every registered callback.
     */
    public static int activityStartCount = 0;

    public static final AppFrontBack INSTANCE = new AppFrontBack();

    public final int getActivityStartCount() {
        return activityStartCount;
    }

    public final void setActivityStartCount(int value) {
        activityStartCount = value;
    }

    /**
     * 监听Activity生命周期
     * @param application application
     * @param listener 回调
     */
    public final void register(final Application application, final AppFrontBackListener listener) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        AppFrontBack appFrontBack = AppFrontBack.INSTANCE;
                        appFrontBack.setActivityStartCount(appFrontBack.getActivityStartCount() + 1);
                        // Only the first started activity fires onFront; e.g. going from activity
                        // A to B starts B (count 2) before A stops (count 1), so no front or back
                        // event fires.
                        if (AppFrontBack.INSTANCE.getActivityStartCount() == 1) {
                            listener.onFront();
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        AppFrontBack appFrontBack = AppFrontBack.INSTANCE;
                        appFrontBack.setActivityStartCount(appFrontBack.getActivityStartCount() - 1);
                        // Reaching 0 means no started activity remains, such as after Home is
                        // pressed, so the app is reported as in the background.
                        if (AppFrontBack.INSTANCE.getActivityStartCount() == 0) {
                            listener.onBack();
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    }

                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }
}
