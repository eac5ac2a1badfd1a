/*
 * Bottom-anchored dialog fragment with two share buttons and a cancel button. Companion.show
 * builds it, stores the caller's callback and shows it through the activity's fragment manager.
 * onViewCreated wires the three buttons: the two share buttons pass ShareType.WECHAT or
 * ShareType.FRIEND to the callback, and every button then dismisses. onResume restyles the dialog
 * window each time the fragment resumes, and views are found through a cache that onDestroyView
 * empties.
 */
package com.torbetix.app.vip.widget;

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

import app.extensions.ViewUtilsKt;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.ShareDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * 分享到微信好友及朋友圈
 *
 */

public final class ShareWecheDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Set before showing and may be null, in which case the share buttons only dismiss.
     */
    public Function1<? super ShareDialog.ShareType, Unit> callback;

    public ShareWecheDialog() {
    }

    public final void setCallback(Function1<? super ShareDialog.ShareType, Unit> callback) {
        this.callback = callback;
    }

    /**
     * The cast holds for callers because the stored function accepts ShareType or a supertype, and
     * this class only ever passes ShareType values.
     */
    @SuppressWarnings("unchecked")
    public final Function1<ShareDialog.ShareType, Unit> getCallback() {
        return (Function1<ShareDialog.ShareType, Unit>) callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_share_weche_dialog, container, true);
    }

    @Override
    public void onDestroy() {
        // Dropped so the destroyed fragment stops holding the caller's function and whatever it
        // captures.
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Window window;
        super.onResume();
        // requireDialog throws IllegalStateException if there is no dialog; the window may still
        // be null, and then styling is skipped.
        Dialog dialog = requireDialog();
        if ((window = dialog.getWindow()) != null) {
            // A transparent background plus the zero decor padding below let the layout's own
            // shape reach the screen edges. Gravity, full width and wrap height pin it to the
            // bottom, and 0.4 dims what lies behind.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.4F;
            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final class CancelClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                handleClick();
                return Unit.INSTANCE;
            }

            public final void handleClick() {
                ShareWecheDialog.this.dismiss();
            }

            CancelClickAction() {
                super(0);
            }
        }
        // Cancel dismisses without calling the callback.
        AppTextView cancelView = (AppTextView)_$_findCachedViewById(R.id.cancel);
        ViewUtilsKt.onClick2(cancelView, 1000L, new CancelClickAction());



        final class WechatClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                handleClick();
                return Unit.INSTANCE;
            }

            public final void handleClick() {
                Function1<ShareDialog.ShareType, Unit> callback = ShareWecheDialog.this.getCallback();
                if (callback != null) {
                    // The callback runs before dismiss, while the dialog is still showing.
                    Unit result = (Unit)callback.invoke(ShareDialog.ShareType.WECHAT);
                }

                ShareWecheDialog.this.dismiss();
            }

            WechatClickAction() {
                super(0);
            }
        }
        ImageView wechatView = (ImageView)_$_findCachedViewById(R.id.wechat);
        ViewUtilsKt.onClick2(wechatView, 1000L, new WechatClickAction());



        final class MomentClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                handleClick();
                return Unit.INSTANCE;
            }

            public final void handleClick() {
                Function1<ShareDialog.ShareType, Unit> callback = ShareWecheDialog.this.getCallback();
                if (callback != null) {
                    // The moment button maps to ShareType.FRIEND.
                    Unit result = (Unit)callback.invoke(ShareDialog.ShareType.FRIEND);
                }

                ShareWecheDialog.this.dismiss();
            }

            MomentClickAction() {
                super(0);
            }
        }
        ImageView momentView = (ImageView)_$_findCachedViewById(R.id.moment);
        ViewUtilsKt.onClick2(momentView, 1000L, new MomentClickAction());

        // Tapping outside closes the dialog without calling the callback, like the cancel button.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (cachedViews != null) cachedViews.clear();
    }

    /**
     * Returns null without caching while getView() is null. Otherwise it stores the findViewById
     * result, and a stored null is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (cachedViews == null) cachedViews = new HashMap<>();
        View view = (View)cachedViews.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) return null;
            view = root.findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied once the view is destroyed so a recreated view is not served views from the old
        // hierarchy.
        _$_clearFindViewByIdCache();
    }

    public HashMap cachedViews;


    public static final class Companion {
        public final void show(Context context, Function1<? super ShareDialog.ShareType, Unit> callback) {
            // Any other context, including a plain Activity or null, shows nothing and drops the
            // callback.
            if (context instanceof AppCompatActivity) {
                ShareWecheDialog dialog = new ShareWecheDialog();
                dialog.setCallback(callback);
                FragmentManager fragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                dialog.showSafely(fragmentManager);
            }

        }

        public Companion() {
        }

        /**
         * Takes an unused marker argument and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
