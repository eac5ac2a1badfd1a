/*
 * Receives the Boolean answer of GpsPermissionHelper.requestGpsPermission for checkLocationSwitch
 * and turns it into the caller's callback. A false answer reports false at once, after a toast of
 * the description when canUseLocation holds and a description exists. A true answer starts a
 * LocationUtils location request with its loading view made transparent. It reports true only
 * inside the completion lambda of that request.
 */
package app.util;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.alarm.ToastUtils;
import com.torbetix.app.utils.LocationUtils;
import com.torbetix.app.utils.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final FragmentActivity activity;
    public final Function1<? super Boolean, Unit> callback;
    public final String desc;

    public LocationPermissionCallback(String desc, Function1<? super Boolean, Unit> callback, FragmentActivity activity) {
        super(1);
        this.desc = desc;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean enabled) {
        // Unboxes the argument from the generic Function1 call, so a null Boolean throws here.
        invoke(enabled.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        Timber.INSTANCE.a("是否打开 -->> " + enabled);
        if (!enabled) {
            if (GpsPermissionHelper.canUseLocation()) {
                String str = this.desc;
                if (str != null) {
                    ToastUtils.INSTANCE.show(str);
                }
            }
            // The caller gets false whether or not a toast was shown.
            this.callback.invoke(false);
            return;
        }
        LocationUtils locationUtils = new LocationUtils(this.activity);
        FrameLayout loadingView = locationUtils.getLoadingView();
        // Both the loading view and its child with id loading may be absent, and each later use
        // checks for null.
        ConstraintLayout loading = loadingView == null ? null : (ConstraintLayout) loadingView.findViewById(com.torbetix.app.R.id.loading);
        if (loading != null) {
            loading.setBackgroundColor(Color.TRANSPARENT);
        }
        // once located, hide the loading view and restore its background
        LocationUtils.requestLocation(locationUtils, false, () -> {
            locationUtils.stopLocation();
            if (loading != null) {
                loading.setBackgroundColor(AppNative.getColor(com.torbetix.app.R.color.bg_white));
            }
            this.callback.invoke(true);
            return Unit.INSTANCE;
        }, 1, (Object) null);
    }
}
