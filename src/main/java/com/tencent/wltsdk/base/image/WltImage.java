package com.tencent.wltsdk.base.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Entry point for image loading. Every with() overload returns a GlideRequests that already has a
 * placeholder set as its default request options.
 */
public final class WltImage {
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

    public static final GlideRequests with(Activity activity) {
        return Companion.with(activity);
    }

    public static final GlideRequests with(Context context) {
        return Companion.with(context);
    }

    public static final GlideRequests with(View view) {
        return Companion.with(view);
    }

    public static final GlideRequests with(Fragment fragment) {
        return Companion.with(fragment);
    }

    public static final GlideRequests with(FragmentActivity activity) {
        return Companion.with(activity);
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Each call to getDefaultImageBg advances the shared colour index, so every new
         * GlideRequests gets the next placeholder colour in the cycle.
         */
        private void initDefaultSetting(GlideRequests requests) {
            requests.applyDefaultRequestOptions(
                    new RequestOptions().placeholder(WltImageSettingsKt.getDefaultImageBg())
            );
        }

        public final Glide get(Context context) {
            return GlideApp.get(context);
        }

        public final File getPhotoCacheDir(Context context) {
            return GlideApp.getPhotoCacheDir(context);
        }

        public final File getPhotoCacheDir(Context context, String string) {
            return GlideApp.getPhotoCacheDir(context, string);
        }

        /**
         * The default options are applied to whatever GlideApp.with returns, before it is handed
         * to the caller.
         */
        public final GlideRequests with(Context context) {
            GlideRequests requests = GlideApp.with(context);
            initDefaultSetting(requests);
            return requests;
        }

        public final GlideRequests with(Activity activity) {
            GlideRequests requests = GlideApp.with(activity);
            initDefaultSetting(requests);
            return requests;
        }

        public final GlideRequests with(FragmentActivity activity) {
            GlideRequests requests = GlideApp.with(activity);
            initDefaultSetting(requests);
            return requests;
        }

        public final GlideRequests with(Fragment fragment) {
            GlideRequests requests = GlideApp.with(fragment);
            initDefaultSetting(requests);
            return requests;
        }

        public final GlideRequests with(View view) {
            GlideRequests requests = GlideApp.with(view);
            initDefaultSetting(requests);
            return requests;
        }
    }
}
