/*
 * Runs a web page screen and serves its bridge. onCreate reads the launch extras in o(), creates
 * the web view in p() and registers the JsApi and both clients on it. It then wires the title bar
 * and error-view buttons and starts the first load of initUrl. Most bridge methods post their work
 * with runOnUiThread, and replies go through evaluateJavascript, which queues an
 * InvokeCallbackRunnable carrying the page's callback id. The photo flow keeps mTargetId and
 * sizeLimit between calls: chooseImage or openCamera store them, onActivityResult compresses the
 * picture, and FileChooserCallback answers under the stored id.
 */
package com.torbetix.app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.LoadingDialog;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;

import app.extensions.LoginGuardKt;
import app.login2.UserSession;
import app.network.ApiClient;
import app.util.LanguageHelper;
import app.util.PhotoHelper;
import app.util.UriPathResolver;
import app.util.UrlRouter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import shellsuperv.vmppro;

import web.bridge.WebBridge;

/**
 * Screen that hosts a web page and answers the page's bridge calls (JsApi, registered as
 * __UBRMBJSBridge); replies go back through UBRMBJSBridge.invokeCallbackHandler.
 */
public final class WebViewActivity extends BaseActivity implements WebBridge {
    /**
     * Keys for the launch extras. ExtrasInitializer writes them and o() reads them back, so both
     * sides depend on these exact strings.
     */
    public static final String PARAM_DEED_LOADING = "need_loading";
    public static final String PARAM_IMMERSION_BAR = "immersion_bar";
    public static final String PARAM_INIT_URL = "init_url";
    public static final String PARAM_SIZE_LIMIT = "size_limit";
    public static final String PARAM_IS_FULL_SCREEN = "is_full_screen";
    public static final String PARAM_TITLE = "title";
    public static final Companion Companion;
    /**
     * Maps view id to view for _$_findCachedViewById; it is created on the first lookup.
     */
    public HashMap _$_findViewCache;
    public boolean immersionBar;
    /**
     * URL of the first load and of each retry from the error view; redirectTo replaces it.
     */
    public String initUrl;
    public boolean needLoading;
    /**
     * Limit handed to PhotoHelper.compressImage. It is 100 by default, set from the intent in o(),
     * and replaced by a page's sizeLimit in chooseImage or openCamera. navigateTo passes the
     * current value on to the screens it opens.
     */
    public int sizeLimit;
    /**
     * Callback id of the pending photo request, read by FileChooserCallback when the picture is
     * ready. A second request made before the first answers overwrites it, so the reply goes to
     * the latest id.
     */
    public String mTargetId;
    /**
     * Both delegates create their objects on first use: the web view with this activity as
     * context, and the loading dialog through LoadingDialogFactory.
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

    /**
     * Inner class so it can hand the outer activity to BaseWebView; the lazy created in the
     * constructor calls it only once.
     */
    final class WebViewFactory extends Lambda implements Function0 {
        static {
            vmppro.init(2885);
            vmppro.init(2884);
        }

        public WebViewFactory() {
            super(0);
        }

        public final BaseWebView invoke_2() {
            return new BaseWebView(WebViewActivity.this);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }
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
         * launcher: bit 4 drops needLoading, 8 the title, 16 immersionBar, 32 sizeLimit.
         */
        public static void a(Companion companion, Context context, String url, int needLoading, String title,
                int immersionBar, int sizeLimit, int mask, Object marker) {
            // For example, mask 40 (8 + 32) with title "Help" and sizeLimit 500 launches with
            // title "" and sizeLimit 100, while needLoading and immersionBar pass through
            // unchanged.
            companion.a(context, url, (mask & 4) != 0 ? 0 : needLoading, (mask & 8) != 0 ? "" : title,
                    (mask & 16) != 0 ? 0 : immersionBar, (mask & 32) != 0 ? 100 : sizeLimit);
        }

