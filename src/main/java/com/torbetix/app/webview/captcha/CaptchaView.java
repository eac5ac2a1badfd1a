/*
 * Shows a captcha page in an embedded web view layered over the screen. show stores the caller's
 * callbacks and close flags and optionally shows a loading dialog. initWebView then finds or
 * inflates the captcha web view, and setupCaptchaWebView wires a result callback and loads the
 * captcha HTML. The view starts invisible, becomes visible when the page reports progress, and
 * hides itself after a result or completion. The stored callbacks and flags are the state shared
 * between show and those callback paths, so show must run before any page load.
 */
package com.torbetix.app.webview.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.LoadingDialog;

import lib.web.base.view.hook.helper.WebViewHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import web.bridge.callback.ResultCallback;

import java.util.HashMap;

public final class CaptchaView extends ConstraintLayout {
    public HashMap viewCache;
    /**
     * Created at most once per view, on the first getLoading call; the same dialog is shown and
     * dismissed afterwards.
     */
    public final Lazy loadingDialogLazy$delegate = LazyKt.lazy(LoadingDialogFactory.INSTANCE);
    /**
     * Receives the ticket and random string from a result whose strings are both non-empty; may
     * stay null.
     */
    public Function2<? super String, ? super String, Unit> verifyCodeLoader;
    /**
     * Optional; run on completion and skipped when null.
     */
    public Function0<Unit> onCancel;
    /**
     * Read only when setupCaptchaWebView passes it to setCallbackAndMode, so a later change takes
     * effect only on the next setup.
     */
    public boolean enableBgClose;
    public boolean enableTouchClose;

    private final LoadingDialog getLoading() {
        Lazy lazy = this.loadingDialogLazy$delegate;
        return (LoadingDialog)lazy.getValue();
    }

    /**
     * Stores every argument before initWebView runs, because setup reads the close flags and the
     * callbacks read the loader and cancel fields. With showLoading false, no loading dialog is
     * shown.
     */
    public final void show(AppCompatActivity activity, Function2<? super String, ? super String, Unit> loadVerifyCode, Function0<Unit> onCancel, boolean enableBgClose, boolean enableTouchClose, boolean showLoading) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(loadVerifyCode, "loadVerifyCode");
        this.verifyCodeLoader = loadVerifyCode;
        this.onCancel = onCancel;
        this.enableBgClose = enableBgClose;
        this.enableTouchClose = enableTouchClose;
        if (showLoading) {
            this.getLoading().showSafelyNoTag(activity.getSupportFragmentManager());
        }

