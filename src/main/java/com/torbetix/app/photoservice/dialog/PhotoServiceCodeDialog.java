/*
 * Shows a centered, full-width dialog that reports a failed photo code, with tips text from
 * TipStore and two buttons. Each button first records the click, then passes its ButtonType to the
 * callback if one is set, and then dismisses. onResume restyles the window each time the dialog
 * resumes. Instances come from Companion.newInstance, and the callback is set afterwards through
 * setCallback.
 */
package com.torbetix.app.photoservice.dialog;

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
import android.widget.TextView;

import app.guide.tip.TipStore;
import app.util.AppNative;
import f.g.a.g.h.h.ClickTracker;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PhotoServiceCodeDialog extends SafeDialogFragment {

    /**
     * Tells the callback which of the two buttons was tapped.
     */
    public enum ButtonType {
     SURE,CANCEL
    }

    /**
     * Nullable; with no callback set, a button tap still dismisses the dialog.
     */
    public Function1<? super ButtonType, Unit> callback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Has to run before the dialog's content is set, which is why it happens while the view is
        // being created.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.widget_photo_service_code_dialog, container, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = this.requireDialog();
        Intrinsics.checkNotNullExpressionValue(dialog, "requireDialog()");
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show as the
            // dialog's shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Intrinsics.checkNotNullExpressionValue(window, "it");
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            // The dialog spans the screen width.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height follows the content, so the dialog is only as tall as its text and
            // buttons.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Dims the screen behind the dialog to 40%.
            attributes.dimAmount = 0.4f;

            window.setAttributes(attributes);
            View decorView = window.getDecorView();
            // Removing the decor view's padding lets the full-width setting reach the screen
            // edges.
            decorView.setPadding(0, 0, 0, 0);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);


        // The layout must contain cancel and sure, because these lookups are used without a null
        // check, unlike the text views below.
        _$_findCachedViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(this, v);
                if (callback != null) {
                    // The callback runs before dismiss, while the dialog is still showing.
                    callback.invoke(ButtonType.CANCEL);
                }
                dismiss();
            }
        });

        _$_findCachedViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(this, v);
                if (callback != null) {
                    callback.invoke(ButtonType.SURE);
                }
                dismiss();
            }
        });

        TextView tip = (TextView) _$_findCachedViewById(R.id.msg);
        if(tip != null){
            // The text comes from getStringOrNull, so the message may be set to null.
            tip.setText(AppNative.getStringOrNull(R.string.photo_service_code_fail));
        }

        AppTextView textView = (AppTextView) _$_findCachedViewById(R.id.content);
        if(textView != null){
            // The body text comes from TipStore at view creation and is not refreshed afterwards.
            textView.setText(TipStore.instance.getPhotoExchangeTips());

        }

        TextView cancel = (TextView) _$_findCachedViewById(R.id.cancel);
        if(cancel != null){
            cancel.setText(AppNative.getStringOrNull(R.string.photo_service_code_cancel));
        }

        TextView sure = (TextView) _$_findCachedViewById(R.id.sure);
        if(sure != null){
            sure.setText(AppNative.getStringOrNull(R.string.photo_service_code_pay));
        }

        // Tapping outside closes the dialog without calling the callback, since only the two
        // buttons invoke it.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * A null callback is rejected by checkNotNullParameter, so the callback can only be cleared
     * through the public field.
     */
    public final void setCallback(Function1<? super ButtonType, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public HashMap _$_findViewCache;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Returns null while there is no view. The first lookup of an id runs findViewById and caches
     * the result, and a cached null is looked up again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cached = (View) this._$_findViewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this._$_findViewCache.put(id, cached);
        }

        return cached;
    }


    /**
     * A static accessor that returns the given instance's callback field, which may be null.
     */
    public static final  Function1 getCallback(PhotoServiceCodeDialog $this) {
        return $this.callback;
    }



    /**
     * One shared Companion that works as the factory for new dialogs.
     */
    public static final PhotoServiceCodeDialog.Companion companion = new PhotoServiceCodeDialog.Companion((DefaultConstructorMarker) null);



    public final static class Companion {

        public final PhotoServiceCodeDialog newInstance() {
            // Each call returns a new dialog with no arguments and no callback set.
            return new PhotoServiceCodeDialog();
        }

        public Companion() {
        }

        /**
         * The marker parameter is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }


    }
}
