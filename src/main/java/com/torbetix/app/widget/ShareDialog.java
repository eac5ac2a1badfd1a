/*
 * A bottom-sheet share dialog. Companion.show creates it inside an AppCompatActivity, stores the
 * caller's Function1 and shows it through showSafely. Once the view exists, onViewCreated wires a
 * cancel button and five share targets; each target passes its ShareType to the stored callback,
 * if one is set, and then dismisses. onResume restyles the window each time the dialog comes back,
 * and view lookups go through a per-view cache that onDestroyView clears.
 * Companion.trackShareClick turns a ShareType into a readable label for an analytics event.
 */
package com.torbetix.app.widget;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * 分享弹窗
 */
public final class ShareDialog extends SafeDialogFragment {
    /**
     * Values handed to the callback. trackShareClick maps each one to a label, so a new constant
     * also needs a case there, or its default branch throws.
     */
    public enum ShareType {
        POSTER, WECHAT, FRIEND,SINA, MORE
    }

    /**
     * Set before showing and read at click time. It may stay null, in which case the share buttons
     * only dismiss the dialog.
     */
    public Function1<? super ShareType, Unit> callback;

    public final void setCallback(Function1<? super ShareType, Unit> callback) {
        this.callback = callback;
    }

    /**
     * Narrows the wildcard type so the click handlers can pass a ShareType straight in. Returns
     * null once onDestroy has run.
     */
    public final Function1<ShareDialog.ShareType, Unit> getCallback() {
        return (Function1<ShareType, Unit>) callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_share_dialog, container, true);
    }

    @Override
    public void onDestroy() {
        // Dropping the reference keeps the destroyed fragment from holding whatever the caller's
        // lambda captured.
        callback = null;
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Window settings are reapplied on every resume. getWindow can return null, and then the
        // dialog keeps its default look.
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The result is a full-width sheet pinned to the bottom edge, with the screen behind
            // dimmed to 40%.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0.4F;
            window.setAttributes(attributes);
            // Clearing the decor view's padding lets the content span the full width that
            // MATCH_PARENT asks for.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache lookup needs getView to be non-null, so these lookups only work after
        // onCreateView has returned the root.
        AppTextView cancel = (AppTextView) _$_findCachedViewById(R.id.cancel);
        ViewUtilsKt.onClick2(cancel, 1000L, () -> {
            dismiss();
            return Unit.INSTANCE;
        });
        ImageView poster = (ImageView) _$_findCachedViewById(R.id.poster);
        ViewUtilsKt.onClick2(poster, 1000L, () -> {
            // Every share target follows the same order: it calls the callback with its ShareType
            // first and then dismisses, so the caller runs while the dialog is still showing. With
            // no callback set, a tap just closes the dialog.
            Function1<ShareType, Unit> callback = getCallback();
            if (callback != null) {
                Unit result = callback.invoke(ShareType.POSTER);
            }
            dismiss();
            return Unit.INSTANCE;
        });
        ImageView wechat = (ImageView) _$_findCachedViewById(R.id.wechat);
        ViewUtilsKt.onClick2(wechat, 1000L, () -> {
            Function1<ShareType, Unit> callback = getCallback();
            if (callback != null) {
                Unit result = callback.invoke(ShareType.WECHAT);
            }
            dismiss();
            return Unit.INSTANCE;
        });
        ImageView moment = (ImageView) _$_findCachedViewById(R.id.moment);
        ViewUtilsKt.onClick2(moment, 1000L, () -> {
            Function1<ShareType, Unit> callback = getCallback();
            if (callback != null) {
                // The moment button reports FRIEND, not a constant named after its view id.
                Unit result = callback.invoke(ShareType.FRIEND);
            }
            dismiss();
            return Unit.INSTANCE;
        });
        ImageView sina = (ImageView) _$_findCachedViewById(R.id.sina);
        ViewUtilsKt.onClick2(sina, 1000L, () -> {
            Function1<ShareType, Unit> callback = getCallback();
            if (callback != null) {
                Unit result = callback.invoke(ShareType.SINA);
            }
            dismiss();
            return Unit.INSTANCE;
        });
        ImageView more = (ImageView) _$_findCachedViewById(R.id.more);
        ViewUtilsKt.onClick2(more, 1000L, () -> {
            Function1<ShareType, Unit> callback = getCallback();
            if (callback != null) {
                Unit result = callback.invoke(ShareType.MORE);
            }
            dismiss();
            return Unit.INSTANCE;
        });
        // Tapping the dimmed area outside the sheet dismisses it without invoking the callback.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    public static final  ShareDialog.Companion companion = new ShareDialog.Companion();

    public static final class Companion {
        /**
         * Does nothing unless context is an AppCompatActivity. For any other Context no dialog is
         * created and the callback is never called.
         */
        public final void show( Context context, Function1<? super ShareType, Unit> callback) {
            if (context instanceof AppCompatActivity) {
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setCallback(callback);
                FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
                shareDialog.showSafely(fm);
            }
        }

        /**
         * Maps the ShareType to a fixed label (for example, POSTER becomes "Poster"). It then
         * passes the event name and an id/type map to Analytics.a.
         */
        public final void trackShareClick( String id,  ShareType type) {
            String typeName;
            switch (type) {
                case POSTER:
                    typeName = "Poster";
                    break;
                case WECHAT:
                    typeName = "WeChat";
                    break;
                case FRIEND:
                    typeName = "WeChat Moments";
                    break;
                case SINA:
                    typeName = "Weibo";
                    break;
                case MORE:
                    typeName = "More";
                    break;
                default:
                    // Reached only if ShareType gains a constant without a matching case here.
                    throw new NoWhenBranchMatchedException();
            }
            Analytics.a(Analytics.INSTANCE, "click_detail_page_share_path", "",
                    MapsKt.mapOf(TuplesKt.to("id", id), TuplesKt.to("type", typeName)), false, false, 24, (Object) null);
        }

        public final void onShareTitle( String id,  String title) {
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing the map, rather than nulling it, keeps it allocated for the next view while
        // dropping references to the destroyed views.
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }

    public HashMap cachedViews;

    /**
     * Returns the view with this id from the fragment's current root and caches it by boxed id. It
     * returns null, without caching, when there is no root yet or after the root has been torn
     * down.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        // A null entry, whether absent or a stored miss, triggers a fresh findViewById. So an id
        // missing from the layout is searched again on every call.
        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops a later view from being given views from the
        // old hierarchy.
        _$_clearFindViewByIdCache();
    }
}