        public final void a(Context context, String url, int needLoading, String title, int immersionBar,
                int sizeLimit) {
            // A null context turns the launch into a no-op rather than an error.
            if (context == null) {
                return;
            }
            Bundle bundle = new Bundle();
            new ExtrasInitializer(title, url, needLoading, immersionBar, sizeLimit).a(bundle);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(bundle);
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK. From an Activity, the new screen joins the caller's
            // task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * These defaults hold until o() runs in onCreate: empty initUrl and mTargetId, and sizeLimit
     * 100. The web view and dialog are not built here, because both lazies wait for first use.
     */
    public WebViewActivity() {
        Lazy lazy;
        lazy = LazyKt.lazy(new WebViewFactory());
        this.webView$delegate = lazy;
        this.mTargetId = "";
        this.sizeLimit = 100;
        this.initUrl = "";
        this.mLoadingDialog$delegate = LazyKt.lazy(LoadingDialogFactory.INSTANCE);
    }

    /**
     * These static accessors let the helper classes in this package reach the activity; each one
     * only forwards to a single method or field.
     */
    public static final void _access$evaluateSystemInfo(WebViewActivity activity) {
        activity.m();
    }

    public static final LoadingDialog _access$getMLoadingDialog$p(WebViewActivity activity) {
        return activity.getMLoadingDialog();
    }

    public static final String _access$getMTargetId$p(WebViewActivity activity) {
        return activity.mTargetId;
    }

    public static final int _access$getSizeLimit$p(WebViewActivity activity) {
        return activity.sizeLimit;
    }

    public static final BaseWebView _access$getWebView$p(WebViewActivity activity) {
        return activity.n();
    }

    public static final void _access$initIntent(WebViewActivity activity) {
        activity.o();
    }

    public static final void _access$initListener(WebViewActivity activity) {
        activity.initListener();
    }

    public static final void _access$initWebView(WebViewActivity activity) {
        activity.p();
    }

    public static final void _access$onBack(WebViewActivity activity) {
        activity.q();
    }

    public static final void _access$setMTargetId$p(WebViewActivity activity, String targetId) {
        activity.mTargetId = targetId;
    }

    public static final void _access$setSizeLimit$p(WebViewActivity activity, int sizeLimit) {
        activity.sizeLimit = sizeLimit;
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A view that findViewById cannot find is cached as null, and since get then returns null
        // it is looked up again on the next call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public final void a(FragmentActivity activity) {
        // CheckVersionTask runs the request; the given activity hosts the update dialog.
        runOnUiThread(new CheckVersionTask(this, activity));
    }

    public final void a(Function0<Unit> callback) {
        List<String> permissions = CollectionsKt.listOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // One readable name per permission, in the same order as the permission list.
        List<String> names = CollectionsKt.listOf(getString(R.string.permission_access_camera), getString(R.string.permission_access_storage));
        // The callback runs only when no permission is denied; otherwise the user sees the
        // settings notice.
        runOnUiThread(new RequestPermissionTask(this, permissions, names, callback));
    }

    /**
     * jsonReq receives the page URL from ChromeClient. At 100 percent the URL is logged and the
     * loading view hidden, and lower progress does nothing.
     */
    public final void c(String jsonReq, final int newProgress) {
        if (newProgress >= 100) {
            Timber.INSTANCE.a("page loaded: " + jsonReq);
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).hideLoadingView();
        }
    }

    @Override
    public void chooseImage(String params, String id) {
        // A null id becomes empty so the reply still forms a valid call. sizeLimit is read before
        // the permission prompt, so the later compress step uses the page's value.
        this.mTargetId = id == null ? "" : id;
        this.sizeLimit = readSizeLimit(params);
        // The picker opens only after the camera and storage permissions are granted; its result
        // comes back in onActivityResult.
        a(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PhotoHelper.INSTANCE.pickImage(WebViewActivity.this);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The page may send {"sizeLimit": kb}; anything else keeps the current limit.
     */
    private int readSizeLimit(String params) {
        try {
            // For example, {"sizeLimit": 300} gives 300, while {} or text that is not JSON keeps
            // the current value.
            return new JSONObject(params).optInt("sizeLimit", this.sizeLimit);
        } catch (Exception e) {
            return this.sizeLimit;
        }
    }

    @Override
    public void dispatchUrlScheme(String urlScheme) {
        UrlRouter.INSTANCE.openUrl(this, urlScheme, false);
    }

    public final void evaluateJavascript(String params, String id) {
        // Callers pass the payload first and the id second, while InvokeCallbackRunnable takes the
        // id first. runOnUiThread keeps the script on the UI thread whatever thread called this.
        runOnUiThread(new InvokeCallbackRunnable(this, id, params));
    }

    @Override
    public void exit(String params, String id) {
        // finish is called from runOnUiThread, so it runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ExitAction(WebViewActivity.this).invoke();
            }
        });
    }

    public final LoadingDialog getMLoadingDialog() {
        // The first access creates the dialog, and LoadingDialogTask shows and dismisses that same
        // instance.
        return (LoadingDialog) this.mLoadingDialog$delegate.getValue();
    }

