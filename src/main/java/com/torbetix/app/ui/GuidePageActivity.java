/*
 * An onboarding screen that pages through guide items and then opens the main screen with a url
 * handed in at launch. initView fills the pages, gives them to the pager and hides the go-to-main
 * button. Until the protocol is accepted, it also shows a dialog whose callbacks either finish the
 * activity or record acceptance and run startup steps. initListener wires the skip and go-to-main
 * buttons to finishToMain, which logs an event, starts MainActivity with the url and finishes. It
 * also adds a page listener that fades the button in while the pager moves onto the last page.
 */
package com.torbetix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.ui.widget.GuideViewPage;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.HomeProtocolDialog;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.analytics.Analytics;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.guide.prefs.ProtocolPrefs;
import app.guide.tip.GuideItem;
import app.guide.tip.GuideItemFactory;
import app.util.AppVersionUtils;
import app.util.NativeOrderBridge;
import app.util.ViewAnimationHelper;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

public final class GuidePageActivity extends NetworkTempleteActivity {
    /**
     * Holds the single property reference, for url. getUrl passes it to urlExtra.getValue as the
     * property's metadata.
     */
    public static final KProperty[] urlProperties;
    public static final Companion Companion;
    public HashMap _$_findViewCache;
    /**
     * Filled in initView and handed to the pager. The page listener reads its size when scrolling
     * to find the second-to-last page.
     */
    public final ArrayList<GuideItem> pages = new ArrayList<>();
    /**
     * Delegate bound to the "url_str" Intent extra, the same key Companion.start writes.
     */
    public final ExtraProperty urlExtra = ExtraUtils.extraOf("url_str");

