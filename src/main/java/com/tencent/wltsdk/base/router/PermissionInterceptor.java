/*
 * Gates camera routes on the CAMERA runtime permission, and passes every other request straight
 * on. A CameraUri request continues only when handleRequestPermission reports no denied
 * permissions. It ends with FORBIDDEN when a permission is denied or when no FragmentActivity can
 * be found from the context.
 */
package com.tencent.wltsdk.base.router;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.wltsdk.base.permission.PermissionUtilKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 校验{@link RouteConstantKt#ROUTE_SCHEME_CAMERA}的权限
 */
public final class PermissionInterceptor implements Interceptor {
    @Override
    public void intercept(@NotNull RouteRequest request, @NotNull HandlerCallback callback) {
        if (request.getRouteUri() instanceof CameraUri) {
            handleCamera(request, callback);
        } else {
            callback.onNext(request);
        }
    }

    private void handleCamera(@NotNull RouteRequest request, @NotNull HandlerCallback callback) {
        FragmentActivity activity;
        // A Fragment context resolves to its host activity, which is null while the fragment is
        // detached; any other context type counts as no activity.
        if ((Object) request.getContext() instanceof Fragment) {
            Fragment fragment = (Fragment) (Object) request.getContext();
            activity = fragment.getActivity();
        } else if (request.getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) request.getContext();
        } else {
            activity = null;
        }
        if (activity != null) {
            List<String> permissions = CollectionsKt.listOf(
                    Manifest.permission.CAMERA
            );
            List<String> explains = CollectionsKt.listOf("使用照相机需要授予权限");
            PermissionUtilKt.handleRequestPermission(
                    activity, permissions, explains,
                    (granted, denied) -> {
                        // Only the denied list decides: an empty denied list continues the chain
                        // even if granted is also empty.
                        if (!denied.isEmpty()) {
                            callback.onComplete(request, Result.FORBIDDEN);
                        } else {
                            callback.onNext(request);
                        }
                        // The lambda implements a Kotlin function type, so it must return
                        // Unit.INSTANCE.
                        return Unit.INSTANCE;
                    }

            );
        } else {
            callback.onComplete(request, Result.FORBIDDEN);
        }
    }
}
