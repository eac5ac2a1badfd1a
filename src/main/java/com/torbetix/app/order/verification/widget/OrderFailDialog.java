/*
 * Shows a centered, full-width dialog that reports a failed order verification. The message is
 * read from SharedOrderState when the view is created, so that state must hold the text before
 * show is called. The title and button labels come from string resources, and both the button and
 * a tap outside close the dialog. Views are fetched through a per-instance cache that
 * onDestroyView empties. Companion.show is the entry point and acts only when the context is an
 * AppCompatActivity.
 */
package com.torbetix.app.order.verification.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import order.state.SharedOrderState;
import app.util.AppNative;

import f.g.a.g.h.h.h_2;

import java.util.HashMap;

public final class OrderFailDialog extends SafeDialogFragment {
    public static final Companion companion;
    public HashMap viewCache19;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.requireDialog();
        // 1 is Window.FEATURE_NO_TITLE, so the dialog shows only the inflated layout, without a
        // title bar.
        dialog.requestWindowFeature(1);
        View view = inflater.inflate(R.layout.widget_order_fail_dialog, container, true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the size and placement are reapplied each time the dialog
        // returns to the foreground.
        Dialog dialog = this.requireDialog();
        Window mWindow = dialog.getWindow();
        if (mWindow != null) {
            // A transparent background (color 0) lets the layout's own background show through
            // instead of the default dialog frame.
            mWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // 17 is Gravity.CENTER, -1 is MATCH_PARENT and -2 is WRAP_CONTENT. dimAmount 0.4
            // darkens the screen behind the dialog to 40%.
            params.gravity = 17;
            params.width = -1;
            params.height = -2;
            params.dimAmount = 0.4F;
            mWindow.setAttributes(params);
            View decorView = mWindow.getDecorView();
            // Clearing the decor view's padding lets the MATCH_PARENT width reach the window edges
            // instead of being inset.
            decorView.setPadding(0, 0, 0, 0);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView sureButton = (TextView)this._$_findCachedViewById(R.id.sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                h_2.a(this, it);
                OrderFailDialog.this.dismiss();
            }
        });
        TextView mTitle = (TextView)this._$_findCachedViewById(R.id.title);
        if (mTitle != null) {
            mTitle.setText(AppNative.getString(R.string.order_verification_fail_dialog_tip));
        }

        TextView mMsg = (TextView)this._$_findCachedViewById(R.id.msg);
        // The message is read once, at view creation, so a later change to SharedOrderState does
        // not show in an open dialog.
        mMsg.setText(SharedOrderState.instance.getValue());
        TextView mSure = (TextView)this._$_findCachedViewById(R.id.sure);
        if (mSure != null) {
            mSure.setText(AppNative.getString(R.string.order_verification_ok));
        }

        // Tapping outside the dialog dismisses it, the same as the button.
        this.requireDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache19 != null) {
            this.viewCache19.clear();
        }

    }

    // Looks up a view of the fragment's layout by id and caches it.
    public View _$_findCachedViewById(int id) {
        if (this.viewCache19 == null) {
            this.viewCache19 = new HashMap();
        }

        // While getView() is null nothing is cached, so a later call after the view exists still
        // finds the view. A stored null reads as a miss and is looked up again.
        View view = (View)this.viewCache19.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache19.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed keeps a recreated view from being served
        // views of the old hierarchy.
        this._$_clearFindViewByIdCache();
    }

    static {
        companion = new Companion();
    }

    public static final class Companion {
        public final void show(Context context) {
            // Any other Context, including a plain Activity or an application context, shows
            // nothing and raises no error.
            if (context instanceof AppCompatActivity) {
                SafeDialogFragment fragment = new OrderFailDialog();
                FragmentManager fragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                fragment.showSafely(fragmentManager);
            }

        }

        public Companion() {
        }
    }
}
