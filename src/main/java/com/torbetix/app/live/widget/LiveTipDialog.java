/*
 * Shows a centered confirmation dialog with one button, whose message comes from the "content"
 * fragment argument. Companion.show builds the dialog, puts the text in its arguments and the
 * callback in a field, then shows it through the activity's support FragmentManager. onViewCreated
 * binds the text and wires the sure button to run the callback and then dismiss. onResume sizes
 * the window each time the dialog resumes, and child views are cached per view hierarchy, with the
 * cache emptied in onDestroyView.
 */
package com.torbetix.app.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

import java.util.HashMap;

/**
 * 直播间提示单个事件确定弹窗
 */
public final class LiveTipDialog extends BaseFragmentDialog {


    @Override
    public void _$_clearFindViewByIdCache() {
        // The map is cleared rather than set to null so it can be reused; its entries must go
        // because they point into the view hierarchy that was just destroyed.
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    @Nullable
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View cached = (View) this.cachedViews.get(id);
        if (cached == null) {
            // Before the view is created or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.cachedViews.put(id, cached);
        }

        return cached;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_tip;
    }

    /**
     * Reads the argument once, on the first getContent call, and keeps the result; a missing
     * bundle or key gives null, which setText shows as empty text.
     */
    public final Lazy contentLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            Bundle arguments = LiveTipDialog.this.getArguments();
            return arguments != null ? arguments.getString("content") : null;
        }
    });
    /**
     * This callback is optional; when it is null, the sure button only dismisses the dialog.
     */
    public Function0<Unit> onSureCallback;

    public final String getContent() {
        return (String) this.contentLazy.getValue();
    }

    public static final LiveTipDialog.Companion Companion = new LiveTipDialog.Companion();

    public final void setOnSureCallback( Function0<Unit> callBack) {
        this.onSureCallback = callBack;
    }

    public final  Function0<Unit> getOnSureCallback() {
        return this.onSureCallback;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = this.requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The window attributes are set again on every resume, once the dialog and its window
            // exist.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Full screen width, so the dialog is edge to edge horizontally and as tall as its
            // content.
            layoutParams.width = DisplayUtils.getScreenWidth();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Sets the dim amount to 0.4 on a scale from 0 (no dimming) to 1 (fully dark).
            layoutParams.dimAmount = 0.4F;
            window.setAttributes(layoutParams);
        }

    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView dialogsContent = (TextView) _$_findCachedViewById(R.id.live_tips_dialogs_content);
        dialogsContent.setText(this.getContent());
        TextView sureButton = (TextView) this._$_findCachedViewById(R.id.sure);
        // The click action goes to onClick2 together with a 1000 ms argument; invoke returns
        // Unit.INSTANCE to satisfy the Kotlin Function0 signature.
        ViewUtilsKt.onClick2(sureButton, 1000L, new Function0<Unit>() {
            private void performSureClick() {
                Function0<Unit> onSureCallback = LiveTipDialog.this.getOnSureCallback();
                if (onSureCallback != null) {
                    onSureCallback.invoke();
                }

                // The dismiss comes after the callback and happens whether or not a callback was
                // set.
                LiveTipDialog.this.dismiss();
            }

            @Override
            public Unit invoke() {
                performSureClick();
                return Unit.INSTANCE;
            }
        });
        // Tapping outside closes the dialog without calling onSureCallback, which only the sure
        // button triggers.
        this.requireDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * The id-to-view cache behind _$_findCachedViewById; it is created on first use and emptied in
     * onDestroyView.
     */
    public HashMap cachedViews;

    public static final class Companion {
        public final void show( String content,  Context context, Function0<Unit> callBack) {
            // Any other context type, such as an application context, makes show do nothing, so
            // the callback never runs.
            if (context instanceof AppCompatActivity) {
                LiveTipDialog dialog = new LiveTipDialog();
                Bundle arguments = new Bundle();
                arguments.putString("content", content);
                dialog.setArguments(arguments);
                dialog.setOnSureCallback(callBack);
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                // The text is set as an argument before showing, so getContent can still read it
                // after the fragment is recreated.
                dialog.showDialog(fragmentManager);
            }

        }

        public Companion() {
        }
    }
}
