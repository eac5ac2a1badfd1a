package com.torbetix.app.system;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.wltsdk.base.system.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. Besides BaseApplication's setup it keeps track of the live activities
 * (the one in front, whether the app is in the foreground) and holds the app-wide flags that
 * screens share: permission prompts, the park booking introduction, the URL white list.
 * Third-party services are started only after the user accepts the protocol
 * ({@link InitHook#notifyInit()}).
 */
public class TORBETIXApplication extends BaseApplication {

    public static final Companion Companion = new Companion();

    public static TORBETIXApplication instance;
    public static Context appContext;

    /** The activity last resumed, null when none is alive. */
    public static Activity currentActivity;
    /** True while at least one activity is started. */
    public static boolean isAppFront;

    public static boolean isFirstOpen = true;
    public static boolean isColdStart = true;
    public static boolean needClearSpeedPass;
    public static boolean openOnceHomeRecommend = true;
    public static boolean hasRequestedStoragePermission;
    /** The GPS permission screen has been shown. */
    public static boolean openGpsPermission;
    public static boolean openStoragePermission;

    private static final List<Activity> activities = new ArrayList<>();
    private static int startedCount;
    private static String appWhiteListString = "";
    private static int openGpsPermissionTimes;
    private static WeakReference<Activity> openGpsServiceContext;
    private static boolean parkIntroductionRead;
    private static boolean permissionDialogShown;
    private static boolean downloading;
    private static final InitHook initHook = new InitHook();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    // ---- static accessors (called from Kotlin as TORBETIXApplication.xxx()) ----

    public static TORBETIXApplication getInstance() {
        return Companion.getInstance();
    }

    public static Application getContext() {
        return Companion.getContext();
    }

    public static TORBETIXApplication getApp() {
        return Companion.getInstance();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity currentActivity() {
        return currentActivity;
    }

    public static Activity getTopActivity() {
        return currentActivity;
    }

    public static boolean isAppFront() {
        return isAppFront;
    }

    public static boolean isAppRunning() {
        synchronized (activities) {
            return !activities.isEmpty();
        }
    }

    /** Clears the activity kept for the GPS service prompt. */
    public static void setTopActivity(Activity activity) {
        Companion.setOpenGpsServiceContext(activity == null ? null : new WeakReference<>(activity));
    }

    public static void setActivityRef(Activity activity) {
        setTopActivity(activity);
    }

    public static void setActivityReference(Activity activity) {
        setTopActivity(activity);
    }

    /** Set once the park booking introduction has been read. */
    public static void setNeedRefresh(boolean read) {
        parkIntroductionRead = read;
    }

    public static boolean isParkIntroductionRead() {
        return parkIntroductionRead;
    }

    public static boolean isParkOpened() {
        return parkIntroductionRead;
    }

    public static void setPermissionDialogShown(boolean shown) {
        permissionDialogShown = shown;
    }

    public static void setDownloading(boolean value) {
        downloading = value;
    }

    /**
     * Deferred start of the services that may run only after the user has accepted the protocol.
     */
    public static final class InitHook {
        private boolean initialized;

        public final void notifyInit() {
            initialized = true;
        }

        public final boolean isInitialized() {
            return initialized;
        }
    }

    /** Keeps the list of live activities, the one in front and the foreground state. */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(activity);
            }
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            isAppFront = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount = Math.max(0, startedCount - 1);
            isAppFront = startedCount > 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
                if (currentActivity == activity) {
                    currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final TORBETIXApplication getInstance() {
            if (instance == null && BaseApplication.instance instanceof TORBETIXApplication) {
                instance = (TORBETIXApplication) BaseApplication.instance;
            }
            return instance;
        }

        /** The Application, as a context that outlives every screen. */
        public final Application getContext() {
            return BaseApplication.Companion.getInstance();
        }

        public final Activity getCurrentActivity() {
            return currentActivity;
        }

        public final boolean isMainActivityRunning() {
            synchronized (activities) {
                for (Activity activity : activities) {
                    if ("MainActivity".equals(activity.getClass().getSimpleName()) && !activity.isFinishing()) {
                        return true;
                    }
                }
            }
            return false;
        }

        public final String getAppWhiteListString() {
            return appWhiteListString;
        }

        public final void setAppWhiteListString(String value) {
            appWhiteListString = value;
        }

        public final WeakReference<Activity> openGpsServiceContext() {
            return openGpsServiceContext;
        }

        public final void setOpenGpsServiceContext(WeakReference<Activity> reference) {
            openGpsServiceContext = reference;
        }

        public final int getOpenGpsPermissionTimes() {
            return openGpsPermissionTimes;
        }

        public final void setOpenGpsPermissionTimes(int times) {
            openGpsPermissionTimes = times;
        }

        public final boolean getOpenGpsPermission() {
            return openGpsPermission;
        }

        /** Marks the GPS permission screen as shown and counts how often it was. */
        public final void openGpsPermission(boolean opened) {
            openGpsPermission = opened;
            if (opened) {
                openGpsPermissionTimes++;
            }
        }

        public final void setOpenStoragePermission(boolean value) {
            openStoragePermission = value;
        }

        public final InitHook hookInstrumentation() {
            return initHook;
        }
    }
}
