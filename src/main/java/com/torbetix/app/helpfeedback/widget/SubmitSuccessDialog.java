/*
 * Shows a full-screen confirmation dialog with no dim, whose sure button reports Action.SURE to a
 * callback the caller supplies and then dismisses. Companion.show creates the dialog, stores the
 * callback directly on the instance and shows it only when given an AppCompatActivity. The
 * callback is cleared in onDestroy, and the sure handler checks it for null. So a tap after
 * destruction, or on a dialog the framework recreated without a callback, only dismisses.
 */
package com.torbetix.app.helpfeedback.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.AppTextView;

import androidx.fragment.app.FragmentManager;

import f.g.a.g.h.h.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class SubmitSuccessDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Null before Companion.show sets it, after onDestroy, and in an instance the framework
     * recreated, so every reader must check for null.
     */
    public Function1<? super Action, Unit> callback;
    public HashMap _$_findViewCache;

    public static final Function1 access$getCallback$p(SubmitSuccessDialog dialog) {
        return dialog.callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before the dialog receives the inflated content, the
        // order requestWindowFeature needs.
        return inflater.inflate(R.layout.widget_submit_success_dialog, container, true);
    }

    @Override
    public void onDestroy() {
        // Clearing the callback releases the caller's lambda. The click handler's null check keeps
        // later taps from failing.
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window is centred, fills the screen and adds no dim, so the transparent window
            // shows only the layout's own content.
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.dimAmount = 0.0F;
            window.setAttributes(attributes);
            //消除边距
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppTextView) _$_findCachedViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                // The callback is read through the accessor at click time rather than captured at
                // setup, so one cleared in onDestroy is seen as null.
                Function1 callback = SubmitSuccessDialog.access$getCallback$p(SubmitSuccessDialog.this);
                if (callback != null) {
                    callback.invoke(Action.SURE);
                }
                SubmitSuccessDialog.this.dismiss();
            }
        });
        // An outside touch dismisses without invoking the callback, so only the sure button ever
        // reports SURE.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    public static final void access$setCallback$p(SubmitSuccessDialog dialog, Function1 callback) {
        dialog.callback = callback;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null without caching while there is no view. The cache is emptied in onDestroyView
     * so a recreated view is looked up fresh.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public enum Action {
        SURE
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Contexts that are not an AppCompatActivity are ignored silently, and the callback never
         * runs.
         */
        public final void show(Context context, Function1<? super Action, Unit> callback) {
            if (context instanceof AppCompatActivity) {
                SubmitSuccessDialog dialog = new SubmitSuccessDialog();
                SubmitSuccessDialog.access$setCallback$p(dialog, callback);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                dialog.showSafely(supportFragmentManager);
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
