/*
 * Handles routes whose URI is a CameraUri by adding a CameraFragment, which receives the request's
 * callback, to the fragment manager of the requesting activity or fragment. RouteHandler.handle
 * calls handleRequest only after every interceptor has passed the request.
 */
package com.tencent.wltsdk.base.router;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

public final class CameraHandler extends RouteHandler {
    @Override
    public boolean shouldHandle(@NotNull RouteRequest request) {
        return request.getRouteUri() instanceof CameraUri;
    }

    @Override
    public void handleRequest(@NotNull RouteRequest request) {
        FragmentManager fragmentManager = null;
        if (request.getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) request.getContext();
            fragmentManager = activity.getSupportFragmentManager();
        } else if ((Object) request.getContext() instanceof Fragment) {
            Fragment fragment = (Fragment) (Object) request.getContext();
            fragmentManager = fragment.getFragmentManager();
        }
        // Any other context leaves the manager null, so the request is dropped and no callback is
        // called.
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            String tag = "camera_tag";
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            // The old fragment with the same tag is removed in the same transaction, so repeated
            // requests do not stack camera fragments.
            if (oldFragment != null) {
                fragmentTransaction.remove(oldFragment);
            }
            CameraFragment cameraFragment = new CameraFragment(request.getCallback());
            fragmentTransaction.add(cameraFragment, tag);
            fragmentTransaction.commit();
        }
    }
}
