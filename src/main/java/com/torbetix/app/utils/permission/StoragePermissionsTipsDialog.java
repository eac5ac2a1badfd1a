/*
 * Shows a storage-permission tips banner as a borderless dialog pinned to the top of the screen at
 * full screen width, dismissed by tapping its content. onCreateView strips the title and inflates
 * the layout; onViewCreated attaches the click handler and styles the dialog window. Views are
 * found through a cache that is filled from getView() and cleared in onDestroyView.
 */
package com.torbetix.app.utils.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import app.extensions.ViewUtilsKt;
import app.device.DisplayUtils;
import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StoragePermissionsTipsDialog extends SafeDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is done here in onCreateView.
        this.requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.widget_storage_permissions_tips, container, true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        LinearLayout root = (LinearLayout) this._$_findCachedViewById(R.id.cl_tips);
        Intrinsics.checkNotNullExpressionValue(root, "cl_tips");
        // Tapping the root dismisses the dialog; the handler returns Unit.INSTANCE to satisfy the
        // Kotlin function type that ViewUtilsKt.onClick takes.
        ViewUtilsKt.onClick(root, 1000L, (() -> {
              dismiss();
              return Unit.INSTANCE;
        }));
        Dialog dialog = this.requireDialog();
        Intrinsics.checkNotNullExpressionValue(dialog, "requireDialog()");
        Window window = dialog.getWindow();
        if (window != null) {
            Window it = window;

           // A transparent background together with zero decor padding lets the layout reach the
           // window edges, while a dim amount of 0.4 darkens what lies behind it.
           window.setBackgroundDrawableResource(R.color.transparent);
            Intrinsics.checkNotNullExpressionValue(it, "it");
            View decorView = it.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            it.setDimAmount(0.4F);
            // Full screen width.
            it.setLayout(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Anchors the window at the top of the screen rather than in the default centred
            // position.
            it.setGravity(Gravity.TOP);

        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {

        HashMap cachedViews = this.cachedViews;if (cachedViews != null) {
            cachedViews.clear();
        }
    }
 public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
     View foundView = (View)this.cachedViews.get(id);
        if (foundView == null) {

            // Returns null without caching before onCreateView has produced a view or after it has
            // been destroyed.
            View resView =  this.getView();
            if (resView == null) {
                return null;
            }
            foundView =resView. findViewById(id);
            this.cachedViews.put(id, foundView);

        }
        return foundView;
    }


    public HashMap cachedViews;




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views from the destroyed hierarchy from being returned once the view
        // is created again.
        this._$_clearFindViewByIdCache();
    }
}