    /**
     * The token and the user go only to a page of the app's own host (scheme, host and port of the
     * base URL); the page's address is read on the thread that owns the web view.
     */
    @Override
    public void getUserInfo(final String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    boolean loggedIn = LoginGuardKt.isLoggedIn();
                    json.put("isLogin", loggedIn);
                    // For example, a page on the base URL's host gets isLogin, token and user. A
                    // page on another host, or on the same host with a different port, gets only
                    // isLogin.
                    if (loggedIn && isAppPage(n().getUrl())) {
                        json.put("token", UserSession.getInstance().getToken());
                        // The user is serialized with Gson and parsed again, so it nests as an
                        // object rather than a quoted string.
                        json.put("user", new JSONObject(new Gson().toJson(UserSession.getInstance().getUser())));
                    }
                } catch (Exception e) {
                    // A failure still sends whatever fields were already put, which is an empty
                    // object if isLoggedIn itself threw.
                    Timber.INSTANCE.a(e);
                }
                evaluateJavascript(json.toString(), id);
            }
        });
    }

    private static boolean isAppPage(String url) {
        // String.valueOf turns a null URL into the text "null", which parses without a scheme or a
        // host.
        Uri page = Uri.parse(String.valueOf(url));
        Uri app = Uri.parse(ApiClient.INSTANCE.getBaseUrl());
        return TextUtils.equals(page.getScheme(), app.getScheme()) && TextUtils.equals(page.getHost(), app.getHost())
                && page.getPort() == app.getPort();
    }

    public final BaseWebView n() {
        // Each caller gets the same web view; the first call creates it.
        return (BaseWebView) this.webView$delegate.getValue();
    }

    public final void m() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "android");
            // language is "zh" or "en", so the payload reads like
            // {"platform":"android","language":"en","statusBarHeight":...}.
            json.put("language", LanguageHelper.isChinese() ? "zh" : "en");
            json.put("statusBarHeight", ImmersionBar.getStatusBarHeight(this));
        } catch (Exception e) {
            // If a put fails, the fields already added are still sent.
            Timber.INSTANCE.a(e);
        }
        // The script first checks that UBRMBJSBridge and setSystemInfo exist, so a page without
        // them gets no script error.
        n().evaluateJavascript("javascript:window.UBRMBJSBridge&&UBRMBJSBridge.setSystemInfo&&UBRMBJSBridge.setSystemInfo(" + json + ");", ResultValueCallback.INSTANCE);
    }

    /**
     * Call after setContentView, since both views come from the layout. The back arrow runs q()
     * like the system back key, and the error button shows the loader and then reloads initUrl.
     */
    public final void initListener() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).setBackClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                WebViewActivity._access$onBack(WebViewActivity.this);
                return Unit.INSTANCE;
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setWorkErrorBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShowLoadingAction(WebViewActivity.this).invoke();
                new ReloadAction(WebViewActivity.this).invoke();
            }
        });
    }

    @Override
    public boolean isDarkManagerSkin() {
        return true;
    }

    @Override
    public void login(String id) {
        // A logged-in user gets the user info reply at once. Otherwise the login screen opens, and
        // this call's id gets no reply.
        if (LoginGuardKt.isLoggedIn()) {
            getUserInfo(id);
        } else {
            LoginActivity.start(this);
        }
    }

    public final void o() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(PARAM_INIT_URL);
        // A missing URL becomes empty; needLoading and immersionBar default to false and sizeLimit
        // to 100.
        this.initUrl = url == null ? "" : url;
        this.needLoading = intent.getBooleanExtra(PARAM_DEED_LOADING, false);
        this.immersionBar = intent.getBooleanExtra(PARAM_IMMERSION_BAR, false);
        this.sizeLimit = intent.getIntExtra(PARAM_SIZE_LIMIT, 100);
        String title = intent.getStringExtra(PARAM_TITLE);
        if (!TextUtils.isEmpty(title)) {
            // Run directly rather than posted, because onCreate is on the UI thread and the title
            // bar exists after setContentView.
            new SetTitleTask(this, title).run();
        }
        if (this.immersionBar) {
            // With immersionBar set, the title bar and its background start hidden.
            new TitleBarVisibilityTask(this, "0").run();
        }
    }

    @Override
    public String navigateTo(String params, String id) {
        if (TextUtils.isEmpty(params)) {
            // Each path returns "" and the id is never used, so the page gets no callback.
            return "";
        }
        if (params.startsWith("http")) {
            // Any text beginning with http, including https, opens a new WebViewActivity with no
            // title, no loader, no immersion bar and the current sizeLimit. Other text goes to the
            // app router.
            Companion.a(this, params, 0, "", 0, this.sizeLimit);
        } else {
            UrlRouter.INSTANCE.openUrl(this, params, false);
        }
        return "";
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // Cancelled or failed picks end here, and the page gets no reply.
            return;
        }
        String path = null;
        // For request 0x02 the path is PhotoHelper's stored photo path. For 0x04 it is resolved
        // from the returned data URI, which must be present. Any other code leaves path null, and
        // nothing is sent.
        if (requestCode == 0x02) {
            path = PhotoHelper.INSTANCE.getPhotoPath();
        } else if (requestCode == 0x04 && data != null && data.getData() != null) {
            path = UriPathResolver.resolvePath(this, data.getData());
        }
        if (!TextUtils.isEmpty(path)) {
            // sizeLimit is the value from the latest chooseImage or openCamera, or from the
            // intent.
            PhotoHelper.INSTANCE.compressImage(this, path, this.sizeLimit, new FileChooserCallback(this));
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // System back steps back through the web history first, the same as the title bar's back
        // arrow.
        q();
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The web view lays itself out again after a configuration change delivered to this
        // activity.
        n().requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // o() runs first so initUrl, needLoading and the title are set. p() attaches the web view
        // before the listeners and the load. runOnUiThread runs at once on the UI thread, so the
        // first load starts inside onCreate.
        _access$initIntent(this);
        _access$initWebView(this);
        _access$initListener(this);
        if (this.needLoading) {
            new ShowLoadingAction(this).invoke();
        }
        runOnUiThread(new LoadUrlTask(this, this.initUrl));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view is paused and resumed along with the activity.
        n().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        n().onResume();
    }

    public final void q() {
        BaseWebView webView = n();
        // When the web view has no history left, back closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void openCamera(String params, String id) {
        // Same flow as chooseImage, except that PhotoHelper.takePhoto starts the camera; the
        // picture arrives in onActivityResult.
        this.mTargetId = id == null ? "" : id;
        this.sizeLimit = readSizeLimit(params);
        a(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PhotoHelper.INSTANCE.takePhoto(WebViewActivity.this);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void openWXInvoiceAuthInsert(String params) {
        // The WeChat invoice card needs the WeChat app, which is not at hand here.
        Timber.INSTANCE.c("openWXInvoiceAuthInsert: " + params);
    }

    public final void p() {
        BaseWebView webView = n();
        ((FrameLayout) _$_findCachedViewById(R.id.webViewContainer)).addView(webView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // JavaScript has to be enabled before the page can reach the JsApi object registered
        // below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsApi(webView, this), "__UBRMBJSBridge");
        // The page client handles the loading view, system info and link routing; the chrome
        // client handles progress and titles.
        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new ChromeClient(this));
    }

    @Override
    public String redirectTo(String params, String id) {
        if (!TextUtils.isEmpty(params)) {
            // initUrl changes too, so a later retry from the error view reloads this page rather
            // than the first one.
            this.initUrl = params;
            runOnUiThread(new LoadUrlTask(this, params));
        }
        // Returns "" at once; the load runs through LoadUrlTask and sends no answer to the page.
        return "";
    }

    @Override
    public String setNavigatorBar(String params, String id) {
        try {
            JSONObject json = new JSONObject(params);
            // Each key is handled on its own: {"title":"Orders"} changes only the title, and
            // {"visibility":"0"} only hides the bar. A number 0 works as well as "0" because
            // optString turns it into text. Invalid JSON is logged and ignored.
            if (json.has("title")) {
                runOnUiThread(new SetTitleTask(this, json.optString("title")));
            }
            if (json.has("visibility")) {
                runOnUiThread(new TitleBarVisibilityTask(this, json.optString("visibility")));
            }
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
        }
        return "";
    }

    @Override
    public void showLoading(String params) {
        // Posted so the view changes on the UI thread; LoadingStateTask parses the JSON there.
        runOnUiThread(new LoadingStateTask(this, params));
    }

    @Override
    public void showLoadingDialog(String json) {
        runOnUiThread(new LoadingDialogTask(this, json));
    }

    @Override
    public void versionUpdate(String params, String id) {
        // params and id are not used; the only result is the update dialog.
        a((FragmentActivity) this);
    }
}
