/*
 * Builds a share poster for a service. The launcher either hands the share info straight to
 * ShareHelper or starts this screen, passing the image URL, title, address and intro as intent
 * extras. Each extra is read back lazily through an ExtraProperty paired with a KProperty from the
 * static properties array. onCreate fills in the title and address, then asks ImageLoader for the
 * header bitmap. The image callback fills the header view and calls delayShowImage on the base
 * poster activity, and the intro text is applied again on every onResume.
 */
package com.torbetix.app.share.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.ShareDialog;

import core.shared.app.ext.ActivityNavigator;
import app.extensions.ActivityExtKt;
import app.extensions.ExtraProperty;
import app.extensions.ViewHelperExtKt;
import app.share.detail.ShareHelper;
import app.deeplink.DistanceFormatter;
import app.util.ImageLoader;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class ServiceShareActivity extends SharePosterActivity {

    /**
     * Property references in the fixed order headImgUrl, titleStr, address, introStr. The getters
     * pass properties[0] through properties[3], so reordering this array would hand each delegate
     * the wrong property.
     */
    public static final KProperty[] properties;

    public static final Companion Companion;

    /**
     * Map from view id to found view, created on the first cached lookup and null until then.
     */
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        // There is nothing to clear when no lookup has run yet. After clearing, the next lookup
        // calls findViewById again.
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    static {
        PropertyReference1Impl headImgUrlRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceShareActivity.class), "headImgUrl", "getHeadImgUrl()Ljava/lang/String;");
        Reflection.property1(headImgUrlRef);
        PropertyReference1Impl titleRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceShareActivity.class), "titleStr", "getTitleStr()Ljava/lang/String;");
        Reflection.property1(titleRef);
        PropertyReference1Impl addressRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceShareActivity.class), "address", "getAddress()Ljava/lang/String;");
        Reflection.property1(addressRef);
        PropertyReference1Impl introRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceShareActivity.class), "introStr", "getIntroStr()Ljava/lang/String;");
        Reflection.property1(introRef);
        properties = new KProperty[]{headImgUrlRef, titleRef, addressRef, introRef};
        Companion = new Companion(null);
    }

    /**
     * These keys must match the extra names that Companion.launch puts into the intent, or the
     * getters will not see the values passed in.
     */
    public final ExtraProperty headImgUrlProp = ActivityExtKt.extraOf("param_image_url");
    public final ExtraProperty titleProp = ActivityExtKt.extraOf("param_title");
    public final ExtraProperty addressProp = ActivityExtKt.extraOf("param_address");
    public final ExtraProperty introProp = ActivityExtKt.extraOf("param_intro");


    public final String getHeadImgUrl2() {
        return (String) headImgUrlProp.getValue(this, properties[0]);
    }

    public final String getTitleStr2() {
        return (String) titleProp.getValue(this, properties[1]);
    }

    public final String getAddress2() {
        return (String) addressProp.getValue(this, properties[2]);
    }

    public final String getIntroStr2() {
        return (String) introProp.getValue(this, properties[3]);
    }

     @Override
     public View _$_findCachedViewById(int id) {
         if (this.viewCache == null) {
             this.viewCache = new HashMap();
         }
         // A cached null counts as a miss, so an id absent from the layout is searched again on
         // every call instead of being remembered.
         View view = (View) this.viewCache.get(Integer.valueOf(id));
         if (view == null) {
             view = findViewById(id);
             this.viewCache.put(Integer.valueOf(id), view);
         }
         return view;
     }

    @Override
    public int getShareView() {
        return R.layout.activity_service_share;
    }

    @Override
    public boolean interceptGeneratePicture() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title view is null-checked, but address_tv below is cast and used directly, so the
        // layout must contain that view.
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.dine_title_tv);
        if (appTextView != null) {
            appTextView.setText(DistanceFormatter.format(DistanceFormatter.INSTANCE, getTitleStr2(), false, false, 6, null));
        }
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.address_tv);
        appTextView2.setText(DistanceFormatter.format(DistanceFormatter.INSTANCE, getAddress2(), false, false, 6, null));
        // The header is shown only after the loader calls back, through HeaderImageCallback.
        ImageLoader.INSTANCE.loadBitmap(this, getHeadImgUrl2(), new HeaderImageCallback());
    }


    @Override
    public void onResume() {
        super.onResume();
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.content_introduction);
        // This runs on every resume, so the intro view is refilled from the extra each time the
        // activity returns to the foreground.
        ViewHelperExtKt.setTextWithGone((TextView) appTextView, DistanceFormatter.format(DistanceFormatter.INSTANCE, getIntroStr2(), false, false, 2, null));
    }

    /**
     * One-argument function handed to ImageLoader; super(1) records that arity.
     */
    private final class HeaderImageCallback extends Lambda implements Function1 {

        @Override
        public Object invoke(Object obj) {
            showHeaderImage((Bitmap) obj);
            return Unit.INSTANCE;
        }

        /**
         * Loads the header_top view from the same URL through AsyncImageView, then lets the base
         * activity continue with delayShowImage, so poster display follows the image request.
         */
        public final void showHeaderImage(Bitmap bitmap) {
            ((AsyncImageView) ServiceShareActivity.this._$_findCachedViewById(R.id.header_top)).loadUrlWithCallback(ServiceShareActivity.this.getHeadImgUrl2(), null);
            ServiceShareActivity.this.delayShowImage();
        }

        HeaderImageCallback() {
            super(1);
        }
    }


    public static final class Companion {

        /**
         * Does nothing for a null context. When shareType equals the name of
         * ShareDialog.ShareType.WECHAT, the share info goes to ShareHelper and no activity starts,
         * and a null shareInfo then does nothing at all. Any other type, null included, starts
         * this activity with all six values as extras.
         */
        public final void launch(Context context, String shareType, String imageUrl, String title, String address, String intro, ShareInfo shareInfo) {
            if (context != null) {
                if (Intrinsics.areEqual((Object) shareType, (Object) ShareDialog.ShareType.WECHAT.name())) {
                    if (shareInfo != null) {
                        app.share2.ShareManager.INSTANCE.shareWeChatInfo(context, shareInfo);
                        return;
                    }
                    return;
                }
                ActivityNavigator.startActivity(context, ServiceShareActivity.class, new Pair[]{TuplesKt.to("param_share_type", shareType), TuplesKt.to("param_share_info", shareInfo), TuplesKt.to("param_image_url", imageUrl), TuplesKt.to("param_title", title), TuplesKt.to("param_address", address), TuplesKt.to("param_intro", intro)}, 0);
            }
        }

        public Companion() {
        }

        /**
         * The static initializer passes a null marker here, and this constructor only delegates to
         * the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
