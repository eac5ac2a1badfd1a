/*
 * Shows a share poster filled from a VipDineShareData passed as an Intent extra. On creation it
 * hides the image and button views and sets the title and hint text from the data, using empty
 * strings when values are missing. It then loads the data's image URL into the image view with
 * Glide. Views are found through a lazily created id-to-view cache, and the layout id comes from
 * getShareView.
 */
package com.torbetix.app.share.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;
import com.torbetix.app.vip.bean.VipDineShareData;
import com.torbetix.app.widget.AsyncImageView;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class VipDineShopShareActivity extends SharePosterActivity {
    /**
     * Index 0 describes shareInfo and index 1 describes shareData; only index 1 is passed to a
     * delegate in this class.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VipDineShopShareActivity.class), "shareInfo", "getShareInfo()Lcom/torbetix/app/share/model/ShareInfo;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VipDineShopShareActivity.class), "shareData", "getShareData()Lcom/torbetix/app/vip/bean/VipDineShareData;"))};
    public static final Companion Companion = new Companion(null);
    public final ExtraProperty shareDataParam$delegate;
    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached non-null view is returned at once; a null entry or a miss falls through to
        // findViewById, and the result is stored even when it is null.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public VipDineShopShareActivity() {
        // The share info extra is registered but never read on this page
        ExtraUtils.extraOf("param_share_info");
        // Delegate that reads the "param_share_data" extra when getShareData is called.
        shareDataParam$delegate = ExtraUtils.extraOf("param_share_data");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AsyncImageView asyncImageView = (AsyncImageView) _$_findCachedViewById(R.id.imv_share);
        Intrinsics.checkExpressionValueIsNotNull(asyncImageView, "imv_share");
        asyncImageView.setVisibility(View.GONE);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_button);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_button");
        textView.setVisibility(View.GONE);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_title");
        VipDineShareData shareData = getShareData();
        String title;
        // A missing data object or a null title both yield "", so the text view is never given
        // null.
        if (shareData == null || (title = shareData.getTitle()) == null) {
            title = "";
        }
        textView2.setText(title);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tv_hint);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_hint");
        VipDineShareData shareData2 = getShareData();
        String content;
        // The same fallback applies to the hint: with no data or a null content, the hint shows
        // "".
        if (shareData2 == null || (content = shareData2.getContent()) == null) {
            content = "";
        }
        textView3.setText(content);
        VipDineShareData shareData3 = getShareData();
        // No image is requested when the data or its URL is null.
        if (shareData3 != null) {
            String imageUrl = shareData3.getImageUrl();
            if (imageUrl != null) {
                Glide.with(this).load(imageUrl).into((AsyncImageView) _$_findCachedViewById(R.id.imv_share));
            }
        }
    }

    public final VipDineShareData getShareData() {
        return (VipDineShareData) this.shareDataParam$delegate.getValue(this, $$delegatedProperties[1]);
    }

    @Override
    public int getShareView() {
        // Layout for the poster; the views looked up in onCreate by id are taken from it.
        return R.layout.activity_join_member1;
    }
}