    static {
        // Builds the one reference for the url property before Companion is created.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl urlReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GuidePageActivity.class), "url", "getUrl()Ljava/lang/String;");
        Reflection.property1(urlReference);
        properties[0] = urlReference;
        urlProperties = properties;
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * url may be null. It is stored as given and later passed on to MainActivity unchanged.
         */
        public final void start(Context context, String url) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GuidePageActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url_str", url);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Callback for the protocol dialog. It keeps the dialog so it can take that dialog's context,
     * and the activity so it can finish it.
     */
    public static final class ProtocolDialogListener implements HomeProtocolDialog.ProtocolCallback {
        public final HomeProtocolDialog dialog;
        public final GuidePageActivity activity;

        public ProtocolDialogListener(HomeProtocolDialog homeProtocolDialog, GuidePageActivity guidePageActivity) {
            this.dialog = homeProtocolDialog;
            this.activity = guidePageActivity;
        }

        @Override
        public void onReject() {
            // Rejecting clears the showing flag and finishes, so the guide closes without reaching
            // MainActivity.
            ProtocolPrefs.instance.setShowing(false);
            this.activity.finish();
        }

        @Override
        public void onAgree() {
            // Stores acceptance, so later launches skip the dialog in initView, and sets the
            // showing flag as the accepted path in initView does.
            ProtocolPrefs.instance.setProtocolAccepted(true);
            ProtocolPrefs.instance.setShowing(true);
            Timber.INSTANCE.c("GuidePageActivity init");
            // Only after acceptance does the application's init notification run and the dialog's
            // context get passed to NativeOrderBridge.
            TORBETIXApplication.Companion.hookInstrumentation().notifyInit();
            NativeOrderBridge nativeOrderBridge = NativeOrderBridge.instance;
            Context requireContext = this.dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue((Object) requireContext, "requireContext()");
            nativeOrderBridge.a(requireContext);
        }
    }

    /**
     * Sends "click_guide_skip" when skip is true and "click_guide_experience" otherwise. Both
     * carry the app version code and type "android"; version code 120 gives {version=120,
     * type=android}.
     */
    public final void trackClick(boolean skip) {
        int versionCode = AppVersionUtils.getVersionCode(this);
        Analytics.INSTANCE.onEvent(skip ? "click_guide_skip" : "click_guide_experience", MapsKt.mapOf(TuplesKt.to("version", Integer.valueOf(versionCode)), TuplesKt.to("type", "android")));
    }

    /**
     * Tracks the click first, then opens MainActivity with the launch url and finishes, so the
     * guide does not stay beneath it.
     */
    public final void finishToMain(boolean skip) {
        trackClick(skip);
        MainActivity.Companion.startWithUrl(this, getUrl());
        finish();
    }

    @Override
    public void initListener() {
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.guide_skip);
        Intrinsics.checkNotNullExpressionValue((Object) appTextView, "guide_skip");
        final class SkipClick extends Lambda implements Function0 {
            SkipClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                GuidePageActivity.this.finishToMain(true);
            }
        }
        // The skip label calls finishToMain with true, so analytics records click_guide_skip.
        ViewUtilsKt.onClick2(appTextView, 1000L, new SkipClick());
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.guide_goto_main);
        Intrinsics.checkNotNullExpressionValue((Object) appTextView2, "guide_goto_main");
        final class GotoMainClick extends Lambda implements Function0 {
            GotoMainClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                GuidePageActivity.this.finishToMain(false);
            }
        }
        // The go-to-main button calls finishToMain with false, so analytics records
        // click_guide_experience.
        ViewUtilsKt.onClick2(appTextView2, 1000L, new GotoMainClick());
        GuideViewPage guideViewPage = (GuideViewPage) _$_findCachedViewById(R.id.guide_view_page);
        if (guideViewPage != null) {
            guideViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // While scrolling onto the last page, fade the entry button in and the indicator out
                    if (positionOffset > 0 && position == GuidePageActivity.this.pages.size() - 2) {
                        ViewAnimationHelper helper = ViewAnimationHelper.instance;
                        AppTextView gotoMain = (AppTextView) GuidePageActivity.this._$_findCachedViewById(R.id.guide_goto_main);
                        Intrinsics.checkNotNullExpressionValue((Object) gotoMain, "guide_goto_main");
                        // With 4 pages, position 2 is the second-to-last. At offset 0.3 the button
                        // gets 0.3 and the indicator alpha 0.7. At rest the offset is 0, so
                        // nothing changes, and with only one page size - 2 is -1 and never
                        // matches.
                        helper.applyFadeAndSlide(gotoMain, positionOffset);
                        ViewAnimationHelper helper2 = ViewAnimationHelper.instance;
                        CycleViewPager viewPager = (GuideViewPage) GuidePageActivity.this._$_findCachedViewById(R.id.guide_view_page);
                        Intrinsics.checkNotNullExpressionValue((Object) viewPager, "guide_view_page");
                        helper2.setAlphaRecursive(viewPager.getIndicator(), 1 - positionOffset);
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        setTransparentImmersionBar(null);
        // The built items are appended to pages, and that list is then handed to the pager.
        this.pages.addAll(GuideItemFactory.instance.buildAll());
        GuideViewPage guideViewPage = (GuideViewPage) _$_findCachedViewById(R.id.guide_view_page);
        if (guideViewPage != null) {
            guideViewPage.setData(this.pages);
        }
        // The button starts fully transparent, so it becomes visible only through the page
        // listener's fade.
        ViewAnimationHelper.instance.setAlphaRecursive((AppTextView) _$_findCachedViewById(R.id.guide_goto_main), 0.0f);
        // While the protocol is not accepted, the dialog is shown and the method returns before
        // setShowing(true). onAgree then sets that flag instead.
        if (!ProtocolPrefs.instance.isProtocolAccepted()) {
            HomeProtocolDialog dialog = HomeProtocolDialog.FACTORY.newInstance(false);
            dialog.setCallback(new ProtocolDialogListener(dialog, this));
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue((Object) supportFragmentManager, "this.supportFragmentManager");
            dialog.showSafely(supportFragmentManager);
            return;
        }
        ProtocolPrefs.instance.setShowing(true);
    }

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
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    public final String getUrl() {
        // Reads the url through the delegate, using the reference built in the static block.
        return (String) this.urlExtra.getValue(this, urlProperties[0]);
    }

    @Override
    public String onCdpArriveEventId() {
        // Fixed event id for arriving at this screen.
        return "arrive_guide";
    }

    @Override
    public void reSubmitData() {
    }

    @Override
    public void requestData(boolean refresh) {
    }

    @Override
    public void setupView(int requestCode, boolean success, BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(baseResponse, "response");
    }
}
