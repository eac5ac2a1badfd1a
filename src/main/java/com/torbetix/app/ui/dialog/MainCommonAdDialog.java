/*
 * Shows a non-cancelable promotional dialog for one Advertising object passed in through the
 * fragment arguments. Companion.newInstance stores the object under "ADVERTISING", and
 * AdvertisingSupplier reads it back once, on first access. onViewCreated fills the image, title,
 * content and link button from that object and records the showing. The button logs an analytics
 * event, opens the link and dismisses the dialog, while the close icon only dismisses it. Every
 * dismissal calls DialogQueue.show with its defaults.
 */
package com.torbetix.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.guide.ad.AdPopupHelper;
import app.util.DialogQueue;
import app.util.TextFormatter;
import app.util.WebPageOpener;

import com.torbetix.app.R;
import com.torbetix.app.network.model.Advertising;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.BaseFragmentDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;
import java.util.HashMap;

public final class MainCommonAdDialog extends BaseFragmentDialog {
    /**
     * Kotlin-style static holder: callers use MainCommonAdDialog.Companion.newInstance(...) rather
     * than the constructor directly.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Maps view ids to views found in the current view hierarchy; created on first lookup and
     * emptied in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Reads the arguments only on the first getAdvertising() call and keeps that result, which may
     * be null, for the fragment's lifetime.
     */
    public final Lazy<Advertising> advertisingLazy = LazyKt.lazy(new AdvertisingSupplier());

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The advertising must be Serializable, since it travels in the Bundle under the key that
         * AdvertisingSupplier reads back.
         */
        public final MainCommonAdDialog newInstance(Advertising advertising) {
            Intrinsics.checkParameterIsNotNull(advertising, "data");
            MainCommonAdDialog mainCommonAdDialog = new MainCommonAdDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ADVERTISING", advertising);
            mainCommonAdDialog.setArguments(bundle);
            return mainCommonAdDialog;
        }
    }

    public final Advertising getAdvertising() {
        return this.advertisingLazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_main_ad;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Runs on every dismissal, whether it comes from the close icon or from the button after
        // the link is opened.
        DialogQueue.show$default(DialogQueue.instance, null, 1, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Back presses and outside taps no longer close the dialog, so only the close icon or the
        // button can dismiss it.
        setCancelable(false);
        ((AsyncImageView) _$_findCachedViewById(R.id.imageView)).loadUrlWithCallback(getAdvertising() != null ? getAdvertising().getImage() : null, null);
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull((Object) appTextView, "title");
        Advertising advertising = getAdvertising();
        CharSequence charSequence = null;
        CharSequence title = advertising != null ? advertising.getTitle() : null;
        // XOR with true negates the emptiness test, so for example a title of "Hi" gives false ^
        // true = VISIBLE.
        boolean z = true;
        // Visible only when the title is non-empty; null or "" hides it.
        appTextView.setVisibility((title == null || title.length() == 0) ^ z ? View.VISIBLE : View.GONE);
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull((Object) appTextView2, "title");
        TextFormatter textFormatter = TextFormatter.INSTANCE;
        Advertising advertising2 = getAdvertising();
        // The same title is also passed through replaceSymbolTokens before display; a null title
        // is handed to it as null.
        appTextView2.setText(TextFormatter.INSTANCE.replaceSymbolTokens(advertising2 != null ? advertising2.getTitle() : null, false, true));
        AppTextView appTextView3 = (AppTextView) _$_findCachedViewById(R.id.content);
        Intrinsics.checkExpressionValueIsNotNull((Object) appTextView3, "content");
        TextFormatter textFormatter2 = TextFormatter.INSTANCE;
        Advertising advertising3 = getAdvertising();
        appTextView3.setText(TextFormatter.INSTANCE.replaceSymbolTokens(advertising3 != null ? advertising3.getContent() : null, false, true));
        AppTextView appTextView4 = (AppTextView) _$_findCachedViewById(R.id.button);
        Advertising advertising4 = getAdvertising();
        if (advertising4 != null) {
            charSequence = advertising4.getJump_url();
        }
        // The button is shown only when there is a jump_url for ClickAction to open; a null or ""
        // URL hides it.
        appTextView4.setVisibility((charSequence == null || charSequence.length() == 0) ^ z ? View.VISIBLE : View.GONE);
        // mask 1 keeps the default click interval
        ViewUtilsKt.onClick((View) appTextView4, 1000L, new ClickAction());
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.close);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatImageView, "close");
        // Uses the same 1000 ms interval as the button; CloseAction does nothing but dismiss.
        ViewUtilsKt.onClick(appCompatImageView, 1000L, new CloseAction());
        Advertising advertising5 = getAdvertising();
        if (advertising5 != null) {
            // Runs only when arguments held a valid Advertising, so a dialog built without data
            // records nothing.
            AdPopupHelper.recordShown(advertising5);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null while getView() is null, before the view exists or after it is destroyed. A
     * null findViewById result is stored, but get() still returns null, so that id is looked up
     * again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing is needed because cached views belong to the destroyed hierarchy and would
        // otherwise be handed back after a new view is created.
        _$_clearFindViewByIdCache();
    }

    private final class AdvertisingSupplier extends Lambda<Advertising> implements Function0<Advertising> {
        AdvertisingSupplier() {
            super(0);
        }

        @Override
        public final Advertising invoke() {
            Bundle arguments = MainCommonAdDialog.this.getArguments();
            Serializable serializable;
            if (arguments != null) {
                serializable = arguments.getSerializable("ADVERTISING");
            } else {
                serializable = null;
            }
            // Returns null when there are no arguments or when the stored value is not an
            // Advertising, so every caller checks for null.
            return (Advertising) (!(serializable instanceof Advertising) ? null : serializable);
        }
    }

    private final class ClickAction extends Lambda<Unit> implements Function0<Unit> {
        ClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            Analytics analytics = Analytics.INSTANCE;
            Pair[] pairs = new Pair[2];
            Advertising advertising = MainCommonAdDialog.this.getAdvertising();
            // material_id is the advertising number boxed as Integer, or null when no advertising
            // is present.
            pairs[0] = TuplesKt.to("material_id",
                    advertising != null ? Integer.valueOf(advertising.getAdvertising_no()) : null);
            Advertising advertising1 = MainCommonAdDialog.this.getAdvertising();
            // ad_type is one of two fixed labels: the first when advertising_type equals "text",
            // the second for any other value including null.
            pairs[1] = TuplesKt.to("ad_type",
                    Intrinsics.areEqual(advertising1 != null ? (Object) advertising1.getAdvertising_type() : (Object) null,
                    (Object) "text") ? "\u6587\u672c" : "\u56fe\u7247");
            analytics.onEvent("click_home_ad", MapsKt.mapOf(pairs));
            WebPageOpener webPageOpener = WebPageOpener.INSTANCE;
            // requireContext throws if the fragment is detached; because the click comes from a
            // live view, it is attached here.
            Context context = MainCommonAdDialog.this.requireContext();
            Advertising advertising2 = MainCommonAdDialog.this.getAdvertising();
            WebPageOpener.open$default(webPageOpener, context, advertising2 != null ? advertising2.getJump_url() : null, false, 4, null);
            // Dismissing last lets the event be logged and the page opened before onDismiss calls
            // DialogQueue.
            MainCommonAdDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }

    private final class CloseAction extends Lambda<Unit> implements Function0<Unit> {
        CloseAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            MainCommonAdDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }
}
