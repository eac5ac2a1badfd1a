/*
 * Shows a share sheet at the bottom of the screen with five share targets and a cancel button, and
 * reports share clicks to analytics. Callers go through Companion.show, which stores the caller's
 * callback on a new dialog before handing the dialog to the activity's fragment manager.
 * onViewCreated wires each button: a target button passes its ShareType to the callback, if one is
 * still set, and then dismisses, while cancel only dismisses. onResume restyles the window each
 * time the dialog resumes. onDestroy drops the callback, so clicks handled after destruction reach
 * no caller.
 */
package com.torbetix.app.badge.dialog;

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

import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.ShareDialog;

import androidx.fragment.app.FragmentManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;

import java.util.HashMap;

/**
 *  分享Dialog
 */
public final class BadgeDarkShareDialog extends SafeDialogFragment {
    /**
     * Static entry point: show builds and displays a dialog, and reportShareClick needs no dialog
     * instance at all.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * In this class the map is only ever cleared; a null map is skipped by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewIdCache;
    /**
     * Receives the chosen ShareType. It is null before setCallback and again after onDestroy, so
     * each click action checks it before calling it.
     */
    public Function1<? super ShareDialog.ShareType, Unit> callback;
    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the no-argument constructor; the static
         * Companion field is built through it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Only shown when the context is an AppCompatActivity
        public final void show(Context context, Function1<? super ShareDialog.ShareType, Unit> callback) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // For any other context nothing is shown, no error is raised, and the callback is
            // never stored or called.
            if (context instanceof AppCompatActivity) {
                BadgeDarkShareDialog dialog = new BadgeDarkShareDialog();
                // The callback is set before showSafely so that it is in place before any button
                // can be clicked.
                dialog.setCallback(callback);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context.supportFragmentManager");
                dialog.showSafely(supportFragmentManager);
            }
        }

        // Reports which share target was clicked on the detail page
        public final void reportShareClick(String id, ShareDialog.ShareType type) {
            String label;
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(type, "type");
            // Each ShareType maps to a fixed readable label. For example, type SINA with id "42"
            // sends the event with the map {id=42, type=SINA's label}. A value with no case throws
            // NoWhenBranchMatchedException, and no event is sent.
            switch (type) {
                case POSTER:
                    label = "Poster";
                    break;
                case WECHAT:
                    label = "WeChat";
                    break;
                case FRIEND:
                    label = "WeChat Moments";
                    break;
                case SINA:
                    label = "Weibo";
                    break;
                case MORE:
                    label = "More";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The id goes through unchanged, so an empty id is reported as it is; only the type is
            // translated into a label.
            Analytics.a(Analytics.INSTANCE, "click_detail_page_share_path", "", MapsKt.mapOf(TuplesKt.to("id", id), TuplesKt.to("type", label)), false, false, 24, null);
        }
    }
    public final void setCallback(Function1<? super ShareDialog.ShareType, Unit> callback) {
        this.callback = callback;
    }

    /**
     * Casts the stored wildcard-typed function to the exact ShareType signature; returns null when
     * no callback is set.
     */
    public final Function1<ShareDialog.ShareType, Unit> getCallback() {
        return (Function1<ShareDialog.ShareType, Unit>) this.callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the dark share layout whose view ids onViewCreated looks up; a missing id would
        // make the not-null checks there throw.
        return inflater.inflate(R.layout.widget_share_dialog_dark, container, true);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so a click handled after destruction finds no callback
        // and only dismisses.
        this.callback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Window it;
        super.onResume();
        // requireDialog throws if the fragment has no dialog; the window settings below are
        // skipped when the dialog has no window.
        Dialog dialog = requireDialog();
        Intrinsics.checkNotNullExpressionValue(dialog, "requireDialog()");
        Window window = dialog.getWindow();
        if (!(window == null || (it = window) == null)) {
            // Color 0 gives a transparent background, so only the inflated layout's own drawing
            // shows.
            it.setBackgroundDrawable(new ColorDrawable(0));
            Intrinsics.checkNotNullExpressionValue((Object) it, "it");
            WindowManager.LayoutParams attributes = it.getAttributes();
            // Gravity 80 is Gravity.BOTTOM, width -1 is MATCH_PARENT and height -2 is
            // WRAP_CONTENT. The result is a full-width sheet at the screen bottom, as tall as its
            // content, over a 40% dim.
            attributes.gravity = 80;
            attributes.width = -1;
            attributes.height = -2;
            attributes.dimAmount = 0.4f;
            it.setAttributes(attributes);
            // Removes the decor padding so the sheet reaches the window edges.
            it.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Every button below follows the same pattern: look up the view, throw at once if it is
        // missing, then attach a click action through onClick2 with the same 1000L argument.
        View dismissView = view.findViewById(R.id.share_dialog_dark_cancel);
        Intrinsics.checkNotNullExpressionValue(dismissView, "view.findViewById<AppTex…share_dialog_dark_cancel)");
        // Cancel only dismisses and never calls the callback.
        final class DismissAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                BadgeDarkShareDialog.this.dismiss();
            }

            public DismissAction() {
                super(0);
            }
        }
        ViewUtilsKt.onClick2(dismissView, 1000L, new DismissAction());
        View posterView = view.findViewById(R.id.share_dialog_dark_poster);
        Intrinsics.checkNotNullExpressionValue(posterView, "view.findViewById<ImageV…share_dialog_dark_poster)");
        final class PosterShareAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            /**
             * The callback runs first and dismiss second, so the caller handles POSTER while the
             * dialog still exists; with no callback the click just closes the dialog.
             */
            public final void invoke_2() {
                Function1<ShareDialog.ShareType, Unit> it = BadgeDarkShareDialog.this.getCallback();
                if (it != null) {
                    Unit result = it.invoke(ShareDialog.ShareType.POSTER);
                }
                BadgeDarkShareDialog.this.dismiss();
            }

            public PosterShareAction() {
                super(0);
            }
        }
        ViewUtilsKt.onClick2(posterView, 1000L, new PosterShareAction());
        View wechatView = view.findViewById(R.id.share_dialog_dark_wechat);
        Intrinsics.checkNotNullExpressionValue(wechatView, "view.findViewById<ImageV…share_dialog_dark_wechat)");
        final class WechatShareAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                Function1<ShareDialog.ShareType, Unit> it = BadgeDarkShareDialog.this.getCallback();
                if (it != null) {
                    Unit result = it.invoke(ShareDialog.ShareType.WECHAT);
                }
                BadgeDarkShareDialog.this.dismiss();
            }

            public WechatShareAction() {
                super(0);
            }
        }
        ViewUtilsKt.onClick2(wechatView, 1000L, new WechatShareAction());
        View momentView = view.findViewById(R.id.share_dialog_dark_moment);
        Intrinsics.checkNotNullExpressionValue(momentView, "view.findViewById<ImageV…share_dialog_dark_moment)");
        // The moment button sends FRIEND, with the same callback-then-dismiss order as the other
        // targets.
        final class FriendShareAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                Function1<ShareDialog.ShareType, Unit> it = BadgeDarkShareDialog.this.getCallback();
                if (it != null) {
                    Unit result = it.invoke(ShareDialog.ShareType.FRIEND);
                }
                BadgeDarkShareDialog.this.dismiss();
            }

            public FriendShareAction() {
                super(0);
            }
        }
        ViewUtilsKt.onClick2(momentView, 1000L, new FriendShareAction());
        View sinaView = view.findViewById(R.id.share_dialog_dark_sina);
        Intrinsics.checkNotNullExpressionValue(sinaView, "view.findViewById<ImageV….share_dialog_dark_sina)");
        final class SinaShareAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                Function1<ShareDialog.ShareType, Unit> it = BadgeDarkShareDialog.this.getCallback();
                if (it != null) {
                    Unit result = it.invoke(ShareDialog.ShareType.SINA);
                }
                BadgeDarkShareDialog.this.dismiss();
            }

            public SinaShareAction() {
                super(0);
            }
        }
        ViewUtilsKt.onClick2(sinaView, 1000L, new SinaShareAction());
        View moreView = view.findViewById(R.id.share_dialog_dark_more);
        Intrinsics.checkNotNullExpressionValue(moreView, "view.findViewById<ImageV….share_dialog_dark_more)");
        final class MoreShareAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                Function1<ShareDialog.ShareType, Unit> it = BadgeDarkShareDialog.this.getCallback();
                if (it != null) {
                    Unit result = it.invoke(ShareDialog.ShareType.MORE);
                }
                BadgeDarkShareDialog.this.dismiss();
            }

            public MoreShareAction() {
                super(0);
            }
        }
        ViewUtilsKt.onClick2(moreView, 1000L, new MoreShareAction());
        // A touch outside cancels the dialog without calling the callback.
        requireDialog().setCanceledOnTouchOutside(true);
    }


    @Override
    public void _$_clearFindViewByIdCache() {
        // Read once into a local; a null cache means there is nothing to clear.
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the cache is emptied once the view is gone and a
        // recreated view starts with an empty cache.
        _$_clearFindViewByIdCache();
    }


}
