/*
 * Shows a confirmation dialog for clearing the cache, with a message and "not yet" and "sure"
 * buttons. Companion.showInActivity builds the fragment, stores both callbacks on it and shows it
 * on the activity's support fragment manager. onCreateView inflates the layout without a title
 * bar. onViewCreated wires each button to run its callback if one is set and then dismiss, and
 * onResume restyles the window. Views are fetched through an id-keyed map that onDestroyView
 * empties.
 */
package com.torbetix.app.setting.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;

import f.g.a.g.h.h.h_2;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ClearCacheDialog extends SafeDialogFragment {
    /**
     * Run by the "sure" button; null is allowed, and then the tap only dismisses the dialog.
     */
    public Function0<Unit> callback;
    /**
     * Run by the "not yet" button, with the same null handling as callback.
     */
    public Function0<Unit> cancelCallback;
    public HashMap cachedViews;
    public static final Companion companion = new Companion(null);

    public final void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    public final void setCancelCallback(Function0<Unit> cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public final Function0<Unit> getCancelCallback() {
        return this.cancelCallback;
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // 1 = Window.FEATURE_NO_TITLE
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request above comes first because Android accepts window features only
        // before the dialog's content is set.
        return layoutInflater.inflate(R.layout.widget_clear_cache_dialog, viewGroup, true);
    }

    @Override
    public void onDestroy() {
        // Clears the confirm callback as the fragment is torn down; a "sure" click after this
        // finds null and only dismisses.
        this.callback = (Function0) null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = requireDialog().getWindow();
        if (window != null) {
            // Only the inflated layout's own background shows.
            Drawable background = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(background);
            Intrinsics.checkExpressionValueIsNotNull((Object) window, "it");
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog spans the screen width and is only as tall as its content.
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A dim amount of 0.4 darkens the screen behind the dialog partway, between no dimming
            // at 0 and full dark at 1.
            attributes.dimAmount = 0.4f;
            window.setAttributes(attributes);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) _$_findCachedViewById(R.id.not_yet)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                h_2.a(this, clicked);
                // Read at click time, so the most recently set cancel callback is the one that
                // runs.
                Function0<Unit> cancel = ClearCacheDialog.this.getCancelCallback();
                if (cancel != null) {
                    cancel.invoke();
                }
                ClearCacheDialog.this.dismiss();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                h_2.a(this, clicked);
                // The confirm callback can be null here once onDestroy has cleared it.
                Function0<Unit> confirm = ClearCacheDialog.this.getCallback();
                if (confirm != null) {
                    confirm.invoke();
                }
                ClearCacheDialog.this.dismiss();
            }
        });
        // Each label is set only when its view is found, using the string AppNative.getString
        // returns for the resource id.
        TextView msgView = (TextView) _$_findCachedViewById(R.id.msg);
        if (msgView != null) {
            msgView.setText(AppNative.getString(R.string.setting_clear_cache_tips));
        }
        TextView notYetView = (TextView) _$_findCachedViewById(R.id.not_yet);
        if (notYetView != null) {
            notYetView.setText(AppNative.getString(R.string.browsinghistory_delete_no));
        }
        TextView sureView = (TextView) _$_findCachedViewById(R.id.sure);
        if (sureView != null) {
            sureView.setText(AppNative.getString(R.string.browsinghistory_delete_yes));
        }
        // A tap outside also closes the dialog, but through cancel rather than the button
        // listeners, so no callback set here runs on that path.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for id, otherwise searches getView() and stores the result. While
     * getView() is null it returns null and caches nothing. A search that finds nothing stores
     * null, which reads back as a miss, so that id is searched again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View cached = (View) this.cachedViews.get(Integer.valueOf(id));
        if (cached != null) {
            return cached;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(id);
        this.cachedViews.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views of a destroyed hierarchy from being handed out if the fragment
        // later creates a new view.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The new dialog is shown only when context is an AppCompatActivity; for any other context
         * nothing happens and neither callback will run.
         */
        public final void showInActivity(Context context, Function0<Unit> callback, Function0<Unit> cancelCallback) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            Intrinsics.checkParameterIsNotNull(cancelCallback, "cancelCallback");
            if (context instanceof AppCompatActivity) {
                ClearCacheDialog dialog = new ClearCacheDialog();
                dialog.setCallback(callback);
                dialog.setCancelCallback(cancelCallback);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "context.supportFragmentManager");
                dialog.showSafely(supportFragmentManager);
            }
        }
    }
}
