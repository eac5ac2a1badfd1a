package com.torbetix.app.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.widget.LoadingDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import shellsuperv.vmppro;

import web.bridge.WebBridge;

/**
 * Screen that hosts a web page and answers the page's bridge calls. Most methods are native, so
 * only the fields, constructor and static setup are visible here.
 */
public final class WebViewActivity extends BaseActivity implements WebBridge {
    /**
     * Intent extra keys. The constant name says DEED while the key is "need_loading", so match on
     * the string value.
     */
    public static final String PARAM_DEED_LOADING = "need_loading";
    public static final String PARAM_IMMERSION_BAR = "immersion_bar";
    public static final String PARAM_INIT_URL = "init_url";
    public static final String PARAM_IS_FULL_SCREEN = "is_full_screen";
    public static final String PARAM_TITLE = "title";
    public static final Companion Companion;
    public HashMap _$_findViewCache;
    public boolean immersionBar;
    public String initUrl;
    public boolean needLoading;
    public int sizeLimit;
    public String mTargetId;
    /**
     * Created lazily so the web view and loading dialog are only built when first read, not during
     * construction.
     */
    public final Lazy webView$delegate;
    public final Lazy mLoadingDialog$delegate;

    static {
        vmppro.init(5384);
        vmppro.init(5383);
        vmppro.init(5382);
        vmppro.init(5381);
        vmppro.init(5380);
        vmppro.init(5379);
        vmppro.init(5378);
        vmppro.init(5377);
        vmppro.init(5376);
        vmppro.init(5375);
        vmppro.init(5374);
        vmppro.init(5373);
        vmppro.init(5372);
        vmppro.init(5371);
        vmppro.init(5370);
        vmppro.init(5369);
        vmppro.init(5368);
        vmppro.init(5367);
        vmppro.init(5366);
        vmppro.init(5365);
        vmppro.init(5364);
        vmppro.init(5363);
        vmppro.init(5362);
        vmppro.init(5361);
        vmppro.init(5360);
        vmppro.init(5359);
        vmppro.init(5358);
        vmppro.init(5357);
        vmppro.init(5356);
        vmppro.init(5355);
        vmppro.init(5354);
        vmppro.init(5353);
        vmppro.init(5352);
        vmppro.init(5351);
        vmppro.init(5350);
        vmppro.init(5349);
        vmppro.init(5348);
        vmppro.init(5347);
        vmppro.init(5346);
        vmppro.init(5345);
        vmppro.init(5344);
        vmppro.init(5343);
        vmppro.init(5342);
        vmppro.init(5341);
        Companion = new Companion(null);
    }

    final class WebViewFactory extends Lambda implements Function0 {
        static {
            vmppro.init(2885);
            vmppro.init(2884);
        }

        public WebViewFactory() {
            super(0);
        }

        public final native BaseWebView invoke_2();

        @Override
        public native Object invoke();
    }

    public static final class Companion {
        static {
            vmppro.init(3553);
            vmppro.init(3552);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Static overload carrying a mask and marker next to the same arguments as the instance
         * launcher; its body is native.
         */
        public static native void a(Companion companion, Context context, String title, int needLoading, String initUrl,
                int immersionBar, int sizeLimit, int mask, Object marker);

        public final native void a(Context context, String title, int needLoading, String initUrl, int immersionBar,
                int sizeLimit);
    }

    public WebViewActivity() {
        Lazy lazy;
        // The lazy holder must exist before anything reads the web view; the static accessor below
        // relies on it.
        lazy = LazyKt.lazy(new WebViewFactory());
        this.webView$delegate = lazy;
        // Non-null defaults: an empty target id and initial URL, and a size limit of 100 until the
        // intent supplies other values.
        this.mTargetId = "";
        this.sizeLimit = 100;
        this.initUrl = "";
        this.mLoadingDialog$delegate = LazyKt.lazy(LoadingDialogFactory.INSTANCE);
    }

    /**
     * Static accessors let the helper classes in this package reach private state and steps of the
     * activity.
     */
    public static final native void _access$evaluateSystemInfo(WebViewActivity activity);

    public static final native LoadingDialog _access$getMLoadingDialog$p(WebViewActivity activity);

    public static final native String _access$getMTargetId$p(WebViewActivity activity);

    public static final native int _access$getSizeLimit$p(WebViewActivity activity);

    public static final native BaseWebView _access$getWebView$p(WebViewActivity activity);

    public static final native void _access$initIntent(WebViewActivity activity);

    public static final native void _access$initListener(WebViewActivity activity);

    public static final native void _access$initWebView(WebViewActivity activity);

    public static final native void _access$onBack(WebViewActivity activity);

    public static final native void _access$setMTargetId$p(WebViewActivity activity, String targetId);

    public static final native void _access$setSizeLimit$p(WebViewActivity activity, int sizeLimit);

    @Override
    public native View _$_findCachedViewById(int i2);

    @Override
    public native void _$_clearFindViewByIdCache();

    public final native void a(FragmentActivity activity);

    public final native void a(Function0<Unit> callback);

    public final native void c(String jsonReq, final int newProgress);

    @Override
    public native void chooseImage(String params, String id);

    @Override
    public native void dispatchUrlScheme(String urlScheme);

    public final native void evaluateJavascript(String params, String id);

    @Override
    public native void exit(String params, String id);

    public final native LoadingDialog getMLoadingDialog();

    @Override
    public native void getUserInfo(String id);

    public final native BaseWebView n();

    public final native void m();

    public final native void initListener();

    @Override
    public native boolean isDarkManagerSkin();

    @Override
    public native void login(String id);

    public final native void o();

    @Override
    public native String navigateTo(String params, String id);

    @Override // android.app.Activity
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override // android.app.Activity
    public native void onBackPressed();

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public native void onConfigurationChanged(Configuration newConfig);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    public final native void q();

    @Override
    public native void openCamera(String params, String id);

    @Override
    public native void openWXInvoiceAuthInsert(String params);

    public final native void p();

    @Override
    public native String redirectTo(String params, String id);

    @Override
    public native String setNavigatorBar(String params, String id);

    @Override
    public native void showLoading(String params);

    public native void showLoadingDialog(String json);

    @Override
    public native void versionUpdate(String params, String id);
}
