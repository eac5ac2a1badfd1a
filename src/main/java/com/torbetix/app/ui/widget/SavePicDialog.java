/*
 * Bottom-sheet dialog that offers to save a bitmap to the album, or cancel. Companion.show packs
 * the bitmap (wrapped in a BitmapBinder), a label and an isOriginal flag into the arguments. It
 * sets the callback directly on the instance, and it shows the dialog only for an
 * AppCompatActivity context. The three lazy getters read those arguments once each. Tapping save
 * hands the bitmap to ImageSaver with a SaveResultListener when one exists; otherwise it dismisses
 * and runs the callback.
 */
package com.torbetix.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.extensions.ViewUtilsKt;
import app.guide.transform.BitmapBinder;
import app.util.AppNative;
import app.share.save.ImageSaver;

import com.torbetix.app.R;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class SavePicDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Runs only on the save path that has no bitmap; it is held in this field, not in the
     * arguments Bundle.
     */
    public Function0<Unit> callback = SaveNoOpCallback.INSTANCE;
    /**
     * Each lazy below reads its argument on first access and keeps that value, so later changes to
     * the arguments are not seen.
     */
    public final Lazy<BitmapBinder> intentBinderLazy = LazyKt.lazy(new IntentBinderProvider());
    public final Lazy<Boolean> isOriginalLazy = LazyKt.lazy(new IsOriginalProvider());
    public final Lazy<String> saveStrLazy = LazyKt.lazy(new SaveStrProvider());
    public HashMap viewCache;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Any other Context type, for example an application context, makes this return silently
         * without creating or showing anything.
         */
        public final void show(Context context, Bitmap bitmap, String saveStr, boolean isOriginal, Function0<Unit> callback) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(saveStr, "saveStr");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            if (context instanceof AppCompatActivity) {
                SavePicDialog savePicDialog = new SavePicDialog();
                savePicDialog.setCallback(callback);
                Bundle bundle = new Bundle();
                // The bitmap is wrapped in a BitmapBinder and stored with putBinder, so the Bundle
                // holds the binder object itself; IntentBinderProvider casts it back.
                bundle.putBinder("intentBinder", new BitmapBinder(bitmap));
                bundle.putString("saveStr", saveStr);
                bundle.putBoolean("isOriginal", isOriginal);
                savePicDialog.setArguments(bundle);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull((Object) supportFragmentManager, "context.supportFragmentManager");
                savePicDialog.show(supportFragmentManager, null);
            }
        }
    }

    public final BitmapBinder getIntentBinder() {
        return this.intentBinderLazy.getValue();
    }

    public final Boolean getIsOriginal() {
        return this.isOriginalLazy.getValue();
    }

    public final String getSaveStr() {
        return this.saveStrLazy.getValue();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "container");
        View inflate = layoutInflater.inflate(R.layout.view_save_pic_dialog, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "inflater.inflate(R.layou\u2026dialog, container, false)");
        return inflate;
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) _$_findCachedViewById(R.id.dialog_save_pic_tv);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "dialog_save_pic_tv");
        // TextUtils.isEmpty covers both the null returned without arguments and the "" default for
        // a missing key, so either case falls back to the share_save_album string.
        textView.setText(TextUtils.isEmpty(getSaveStr()) ? AppNative.getString(R.string.share_save_album) : getSaveStr());
        TextView saveView = (TextView) _$_findCachedViewById(R.id.dialog_save_pic_tv);
        Intrinsics.checkExpressionValueIsNotNull((Object) saveView, "dialog_save_pic_tv");
        ViewUtilsKt.onClick((View) saveView, 1000L, new SaveClickAction());
        TextView cancelView = (TextView) _$_findCachedViewById(R.id.dialog_save_pic_cancel);
        Intrinsics.checkExpressionValueIsNotNull((Object) cancelView, "dialog_save_pic_cancel");
        ViewUtilsKt.onClick((View) cancelView, 1000L, new CancelClickAction());
    }

    public final void setCallback(Function0<Unit> function0) {
        Intrinsics.checkParameterIsNotNull(function0, "<set-?>");
        this.callback = function0;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    private final class SaveStrProvider extends Lambda<String> implements Function0<String> {
        SaveStrProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = SavePicDialog.this.getArguments();
            // The "" default applies when the key is absent; null is returned only when there is
            // no arguments Bundle at all.
            return arguments != null ? arguments.getString("saveStr", "") : null;
        }
    }

    private final class IsOriginalProvider extends Lambda<Boolean> implements Function0<Boolean> {
        IsOriginalProvider() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            Bundle arguments = SavePicDialog.this.getArguments();
            // Defaults to false when the key is absent and to null without arguments; the boxed
            // value goes unchanged to ImageSaver.
            return arguments != null ? Boolean.valueOf(arguments.getBoolean("isOriginal", false)) : null;
        }
    }

    private final class IntentBinderProvider extends Lambda<BitmapBinder> implements Function0<BitmapBinder> {
        IntentBinderProvider() {
            super(0);
        }

        @Override
        public final BitmapBinder invoke() {
            Bundle arguments = SavePicDialog.this.getArguments();
            return (BitmapBinder) (arguments != null ? arguments.getBinder("intentBinder") : null);
        }
    }

    private final class SaveClickAction extends Lambda<Unit> implements Function0<Unit> {
        SaveClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            BitmapBinder binder = SavePicDialog.this.getIntentBinder();
            Bitmap bitmap = null;
            // The binder is fetched again on the next line, but the lazy returns the same instance
            // both times.
            if ((binder != null ? binder.getBitmap() : null) != null) {
                Context context = SavePicDialog.this.getContext();
                BitmapBinder binder2 = SavePicDialog.this.getIntentBinder();
                // Success or failure is reported later through SaveResultListener, not through the
                // callback, which this path never invokes.
                ImageSaver.saveWithPermission(context, binder2 != null ? binder2.getBitmap() : bitmap, new SaveResultListener(), false,
                        SavePicDialog.this.getIsOriginal());
                // Dismissal does not wait for the save, since saveWithPermission only receives a
                // listener for the result.
                SavePicDialog.this.dismiss();
            } else {
                // nothing to save here, hand over to the caller
                SavePicDialog.this.dismiss();
                // Runs after dismiss, so the caller's action takes place once the sheet is
                // closing.
                SavePicDialog.this.getCallback().invoke();
            }
            return Unit.INSTANCE;
        }
    }

    private final class CancelClickAction extends Lambda<Unit> implements Function0<Unit> {
        CancelClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            // Cancel only closes the sheet; neither the callback nor ImageSaver is touched.
            SavePicDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }
}
