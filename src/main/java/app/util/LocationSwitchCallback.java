/*
 * Follows the same flow as LocationPermissionCallback, but serves requestLocationPermission. A
 * false answer goes straight to the caller's callback with no toast. A true answer runs a
 * LocationUtils location request, clears the loading view background first, and restores it to
 * bg_white before reporting true.
 */
package app.util;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.utils.LocationUtils;
import com.torbetix.app.utils.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationSwitchCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final FragmentActivity activity;
    public final Function1<? super Boolean, Unit> callback;

    public LocationSwitchCallback(Function1<? super Boolean, Unit> callback, FragmentActivity activity) {
        super(1);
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
        // No canUseLocation check or toast here, unlike LocationPermissionCallback.
        if (!enabled) {
            this.callback.invoke(false);
            return;
        }
        LocationUtils locationUtils = new LocationUtils(this.activity);
        FrameLayout loadingView = locationUtils.getLoadingView();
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