        this.initWebView();
    }

    // Fills in the default arguments selected by the mask bits.
    public static void show$default(CaptchaView view, AppCompatActivity activity, Function2 loadVerifyCode, Function0 onCancel, boolean enableBgClose, boolean enableTouchClose, boolean showLoading, int mask, Object marker) {
        // Bit values follow parameter order: 4 is onCancel, 8 enableBgClose, 16 enableTouchClose,
        // 32 showLoading; activity and loader have no defaults. For example, mask 36 gives a null
        // onCancel and showLoading true, while both close flags keep the passed values.
        if ((mask & 4) != 0) {
            onCancel = null;
        }

        if ((mask & 8) != 0) {
            enableBgClose = false;
        }

        if ((mask & 16) != 0) {
            enableTouchClose = false;
        }

        if ((mask & 32) != 0) {
            showLoading = true;
        }

        view.show(activity, loadVerifyCode, onCancel, enableBgClose, enableTouchClose, showLoading);
    }

    // Inflates the stub on first use, otherwise reuses the web view inflated before.
    public final void initWebView() {
        // findViewById returns null here once the stub has been replaced by its inflated layout.
        ViewStub stub = (ViewStub)this.findViewById(R.id.web_view);
        if (stub != null) {
            View inflated = stub.inflate();
            if (inflated != null) {
                View found = inflated.findViewById(R.id.captcha_web_view);
                if (found != null) {
                    // Throws ClassCastException if the inflated view with this id is not a
                    // CaptchaWebView.
                    CaptchaWebView captchaWebView = (CaptchaWebView)found;
                    if (captchaWebView != null) {
                        this.setupCaptchaWebView(captchaWebView);
                        return;
                    }
                }
            }
        }

        // If neither lookup finds the view, nothing is set up and a loading dialog shown by show
        // stays up.
        CaptchaWebView existing = (CaptchaWebView)this.findViewById(R.id.captcha_web_view);
        if (existing != null) {
            this.setupCaptchaWebView(existing);
        }

    }

    public final void setupCaptchaWebView(CaptchaWebView webView) {
        // The close flags passed here are the values stored by the latest show call.
        webView.setCallbackAndMode(new ResultCallback() {
            @Override
            public void onProgress(int step, int total) {
                // A progress event dismisses the loading dialog and reveals this view, which the
                // constructor left invisible.
                CaptchaView.access$getLoadingDialog$p(CaptchaView.this).dismiss();
                CaptchaView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(String ticket, String randStr) {
                Intrinsics.checkNotNullParameter(ticket, "ticket");
                Intrinsics.checkNotNullParameter(randStr, "randStr");

                // The loader runs only when both strings are non-empty; an empty ticket, for
                // example, skips it. The view is hidden either way, and this path does not dismiss
                // the loading dialog.
                if (ticket.length() > 0 && randStr.length() > 0) {
                    Function2 loader = CaptchaView.access$getVerifyCodeLoader$p(CaptchaView.this);
                    if (loader != null) {
                        loader.invoke(ticket, randStr);
                    }
                }

                CaptchaView.this.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                CaptchaView.access$getLoadingDialog$p(CaptchaView.this).dismiss();
                Function0 cancel = CaptchaView.access$getOnCancel$p(CaptchaView.this);
                if (cancel != null) {
                    // The result of the cancel callback is cast to Unit and not used.
                    Unit result = (Unit)cancel.invoke();
                }

                CaptchaView.this.setVisibility(View.GONE);
            }
        }, this.enableBgClose, this.enableTouchClose);
        // The markup holds a no-zoom viewport tag, styles that scale the captcha and make its mask
        // transparent, and the captcha script tag.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\"><style>#tcaptcha_transform{transform:scale(0.76)}#t_mask{opacity:0;background:#00000000}</style></head><body><script src=\"https://turing.captcha.qcloud.com/TCaptcha.js\"></script></body></html>";
        // The load hook gets the same view and argument right before each of the two load calls.
        WebViewHelper.prepareWebView(webView, html);
        webView.loadUrl(html);
        WebViewHelper.prepareWebView(webView, (String)null, "<html><head><meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\"><style>#tcaptcha_transform{transform:scale(0.76)}#t_mask{opacity:0;background:#00000000}</style></head><body><script src=\"https://turing.captcha.qcloud.com/TCaptcha.js\"></script></body></html>", "text/html", "utf-8", (String)null);
        // Loads the same markup as UTF-8 text/html, with null base and history URLs.
        webView.loadDataWithBaseURL((String)null, "<html><head><meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\"><style>#tcaptcha_transform{transform:scale(0.76)}#t_mask{opacity:0;background:#00000000}</style></head><body><script src=\"https://turing.captcha.qcloud.com/TCaptcha.js\"></script></body></html>", "text/html", "utf-8", (String)null);
    }

    /**
     * Static accessors that the anonymous callback uses to read this view's fields.
     */
    public static final Function2 access$getVerifyCodeLoader$p(CaptchaView view) {
        return view.verifyCodeLoader;
    }

    public static final Function0 access$getOnCancel$p(CaptchaView view) {
        return view.onCancel;
    }

    public static final LoadingDialog access$getLoadingDialog$p(CaptchaView view) {
        return view.getLoading();
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaches the layout to this view, so its children, including the web view stub, can be
        // found through findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_captcha_code, this, true);
        this.findCachedViewById(R.id.bg_view);
        // Starts invisible but still takes layout space until onProgress makes it visible.
        this.setVisibility(View.INVISIBLE);
    }

    public CaptchaView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Bit 2 marks attrs as defaulted; for example, mask 2 passes null attrs whatever was
        // given.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // Ids are boxed to Integer keys. A missing view is stored as null, so it is looked up
        // again on the next call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
