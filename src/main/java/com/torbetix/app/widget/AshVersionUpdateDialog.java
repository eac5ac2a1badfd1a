/*
 * Shows an app update prompt built from a VersionInfo stored in the fragment arguments, and
 * reports download progress inside it. Companion.newInstance stores the info under "key_ash_data",
 * and the lazy provider reads it back the first time onViewCreated calls getVersionInfo.
 * onViewCreated then fills in the image, title and log text and wires the three buttons. The right
 * button runs UpdateClickHandler, which asks the UpdateCallback whether to start and then shows
 * the progress area. From then on, IntWrapper events from EventBus drive the progress bars, and
 * the subscription lasts from onCreate to onDestroy. The left and background-download buttons call
 * the callback's onDismiss and close the dialog. The callback must be set with setCallback first:
 * without it the right button does nothing and the other two only dismiss.
 */
package com.torbetix.app.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.download.IntWrapper;
import app.extensions.LogUtils;
import app.extensions.ViewUtilsKt;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.network.model.AppInfoResponse;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AshVersionUpdateDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * View lookup cache keyed by view id. _$_findCachedViewById fills it lazily, and onDestroyView
     * clears it so views from a destroyed hierarchy are not handed out again.
     */
    public HashMap _$_findViewCache;
    /**
     * Null until setCallback is called; every click path checks for null before using it.
     */
    public UpdateCallback updateCallback;
    /**
     * Resolved at most once, on the first getVersionInfo call, and holds null if the arguments are
     * missing.
     */
    public final Lazy versionInfoLazy = LazyKt.lazy(new VersionInfoProvider());

    /**
     * canStartUpdate gates the right button: returning false leaves the dialog unchanged.
     * onDismiss runs just before the dialog closes from the left or background-download button.
     */
    public interface UpdateCallback {
        boolean canStartUpdate();

        void onDismiss();
    }

    /** Reads the version info from the fragment arguments. */
    private final class VersionInfoProvider extends Lambda<AppInfoResponse.VersionInfo> implements Function0<AppInfoResponse.VersionInfo> {
        VersionInfoProvider() {
            super(0);
        }

        @Override
        public final AppInfoResponse.VersionInfo invoke() {
            Bundle arguments = AshVersionUpdateDialog.this.getArguments();
            // A null result makes onViewCreated skip all setup, so the inflated layout stays
            // without texts or click handlers.
            return arguments != null ? (AppInfoResponse.VersionInfo) arguments.getParcelable("key_ash_data") : null;
        }
    }

    /**
     * Static accessor that the click handler classes use to read the callback field.
     */
    public static final UpdateCallback getCallback(AshVersionUpdateDialog dialog) {
        return dialog.updateCallback;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The subscription outlives the view. updateProgressBar copes with that because
        // _$_findCachedViewById returns null when getView() is null and the cache has been
        // cleared.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The title feature has to be requested before the content is attached, so it is done here
        // before inflating.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return layoutInflater.inflate(R.layout.layout_ash_version_dialog2, viewGroup, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = requireDialog();
        Intrinsics.checkNotNullExpressionValue(dialog, "requireDialog()");
        Window window = dialog.getWindow();
        if (window != null) {
            // The background is made transparent so the layout's own shape shows. The window is
            // centered, full width, wraps its height and dims the screen behind it to 0.4. Zero
            // decor padding lets the layout reach the screen edges, and these settings are
            // reapplied on every resume.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Intrinsics.checkNotNullExpressionValue(window, "it");
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0.4f;
            window.setAttributes(attributes);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Back presses and outside touches cannot close the dialog, so only the button handlers
        // dismiss it.
        setCancelable(false);
        AppInfoResponse.VersionInfo versionInfo = getVersionInfo();
        if (versionInfo != null) {
            AsyncImageView asyncImageView = (AsyncImageView) _$_findCachedViewById(R.id.version_update_image);
            if (asyncImageView != null) {
                asyncImageView.loadUrlWithCallback(versionInfo.getImage(), null);
            }
            // The message is built by VersionInfoLogger, so the Gson serialization happens only if
            // the logger asks for the text.
            LogUtils.logDebug$default(null, new VersionInfoLogger(versionInfo), 1, null);
            AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.titleTv);
            if (appTextView != null) {
                appTextView.setText(versionInfo.getTitle());
            }
            AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.contentTv);
            if (appTextView2 != null) {
                appTextView2.setText(versionInfo.getLog());
            }
            TextView rightTextView = (TextView) _$_findCachedViewById(R.id.rightTv);
            if (rightTextView != null) {
                ViewUtilsKt.onClick2(rightTextView, 1000L, new UpdateClickHandler(versionInfo, this));
            }
            TextView leftTextView = (TextView) _$_findCachedViewById(R.id.leftTv);
            if (leftTextView != null) {
                // Notifies the callback and closes the dialog.
                final class LeftButtonHandler extends Lambda implements Function0 {
                    LeftButtonHandler() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        UpdateCallback callback = AshVersionUpdateDialog.getCallback(AshVersionUpdateDialog.this);
                        if (callback != null) {
                            callback.onDismiss();
                        }
                        AshVersionUpdateDialog.this.dismiss();
                        return Unit.INSTANCE;
                    }
                }
                ViewUtilsKt.onClick2(leftTextView, 1000L, new LeftButtonHandler());
            }
            AppTextView appTextView5 = (AppTextView) _$_findCachedViewById(R.id.background_download);
            // Unlike the views above, background_download, gradient and scroll_view are not
            // null-checked, so the layout must contain them.
            Intrinsics.checkNotNullExpressionValue(appTextView5, "background_download");
            // Notifies the callback and closes the dialog.
            final class BackgroundDownloadHandler extends Lambda implements Function0 {
                BackgroundDownloadHandler() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    UpdateCallback callback = AshVersionUpdateDialog.getCallback(AshVersionUpdateDialog.this);
                    if (callback != null) {
                        callback.onDismiss();
                    }
                    AshVersionUpdateDialog.this.dismiss();
                    return Unit.INSTANCE;
                }
            }
            ViewUtilsKt.onClick2(appTextView5, 1000L, new BackgroundDownloadHandler());
            NestedScrollView nestedScrollView = (NestedScrollView) _$_findCachedViewById(R.id.scroll_view);
            View gradientView = _$_findCachedViewById(R.id.gradient);
            Intrinsics.checkNotNullExpressionValue(gradientView, "gradient");
            // This sets the state before any scroll, and ScrollChangeListener keeps it current
            // afterwards.
            gradientView.setVisibility(ViewUtilsKt.isComputeBottom(nestedScrollView) ? View.VISIBLE : View.GONE);
            nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener(nestedScrollView, this));
        }
    }

    @Subscribe
    public final void updateProgress(IntWrapper intWrapper) {
        // No threadMode is given, so EventBus delivers this on the thread that posts the event,
        // and the value is shown as a percentage.
        Intrinsics.checkNotNullParameter(intWrapper, "data");
        updateProgressBar(intWrapper.getValue());
    }

    /**
     * Static bridge that UpdateClickHandler uses to reset the progress to 0 when the download area
     * first appears.
     */
    public static final void applyProgress(AshVersionUpdateDialog dialog, int progress) {
        dialog.updateProgressBar(progress);
    }

    /**
     * Updates every progress view that exists: for 42, the text bar moves to 42 and reads "42%",
     * and the plain ProgressBar is set to 42. Missing views are skipped.
     */
    public final void updateProgressBar(int progress) {
        TextProgressBar textProgressBar = (TextProgressBar) _$_findCachedViewById(R.id.text_progressbar);
        if (textProgressBar != null) {
            textProgressBar.updateProgress(progress, false);
        }
        TextProgressBar textProgressBar2 = (TextProgressBar) _$_findCachedViewById(R.id.text_progressbar);
        if (textProgressBar2 != null) {
            textProgressBar2.setProgressText(progress + "%");
        }
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progress);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public final void setCallback(UpdateCallback updateCallback) {
        // Rejects null, so the callback can only be replaced, never cleared through this method.
        Intrinsics.checkNotNullParameter(updateCallback, "callback");
        this.updateCallback = updateCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A miss looks the view up in the root view and caches the result. A null result is cached
     * too, but the next call simply looks it up again. Returns null while the fragment has no
     * view.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public final AppInfoResponse.VersionInfo getVersionInfo() {
        return (AppInfoResponse.VersionInfo) this.versionInfoLazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Use this instead of the constructor: the info goes into the arguments, which the
         * fragment manager restores when it recreates the fragment, and the lazy provider reads it
         * under the same key.
         */
        public final AshVersionUpdateDialog newInstance(AppInfoResponse.VersionInfo versionInfo) {
            Intrinsics.checkNotNullParameter(versionInfo, "data");
            AshVersionUpdateDialog ashVersionUpdateDialog = new AshVersionUpdateDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_ash_data", versionInfo);
            ashVersionUpdateDialog.setArguments(bundle);
            return ashVersionUpdateDialog;
        }

        /**
         * Synthetic constructor that only forwards to the no-argument one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
