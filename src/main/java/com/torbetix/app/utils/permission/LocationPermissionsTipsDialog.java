/*
 * Shows a full-width, top-anchored tip dialog that explains one permission request, chosen by an
 * integer in its arguments. TipsDialogController creates and shows it from an AppCompatActivity
 * and keeps the latest one in the static instance field, so a later dismiss call closes that
 * dialog. Codes 0 to 3 pick the location, camera, storage and microphone texts. Any other code, or
 * missing arguments, falls back to the location text. Tapping the tips layout closes the dialog.
 */
package com.torbetix.app.utils.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.AppTextView;

import androidx.fragment.app.FragmentManager;

import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.device.DisplayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class LocationPermissionsTipsDialog extends SafeDialogFragment {

    public static final LocationPermissionsTipsDialog.TipsDialogController Companion = new LocationPermissionsTipsDialog.TipsDialogController((DefaultConstructorMarker)null);

    /**
     * show replaces this with each new dialog, and nothing here resets it to null.
     */
    public static LocationPermissionsTipsDialog instance;

    public HashMap _$_findViewCache;

    public static final void setInstance(LocationPermissionsTipsDialog dialog) {
        instance = dialog;
    }

    public static final LocationPermissionsTipsDialog getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // FEATURE_NO_TITLE has to be requested before content is added to the dialog, so it comes
        // before the inflate.
        this.requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.widget_location_permissions_tips, container, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = this.getArguments();

        Integer permissionType;
        if (arguments != null) {
            // getInt gives 0 for a missing key, so arguments without permissionInt still show the
            // location text.
            permissionType = arguments.getInt("permissionInt");
        } else {
            permissionType = null;
        }

        AppTextView textView = (AppTextView) this._$_findCachedViewById(R.id.atv_content);
        Intrinsics.checkNotNullExpressionValue(textView, "atv_content");

        // Example: code 2 gives the storage text, while code 7 matches no branch and falls back to
        // the location text.
        String permissionContent = permissionType != null && permissionType == 0 ? AppNative.getString(R.string.home_location_permissions_content) :
                (permissionType != null && permissionType == 1 ? AppNative.getString(R.string.home_camera_permissions_content) :
                (permissionType != null && permissionType == 2 ? AppNative.getString(R.string.home_device_storage_permissions_content) :
                (permissionType != null && permissionType == 3 ? AppNative.getString(R.string.home_device_microphone_permissions_content) :
                        AppNative.getString(R.string.home_location_permissions_content))));
        textView.setText(permissionContent);
        textView = (AppTextView) this._$_findCachedViewById(R.id.atv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "atv_title");

        String permissionTitle = permissionType != null && permissionType == 0 ? AppNative.getString(R.string.home_location_permissions_title) :
                (permissionType != null && permissionType == 1 ? AppNative.getString(R.string.home_camera_permissions_title) :
                (permissionType != null && permissionType == 2 ? AppNative.getString(R.string.home_device_storage_permissions_title) :
                (permissionType != null && permissionType == 3 ? AppNative.getString(R.string.home_device_microphone_permissions_title) :
                        AppNative.getString(R.string.home_location_permissions_title))));
        textView.setText(permissionTitle);

        final class DismissAction extends Lambda implements Function0 {
            DismissAction() {
                super(0);
            }

            public final void dismissDialog() {
                LocationPermissionsTipsDialog.this.dismiss();
            }

            @Override
            public Object invoke() {
                this.dismissDialog();
                return Unit.INSTANCE;
            }
        }
        // The whole tips layout acts as a close button.
        ViewUtilsKt.onClick((LinearLayout)this._$_findCachedViewById(R.id.cl_tips), 1000L, new DismissAction());
        Dialog dialog = this.requireDialog();
        Intrinsics.checkNotNullExpressionValue(dialog, "requireDialog()");
        Window window = dialog.getWindow();
        // A transparent background and zero decor padding let the layout fill the full screen
        // width set below, pinned to the top, while the screen behind is dimmed by 0.4.
        if (window != null) {
            Window it = window;
            window.setBackgroundDrawableResource(R.color.transparent);
            Intrinsics.checkNotNullExpressionValue(it, "it");
            it.getDecorView().setPadding(0, 0, 0, 0);
            it.setDimAmount(0.4F);
            it.setLayout(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            it.setGravity(Gravity.TOP);
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Looks views up under getView(). Before the view exists, or after it is gone, it returns null
     * without caching; a null find result is stored but retried on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View returnView = (View) this._$_findViewCache.get(id);

        if (returnView == null) {
            View viewToCheck = this.getView();

            if (viewToCheck == null) {
                return null;
            }

            returnView = viewToCheck.findViewById(id);
            this._$_findViewCache.put(id, returnView);
        }

        return returnView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps cached views from outliving the destroyed hierarchy, so a
        // recreated view gets fresh lookups.
        this._$_clearFindViewByIdCache();
    }

    public static final class TipsDialogController {
        public final void setCurrentDialog(LocationPermissionsTipsDialog instance) {
            LocationPermissionsTipsDialog.setInstance(instance);
        }


        public final LocationPermissionsTipsDialog getCurrentDialog() {
            return LocationPermissionsTipsDialog.getInstance();
        }


        public final void show(Context context, int permissionInt) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Contexts that are not an AppCompatActivity are ignored: no dialog is created and
            // instance keeps its old value.
            if (context instanceof AppCompatActivity) {
                LocationPermissionsTipsDialog dialog = new LocationPermissionsTipsDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("permissionInt", permissionInt);
                dialog.setArguments(bundle);
                this.setCurrentDialog(dialog);

                LocationPermissionsTipsDialog current = this.getCurrentDialog();
                if (current != null) {
                    FragmentManager fragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "context.supportFragmentManager");
                    current.showSafely(fragmentManager);
                }
            }

        }

        /**
         * Closes only the latest dialog from show; earlier dialogs were replaced in instance and
         * are not reached from here.
         */
        public final void dismiss() {
            LocationPermissionsTipsDialog current = this.getCurrentDialog();
            if (current != null) {
                current.dismiss();
            }

        }

        public TipsDialogController() {
        }

        public TipsDialogController(DefaultConstructorMarker marker) {
            this();
        }
    }
}
