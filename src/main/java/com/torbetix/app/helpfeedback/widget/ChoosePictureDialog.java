/*
 * Shows a dialog with cancel, album and camera options, and reports the tap as a ChoiceType
 * through a single callback. Companion.show creates the dialog, installs the caller's callback and
 * shows it, but only when the context is an AppCompatActivity. Each of the three buttons, and a
 * tap on the background layout, invokes the callback once and then dismisses. Views are found
 * through a per-instance id cache that is emptied in onDestroyView. In onDestroy the caller's
 * callback is replaced with one that ignores its input, so the dialog stops holding it.
 */
package com.torbetix.app.helpfeedback.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.AppTextView;

import f.g.a.g.h.h.ClickTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ChoosePictureDialog extends SafeDialogFragment {

    /**
     * Maps view id to view. It stays null until the first lookup creates it.
     */
    public HashMap _$_findViewCache;

    public static enum ChoiceType {

        CANCEL,
        ALBUM,
        CAMERA;
    }

    /**
     * Starts as a callback that ignores the choice, so a tap before setCallback still has
     * something to invoke instead of null.
     */
    public Function1<? super ChoiceType, Unit> callback = NoOpCallback.INSTANCE;

    public final void setCallback(Function1<? super ChoiceType, Unit> callback) {
        this.callback = callback;
    }

    public final Function1<ChoiceType, Unit> getCallback() {
        // Narrowing the wildcard is fine for calls made here, since any stored function accepts
        // ChoiceType values.
        return (Function1<ChoiceType, Unit>) this.callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().requestWindowFeature(1);
        return inflater.inflate(R.layout.widget_choose_picture_dialog, container, true);
    }

    @Override
    public void onDestroy() {
        // Swapped before super.onDestroy, so nothing reached through this fragment keeps the
        // caller's lambda alive.
        this.callback = ClearCallback.INSTANCE;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog requireDialog = requireDialog();
        Window window = requireDialog.getWindow();
        // getWindow may return null; the window keeps its default look then.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
            attributes.width = -1;
            attributes.height = -2;
            attributes.dimAmount = 0.4f;
            // Edits to the attributes object only apply once they are set back on the window.
            window.setAttributes(attributes);
            // Clears the decor view's own padding so the content reaches the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppTextView) _$_findCachedViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                ClickTracker.trackClick(this, it);
                // The callback runs before dismiss, while the dialog is still showing.
                ChoosePictureDialog.this.getCallback().invoke(ChoiceType.CANCEL);
                ChoosePictureDialog.this.dismiss();
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.background_layout))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View it) {
                        // A tap on the background is reported as CANCEL, the same as the cancel
                        // button.
                        ClickTracker.trackClick(this, it);
                        ChoosePictureDialog.this.getCallback().invoke(ChoiceType.CANCEL);
                        ChoosePictureDialog.this.dismiss();
                    }
                });
        ((AppTextView) _$_findCachedViewById(R.id.choose_from_album)).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View it) {
                        ClickTracker.trackClick(this, it);
                        ChoosePictureDialog.this.getCallback().invoke(ChoiceType.ALBUM);
                        ChoosePictureDialog.this.dismiss();
                    }
                });
        ((AppTextView) _$_findCachedViewById(R.id.take_picture)).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View it) {
                        ClickTracker.trackClick(this, it);
                        ChoosePictureDialog.this.getCallback().invoke(ChoiceType.CAMERA);
                        ChoosePictureDialog.this.dismiss();
                    }
                });
        requireDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The map is cleared rather than dropped, so later lookups reuse it.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null when the fragment has no view yet. If an id is not in the layout, null is
     * stored, so the next call misses the cache and searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is torn down, so a recreated view never gets views from the old one.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {

        public Companion() {
        }

        public final void show(
                Context context, Function1<? super ChoiceType, Unit> callback) {
            // Any other context shows nothing, and the callback is never invoked.
            if (context instanceof AppCompatActivity) {
                ChoosePictureDialog choosePictureDialog = new ChoosePictureDialog();
                choosePictureDialog.setCallback(callback);
                FragmentManager supportFragmentManager =
                        ((AppCompatActivity) context).getSupportFragmentManager();
                choosePictureDialog.showSafely(supportFragmentManager);
            }
        }

        /**
         * Only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * A single shared instance, reached as ChoosePictureDialog.Companion.show(context, callback).
     */
    public static final Companion Companion = new Companion(null);
}
