/*
 * Wraps Glide so that every RequestManager it hands out carries a placeholder colour. Each static
 * method forwards to the shared Companion instance. The with() variants call Glide.with for the
 * given Context, Activity, FragmentActivity, Fragment or View, then apply default RequestOptions
 * before returning. The placeholder comes from WltImageSettingsKt.getDefaultImageBg, whose shared
 * index moves on at each call, so consecutive with() calls get consecutive colours. get and
 * getPhotoCacheDir pass straight through to Glide.
 */
package com.tencent.wltsdk.base.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Entry point for image loading. Every with() overload returns a RequestManager that already has a
 * placeholder set as its default request options.
 */
public final class WltImage {
    /**
     * Single shared delegate; the static methods above and below only forward to it.
     */
    public static final Companion Companion = new Companion();

    public static final Glide get(Context context) {
        return Companion.get(context);
    }

    public static final File getPhotoCacheDir(Context context) {
        return Companion.getPhotoCacheDir(context);
    }

    public static final File getPhotoCacheDir(Context context, String string) {
        return Companion.getPhotoCacheDir(context, string);
    }

    public static final RequestManager with(Activity activity) {
        return Companion.with(activity);
    }

    public static final RequestManager with(Context context) {
        return Companion.with(context);
    }

    public static final RequestManager with(View view) {
        return Companion.with(view);
    }

    public static final RequestManager with(Fragment fragment) {
        return Companion.with(fragment);
    }

    public static final RequestManager with(FragmentActivity activity) {
        return Companion.with(activity);
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Each call to getDefaultImageBg advances the shared colour index, so every new
         * RequestManager gets the next placeholder colour in the cycle.
         */
        private void initDefaultSetting(RequestManager requests) {
            // Glide can return the same manager for the same Activity or Fragment, so a later
            // with() call on that scope sets a new placeholder colour for that manager's later
            // loads.
            requests.applyDefaultRequestOptions(
                    new RequestOptions().placeholder(WltImageSettingsKt.getDefaultImageBg())
            );
        }

        public final Glide get(Context context) {
            return Glide.get(context);
        }

        public final File getPhotoCacheDir(Context context) {
            return Glide.getPhotoCacheDir(context);
        }

        public final File getPhotoCacheDir(Context context, String string) {
            // The string names a subdirectory inside Glide's photo cache directory.
            return Glide.getPhotoCacheDir(context, string);
        }

        /**
         * The default options are applied to whatever Glide.with returns, before it is handed
         * to the caller.
         */
        public final RequestManager with(Context context) {
            RequestManager requests = Glide.with(context);
            initDefaultSetting(requests);
            return requests;
        }

        public final RequestManager with(Activity activity) {
            RequestManager requests = Glide.with(activity);
            initDefaultSetting(requests);
            return requests;
        }

        public final RequestManager with(FragmentActivity activity) {
            RequestManager requests = Glide.with(activity);
            initDefaultSetting(requests);
            return requests;
        }

        public final RequestManager with(Fragment fragment) {
            RequestManager requests = Glide.with(fragment);
            initDefaultSetting(requests);
            return requests;
        }

        public final RequestManager with(View view) {
            // Glide picks the manager from the Activity or Fragment that the view belongs to.
            RequestManager requests = Glide.with(view);
            initDefaultSetting(requests);
            return requests;
        }
    }
}
