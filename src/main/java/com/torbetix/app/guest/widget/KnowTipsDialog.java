/*
 * Dialog fragment that shows a message and a single button, opened through Companion.show. show
 * packs the content, button text and cancel flag into the fragment's arguments, attaches the
 * callback, and shows the dialog on the activity's support fragment manager. The three Lazy fields
 * read those arguments back on first use, onViewCreated binds them to the layout's views, and
 * onResume centers the window at screen width over a dimmed background. Pressing the button runs
 * the callback and then dismisses the dialog.
 */
package com.torbetix.app.guest.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;
import com.torbetix.app.widget.BaseFragmentDialog;

import app.extensions.ViewUtilsKt;
import app.device.DisplayUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class KnowTipsDialog extends BaseFragmentDialog {
    public static final Launcher Companion = new Launcher(null);
    /**
     * Each lazy is computed once, on first access, from the arguments; if no arguments are set,
     * the value stays null for the life of the instance.
     */
    public final Lazy buttonTextLazy = LazyKt.lazy(new ButtonTextSupplier(this));
    public final Lazy canCancelLazy = LazyKt.lazy(new CanCancelSupplier(this));
    public final Lazy contentLazy = LazyKt.lazy(new ContentSupplier(this));
    /**
     * Held only in this field, not in the arguments, so a fragment recreated by the system has no
     * callback and its button only dismisses.
     */
    public OnClickCallback listener;

    public interface OnClickCallback {
        void onClick();
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Does nothing unless the context is an AppCompatActivity, because only that type provides
         * the support fragment manager used to show the dialog; buttonText may be null and is
         * stored as given.
         */
        public final void show(String content, Context context, Boolean canCancel, String buttonText, OnClickCallback onClickCallback) {
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(context, "context");
            if (context instanceof AppCompatActivity) {
                KnowTipsDialog knowTipsDialog = new KnowTipsDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                bundle.putString("buttonText", buttonText);
                // A null canCancel defaults to true, so show(text, activity, null, "OK", cb)
                // creates a dialog that closes on an outside touch.
                bundle.putBoolean("isCanCancel", canCancel != null ? canCancel.booleanValue() : true);
                knowTipsDialog.setArguments(bundle);
                knowTipsDialog.setListener(onClickCallback);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context.supportFragmentManager");
                knowTipsDialog.showDialog(supportFragmentManager);
            }
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Gives SureClickAction read access to the listener field.
     */
    public static final OnClickCallback access$getListener$p(KnowTipsDialog knowTipsDialog) {
        return knowTipsDialog.listener;
    }

    public final String getButtonText() {
        return (String) this.buttonTextLazy.getValue();
    }

    public final String getContentText() {
        return (String) this.contentLazy.getValue();
    }

    public final Boolean isCanCancel() {
        return (Boolean) this.canCancelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view being destroyed; without clearing, a later view would be
        // bound through stale references.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window attributes are reapplied on every resume, once the dialog and its window exist,
        // so the size and dim level set here override what the layout or theme provides.
        Dialog requireDialog = requireDialog();
        Intrinsics.checkNotNullExpressionValue(requireDialog, "requireDialog()");
        Window window = requireDialog.getWindow();
        if (window != null) {
            Intrinsics.checkNotNullExpressionValue(window, "it");
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 17 is Gravity.CENTER and -2 is WRAP_CONTENT, so the dialog is horizontally centered,
            // spans DisplayUtils.getScreenWidth() in width and grows to fit its content in height.
            attributes.gravity = 17;
            attributes.width = DisplayUtils.getScreenWidth();
            attributes.height = -2;
            attributes.dimAmount = 0.4f;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView contentView = (TextView) _$_findCachedViewById(R.id.know_tips_dialogs_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "know_tips_dialogs_content");
        contentView.setText(getContentText());
        TextView sureView = (TextView) _$_findCachedViewById(R.id.sure);
        sureView.setText(getButtonText());
        // The confirm action is passed to ViewUtilsKt.onClick with a 1000L argument rather than
        // set as a plain click listener.
        ViewUtilsKt.onClick(sureView, 1000L, new SureClickAction(this));
        // A null isCanCancel, which happens when there are no arguments, compares unequal to true
        // and therefore makes outside touches not cancel; only touch-outside behavior is set here.
        if (Intrinsics.areEqual((Object) isCanCancel(), (Object) true)) {
            requireDialog().setCanceledOnTouchOutside(true);
        } else {
            requireDialog().setCanceledOnTouchOutside(false);
        }
    }

    public final void setListener(OnClickCallback onClickCallback) {
        this.listener = onClickCallback;
    }

    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_know_tips_dialog;
    }

    /**
     * Returns null without caching while the fragment has no view, before onCreateView or after
     * destroy, so lookups made then are retried later.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    private static final class ButtonTextSupplier extends Lambda<String> implements Function0<String> {
        final KnowTipsDialog dialog;

        public ButtonTextSupplier(KnowTipsDialog knowTipsDialog) {
            super(0);
            this.dialog = knowTipsDialog;
        }

        @Override
        public final String invoke() {
            Bundle arguments = this.dialog.getArguments();
            if (arguments != null) {
                return arguments.getString("buttonText");
            }
            return null;
        }
    }

    private static final class CanCancelSupplier extends Lambda<Boolean> implements Function0<Boolean> {
        final KnowTipsDialog dialog;

        public CanCancelSupplier(KnowTipsDialog knowTipsDialog) {
            super(0);
            this.dialog = knowTipsDialog;
        }

        @Override
        public final Boolean invoke() {
            Bundle arguments = this.dialog.getArguments();
            if (arguments != null) {
                // getBoolean falls back to false when the key is missing, but show always writes
                // it, so that case only arises for arguments built elsewhere.
                return Boolean.valueOf(arguments.getBoolean("isCanCancel"));
            }
            return null;
        }
    }

    private static final class ContentSupplier extends Lambda<String> implements Function0<String> {
        final KnowTipsDialog dialog;

        public ContentSupplier(KnowTipsDialog knowTipsDialog) {
            super(0);
            this.dialog = knowTipsDialog;
        }

        @Override
        public final String invoke() {
            Bundle arguments = this.dialog.getArguments();
            if (arguments != null) {
                return arguments.getString("content");
            }
            return null;
        }
    }

    // Notifies the callback, then closes the dialog.
    private static final class SureClickAction extends Lambda implements Function0 {
        final KnowTipsDialog dialog;

        public SureClickAction(KnowTipsDialog knowTipsDialog) {
            super(0);
            this.dialog = knowTipsDialog;
        }

        @Override
        public Object invoke() {
            invoke2();
            return Unit.INSTANCE;
        }

        /**
         * The callback runs before dismiss, so it still sees the dialog as shown; a missing
         * callback only skips that step.
         */
        public final void invoke2() {
            OnClickCallback onClickCallback = KnowTipsDialog.access$getListener$p(this.dialog);
            if (onClickCallback != null) {
                onClickCallback.onClick();
            }
            this.dialog.dismiss();
        }
    }
}
