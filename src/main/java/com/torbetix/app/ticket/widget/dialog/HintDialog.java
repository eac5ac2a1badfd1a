/*
 * Shows a single hint dialog with a content text, a confirm button and a close icon, and reports
 * which one was tapped through a callback. The nested Launcher's show builds the dialog, stores
 * its content and callback, makes it the static shared instance and shows it through the
 * activity's support FragmentManager; its dismiss acts on whatever instance is stored. Once the
 * view exists, onViewCreated fills in the content text and wires both buttons, whose handlers only
 * pass the click to ClickTracker and invoke the callback with SURE or CANCEL. onResume sizes the
 * window to full width and centres it, and view lookups go through a per-view cache that
 * onDestroyView clears.
 */
package com.torbetix.app.ticket.widget.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.AppTextView;

import androidx.fragment.app.FragmentManager;

import f.g.a.g.h.h.ClickTracker;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class HintDialog extends SafeDialogFragment {

    /**
     * Static, so only one dialog is tracked across the process; show replaces it and dismiss acts
     * on it.
     */
    public static HintDialog instance;
    /**
     * Entry point for callers; the null argument only selects the marker constructor, which
     * delegates to the plain one.
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * Receives SURE or CANCEL from the two click handlers; cleared in onDestroy so a destroyed
     * dialog drops its reference to the caller's lambda.
     */
    public Function1<? super ButtonType, Unit> callback;
    /**
     * Created on first lookup and emptied when the view is destroyed, so views from an old layout
     * are not reused.
     */
    public HashMap _$_findViewCache;
    /**
     * Empty by default, which leaves the layout's own text in place.
     */
    public String dialogContent = "";

    public static final void access$setInstance$cp(HintDialog dialog) {
        HintDialog.instance = dialog;
    }

    public static final HintDialog access$getInstance$cp() {
        return instance;
    }

    public enum ButtonType {
        SURE,
        CANCEL
    }

    @SuppressWarnings("unchecked")
    public final Function1<ButtonType, Unit> getCallback() {
        // The cast only narrows the wildcard; invoke still accepts a ButtonType.
        return (Function1<ButtonType, Unit>) callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar; requestWindowFeature has to be called before the window's content
        // is set.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_hint, container, true);
    }

    @Override
    public void onDestroy() {
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Window attributes are reapplied on every resume, after the dialog window exists.
        super.onResume();
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background removes the default dialog frame, and the zero decor
            // padding set below lets MATCH_PARENT reach the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Dims the screen behind the dialog to 40 percent.
            layoutParams.dimAmount = 0.4f;
            window.setAttributes(layoutParams);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookups resolve against getView, which is set by now because onViewCreated runs after
        // onCreateView returns.
        TextView sure = (AppTextView) _$_findCachedViewById(R.id.sure);
        sure.setText(AppNative.getString(R.string.sure_ok));
        ((AppTextView) _$_findCachedViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                // The callback is read at click time, so one set after showing is still used, and
                // the null left by onDestroy makes the tap a no-op.
                Function1<ButtonType, Unit> callback = HintDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke(ButtonType.SURE);
                }
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.imv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                // Same path as the confirm button but reports CANCEL; the handler does not close
                // the dialog itself.
                Function1<ButtonType, Unit> callback = HintDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke(ButtonType.CANCEL);
                }
            }
        });
        CharSequence content = this.dialogContent;
        // Null or empty content keeps the layout's default text; the view is null-checked because
        // the cached lookup may return null.
        if (content != null && content.length() != 0) {
            TextView dialogContentView = (AppTextView) _$_findCachedViewById(R.id.dialogContent);
            if (dialogContentView != null) {
                dialogContentView.setText(this.dialogContent);
            }
        }
        // Lets a tap outside the dialog cancel it; neither click handler runs on that path.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    public final void setCallback(Function1<? super ButtonType, Unit> callback) {
        this.callback = callback;
    }

    public final void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public View _$_findCachedViewById(int id) {
        // A cache hit returns at once; a miss searches the root view and stores the result,
        // including null, so a missing id is searched again on the next call.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before onCreateView or after the view is destroyed there is no root, so null is
                // returned and nothing is cached.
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
        // Clearing after the base call drops references to the destroyed layout's views.
        _$_clearFindViewByIdCache();
    }

    /**
     * Holds no state of its own; the shared dialog lives in the static instance field.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void setInstance(HintDialog dialog) {
            HintDialog.access$setInstance$cp(dialog);
        }

        public final HintDialog getInstance() {
            return HintDialog.access$getInstance$cp();
        }

        /**
         * Does nothing unless the context is an AppCompatActivity, because a support
         * FragmentManager is needed. A dialog still shown is closed first, and the new dialog
         * becomes the shared instance before it is shown.
         */
        public final void show(Context context, String dialogContent, Function1<? super ButtonType, Unit> callback) {
            if (context instanceof AppCompatActivity) {
                dismiss();
                HintDialog dialog = new HintDialog();
                dialog.setDialogContent(dialogContent);
                dialog.setCallback(callback);
                setInstance(dialog);
                // Reads back the dialog just stored; showSafely is supplied by SafeDialogFragment.
                SafeDialogFragment fragment = getInstance();
                if (fragment != null) {
                    FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    fragment.showSafely(supportFragmentManager);
                }
            }
        }

        /**
         * The stored reference is left in place after dismissing, so a later call targets the same
         * dialog again.
         */
        public final void dismiss() {
            SafeDialogFragment fragment = getInstance();
            if (fragment != null) {
                fragment.dismiss();
            }
        }
    }
}
