/*
 * Shows a share poster whose image comes from a URL passed in the launching Intent. Callers start
 * it through the static Companion's launch, which puts the share type, share info and image URL
 * into the Intent. On creation the activity reads the URL back through the imageUrlParam extra
 * delegate and, if it is non-empty, hands it to setShareImg from the parent class. A per-instance
 * map caches view lookups by id.
 */
package com.torbetix.app.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbetix.app.share.model.ShareInfo;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class ShareFullImageActivity extends SharePosterActivity {
    /**
     * Property metadata passed to the extra delegate's getValue; index 0 describes contentUrl.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final ShareFullImageCompanion Companion;
    public HashMap _$_findViewCache;
    /**
     * Reads the Intent extra under "param_image_url", the same key launch writes the URL to.
     */
    public final ExtraProperty imageUrlParam = ExtraUtils.extraOf("param_image_url");

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created lazily on the first lookup, so clearing before any lookup does
        // nothing.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            // A missing view is stored as null, and a null hit falls through to findViewById
            // again, so absent ids are looked up again on every call.
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class ShareFullImageCompanion {
        public final void launch(Context context, String shareType, String contentUrl, ShareInfo shareInfo) {
            // Both checks throw if shareType or contentUrl is null; shareInfo may be null and is
            // put as it is.
            Intrinsics.checkParameterIsNotNull(shareType, "shareType");
            Intrinsics.checkParameterIsNotNull(contentUrl, "contentUrl");
            // A null context makes launch do nothing.
            if (context != null) {
                Intent intent = new Intent(context, ShareFullImageActivity.class);
                intent.putExtra("param_share_type", shareType);
                intent.putExtra("param_share_info", shareInfo);
                // Only this key is read back in this class; the other two keys are not read here.
                intent.putExtra("param_image_url", contentUrl);
                context.startActivity(intent);
            }
        }

        public ShareFullImageCompanion() {
        }

        public ShareFullImageCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // The metadata array is filled before Companion is created, so getContentUrl can index it
        // once the class is loaded.
        KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShareFullImageActivity.class), "contentUrl", "getContentUrl()Ljava/lang/String;"))};
        $$delegatedProperties = properties;
        Companion = new ShareFullImageCompanion(null);
    }

    @Override
    public int getShareView() {
        return 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CharSequence contentUrl = getContentUrl();
        // An absent or empty URL skips setShareImg; for example "" has length 0, so no image is
        // set. The later fallback to "" only keeps the argument non-null.
        if (!(contentUrl == null || contentUrl.length() == 0)) {
            String contentUrl2 = getContentUrl();
            if (contentUrl2 == null) {
                contentUrl2 = "";
            }
            setShareImg(contentUrl2);
        }
    }

    public final String getContentUrl() {
        return (String) this.imageUrlParam.getValue(this, $$delegatedProperties[0]);
    }
}
