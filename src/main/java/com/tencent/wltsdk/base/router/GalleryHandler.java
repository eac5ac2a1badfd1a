/*
 * Handles routes whose URI is a GalleryUri by adding a GalleryFragment, built with the request's
 * callback, to the fragment manager of the requesting activity or fragment. RouteHandler.handle
 * reaches handleRequest only once every interceptor has called onNext.
 */
package com.tencent.wltsdk.base.router;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

public final class GalleryHandler extends RouteHandler {
    @Override
    public boolean shouldHandle(@NotNull RouteRequest request) {
        return request.getRouteUri() instanceof GalleryUri;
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
        // A context that is neither type leaves the manager null; nothing is added and the
        // callback is never used.
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            String tag = "gallery_tag";
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            // Replacing any earlier fragment under "gallery_tag" within one transaction keeps
            // repeat requests from stacking gallery fragments.
            if (oldFragment != null) {
                fragmentTransaction.remove(oldFragment);
            }
            GalleryFragment galleryFragment = new GalleryFragment(request.getCallback());
            fragmentTransaction.add(galleryFragment, tag);
            fragmentTransaction.commit();
        }
    }
}
