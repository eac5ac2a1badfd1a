/*
 * Runs a location request that may first require the user to log in, and reports through a
 * callback whether location ended up available. checkLocationPermission sends a true requestLogin
 * through LoginGuardKt.requireLogin with a RequestAction that later calls requestLocation; any
 * other value calls requestLocation at once. requestLocation clears the GPS service prompt
 * activity kept by the application companion, then asks GpsPermissionHelper for permission and
 * hands the outcome to ResultAction. ResultAction reports false on refusal, or on success runs the
 * BadgeLocationUtils permission and locate check and reports true once that check calls back.
 */
package app.share.util;

import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.badge.util.BadgeLocationUtils;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.utils.Timber;

import app.alarm.ToastUtils;
import app.extensions.LoginGuardKt;
import app.util.GpsPermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

/**
 * 定位权限检查
 */
public final class LocationChecker {

    /**
     * Shared instance; RequestAction reaches requestLocation through it, and callers pass it to
     * checkLocation.
     */
    public static final LocationChecker instance = new LocationChecker();

    // Bits in mask select defaults: 2 -> requestLogin = true, 4 -> place = null
    public static void checkLocation(LocationChecker locationChecker, FragmentActivity activity, Boolean requestLogin, String place, Function1<? super Boolean, Unit> locationCheckCallback, int mask, Object ignored) {
        // The final parameter is never read and only bits 2 and 4 of mask are tested: mask 6
        // forces login and drops place, while mask 0 passes both values through.
        locationChecker.checkLocationPermission(activity, (mask & 2) != 0 ? Boolean.valueOf(true) : requestLogin, (mask & 4) != 0 ? null : place, locationCheckCallback);
    }

    public final void checkLocationPermission(FragmentActivity context,
                                              Boolean requestLogin,
                                              String place,
                                              Function1<? super Boolean, Unit> locationCheckCallback) {
        // areEqual treats null as not equal to true, so a null requestLogin skips login just like
        // false.
        if (Intrinsics.areEqual(requestLogin, Boolean.valueOf(true))) {
            LoginGuardKt.requireLogin(context, new RequestAction(context, place, locationCheckCallback));
        } else {
            requestLocation(context, place, locationCheckCallback);
        }
    }

    public final void requestLocation(FragmentActivity context,
                                      String place,
                                      Function1<? super Boolean, Unit> locationCheckCallback) {
        TORBETIXApplication.Companion companion = TORBETIXApplication.Companion;
        // The activity kept for the GPS service prompt is cleared before the GPS request starts.
        companion.setOpenGpsServiceContext((WeakReference) null);
        GpsPermissionHelper.requestGpsPermission(context, new ResultAction(place, locationCheckCallback, context));
    }

    /**
     * No-argument function handed to requireLogin; when invoked it resumes with requestLocation
     * using the activity, place and callback it captured.
     */
    static final class RequestAction extends Lambda implements Function0 {
        final FragmentActivity activity;
        final String path;
        final Function1 callback;

        RequestAction(FragmentActivity activity, String path, Function1 callback) {
            super(0);
            this.activity = activity;
            this.path = path;
            this.callback = callback;
        }

        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            instance.requestLocation(activity, path, callback);
        }
    }

    /**
     * One-argument function handed to requestGpsPermission; its argument is read as the Boolean
     * success flag.
     */
    static final class ResultAction extends Lambda implements Function1 {
        final String path;
        final Function1 callback;
        final FragmentActivity activity;

        ResultAction(String path, Function1 callback, FragmentActivity activity) {
            super(1);
            this.path = path;
            this.callback = callback;
            this.activity = activity;
        }

        public Object invoke(Object obj) {
            onResult((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void onResult(boolean success) {
            Timber.INSTANCE.c("是否打开 -->> " + success);
            if (!success) {
                // On failure, place is shown as a toast only when location is usable and place is
                // set, so a caller that dropped place through mask bit 4 gets no toast; the
                // callback receives false in every failure case.
                if (GpsPermissionHelper.canUseLocation()) {
                    if (path != null) ToastUtils.INSTANCE.show(path);
                }
                callback.invoke(false);
                return;
            }
            // 成功：检查定位并触发回调
            FragmentActivity activity = this.activity;
            // True reaches the callback only from inside the completion function given to
            // checkPermissionAndLocate, so nothing is reported until that function runs.
            new BadgeLocationUtils(activity).checkPermissionAndLocate(new Function0() {
                public Object invoke() {
                    invokeAction();
                    return Unit.INSTANCE;
                }

                private final void invokeAction() {
                    callback.invoke(true);
                }
            });
        }
    }
}
